/*
 * Draws the shared background bitmap GameImages.gameBackground stretched over a screen-sized
 * rectangle. setStyle recycles the current bitmap, loads bg_game.jpg from the style's background
 * path and invalidates the view, so onDraw picks up the new image. onDraw skips drawing while the
 * bitmap is null or recycled.
 */
package com.lanverel.tetris.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanverel.tetris.module.entity.StyleEntity;
import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;

import unnamed.AppConfig;
import unnamed.GameImages;

public class StyleView extends View {
	private Paint paint = null;
	private Rect rect = null;

	public StyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.rect = new Rect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
		this.paint = new Paint();
		this.paint.setFilterBitmap(true);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((GameImages.gameBackground != null) && (!GameImages.gameBackground.isRecycled())) {
			// A null source rectangle scales the whole bitmap into rect.
			canvas.drawBitmap(GameImages.gameBackground, null, rect, paint);
		}
	}

	public void setStyle(StyleEntity styleEntity) {
		// The old bitmap is recycled before the new one is loaded, so any other view drawing
		// GameImages.gameBackground must check isRecycled, as onDraw does.
		BitmapRecycler.recycle(GameImages.gameBackground);
		GameImages.gameBackground = AssetBitmapLoader.loadBitmap(getContext(),
				styleEntity.getBgPath() + "bg_game.jpg");
		invalidate();
	}
}
