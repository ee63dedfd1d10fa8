/*
 * Plays a bitmap sequence once. Each draw call paints the current frame at the stored top-left
 * corner and advances one frame. After the last frame, ended turns true and further draws paint
 * nothing until reset sets the frame back to 0. drawFrame paints any chosen frame without touching
 * that progress.
 */
package com.lanverel.tetris.effect.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p>Title: 逐帧动画</p>
 * <p>Description: 每次draw画出当前帧并前进一帧，画完最后一帧后结束</p>
 */
public class GameAnimation {

	public boolean ended = false;

	private Bitmap[] frames;
	private int frame = 0;
	private int animX;
	private int animY;

	public GameAnimation(Bitmap[] frames) {
		this.frames = frames;
	}

	public void setAnimX(int animX) {
		this.animX = animX;
	}

	public void setAnimY(int animY) {
		this.animY = animY;
	}

	public void setAnimXAndAnimY(int animX, int animY) {
		this.animX = animX;
		this.animY = animY;
	}

	/**
	 * Swapping the array keeps the current frame index. Call reset when the new array may be
	 * shorter than the position already reached, or draw indexes past its end.
	 */
	public void setMframeBitmap(Bitmap[] frames) {
		this.frames = frames;
	}

	public void reset() {
		frame = 0;
		ended = false;
	}

	public int getFrameCount() {
		return frames.length;
	}

	public void setmIsend(boolean ended) {
		this.ended = ended;
	}

	/**
	 * 以(animX, animY)为左上角画当前帧
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (ended) {
			return;
		}
		// frames must hold at least one bitmap, because ended starts false and frame 0 is read
		// before any length check.
		canvas.drawBitmap(frames[frame], animX, animY, paint);
		frame++;
		if (frame >= frames.length) {
			ended = true;
		}
	}

	/**
	 * 以(x, y)为中心画指定的帧
	 */
	public void drawFrame(Canvas canvas, Paint paint, int x, int y, int frame) {
		Bitmap bitmap = frames[frame];
		// Halves are integer divisions. For example, a 40x30 bitmap at (100, 100) gets its corner
		// at (80, 85).
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
	}
}
