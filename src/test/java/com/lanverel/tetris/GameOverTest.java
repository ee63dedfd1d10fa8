/*
 * Robolectric tests of how a game ends and how the ranking is kept. Before each test the game
 * state is reset and the stored ranking is replaced by ten placeholder entries with score 0. The
 * first test blocks the top of the board, waits for the game thread to reach state 3 and follows
 * the result dialog through saving. The second inserts scores straight into ScoreManager and
 * checks their order and the ten-entry limit.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.RatingBar;

import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.ScoreManager;
import unnamed.ScoreStorage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class GameOverTest {

	@Before
	public void setUp() throws Exception {
		Games.reset();
		// The ten placeholders are named "---" with score 0, so the scores inserted later displace
		// them.
		Score[] empty = new Score[10];
		for (int i = 0; i < empty.length; i++) {
			empty[i] = new Score("---");
		}
		ScoreStorage.saveScores(empty);
	}

	@Test
	public void aFullTopEndsTheGameAndTheNamelessScoreGoesIntoTheRanking() throws Exception {
		AppConfig.gameLevel = 0;
		TetrisActivity game = Games.play(false);
		TetrisManager.scorePanel.setScore(500);
		TetrisManager.scorePanel.setCool(12);
		// Rows 1 and 2 are filled only in columns 0 to 8 of the ten. Neither row is complete, yet
		// the top is blocked for the next piece.
		for (int c = 0; c < 9; c++) {
			Shape.board[1][c] = 1;
			Shape.board[2][c] = 1;
		}
		// gameState is set by the game's own thread, so the test polls for up to 20 seconds.
		Games.await(() -> GameSurfaceView.gameState == 3);
		Games.stop(game);
		// Idling runs the main-looper work posted when the game ended, which shows the result
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		// A 500-point game is expected to earn 3 stars. Ending it moves the best level from 0 to
		// 1, both in AppConfig and in the default preferences file.
		assertEquals(3.0f, ((RatingBar) result.findViewById(R.id.ratingBar)).getRating(), 0f);
		assertEquals(1, AppConfig.gameLevel);
		assertEquals(1, game.getSharedPreferences("com.lanverel.tetris_preferences", Context.MODE_PRIVATE)
				.getInt("gameLevel", -1));
		// Saving with no name typed must close the dialog and finish the activity.
		result.findViewById(R.id.namescoredialog_save).performClick();
		assertFalse(result.isShowing());
		assertTrue(game.isFinishing());
		// shown again after its dismissal, the dialog draws the board into a fresh bitmap
		shadowOf(Looper.getMainLooper()).idle();
		game.highScoreDialog.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The activity is taken through pause, stop and destroy before the ranking is read.
		Games.screen.pause().stop().destroy();
		Score first = ScoreManager.loadScores()[0];
		// The top entry holds the default name, the 500 points and, as its lines, the 12 set as
		// cool on the score panel.
		assertEquals("无名氏", first.getName());
		assertEquals(500, first.getScore());
		assertEquals(12, first.getLines());
	}

	@Test
	public void theRankingKeepsTheTopTenInOrderAndDropsATieWithLastPlace() throws Exception {
		ScoreManager manager = new ScoreManager();
		// Scores 10 to 100 fill all ten places in descending order and push out every placeholder.
		for (int s = 10; s <= 100; s += 10) {
			Score score = new Score("p" + s);
			score.setScore(s);
			manager.insertScore(score);
		}
		Score[] scores = ScoreManager.loadScores();
		assertEquals(100, scores[0].getScore());
		assertEquals(10, scores[9].getScore());

		// A score equal to last place (10) is dropped. 55 lands at index 5 after 100, 90, 80, 70
		// and 60, which pushes p10 out and leaves p20 last.
		Score tie = new Score("tie");
		tie.setScore(10);
		manager.insertScore(tie);
		Score above = new Score("above");
		above.setScore(55);
		manager.insertScore(above);
		scores = ScoreManager.loadScores();
		assertEquals("p20", scores[9].getName());
		assertEquals("above", scores[5].getName());
		for (Score score : scores) {
			assertFalse("tie".equals(score.getName()));
		}
	}
}
