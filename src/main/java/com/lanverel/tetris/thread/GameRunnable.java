/*
 * Game-loop body for the falling-block board. While flag is true and GameSurfaceView.gameState is
 * 0 or 4, each tick applies pending input, hard-drops a piece that cannot move, lowers the piece
 * once the level's fall interval has passed, redraws every second tick and then sleeps. The
 * toRenovation methods are one-off redraws that draw while holding the same SurfaceHolder monitor
 * the loop uses.
 */
package com.lanverel.tetris.thread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;

public class GameRunnable implements Runnable {
	private static final String Tag = "GameRunnable";
	private GameSurfaceView gameSurfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private Handler handler;
	/**
	 * Volatile so the loop sees setFlag from other threads. Because only the outer loop tests it,
	 * run ends only once flag is false and gameState is outside 0 and 4.
	 */
	private volatile boolean flag = false;
	private long sleepTime = 33;// 每次循环的间隔(ms)
	private static final int GameSleep = 1000;
	private int iFlag = 0, sleepTemp, drawSleepTemp;

	public GameRunnable(GameSurfaceView gameSurfaceView,
			SurfaceHolder surfaceHolder, Handler handler) {
		this.gameSurfaceView = gameSurfaceView;
		this.surfaceHolder = surfaceHolder;
		this.handler = handler;
	}

	public boolean isFlag() {
		return flag;
	}

	@Override
	public void run() {
		Canvas canvas = null;
		while (flag) {
			// 只在游戏状态为0或4时执行游戏循环
			while (GameSurfaceView.gameState == 0 || GameSurfaceView.gameState == 4) {
				// 处理方块的移动/旋转
				long tempBegin = System.nanoTime();
				gameSurfaceView.processPending();		
				
				if (!TetrisManager.canMove(gameSurfaceView)) {
					TetrisManager.hardDrop(gameSurfaceView);
				}

				// 方块自动下降,sleepTemp用于累计经过的时间
				sleepTemp += sleepTime;
				// 让方块每隔指定的时间下降一格，level用于控制方块下降快慢
				if (sleepTemp >= (GameSleep
						- (TetrisManager.scorePanel.getLevel() * 100) + 100)
						&& TetrisActivity.keyEnabled) {
					// The fall interval is 1100 - 100 * level ms. Level 1 gives 1000 ms, about 31
					// ticks of 33 ms, and level 5 gives 600 ms. No fall happens while
					// TetrisActivity.keyEnabled is false.
					TetrisManager.stopFalling(gameSurfaceView);
					iFlag = 0;
					sleepTemp = 0;
				}

				// 面板重绘频率
				drawSleepTemp++;
				if (drawSleepTemp == 2) { // 每2次进行一次重绘
					drawSleepTemp = 0;
					try {
						// Locking only boardRect limits the redraw to the board area.
						canvas = surfaceHolder.lockCanvas(GameSurfaceView.boardRect);
						synchronized (surfaceHolder) {
							gameSurfaceView.drawGame(canvas);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (canvas != null) {
							surfaceHolder.unlockCanvasAndPost(canvas);
						}
					}
				}
				
				long tempAfter = System.nanoTime();
				
				try {
					// Subtracts the elapsed milliseconds modulo 100 from sleepTime. 12 ms of work
					// gives a 21 ms sleep, while 140 ms of work gives 33 - 40, which is clamped to
					// 0 below.
					int sleep = (int) (sleepTime - ((tempAfter - tempBegin) / 1000000 - (((tempAfter - tempBegin) / 1000000) / 100) * 100));
					Thread.sleep(sleep>0?sleep:0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		AppLogger.log(Tag, " run : 游戏线程停止");
	}
	
	public void setFlag(boolean flag) {
		synchronized (this) {
			this.flag = flag;
		}
	}
	
	public void toRenovationGame() {
		Canvas canvas = surfaceHolder.lockCanvas();
		try {
			synchronized (surfaceHolder) {
				gameSurfaceView.drawGame(canvas);
			}
		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	
	
	/**
	 * Returns without drawing when the surface cannot be locked.
	 */
	public void toRenovationRect(Rect dstRect) {
		Canvas canvas = surfaceHolder.lockCanvas(dstRect);
		if (canvas == null) {
			return;
		}
		try {
			synchronized (surfaceHolder) {
				gameSurfaceView.drawGame(canvas);
			}
		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	/**
	 * Draws one block bitmap into dstRect instead of the whole game.
	 */
	public void toRenovationRect(Rect dstRect, Bitmap block, Paint paint) {
		Canvas canvas = surfaceHolder.lockCanvas(dstRect);
		try {
			synchronized (surfaceHolder) {
				TetrisManager.drawBlock(canvas, block, dstRect, paint);
			}
		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

}
