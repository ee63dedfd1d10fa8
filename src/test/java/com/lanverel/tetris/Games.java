package com.lanverel.tetris;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanverel.tetris.view.GameSurfaceView;

import java.io.File;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.GameSaver;

/**
 * Test helper: a clean start for each test, and the game screen as Main opens it.
 */
final class Games {

	/** the data folder that TetrisLogin prepares */
	static void reset() {
		AppConfig.gameDataPath = "/data/data/com.lanverel.tetris/gamedata/";
		new File(AppConfig.gameDataPath).mkdirs();
		GameSaver.delete();
		TetrisActivity.keyEnabled = false;
		GameSurfaceView.gameState = 0;
		AppConfig2.vibrateOn = false;
		AppConfig2.soundOn = true;
		AppConfig2.styleName = "style1";
	}

	/** Waits, running the main looper, for the activity that from starts next. */
	static Intent nextActivity(Activity from) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 1000 && next == null; i++) {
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
		TetrisActivity game = Robolectric.buildActivity(TetrisActivity.class, nextActivity(main)).setup().get();
		game.surfaceView.surfaceCreated(game.surfaceView.getHolder());
		return game;
	}

	/** Stops the game loop and waits for its thread to end. */
	static void stop(TetrisActivity game) throws Exception {
		game.surfaceView.setFlag(false);
		GameSurfaceView.gameState = 1;
		Field field = GameSurfaceView.class.getDeclaredField("gameThread");
		field.setAccessible(true);
		((Thread) field.get(game.surfaceView)).join(5000);
	}
}
