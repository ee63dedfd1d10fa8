/*
 * Frees image and view resources. The bitmap overloads recycle each bitmap that is present and not
 * yet recycled. The view overload walks a view tree depth first and detaches backgrounds and
 * ImageView drawables without recycling their bitmaps.
 */
package com.lanverel.tetris.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 释放图片和视图占用的资源
 */
public final class BitmapRecycler {

	public static void recycle(Bitmap bitmap) {
		// The isRecycled check makes repeated calls harmless. Null entries reaching this overload
		// from the array one are skipped here as well.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.length; i++) {
				recycle(bitmaps[i]);
			}
		}
	}

	/**
	 * 先释放子视图，再清除视图的背景和图片。视图中的图片由各界面自己回收，资源图片是共享的，这里不回收。
	 */
	public static void recycle(View view) {
		if (view == null) {
			return;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycle(group.getChildAt(i));
			}
		}
		Drawable background = view.getBackground();
		if (background != null) {
			// Dropping the callback first stops the drawable from holding on to the view it was
			// attached to.
			background.setCallback(null);
			view.setBackgroundDrawable(null);
		}
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
				imageView.setImageDrawable(null);
			}
		}
	}
}
