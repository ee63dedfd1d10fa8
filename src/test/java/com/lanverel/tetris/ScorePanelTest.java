/*
 * Tests of ScorePanel on its own, without an activity. The first test checks the score formula and
 * what happens when cleared lines pass the end of a level. The second draws a new panel before and
 * after setScore(0) and requires the two bitmaps to match.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanverel.tetris.view.ui.ScorePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConfig;
import unnamed.GameImages;

@RunWith(RobolectricTestRunner.class)
public class ScorePanelTest {

	@Test
	public void bonusLinesAndClearingPastALevelsEndRaiseTheScore() {
		GameImages.numberImage = Bitmap.createBitmap(120, 72, Bitmap.Config.ARGB_8888);
		AppConfig.hardMode = false;
		ScorePanel panel = new ScorePanel();
		assertEquals(25, panel.getLineNum());
		// With two lines left in the level, four cleared lines run two past its end; addScore
		// returns that 2, and the line count starts again at 25.
		panel.setLineNum(2);
		// 4 lines and 1 bonus line at base 50, two lines past the level's end: 5 * 50 * 1.75 * (1 + 0.2 * 6)
		assertEquals(2, panel.addScore(4, 1));
		// 5 * 50 * 1.75 * 2.2 = 962.5, which the panel keeps as 962.
		assertEquals(962, panel.getScore());
		assertEquals(25, panel.getLineNum());
		assertEquals(4, panel.getDelLineSum());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aNewPanelShowsAScoreOfZero() {
		// every digit cell of the number image in its own colour
		GameImages.numberImage = Bitmap.createBitmap(120, 72, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 72; y++) {
				// Red 2x reaches at most 238 and green 3y at most 213, so every pixel gets a valid
				// colour and no two digit cells look alike.
				GameImages.numberImage.setPixel(x, y, Color.rgb(2 * x, 3 * y, 255));
			}
		}
		GameImages.fontImage = Bitmap.createBitmap(64, 115, Bitmap.Config.ARGB_8888);
		GameImages.comboNumberBackground = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		ScorePanel panel = new ScorePanel();
		Bitmap fresh = panel.drawPanel(Bitmap.createBitmap(150, 250, Bitmap.Config.ARGB_8888));
		panel.setScore(0);
		Bitmap zero = panel.drawPanel(Bitmap.createBitmap(150, 250, Bitmap.Config.ARGB_8888));
		// sameAs compares size, config and every pixel, so the zero drawn after setScore must be
		// the fresh panel's exact image.
		assertTrue(zero.sameAs(fresh));
	}
}
