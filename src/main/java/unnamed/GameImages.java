package unnamed;

import android.graphics.Bitmap;

/**
 * Shared static bitmaps. Nothing here assigns them, so each stays null until set elsewhere.
 */
public final class GameImages {
	
	public static Bitmap[] bitmapArrayA;
	public static Bitmap[] bitmapArrayB;
	public static Bitmap bitmapC;
	public static Bitmap bitmapD;
	public static Bitmap bitmapE;
	public static Bitmap bitmapF;
	public static Bitmap bitmapG;
	public static Bitmap bitmapH;
	public static Bitmap bitmapI;
	public static Bitmap bitmapJ;
	public static Bitmap bitmapK;
	public static Bitmap bitmapL;
	public static Bitmap[] bitmapArrayM;
	public static Bitmap[] bitmapArrayN;
	public static Bitmap[] bitmapArrayO;
	public static Bitmap[] bitmapArrayP;
	public static Bitmap[] bitmapArrayQ;
	public static Bitmap[] bitmapArrayR;
	public static Bitmap[] bitmapArrayS;
	public static Bitmap[] bitmapArrayT;
	public static Bitmap[] bitmapArrayU;

	public static Bitmap gameBackground;
	public static Bitmap fontImage;
	public static Bitmap numberImage;
	public static Bitmap comboNumberBackground;
	public static Bitmap rotateButton;
	public static Bitmap downButton;
	public static Bitmap dropButton;
	public static Bitmap leftButton;
	public static Bitmap rightButton;
	public static Bitmap pauseButton;
	public static Bitmap[] shapes;
	public static Bitmap[] shapeShadows;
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
