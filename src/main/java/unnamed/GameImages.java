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

}
