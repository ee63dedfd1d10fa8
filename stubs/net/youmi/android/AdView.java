/*
 * Stand-in for the youmi ad SDK, which can't be had here: a plain bar that "shows an ad" when it is
 * attached to a window and every 20 seconds after, telling its listener each time.
 */
package net.youmi.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private static final long INTERVAL = 20000;

	private ah listener;
	private int shown;
	private final Paint paint = new Paint();

	private final Runnable showAd = new Runnable() {
		public void run() {
			shown++;
			invalidate();
			if (listener != null) {
				listener.a();
			}
			postDelayed(this, INTERVAL);
		}
	};

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdViewListener(ah listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(showAd);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(showAd);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(40, 60, 120));
		paint.setColor(Color.WHITE);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("AD " + shown, 10, getHeight() * 0.7f, paint);
	}
}
