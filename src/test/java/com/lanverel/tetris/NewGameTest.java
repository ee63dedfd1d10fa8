/*
 * Robolectric tests of what the Play button does with and without a saved game. Without a save, a
 * difficulty dialog sets AppConfig.hardMode and opens TetrisActivity with isArchive false. With a
 * save, a confirmation dialog either opens the game with isArchive true, so that board, piece,
 * position and score come back from the GameEntity, or falls through to the difficulty dialog.
 * GameSaver.save and GameSaver.load exchange the state, and a save file that cannot be read is
 * dropped. The game field keeps any opened game screen so that tearDown can stop it.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.lanverel.tetris.module.entity.GameEntity;
import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.util.TetrisManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.GameSaver;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class NewGameTest {

	private Main main;
	private TetrisActivity game;

	@Before
	public void setUp() {
		Games.reset();
		main = Robolectric.setupActivity(Main.class);
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	@Test
	public void playWithoutASaveAsksTheDifficultyThenOpensTheGame() throws Exception {
		main.findViewById(R.id.play_button).performClick();
		// Runs queued main-thread work first, so the latest dialog is the one this click produced.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertTrue(choice.isShowing());
		choice.findViewById(R.id.radio1).performClick();
		// Checking radio1 alone already clears hardMode, before the confirm button is pressed.
		assertFalse(AppConfig.hardMode);
		choice.findViewById(R.id.confirm).performClick();
		assertFalse(choice.isShowing());

		Intent intent = Games.nextActivity(main);
		assertEquals(TetrisActivity.class.getName(), intent.getComponent().getClassName());
		// The default passed is true, so each of these checks passes only if the extra is present
		// and set to false.
		assertFalse(intent.getBooleanExtra("isArchive", true));
		assertFalse(intent.getBooleanExtra("isChooseLevel", true));

		// the next Play shows the last choice, and confirming it as shown plays an easy game
		main.findViewById(R.id.play_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog again = ShadowDialog.getLatestDialog();
		// A new dialog instance is built on each Play, yet radio1 is checked again, so the choice
		// outlives the first dialog.
		assertTrue(again != choice && again.isShowing());
		assertTrue(((RadioButton) again.findViewById(R.id.radio1)).isChecked());
		again.findViewById(R.id.confirm).performClick();
		game = Games.open(Games.nextActivity(main));
		// A fresh easy panel starts its line count at 25, so this shows the easy choice reached
		// the game.
		assertEquals(25, TetrisManager.scorePanel.getLineNum());
	}

	@Test
	public void playWithASaveAsksAndContinueRestoresBoardPieceAndScore() throws Exception {
		// Two blocks in row 20 make it possible to see the saved board come back cell for cell.
		int[][] board = new int[AppConfig.boardRows][AppConfig.boardColumns];
		board[20][0] = 3;
		board[20][9] = 5;
		GameSaver.save(new GameEntity(4, 2, 1234, 7, 9, 11, board, 134, 270, 2, 4, 6, 0, 0, false));

		main.findViewById(R.id.play_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirmdialog_yes).performClick();
		Intent intent = Games.nextActivity(main);
		assertTrue(intent.getBooleanExtra("isArchive", false));

		game = Games.open(intent);
		assertArrayEquals(board, Shape.board);
		assertEquals(134, game.surfaceView.getCellLeft());
		assertEquals(270, game.surfaceView.getCellTop());
		assertEquals(2, AppConfig.shapeType);
		assertEquals(4, AppConfig.shapeState);
		assertEquals(6, AppConfig.nextShapeType);
		assertFalse(AppConfig.hardMode);
		assertEquals(1234, TetrisManager.scorePanel.getScore());
		assertEquals(4, TetrisManager.scorePanel.getLevel());
		assertEquals(2, TetrisManager.scorePanel.getStage());
		assertEquals(7, TetrisManager.scorePanel.getCool());
		assertEquals(9, TetrisManager.scorePanel.getLineNum());
	}

	@Test
	public void aSaveDeclinedLeadsToTheDifficultyChoice() {
		// A hard-mode save on an empty board; only its existence matters here, because the player
		// declines it.
		GameSaver.save(new GameEntity(1, 1, 0, 0, 18, 0, new int[21][10], 161, 0, 0, 0, 0, 0, 0, true));
		main.findViewById(R.id.play_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirmdialog_no).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertTrue(choice != confirm && choice.isShowing());
		// radio0 belongs only to the difficulty dialog, which shows that declining led there
		// rather than to another dialog.
		assertTrue(choice.findViewById(R.id.radio0) != null);
	}

	@Test
	public void anUnreadableSaveIsDroppedAndDeleted() throws Exception {
		// Bytes at the save path that do not form a save: load must return null and remove the
		// file, so the next Play does not offer it again.
		File save = new File(AppConfig.gameDataPath + "/tetris.tet");
		try (FileOutputStream out = new FileOutputStream(save)) {
			out.write("not a save".getBytes("utf-8"));
		}
		assertNull(GameSaver.load());
		assertFalse(save.exists());
	}
}
