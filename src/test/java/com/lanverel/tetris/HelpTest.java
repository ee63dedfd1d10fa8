/*
 * Robolectric test of the help screen's paging. It checks that the six page bitmaps are shown in
 * turn by next and previous buttons that move pageIndex, and that each button hides once its end
 * is reached.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void sixPagesTurnBothWaysAndTheButtonsHideAtTheEnds() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		View next = help.findViewById(R.id.help_next_button);
		View prev = help.findViewById(R.id.help_prev_button);
		for (int i = 0; i < 5; i++) {
			next.performClick();
		}
		assertEquals(5, help.pageIndex);
		assertEquals(6, help.bitmaps.size());
		assertSame(help.bitmaps.get(5), ((BitmapDrawable) help.helpView.getDrawable()).getBitmap());
		// A sixth click past the last page leaves the index at 5.
		next.performClick();
		assertEquals(5, help.pageIndex);
		assertEquals(View.GONE, next.getVisibility());

		prev.performClick();
		assertEquals(4, help.pageIndex);
		assertEquals(View.VISIBLE, next.getVisibility());
		assertSame(help.bitmaps.get(4), ((BitmapDrawable) help.helpView.getDrawable()).getBitmap());
		// Four clicks reach page 0. The fifth checks that going back past the first page keeps 0.
		for (int i = 0; i < 5; i++) {
			prev.performClick();
		}
		assertEquals(0, help.pageIndex);
		assertEquals(View.GONE, prev.getVisibility());
	}
}
