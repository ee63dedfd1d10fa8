/*
 * Shows help as a sequence of full-screen images loaded from the asset paths in helpImages, using
 * one ImageView and prev/next buttons handled by HelpPageClickListener. pageIndex and
 * lastPageIndex bound the paging. Every loaded bitmap is kept in the bitmaps list so that
 * onDestroy can recycle each one and then clear the list.
 */
package com.lanverel.tetris;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.view.GMYActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 游戏帮助界面，多页翻取图片，显示游戏的说明</p>
 */
public class HelpActivity extends GMYActivity{
	
	/** 控制翻页 */
	Button prevButton, nextButton;
	
	/** 页码 */
	int pageIndex, lastPageIndex;
	
	/** 所有帮助页 */
	final static String[] helpImages = new String[] {
		"help/game_About.jpg",
		"help/operation.jpg",
		"help/game_About1.jpg",
		"help/game_About2.jpg",
		"help/game_About3.jpg",
		"help/game_About4.jpg"
	};
	
	/** 帮助页的Bitmap*/
	List/* Bitmap*/ bitmaps = new ArrayList();
	/** 帮助页的显示控件*/
	ImageView helpView;
	
	/** 帮助页翻页侦听器*/
	private View.OnClickListener clickListener = new HelpPageClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help);
		
		pageIndex = 0;
		// With six paths lastPageIndex is 5, so valid page indices run from 0 to 5.
		lastPageIndex = helpImages.length - 1;
		
		helpView = (ImageView) findViewById(R.id.help_image_view);
		//生产第一页
		bitmaps.add(AssetBitmapLoader.loadBitmap(getApplicationContext(), helpImages[pageIndex]));
		// Only the first page is loaded here, so the list holds just index 0 when onCreate ends.
		helpView.setImageBitmap((Bitmap) bitmaps.get(pageIndex));
		
		nextButton = (Button) findViewById(R.id.help_next_button);
		prevButton = (Button) findViewById(R.id.help_prev_button);
		nextButton.setOnClickListener(this.clickListener);
		prevButton.setOnClickListener(this.clickListener);
		
		//查看内存使用情况
		logMemoryUsage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//释放所有页
		for(int i = 0; i < bitmaps.size(); i ++) {
			BitmapRecycler.recycle((Bitmap) bitmaps.get(i));
		}
		// Clearing drops the list's references to the bitmaps just recycled.
		bitmaps.clear();
		System.gc();
	}
}
