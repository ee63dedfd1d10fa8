package com.lanverel.tetris;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;
import unnamed.GameSaver;

/**
 * Test helper: a clean start for each test, and the game screen as Main opens it.
 */
final class Games {

	/** the game screen that {@link #play} opened, for the host's pause, stop and destroy */
	static ActivityController<TetrisActivity> screen;

	/** the data folder that TetrisLogin prepares */
	static void reset() {
		AppConfig.gameDataPath = "/data/data/com.lanverel.tetris/gamedata/";
		new File(AppConfig.gameDataPath).mkdirs();
		GameSaver.delete();
		TetrisActivity.keyEnabled = false;
		GameSurfaceView.gameState = 0;
		AppConfig.gameOver = false;
		AppConfig.hardMode = true;
		AppConfig.styleName = "style1";
		AppConfig.effectMusicOn = true;
	}

	/** Waits up to 20 seconds for what another thread of the game does. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The recommended titles that UpdateManager logged as submitted, in order. */
	static List<String> submittedTitles() {
		List<String> titles = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpdateManager")) {
			if (item.msg.startsWith("submit")) {
				titles.add(item.msg.substring(item.msg.indexOf(": ") + 2));
			}
		}
		return titles;
	}

	/** Waits, running the main looper, for the activity that from starts next. */
	static Intent nextActivity(Activity from) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 2000 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(from).getNextStartedActivity();
			if (next == null) {
				Thread.sleep(10);
			}
		}
		assertNotNull("no activity started", next);
		return next;
	}

	/** Main's way into a game: its assets load, then the game screen opens with its surface. */
	static TetrisActivity play(boolean archive) throws Exception {
		Main main = Robolectric.setupActivity(Main.class);
		main.playGame.startGame(archive);
		return open(nextActivity(main));
	}

	/** Opens the game screen that intent starts, with its surface. */
	static TetrisActivity open(Intent intent) {
		screen = Robolectric.buildActivity(TetrisActivity.class, intent).setup();
		TetrisActivity game = screen.get();
		game.surfaceView.surfaceCreated(game.surfaceView.getHolder());
		return game;
	}

	/** Places a piece of the given type and rotation state with its origin at board column col, row row. */
	static void place(GameSurfaceView view, int type, int state, int col, int row) {
		AppConfig.shapeType = type;
		AppConfig.shapeState = state * 4;
		TetrisManager.shapeState = type == 9 || type == 11 || type == 13 || type == 14 ? type : -1;
		view.setCellLeft(view.getBoardLeft() + col * view.getCellSize());
		view.setCellTop(view.getBoardTop() + row * view.getCellSize());
	}

	/** Makes the game's random choices answer value % bound. */
	static void fixRandom(final int value) throws Exception {
		Field field = TetrisManager.class.getDeclaredField("random");
		field.setAccessible(true);
		field.set(null, new Random() {
			@Override
			public int nextInt(int bound) {
				return value % bound;
			}
		});
	}

	/** Stops the game loop, if a game was opened, and waits for its thread to end. */
	static void stop(TetrisActivity game) throws Exception {
		if (game == null) {
			return;
		}
		game.surfaceView.setFlag(false);
		GameSurfaceView.gameState = 1;
		Field field = GameSurfaceView.class.getDeclaredField("gameThread");
		field.setAccessible(true);
		((Thread) field.get(game.surfaceView)).join(5000);
	}
}
