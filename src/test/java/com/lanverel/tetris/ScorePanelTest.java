package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.lanverel.tetris.view.ui.ScorePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig2;
import unnamed.GameImages;

@RunWith(RobolectricTestRunner.class)
public class ScorePanelTest {

	@Test
	public void bonusLinesAndClearingPastALevelsEndRaiseTheScore() {
		GameImages.numberImage = Bitmap.createBitmap(120, 72, Bitmap.Config.ARGB_8888);
		AppConfig2.soundOn = false;
		ScorePanel panel = new ScorePanel();
		assertEquals(25, panel.getLineNum());
		panel.setLineNum(2);
		// 4 lines and 1 bonus line at base 50, two lines past the level's end: 5 * 50 * 1.75 * (1 + 0.2 * 6)
		assertEquals(2, panel.addScore(4, 1));
		assertEquals(962, panel.getScore());
		assertEquals(25, panel.getLineNum());
		assertEquals(4, panel.getDelLineSum());
	}
}
