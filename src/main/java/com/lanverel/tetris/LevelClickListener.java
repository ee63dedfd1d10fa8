/*
 * Switches the level flipper's page for the prev and next buttons, sliding left for next and right
 * for previous. It then logs memory use after every click.
 */
package com.lanverel.tetris;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * <p>Title: 处理关卡的点击事件</p>
 */
final class LevelClickListener implements View.OnClickListener {
	private GameLevelActivity levelActivity;
	
	LevelClickListener(GameLevelActivity levelActivity) {
		super();
		
		this.levelActivity = levelActivity;
	}

	@Override
	public final void onClick(View v) {
		/**
		 * 显示动画效果
		 */
		switch (v.getId()) {
		case R.id.level_next_button:
			// The in and out animations are set before showNext so the switch uses them.
			// ViewFlipper wraps, so next from page 3 shows page 1.
			levelActivity.levelFlipper.setInAnimation(AnimationUtils.loadAnimation(this.levelActivity.getApplicationContext(), R.anim.push_left_in));
			levelActivity.levelFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.levelActivity.getApplicationContext(), R.anim.push_left_out));
			levelActivity.levelFlipper.showNext();
			break;
		case R.id.level_prev_button:
			levelActivity.levelFlipper.setInAnimation(AnimationUtils.loadAnimation(this.levelActivity.getApplicationContext(), R.anim.push_right_in));
			levelActivity.levelFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.levelActivity.getApplicationContext(), R.anim.push_right_out));
			levelActivity.levelFlipper.showPrevious();
			break;
		}
		
		//查看内存使用情况
		levelActivity.logMemoryUsage();
	}
}
