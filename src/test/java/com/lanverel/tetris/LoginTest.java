/*
 * Robolectric tests of the login screen's start-up work and of RecommendGameParser. The first test
 * serves a games page from a local PageServer and points the recommended-games host at it. It then
 * checks that login creates the data folder, stores best level 0, reads all seven games, logs five
 * submissions and moves on to Main. The second test tells a page without the list block (null)
 * from one with the block but no links (an empty list).
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lanverel.tetris.module.entity.RecommendGame;
import com.lanverel.tetris.util.RecommendGameParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		Games.reset();
	}

	@Test
	public void loginPreparesTheDataReadsTheGamesSubmitsFiveAndOpensTheMenu() throws Exception {
		String[] links = new String[7];
		for (int i = 0; i < links.length; i++) {
			// Links carry "&amp;" as in HTML source, and the parser is expected to turn it into
			// "&".
			links[i] = "http://games.example/g?id=" + i + "&amp;from=list";
		}
		// try-with-resources closes the server even when an assertion fails.
		try (PageServer server = new PageServer()
				.page("/", "text/html; charset=utf-8", PageServer.gamesPage(links).getBytes(StandardCharsets.UTF_8))) {
			AppConfig.recommendHost = server.host();
			// Cleared so the test can see that login sets the path itself.
			AppConfig.gameDataPath = null;
			TetrisLogin login = Robolectric.setupActivity(TetrisLogin.class);
			Intent next = Games.nextActivity(login);

			assertEquals(Main.class.getName(), next.getComponent().getClassName());
			assertTrue(login.isFinishing());
			assertEquals("/data/data/com.lanverel.tetris/gamedata/", AppConfig.gameDataPath);
			assertTrue(new File(AppConfig.gameDataPath).isDirectory());
			assertEquals(0, login.getSharedPreferences("com.lanverel.tetris_preferences", Context.MODE_PRIVATE)
					.getInt("gameLevel", -1));
			assertEquals(7, AppConfig.recommendGames.size());
			RecommendGame first = (RecommendGame) AppConfig.recommendGames.get(0);
			assertEquals("Game1", first.getTitle());
			assertEquals("http://games.example/g?id=0&from=list", first.getLink());
			// Only the first five titles are logged as submitted, in list order.
			assertEquals(Arrays.asList("Game1", "Game2", "Game3", "Game4", "Game5"), Games.submittedTitles());
		}
	}

	@Test
	public void aPageWithoutTheListBlockGivesNoListAndOneWithoutLinksAnEmptyList() throws Exception {
		try (PageServer server = new PageServer()
				.page("/none", "text/html", "<html><p>maintenance</p></html>".getBytes(StandardCharsets.UTF_8))
				.page("/empty", "text/html", ("<div class=\"pad\"><div class=\"scatecontent\"><p>-</p>"
						+ "</div><div class=\"page\">").getBytes(StandardCharsets.UTF_8))) {
			assertNull(RecommendGameParser.fetchRecommendGames(server.url("/none")));
			assertEquals(0, RecommendGameParser.fetchRecommendGames(server.url("/empty")).size());
		}
	}
}
