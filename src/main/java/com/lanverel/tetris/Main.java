/*
 * Main menu activity. onCreate starts the background frame animation on the first draw via
 * MainPreDrawListener, routes every button and view click to MainMenuClickListener, applies the
 * ScreenHelper window, screen and orientation setup, and builds the dialogs and PlayGame that
 * MainHandler uses. checkArchive loads any saved game: with none it posts 11 so MainHandler opens
 * the difficulty dialog, otherwise it shows the archive dialog. Back opens a custom exit dialog
 * whose buttons go to the same click listener.
 */
package com.lanverel.tetris;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanverel.tetris.module.entity.GameEntity;
import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.PlayGame;
import com.lanverel.tetris.view.GMYActivity;

import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.GameSaver;
import unnamed.ListDialog;
import unnamed.ScreenHelper;

/**
 * <p>Title: 游戏主菜单</p>
 */
public class Main extends GMYActivity  {
	
	PlayGame playGame;
	
	/**主菜单动画 标志*/
	boolean animationPending = true;
	
	private ImageView animView;
	/**
	 * Started from MainPreDrawListener rather than onCreate, since an AnimationDrawable does not
	 * play when started before its view is attached to a window.
	 */
	AnimationDrawable animation;
	private ImageView logoView;
	private ImageButton playButton;
	private ImageButton levelButton;
	private ImageButton rankingButton;
	private ImageButton styleButton;
	private ImageButton helpButton;
	private ImageButton settingsButton;
	
	/**
	 * Stays null when GameSaver.load finds no save; checkArchive overwrites it on every call.
	 */
	GameEntity archive = null;//记录游戏存档状态,如果存档，那么值为解析完成后的存档实体内容
	
	ConfirmDialog archiveDialog;//存档选择框
	ChoiceDialog difficultyDialog;//关卡选择框
	Dialog exitDialog;//是否退出队话框
	ListDialog recommendDialog;//游戏统计队话框
	
	//主页事件句柄
	Handler handler = new MainHandler(this);//游戏的选择项，start or choose level.
	
	//主页所有按钮点击事件
	private View.OnClickListener clickListener = new MainMenuClickListener(this);

	/**
	 * 读取存档：没有存档时进入关卡选择，否则显示存档选择框
	 */
	void checkArchive() {
		archive = GameSaver.load();
		AppLogger.debug("Main", archive == null ? "null" : "游戏存档");
		// A null archive sends message 11 straight away, so the player goes to the difficulty
		// choice without any prompt.
		if (archive == null) {
			handler.sendEmptyMessage(11);
		} else {
			archiveDialog.showDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logMemoryUsage();
		
		setContentView(R.layout.main);

		animView = (ImageView) findViewById(R.id.main_anim_bg);
		// The cast requires the main_anim_bg background in the layout to be an AnimationDrawable;
		// any other drawable throws ClassCastException here.
		animation = (AnimationDrawable) animView.getBackground();
		
		//在视图绘制之前开始播放动画
		animView.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawListener(this));
		
		logoView = (ImageView) findViewById(R.id.main_logo);
		playButton = (ImageButton) findViewById(R.id.play_button);
		levelButton = (ImageButton) findViewById(R.id.level_button);
		rankingButton = (ImageButton) findViewById(R.id.ranking_button);
		styleButton = (ImageButton) findViewById(R.id.style_button);
		settingsButton = (ImageButton) findViewById(R.id.settings_button);
		helpButton = (ImageButton) findViewById(R.id.help_button);
		
		animView.setOnClickListener(this.clickListener);
		logoView.setOnClickListener(this.clickListener);
		playButton.setOnClickListener(this.clickListener);
		levelButton.setOnClickListener(this.clickListener);
		rankingButton.setOnClickListener(this.clickListener);
		styleButton.setOnClickListener(this.clickListener);
		settingsButton.setOnClickListener(this.clickListener);
		helpButton.setOnClickListener(this.clickListener);
		
		//调整窗口、屏幕、方向
		ScreenHelper.setupWindow(this);
		ScreenHelper.setupScreen(this);
		ScreenHelper.setupOrientation(this);
		
		// checkArchive and MainHandler use archiveDialog and difficultyDialog, so both must be built
		// here before any message arrives.
		archiveDialog = new ConfirmDialog(this, this.handler);
		difficultyDialog = new ChoiceDialog(this, this.handler);
		recommendDialog = new ListDialog(this);
	
		// playGame is read by MainHandler for messages 10 and 12.
		playGame = new PlayGame(this);
		
		AppLogger.info("Main", "初始化后的内存使用情况");
		logMemoryUsage();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		// Menu is consumed and does nothing.
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_BACK:
			//退出队话框
			AlertDialog dialog = new AlertDialog.Builder(this).create();  
			// Each Back press builds a new dialog, and exitDialog keeps only the newest one.
			this.exitDialog = dialog;
			exitDialog.setCanceledOnTouchOutside(true);
			dialog.show();  
			dialog.setCancelable(true);//监听返回键
			// The layout is set after show, and the two buttons are looked up only after this
			// line, since they exist only in confirm_exit.
			dialog.setContentView(R.layout.confirm_exit);
			
			Button alertYesButton = (Button) dialog.findViewById(R.id.alert_yes_button);
			Button alertNoButton = (Button) dialog.findViewById(R.id.alert_no_button);
			alertYesButton.setOnClickListener(this.clickListener);
			alertNoButton.setOnClickListener(this.clickListener);
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
