/*
 * Shows a level-selection screen. onCreate cuts ten 40x40 level-number tiles out of one asset
 * sheet into the shared static levelImages array, fills a ViewFlipper with three LevelPairView
 * pages, and wires the prev/next buttons to LevelClickListener. Messages posted to the public
 * handler are handled by LevelHandler, which can open difficultyDialog or start a new game through
 * playGame and then call releaseResources. releaseResources recycles the tiles and page bitmaps
 * and empties the flipper. Because it runs from both onDestroy and LevelHandler, it can run more
 * than once, and a null check guards the page part.
 */
package com.lanverel.tetris;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.util.PlayGame;
import com.lanverel.tetris.view.GMYActivity;
import com.lanverel.tetris.view.ui.LevelPairView;

import unnamed.ChoiceDialog;

/**
 * <p>Title: 游戏关卡选择页面</p>
 */
public class GameLevelActivity extends GMYActivity {

	/**
	 * 关卡数字图片
	 */
	public static Bitmap[] levelImages = new Bitmap[10];
	
	/**
	 * 游戏逻辑开始
	 */
	PlayGame playGame;
	
	/**
	 * 选择器
	 */
	ChoiceDialog difficultyDialog;

	/**
	 * The flipper holds the three pages in order 1, 2, 3. LevelClickListener reads this
	 * package-private field directly to animate and switch pages.
	 */
	ViewFlipper levelFlipper;
	private LevelPairView levelPage1;
	private LevelPairView levelPage2;
	private LevelPairView levelPage3;

	private Button prevButton;
	private Button nextButton;
	
	/**
	 * 关卡选项的选择框选择后的回调函数
	 */
	public Handler handler = new LevelHandler(this);
	
	private View.OnClickListener clickListener = new LevelClickListener(this);

	/**
	 * 在关闭activity的时候，释放一些对象
	 */
	public final void releaseResources() {
		BitmapRecycler.recycle(levelImages);//释放关卡图片
		// All three pages are created together in onCreate and nulled together below, so testing
		// the first one is enough. After a first call it is null, and a later call skips the page
		// recycling and removeAllViews.
		if(levelPage1 != null){//自定义的排列控件
			BitmapRecycler.recycle(levelPage1);
			BitmapRecycler.recycle(levelPage2);
			BitmapRecycler.recycle(levelPage3);
			
			levelFlipper.removeAllViews();
		}
		levelPage1 = null;
		levelPage2 = null;
		levelPage3 = null;
		
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.level);
		
		/**从资源中获取所有的图标，并切分出10张图片*/
		Context context = getApplicationContext();
		Bitmap[] levels = levelImages;
		// Every tile is passed together with this fixed 40x40 rectangle. The sheet holds two rows
		// of five tiles, so level k comes from column k%5 and row k/5; for example, k=7 gives
		// Rect(80, 40, 120, 80).
		Rect src = new Rect(0, 0, 40, 40);
		Bitmap levelIconSource = new AssetBitmapLoader(context).loadBitmapArgb4444("other/level_num_image.png");
		levels[0] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(0, 0, 40, 40), src);
		levels[1] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(40, 0, 80, 40), src);
		levels[2] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(80, 0, 120, 40), src);
		levels[3] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(120, 0, 160, 40), src);
		levels[4] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(160, 0, 200, 40), src);
		levels[5] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(0, 40, 40, 80), src);
		levels[6] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(40, 40, 80, 80), src);
		levels[7] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(80, 40, 120, 80), src);
		levels[8] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(120, 40, 160, 80), src);
		levels[9] = AssetBitmapLoader.scaleBitmap(levelIconSource, new Rect(160, 40, 200, 80), src);
		// The sheet is recycled only after all ten tiles have been cut from it.
		BitmapRecycler.recycle(levelIconSource);
		System.gc();
		
		playGame = new PlayGame(this);
		// The dialog is given this.handler, which the field initializer has already created before
		// onCreate runs.
		difficultyDialog = new ChoiceDialog(this, this.handler);//关卡选择对话框
		
		levelFlipper = (ViewFlipper) findViewById(R.id.level_flipper);
		levelFlipper.setFocusable(true);levelFlipper.setFocusableInTouchMode(true);//可获取焦点
		
		{
			levelPage1 = new LevelPairView(this, 1);
			levelPage2 = new LevelPairView(this, 2);
			levelPage3 = new LevelPairView(this, 3);
			// FILL_PARENT in both directions makes each page take the flipper's whole area.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			levelFlipper.addView(levelPage1, lp);//自定义的排列控件
			levelFlipper.addView(levelPage2, lp);
			levelFlipper.addView(levelPage3, lp);
		}

		prevButton = (Button) findViewById(R.id.level_prev_button);
		nextButton = (Button) findViewById(R.id.level_next_button);
		prevButton.setOnClickListener(this.clickListener);
		nextButton.setOnClickListener(this.clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		releaseResources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, and onDestroy then releases the level bitmaps.
		case KeyEvent.KEYCODE_BACK:
			finish();
			
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
		
	}
}
