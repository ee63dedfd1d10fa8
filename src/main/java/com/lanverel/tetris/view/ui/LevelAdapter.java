/*
 * Feeds one grid of a LevelPairView with six level cells, each showing
 * GameLevelActivity.levelImages[position+1], so images 1-6 are used. page is the level number
 * shown on that grid. It is compared with the pair view's pageCount and firstLevelExtra to disable
 * cells, and the grid listeners ignore disabled cells.
 */
package com.lanverel.tetris.view.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanverel.tetris.GameLevelActivity;
import com.lanverel.tetris.R;

public final class LevelAdapter extends BaseAdapter {

	private LevelPairView parentView;
	private int page;
	private LevelViewHolder holder;
	public LevelAdapter(LevelPairView parentView,int page) {
		this.parentView=parentView;
		this.page=page;
	}
	public final int getCount() {
		return 6;
	}
	public final Object getItem(int position) {
		// No item objects exist; callers work from the position.
		return null;
	}
	public final long getItemId(int position) {
		return position;
	}
	public final View getView(int position, View convertView, ViewGroup parent) {
		// On first use the adapter inflates R.layout.level_item and stores a LevelViewHolder in
		// the view's tag. Recycled views read the holder back, which skips findViewById.
		if(convertView==null){
			this.holder=new LevelViewHolder(LevelAdapter.this);
			convertView=View.inflate(this.parentView.getContext(), R.layout.level_item, null);
			
			this.holder.icon=(ImageView) convertView.findViewById(R.id.levelImage);
			convertView.setTag(this.holder);
		}else{
			this.holder=(LevelViewHolder) convertView.getTag();
		}

		this.holder.icon.setImageBitmap(GameLevelActivity.levelImages[position+1]);
		// On the last page only the first firstLevelExtra cells stay enabled. With gameLevel 14,
		// cells 3-6 of page 3 are disabled.
		if(this.parentView.pageCount==this.page){ //最后页
			if(this.parentView.firstLevelExtra<position+1){
				convertView.setEnabled(false);
			}
		}else if(this.parentView.pageCount<this.page){ //最后页之后
			convertView.setEnabled(false);
		}
		return convertView;
	}
}
