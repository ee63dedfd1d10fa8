/*
 * Robolectric tests of the in-game pause menu. The back key during play opens the menu and sets
 * GameSurfaceView.gameState to 2, and the test then drives each button in turn. Resume returns the
 * state to 0. Settings starts SettingActivity and marks the music as paused. pausedialog_quit
 * clears the board and score and plays on. pausedialog_restart finishes the game screen with the
 * state at 1.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;
import com.lanverel.tetris.view.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class PauseTest {

	private TetrisActivity game;

	@Before
	public void setUp() throws Exception {
		Games.reset();
		game = Games.play(false);
		// Keys are disabled while the opening countdown runs, so they are turned on here so the
		// back key is handled at once.
		TetrisActivity.keyEnabled = true;
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	private Dialog pauseMenu() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(2, GameSurfaceView.gameState);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		return menu;
	}

	@Test
	public void thePauseMenuResumesOpensTheSettingsStartsAgainAndGoesBackToTheMenu() throws Exception {
		pauseMenu().findViewById(R.id.pausedialog_resume).performClick();
		assertEquals(0, GameSurfaceView.gameState);

		pauseMenu().findViewById(R.id.pausedialog_setting).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TetrisActivity.musicPaused);

		// A score and a block are planted so that the reset done by the next button can be seen.
		TetrisManager.scorePanel.setScore(300);
		Shape.board[20][0] = 1;
		// The pause dialog stays showing while settings open, so it is still the latest dialog
		// here.
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.pausedialog_quit).performClick();
		assertFalse(menu.isShowing());
		// The state returns to 0 only after the click, so the test waits for it before checking
		// board and score.
		Games.await(() -> GameSurfaceView.gameState == 0);
		assertEquals(0, Shape.board[20][0]);
		assertEquals(0, TetrisManager.scorePanel.getScore());

		pauseMenu().findViewById(R.id.pausedialog_restart).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals(1, GameSurfaceView.gameState);
		// The screen left in Games.screen is taken through pause, stop and destroy, so it does not
		// outlive the test.
		Games.screen.pause().stop().destroy();
	}
}
