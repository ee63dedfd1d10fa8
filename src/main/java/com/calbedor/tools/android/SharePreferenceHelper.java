/*
 * Reads and writes single int, long or string values in a named SharedPreferences file opened in
 * private mode (0), committing each write synchronously.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceHelper {

    public static int getSharepreferenceInt(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, 0);
        // Gives -1 both when the key is absent and when no preferences object is returned, so a
        // stored -1 cannot be told apart from a missing key.
        return preferences != null ? preferences.getInt(key, -1) : -1;
    }

    public static void setSharepreferenceInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, 0).edit().putInt(key, value).commit();
    }

    public static void setSharepreferenceLong(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, 0).edit().putLong(key, value).commit();
    }

    public static void setSharepreferenceString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, 0).edit().putString(key, value).commit();
    }
}
