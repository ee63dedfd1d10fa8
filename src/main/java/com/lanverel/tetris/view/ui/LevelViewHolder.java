/*
 * Keeps a level cell's ImageView in the view tag so LevelAdapter can reuse it.
 */
package com.lanverel.tetris.view.ui;

import android.widget.ImageView;

final class LevelViewHolder {
	public ImageView icon;
	private LevelAdapter adapter;
	LevelViewHolder(LevelAdapter adapter){
		this.adapter=adapter;
	}
}
