/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: its
 * start.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

final class SdkCore {

	static void init(Context context) {
		Log.i("MobclickAgent", "start " + context.getPackageName());
	}
}
