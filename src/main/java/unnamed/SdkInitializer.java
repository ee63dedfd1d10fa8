/*
 * Calls SdkCore.init, then sets a static flag, read through isInitialized, only after that call
 * returns normally.
 */
package unnamed;

import android.content.Context;

public final class SdkInitializer {
    public static void init(Context context) {
        SdkCore.init(context);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static boolean initialized = false;
}
