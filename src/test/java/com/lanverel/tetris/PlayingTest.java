/*
 * Robolectric tests of play itself, drawing on a real bitmap through BitmapSurfaceShadow. The
 * board geometry behind the pixel values is cells of 27 px, the board's left edge at x 26 and its
 * top at y 0, so column c starts at x 26 + 27c and row r at y 27r. Most tests call pause() and
 * then set up the board by hand. They place a piece with Games.place, drop it with
 * TetrisManager.hardDrop, and check Shape.board, the piece position and the ScorePanel. Piece type
 * 1 placed at column c fills columns c - 1 and c. Games.fixRandom picks which random event a drop
 * sets off.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;
import com.lanverel.tetris.view.ui.ScorePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayingTest {

	private TetrisActivity game;
	private GameSurfaceView view;
	private ScorePanel panel;

	@Before
	public void setUp() throws Exception {
		Games.reset();
		game = Games.play(false);
		view = game.surfaceView;
		panel = TetrisManager.scorePanel;
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	/** Stops the loop, so that the test moves the pieces itself, on an empty board and with no combo. */
	private void pause() throws Exception {
		Games.stop(game);
		Games.fixRandom(500);
		// The piece dropped between the two resets lands on an empty board, which clears no row
		// and leaves no combo running; the second reset removes that piece again.
		GameSurfaceView.resetBoard();
		Games.place(view, 1, 0, 5, 19);
		TetrisManager.hardDrop(view);
		GameSurfaceView.resetBoard();
		TetrisActivity.keyEnabled = true;
	}

	private void touch(int action, float x, float y) {
		// Down time 0, event time now, no meta state; the event goes straight to the view, with no
		// dispatch through the window.
		view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** A finger down and up again at one point. */
	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Sets every column of the row to 1, then empties the gap columns; with no gaps the row is
	 * full.
	 */
	private void fillRow(int row, int... gaps) {
		for (int c = 0; c < AppConfig.boardColumns; c++) {
			Shape.board[row][c] = 1;
		}
		for (int gap : gaps) {
			Shape.board[row][gap] = 0;
		}
	}

	@Test
	public void afterTheCountdownThePieceFallsMovesAndCastsItsGhost() throws Exception {
		// Keys stay disabled until the countdown ends, and the piece is only seen to fall after
		// that.
		assertEquals(false, TetrisActivity.keyEnabled);
		Games.await(() -> TetrisActivity.keyEnabled);
		int top = view.getCellTop();
		Games.await(() -> view.getCellTop() > top);
		int left = view.getCellLeft();
		game.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		Games.await(() -> view.getCellLeft() == left - view.getCellSize());

		pause();
		Games.place(view, 1, 0, 5, 5);
		view.drawGame(new android.graphics.Canvas(BitmapSurfaceShadow.screen));
		// x 26 + 5 * 27 - 13 = 148 lies inside column 4 and x 26 + 8 * 27 + 13 = 255 inside column
		// 8, both in row 20 at y 553; the piece at column 5 casts its ghost down column 4, while
		// column 8 stays empty.
		int ghost = BitmapSurfaceShadow.screen.getPixel(26 + 5 * 27 - 13, 20 * 27 + 13);
		int empty = BitmapSurfaceShadow.screen.getPixel(26 + 8 * 27 + 13, 20 * 27 + 13);
		assertNotEquals(empty, ghost);
	}

	@Test
	public void touchZonesAndSwipesMoveRotateDropAndPause() throws Exception {
		pause();
		Games.place(view, 2, 0, 5, 3);
		// Lower-left tap: after the pending move runs, the piece is one column left, x 26 + 4 * 27
		// = 134.
		tap(60, 680);
		view.processPending();
		assertEquals(26 + 4 * 27, view.getCellLeft());

		// A touch that moves 2 px across and 1 px down counts as a tap and turns the piece, taking
		// shapeState from 0 to 4.
		touch(MotionEvent.ACTION_DOWN, 100, 300);
		touch(MotionEvent.ACTION_UP, 102, 301);
		assertEquals(4, AppConfig.shapeState);

		// A 90 px swipe to the right moves the piece one column right, back to column 5.
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		touch(MotionEvent.ACTION_MOVE, 290, 305);
		touch(MotionEvent.ACTION_UP, 290, 305);
		view.processPending();
		assertEquals(26 + 5 * 27, view.getCellLeft());

		// This tap sends the piece straight down, to y 18 * 27 = 486.
		tap(400, 520);
		assertEquals(18 * 27, view.getCellTop());

		// a tap within 20 pixels of the buttons' lower edge still presses the button above it
		tap(60, 785);
		view.processPending();
		assertEquals(26 + 4 * 27, view.getCellLeft());

		// A tap near the top right pauses: the state goes to 2 at once, and the dialog shows after
		// queued work runs.
		tap(380, 50);
		assertEquals(2, GameSurfaceView.gameState);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aDropClearsEveryFullRowAndScoresThem() throws Exception {
		pause();
		// Rows 19 and 20 are full except columns 4 and 5, which the type 1 piece at column 5
		// fills; the block at row 18 then falls two rows to row 20.
		fillRow(20, 4, 5);
		fillRow(19, 4, 5);
		Shape.board[18][0] = 7;
		Games.place(view, 1, 0, 5, 19);
		TetrisManager.hardDrop(view);

		assertEquals(7, Shape.board[20][0]);
		for (int c = 1; c < AppConfig.boardColumns; c++) {
			assertEquals(0, Shape.board[20][c]);
			assertEquals(0, Shape.board[19][c]);
		}
		// two lines and the first clear's one bonus line, at hard mode's base of 25: 3 * 25 * 1.45
		assertEquals(108, panel.getScore());
		assertEquals(16, panel.getLineNum());
		assertEquals(2, panel.getDelLineSum());
		// A new piece has taken over at column 5, top row.
		assertEquals(26 + 5 * 27, view.getCellLeft());
		assertEquals(0, view.getCellTop());
	}

	@Test
	public void clearsInARowAreCombos() throws Exception {
		pause();
		fillRow(20, 4, 5);
		Games.place(view, 1, 0, 5, 19);
		TetrisManager.hardDrop(view);
		// The first clear starts no combo; only a clear right after another raises the count to 1.
		assertEquals(0, panel.getCool());
		fillRow(20, 4, 5);
		Games.place(view, 1, 0, 5, 19);
		TetrisManager.hardDrop(view);
		assertEquals(1, panel.getCool());
		shadowOf(Looper.getMainLooper()).idle();
		// the combo toast shows the combo count, one digit 60 pixels wide
		ImageView count = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastImage);
		assertEquals(60, ((BitmapDrawable) count.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void levelUpShowsItsToastAndAStageUpItsPreviewWhichResetsTheBoard() throws Exception {
		pause();
		// With one line left in the level, a single cleared row is enough to move up a level.
		panel.setLineNum(1);
		fillRow(20, 4, 5);
		Games.place(view, 1, 0, 5, 19);
		TetrisManager.hardDrop(view);
		assertEquals(2, panel.getLevel());
		shadowOf(Looper.getMainLooper()).idle();
		ImageView levelUp = (ImageView) ShadowToast.getLatestToast().getView();
		assertEquals(R.drawable.level_up, shadowOf(levelUp.getDrawable()).getCreatedFromResId());

		// stage 2 previews its new pieces; stage 6 brings none and previews the panel alone
		for (int stage : new int[] { 1, 5 }) {
			panel.setStage(stage);
			panel.setLevel(6);
			panel.setLineNum(1);
			fillRow(20, 4, 5);
			// Row 10, full but for column 0, would move down to row 11 after the clear; finding
			// row 11 empty once the preview closes proves the board was reset.
			fillRow(10, 0);
			Games.place(view, 1, 0, 5, 19);
			TetrisManager.hardDrop(view);
			assertEquals(1, panel.getLevel());
			assertEquals(stage + 1, panel.getStage());
			// State 8 holds the game while the stage preview shows; closing it brings the state
			// back to 0.
			assertEquals(8, GameSurfaceView.gameState);
			shadowOf(Looper.getMainLooper()).idle();
			Dialog preview = ShadowDialog.getLatestDialog();
			assertTrue(preview.isShowing());
			preview.findViewById(R.id.cd_closeButton).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, GameSurfaceView.gameState);
			assertEquals(0, Shape.board[11][1]);
		}
	}

	@Test
	public void specialPiecesSinkEraseFillAndBlast() throws Exception {
		pause();
		// 9 sinks through the column's blocks into the gap below them
		for (int r = 15; r <= 20; r++) {
			Shape.board[r][4] = 2;
		}
		Shape.board[18][4] = 0;
		// Column 4 is filled from row 15 to row 20 except row 18. At row 16 the piece can still
		// move down even though row 17 below is filled, but at row 18, the gap, it cannot, so the
		// drop leaves it in the gap.
		Games.place(view, 9, 0, 5, 16);
		assertTrue(TetrisManager.canMove(view));
		Games.place(view, 9, 0, 5, 18);
		assertTrue(!TetrisManager.canMove(view));
		TetrisManager.hardDrop(view);
		assertTrue(Shape.board[18][4] > 0);

		// 11 erases the column's top block when turned
		Games.place(view, 11, 0, 5, 3);
		tap(100, 300);
		// Only row 15, the column's top block, is cleared; row 16 keeps its value of 2.
		assertEquals(0, Shape.board[15][4]);
		assertEquals(2, Shape.board[16][4]);

		// 13 fills the top of an empty column, completing the bottom row
		GameSurfaceView.resetBoard();
		fillRow(20, 4);
		Games.place(view, 13, 0, 5, 3);
		tap(100, 300);
		// The fill completes row 20, which is cleared, so its column 0 is empty again and the
		// score rises.
		assertEquals(0, Shape.board[20][0]);
		assertTrue(panel.getScore() > 0);

		// 14 blasts its 4x4 area and two cells beside it
		GameSurfaceView.gameState = 0;
		fillRow(20);
		fillRow(19);
		fillRow(18);
		Games.place(view, 14, 0, 5, 15);
		tap(100, 300);
		// Row 18 loses columns 1 to 8 but keeps column 0; in rows 19 and 20, column 6 is emptied
		// while column 3 of row 19 survives.
		assertEquals(1, Shape.board[18][0]);
		for (int c = 1; c <= 8; c++) {
			assertEquals(0, Shape.board[18][c]);
		}
		assertEquals(1, Shape.board[19][3]);
		assertEquals(0, Shape.board[19][6]);
		assertEquals(0, Shape.board[20][6]);
	}

	@Test
	public void theUpsideDownEventMirrorsTheStack() throws Exception {
		pause();
		Games.fixRandom(995);
		// row 16 + k holds k + 1 blocks of colour k + 1; a piece lands on the floor in columns 7 and 8
		for (int k = 0; k < 5; k++) {
			for (int c = 0; c <= k; c++) {
				Shape.board[16 + k][c] = k + 1;
			}
		}
		Games.place(view, 1, 0, 8, 19);
		TetrisManager.hardDrop(view);
		for (int r = 16; r <= 20; r++) {
			for (int c = 0; c < 5; c++) {
				// The rows swap end for end: row 20, which held five blocks of colour 5, now holds
				// the single colour-1 block from row 16, and the piece that landed in rows 19 and
				// 20 now sits in rows 16 and 17.
				assertEquals(c <= 20 - r ? 21 - r : 0, Shape.board[r][c]);
			}
			assertEquals(r <= 17, Shape.board[r][7] > 0 && Shape.board[r][8] > 0);
		}
	}

	@Test
	public void anEarthquakeDropsTheStackAndSaysHowFar() throws Exception {
		pause();
		Games.fixRandom(630);
		AppConfig.hardMode = false;
		Shape.board[20][0] = 3;
		Shape.board[19][1] = 4;
		Games.place(view, 1, 0, 5, 5);
		TetrisManager.hardDrop(view);
		// The stack drops one row: the block at row 20, column 0 is gone and the one at row 19,
		// column 1 now sits in row 20.
		assertEquals(0, Shape.board[20][0]);
		assertEquals(4, Shape.board[20][1]);
		assertTrue(Shape.board[7][4] > 0);
		shadowOf(Looper.getMainLooper()).idle();
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
		// The toast says that an earthquake occurred and the blocks collapsed 1 row, which matches
		// the one-row drop above.
		assertEquals("发生地震，方块塌陷了1行", text.getText().toString());
	}
}
