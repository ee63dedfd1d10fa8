/*
 * Shows the high-score list. onCreate loads the shared numberBackground bitmap, reads the scores
 * through ScoreManager into a ScoreAdapter on the ListView, and sends row clicks to
 * RankingItemClickListener; scores and scoreDialog are package-private so that listener can reach
 * them. onDestroy recycles numberBackground, and Back finishes the activity.
 */
package com.lanverel.tetris;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.view.GMYActivity;

import unnamed.ScoreAdapter;
import unnamed.ScoreDialog;
import unnamed.ScoreManager;

/**
 * <p>Title: 游戏排行榜</p>
 * <p>Description: 利用ListItem将数据显示出来</p>
 */
public class RankingActivity extends GMYActivity {
	
	/**
	 * Public and static, so code outside this class can read it. It is loaded in onCreate and
	 * recycled in onDestroy.
	 */
	public static Bitmap numberBackground;
	
	private ScoreManager rankingManager;
	ScoreDialog scoreDialog;
	
	Score[] scores;//数据源
	private ListView listView;//显示数据的列表
	
	//排行榜背景图
	private final String backgroundPath = "other/ranking_num_bg.png";
	
	//事件处理组件
	private AdapterView.OnItemClickListener itemClickListener = new RankingItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rankingManager  = new ScoreManager();
		scoreDialog = new ScoreDialog(this);
		
		// Loaded before the adapter is set, so it is present by the time any list row is built.
		numberBackground = AssetBitmapLoader.loadBitmap(getApplicationContext(), this.backgroundPath);
		
		setContentView(R.layout.ranking);
		listView = (ListView) findViewById(R.id.ranking_list);
		// Color 0 is fully transparent, so a pressed row shows no highlight border.
		listView.setSelector(new ColorDrawable(0));//去除点击的边框
		
		//设置显示数据
		scores = ScoreManager.loadScores();
		ScoreAdapter adapter = new ScoreAdapter(this, scores);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		//查看占内存情况
		logMemoryUsage();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		BitmapRecycler.recycle(numberBackground);
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
