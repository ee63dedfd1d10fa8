/*
 * Robolectric tests of the ranking screen built from scores that ScoreStorage.saveScores stored.
 * setUp saves ten entries: five named players with falling scores, and five "---" entries with no
 * score set. The list must show all ten rows. A row with a score must open a details dialog, and
 * an empty row must open none.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanverel.tetris.module.entity.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ScoreStorage;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	@Before
	public void setUp() throws Exception {
		Games.reset();
		Score[] scores = new Score[10];
		for (int i = 0; i < scores.length; i++) {
			scores[i] = new Score(i < 5 ? "player" + i : "---");
			if (i < 5) {
				// Player i scores 1000 - 100i with combo 30 + i, so player 4 gets 600 and 34, the
				// values expected in the details dialog.
				scores[i].setScore(1000 - i * 100);
				scores[i].setLevel(8);
				scores[i].setCombo(30 + i);
				scores[i].setStarNum(4);
			}
		}
		ScoreStorage.saveScores(scores);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theTopTenAreListedAndARowWithAScoreOpensItsDetails() {
		RankingActivity ranking = Robolectric.setupActivity(RankingActivity.class);
		ListView list = (ListView) ranking.findViewById(R.id.ranking_list);
		assertEquals(10, list.getAdapter().getCount());

		// Row 4 is the fifth player, the last entry with a score.
		list.performItemClick(null, 4, 4);
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertEquals("player4", text(details, R.id.name));
		assertEquals("600", text(details, R.id.score));
		// The stored level of 8 is shown as "2 - 2".
		assertEquals("2 - 2", text(details, R.id.level));
		assertEquals("34", text(details, R.id.lines));
		// The four stars stored for the player come back as the rating.
		assertEquals(4f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);
	}

	@Test
	public void anEmptyRowOpensNothing() {
		RankingActivity ranking = Robolectric.setupActivity(RankingActivity.class);
		((ListView) ranking.findViewById(R.id.ranking_list)).performItemClick(null, 7, 7);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
