/*
 * Lets the player cycle through three skins by name, updating one StyleEntity and redrawing the
 * StyleView preview on each step. The three buttons go to StyleClickListener. styleIndex is the
 * only position state, and both step methods keep it within 0 to styleNames.length - 1 by wrapping
 * at either end. Back stores the selected name in AppConfig.styleName and finishes; onDestroy
 * recycles the preview's bitmaps.
 */
package com.lanverel.tetris;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lanverel.tetris.module.entity.StyleEntity;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.view.GMYActivity;
import com.lanverel.tetris.view.StyleView;

import unnamed.AppConfig;

/**
 * <p>Title: 游戏显示风格调整</p>
 * <p>Description: 游戏调整风格是，预览样式在StyleView中，其它几个按钮为上一个、进入游戏、下一个的处理</p>
 */
public class StyleActivity  extends GMYActivity {

	StyleView styleView;//样式的预览面板
	StyleEntity styleEntity;//皮肤
	
	// 皮肤名称的配置
	String[] styleNames = {"style1", "style2", "style3"};
	/**
	 * Index into styleNames; it starts at 0 each time the activity is created.
	 */
	int styleIndex = 0;
	
	//处理事件的组建
	private View.OnClickListener clickListener = new StyleClickListener(this);
	
	//上一个皮肤，到第一个时回到最后一个
	void previousStyle() {
		if (styleIndex > 0) {
			styleIndex--;
			// The entity's style is changed before it is passed to the view, so the preview draws
			// the new skin.
			styleEntity.setStyle(styleNames[styleIndex]);
			styleView.setStyle(styleEntity);
		} else {
			// At index 0 this wraps to the last skin, so with three names the index becomes 2.
			styleIndex = styleNames.length - 1;
			styleEntity.setStyle(styleNames[styleIndex]);
			styleView.setStyle(styleEntity);
		}
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	//下一个皮肤，到最后一个时回到第一个
	void nextStyle() {
		if (styleIndex < styleNames.length - 1) {
			styleIndex++;
			styleEntity.setStyle(styleNames[styleIndex]);
			styleView.setStyle(styleEntity);
		} else {
			// Past the last skin the index wraps to 0, so from index 2 next gives style1.
			styleIndex = 0;
			styleEntity.setStyle(styleNames[styleIndex]);
			styleView.setStyle(styleEntity);
		}
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.style);
		styleEntity = new StyleEntity();
		styleView = (StyleView) findViewById(R.id.style_setting_view);
		styleView.setStyle(styleEntity);
		
		//上一个
		prevButton = (Button) findViewById(R.id.style_prev_button);
		//开始游戏
		confirmButton = (Button) findViewById(R.id.style_confirm);
		//下一个
		nextButton = (Button) findViewById(R.id.style_next_button);
		
		prevButton.setOnClickListener(this.clickListener);
		confirmButton.setOnClickListener(this.clickListener);
		nextButton.setOnClickListener(this.clickListener);
		
		logMemoryUsage();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		BitmapRecycler.recycle(styleView);
		System.gc();
		
	}
	
	//处理几个按键作用，返回结束风格设置的Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		// Only Back is handled here. The chosen name is written to AppConfig before finish, so it
		// is in place once the activity closes.
		case KeyEvent.KEYCODE_BACK:
			//记录风格
			AppConfig.styleName = styleNames[styleIndex];
			
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * These button fields are declared after the methods but are assigned in onCreate.
	 */
	private Button prevButton;
	private Button confirmButton;
	private Button nextButton;
}
