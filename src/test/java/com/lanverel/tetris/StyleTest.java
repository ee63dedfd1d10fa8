/*
 * Tests StyleActivity's previous, next, confirm and back controls, and that a game started
 * afterwards draws the chosen style's art. Games.reset runs before each test so the picker starts
 * from the same style. tearDown stops the game that the first test starts.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConfig;
import unnamed.GameImages;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleTest {

	private TetrisActivity game;

	@Before
	public void setUp() {
		Games.reset();
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	@Test
	public void previousAndNextWrapConfirmKeepsTheStyleAndTheGameLoadsItsArt() throws Exception {
		StyleActivity style = Robolectric.setupActivity(StyleActivity.class);
		style.findViewById(R.id.style_prev_button).performClick();
		// Previous wraps from the first style to index 2, and next wraps from 2 back to 0. Two
		// presses of next therefore give 2, 0, 1, which shows there are three styles.
		assertEquals(2, style.styleIndex);
		style.findViewById(R.id.style_next_button).performClick();
		style.findViewById(R.id.style_next_button).performClick();
		assertEquals(1, style.styleIndex);
		style.findViewById(R.id.style_confirm).performClick();
		// The saved name is the index plus one, so index 1 gives "style2".
		assertEquals("style2", AppConfig.styleName);
		assertTrue(style.isFinishing());

		game = Games.play(false);
		// style2 is the green one
		int background = GameImages.comboNumberBackground.getPixel(56, 21);
		assertTrue(Color.green(background) > Color.red(background));
		assertTrue(Color.green(background) > Color.blue(background));
	}

	@Test
	public void backKeepsTheStyleShown() {
		StyleActivity style = Robolectric.setupActivity(StyleActivity.class);
		style.findViewById(R.id.style_prev_button).performClick();
		style.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back saves the style on screen, as confirm does: previous gives index 2, which is saved
		// as "style3".
		assertEquals("style3", AppConfig.styleName);
		assertTrue(style.isFinishing());
	}
}
