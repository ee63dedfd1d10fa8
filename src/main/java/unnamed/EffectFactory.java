/*
 * Builds one horizontal strip bitmap showing the decimal digits of a number, drawing each digit's
 * bitmap into a slot 60 pixels wide. collectFrames fills the static frames list by recursion, most
 * significant digit first, and createEffectStrip then sizes and paints the strip from that list.
 * Because the list is static, it is cleared at the start of each call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import com.lanverel.tetris.util.AppLogger;

public final class EffectFactory {

    /**
     * bitmaps is indexed by digit value, so it needs an entry for every digit that occurs; for
     * number 305 the strip is 180 pixels wide and shows the bitmaps for 3, 0 and 5.
     */
    public static Bitmap createEffectStrip(Bitmap bitmaps[], int number) {
        EffectFactory.frames.clear();
        EffectFactory.collectFrames(bitmaps, number);
        // The height keeps the first bitmap's aspect ratio at a width of 60: a 30 by 48 digit
        // bitmap gives a height of 96.
        int height = (int)((float)bitmaps[0].getHeight() * (60F / (float)bitmaps[0].getWidth()));
        AppLogger.log("EffectFactory", "getEffectToNum width:" + bitmaps[0].getWidth() + " height:" + height + " maxNum:"
            + EffectFactory.frames.size());
        Bitmap bitmap = Bitmap.createBitmap(EffectFactory.frames.size() * 60, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        for (int k = 0; k < EffectFactory.frames.size(); k++) {
            Rect rect = new Rect(k * 60, 0, (k + 1) * 60, height);
            canvas.drawBitmap(((Bitmap) (EffectFactory.frames.get(k))), null, rect, paint);
        }

        return bitmap;
    }

    // Adds the bitmap of each decimal digit of number, most significant digit first.
    private static void collectFrames(Bitmap bitmaps[], int number) {
        if (number >= 10) {
            EffectFactory.collectFrames(bitmaps, number / 10);
        }
        // number must be non-negative. A negative value gives a negative index and throws.
        EffectFactory.frames.add(bitmaps[number - (number / 10) * 10]);
    }

    private static List frames = new ArrayList();
    private static Rect frameRects[] = {
        new Rect(3, 0, 19, 24), new Rect(27, 0, 43, 24), new Rect(51, 0, 67, 24), new Rect(75, 0, 91, 24), new Rect(99, 0, 115, 24), new Rect(3, 24, 19, 48), new Rect(27, 24, 43, 48), new Rect(51, 24, 67, 48), new Rect(75, 24, 91, 48), new Rect(99, 24, 115, 48)
    };
    private static List spareFrames = new ArrayList();

}
