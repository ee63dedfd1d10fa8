/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: looks
 * up the app's resources by name.
 */
package unnamed;

import android.content.Context;

final class ResourceHelper {

	static int getIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
