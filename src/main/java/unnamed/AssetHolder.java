/*
 * Holds one shared AssetFileDescriptor in a public static field.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetHolder {

    public static AssetFileDescriptor descriptor;
}
