/*
 * Login screen that runs GameDataInitTask on a background thread. The task is given a LoginHandler
 * created on the main thread, and any message that handler receives opens Main and finishes this
 * screen. onDestroy cancels the task.
 */
package com.lanverel.tetris;

import android.os.Bundle;
import android.os.Handler;

import com.lanverel.tetris.init.GameDataInitTask;
import com.lanverel.tetris.view.GMYActivity;

import unnamed.ScreenHelper;

/**
 * <p>Title: 登录界面</p>
 */
public class TetrisLogin extends GMYActivity {
	
	private GameDataInitTask loginInit;//登录
	
	private Handler handler = new LoginHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化界面功能
		setContentView(R.layout.login);
		// The handler is created by the field initializer before this line, so the task always
		// receives a non-null handler.
		loginInit = new GameDataInitTask(this, handler);
		ScreenHelper.setupWindow(this);
		
		//查看内存使用情况
		logMemoryUsage();
		
		//启动初始化线程
		new Thread(loginInit).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		loginInit.cancel();
	}
	
}
