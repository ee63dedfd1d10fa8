/*
 * Static holder of the game's bitmaps: shapes and their shadows, font and number images,
 * backgrounds, on-screen control buttons, and frame arrays for delete, countdown, combo, level-up
 * and blast effects. Every field starts null until assigned, and all classes share the same
 * instances.
 */
package unnamed;

import android.graphics.Bitmap;

public final class GameImages {
	
	public static Bitmap[] shapes;
	public static Bitmap[] shapeShadows;
	public static Bitmap fontImage;
	public static Bitmap numberImage;
	public static Bitmap comboNumberBackground;
	public static Bitmap gameBackground;
	public static Bitmap rotateButton;
	public static Bitmap downButton;
	public static Bitmap dropButton;
	public static Bitmap leftButton;
	public static Bitmap rightButton;
	public static Bitmap pauseButton;
	public static Bitmap[] bigNumbers;
	public static Bitmap[] deleteEffects1;
	public static Bitmap[] deleteEffects2;
	public static Bitmap[] deleteEffects3;
	public static Bitmap[] deleteEffects4;
	public static Bitmap[] startCountdown;
	public static Bitmap[] comboEffect;
	public static Bitmap[] levelUpEffect;
	public static Bitmap[] blastEffect;

}
