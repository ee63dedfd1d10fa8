/*
 * Starts the main menu's frame animation on the first pre-draw pass, then clears animationPending
 * so later passes skip it.
 */
package com.lanverel.tetris;

import android.view.ViewTreeObserver;

/**
 * <p>Title: 在MainActivity的View被重绘之前，开始播放动画</p>
 */
final class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private Main mainActivity;

	MainPreDrawListener(Main mainActivity) {
		super();
		
		this.mainActivity = mainActivity;
	}

	@Override
	public final boolean onPreDraw() {

		if (mainActivity.animationPending) {// 第一次加载时
			mainActivity.animation.start();
			mainActivity.animationPending = false;// 标记别再运行。
		}

		// Returning true lets every draw go ahead.
		return true;
	}
}
