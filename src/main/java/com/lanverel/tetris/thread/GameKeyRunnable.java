/*
 * Background task that fetches a recommended-game list through RecommendGameParser. It reports the
 * list as message 0 through StoppableTask's sendMessage, or sends message 1 with no data.
 */
package com.lanverel.tetris.thread;

import android.os.Handler;

import com.calbedor.tools.android.StoppableTask;

import com.lanverel.tetris.util.RecommendGameParser;

import java.util.List;

public class GameKeyRunnable extends StoppableTask{
	/**
	 * This stays null unless the second constructor or setUrl sets it, so set it before run.
	 */
	private String url = null;
	
	public GameKeyRunnable(Handler handler) {
		super(handler);
	}

	public GameKeyRunnable(Handler handler, String url) {
		super(handler);
		this.url = url;
	}
	
	@Override
	public void run(){
		List recommendGameList = RecommendGameParser.fetchRecommendGames(url);
		if (recommendGameList == null || recommendGameList.isEmpty()) {
			// Message 1 is sent for a null or an empty result.
			sendMessage(1, null);
			return;
		}
		sendMessage(0, recommendGameList);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	
}
