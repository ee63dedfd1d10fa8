/*
 * Decodes asset images into Bitmaps. The instance methods reuse an AssetManager and two option
 * objects built in the constructor, while the static loadBitmap builds its own on each call. Each
 * loader closes its stream in finally. When opening or decoding fails, each returns a blank 24x24
 * RGB_565 bitmap instead of null. scaleBitmap copies a region of a bitmap into a new bitmap of
 * another size.
 */
package com.lanverel.tetris.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapLoader {
	private AssetManager assetManager;
	/**
	 * Shared by calls to loadBitmap(String, Config), which overwrite its inPreferredConfig, so the
	 * last requested config stays set.
	 */
	private BitmapFactory.Options defaultOptions;
	private BitmapFactory.Options argb4444Options;

	public AssetBitmapLoader(Context context) {
		this.assetManager = context.getResources().getAssets();
		this.argb4444Options = new BitmapFactory.Options();
		argb4444Options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		this.defaultOptions = new BitmapFactory.Options();
	}
	
	/**
	 * Returns null after printing the stack trace when the asset cannot be opened.
	 */
	public final AssetFileDescriptor openFd(String filePath) {
		AssetFileDescriptor afd = null;
		try {
			afd = assetManager.openFd(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return afd;
	}
	
	public final Bitmap loadBitmap(String filePath, Bitmap.Config colorConfig) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			defaultOptions.inPreferredConfig = colorConfig;
			is = assetManager.open(filePath);
			// decodeStream returns null for data it cannot decode, and the fallback below covers
			// that case.
			bitmap = BitmapFactory.decodeStream(is, null, defaultOptions);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}
	
	public final Bitmap loadBitmapArgb4444(String filePath) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = assetManager.open(filePath);
			// This only logs the stream type; decoding runs the same either way.
			if (is instanceof AssetManager.AssetInputStream) {
				AppLogger.log("AssetsFileUtil", " is AssetInputStream");
			}
			bitmap = BitmapFactory.decodeStream(is, null, argb4444Options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}
	
	/**
	 * Works like loadBitmapArgb4444, but takes a Context and fetches the AssetManager and builds
	 * new options on each call.
	 */
	public static Bitmap loadBitmap(Context context, String filePath) {
		Bitmap bitmap = null;
		AssetManager assetManager = context.getAssets();
		BitmapFactory.Options defaultOptions = new BitmapFactory.Options();
		defaultOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		
		InputStream is = null;
		
		try {
			is = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(is, null, defaultOptions);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}
	
	/**
	 * The result takes dstRect's size, and srcRect is drawn over all of it. A zero width or height
	 * makes createBitmap throw.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, Rect srcRect, Rect dstRect) {
		// For example, dstRect (10, 20, 50, 80) gives a 40x60 result, and its offset plays no
		// part.
		int width = dstRect.right - dstRect.left;
		int height = dstRect.bottom - dstRect.top;
		
		//创建目标大小的bitmap
		Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		//将新bitmap封装成canvas
		Canvas canvas = new Canvas(resultBitmap);
		
		canvas.save();
		
		canvas.drawBitmap(bitmap, srcRect, new Rect(0, 0, width, height), null);
		
		canvas.restore();
		
		return resultBitmap;
	}
}
