/*
 * Robolectric tests that open a game, stop its loop, let 45 seconds of main-looper time pass, and
 * collect the recommended titles that UpdateManager logged as submitted. They run once with a
 * two-game list in AppConfig and once with none. The surface shadow gives the game a bitmap canvas
 * to draw on.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanverel.tetris.module.entity.RecommendGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class AdsTest {

	@Before
	public void setUp() {
		Games.reset();
	}

	/**
	 * Stopping the game thread first leaves only main-looper work. idleFor advances Robolectric's
	 * clock, so callbacks timed within 45 seconds run at once.
	 */
	private List<String> adsForAMinute() throws Exception {
		TetrisActivity game = Games.play(false);
		Games.stop(game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
		return Games.submittedTitles();
	}

	@Test
	public void everyThirdAdShownSubmitsARecommendedTitle() throws Exception {
		List<RecommendGame> games = new ArrayList<RecommendGame>();
		games.add(new RecommendGame("First", "http://games.example/1"));
		games.add(new RecommendGame("Second", "http://games.example/2"));
		AppConfig.recommendGames = games;
		List<String> submitted = adsForAMinute();
		// Exactly one submission is expected in that time, and either title may be picked.
		assertEquals(1, submitted.size());
		assertTrue(submitted.get(0).equals("First") || submitted.get(0).equals("Second"));
	}

	@Test
	public void withoutRecommendedGamesAdsSubmitNothing() throws Exception {
		AppConfig.recommendGames = null;
		// With no list, nothing may be submitted.
		assertEquals(0, adsForAMinute().size());
	}
}
