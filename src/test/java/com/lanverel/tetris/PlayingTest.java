package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConfig2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayingTest {

	private TetrisActivity game;

	@Before
	public void setUp() throws Exception {
		Games.reset();
		game = Games.play(false);
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	@Test
	public void countdownThenThePieceFallsAndMoves() throws Exception {
		for (int i = 0; i < 600 && !TetrisActivity.keyEnabled; i++) {
			Thread.sleep(10);
		}
		assertTrue(TetrisActivity.keyEnabled);
		int top = game.surfaceView.getCellTop();
		Thread.sleep(1500);
		assertTrue(game.surfaceView.getCellTop() > top);
		int left = game.surfaceView.getCellLeft();
		game.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(left - game.surfaceView.getCellSize(), game.surfaceView.getCellLeft());
	}
}
