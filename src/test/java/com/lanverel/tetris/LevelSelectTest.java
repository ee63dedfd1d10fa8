/*
 * Robolectric tests of the level chooser, whose flipper pages each hold a LevelPairView with a
 * left and a right grid of level cells. With the best level set to 8, one test pages through the
 * flipper and follows a chosen cell through its confirm dialog into a game at that stage and
 * level. The other checks which cells are enabled and that a disabled cell opens no dialog.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.ui.LevelPairView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class LevelSelectTest {

	private GameLevelActivity levels;
	private TetrisActivity game;

	@Before
	public void setUp() {
		Games.reset();
		// Set before the activity starts, so its grids are built against best level 8.
		AppConfig.gameLevel = 8;
		levels = Robolectric.setupActivity(GameLevelActivity.class);
	}

	/**
	 * Games.stop returns at once for null, so only the test that opened a game waits for its loop
	 * to end.
	 */
	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	/**
	 * Builds a fresh cell view through the grid's adapter with no view to reuse. The cell can then
	 * be inspected whether or not the grid has laid it out.
	 */
	private View cell(int page, int grid, int position) {
		LevelPairView pair = (LevelPairView) levels.levelFlipper.getChildAt(page);
		GridView cells = (GridView) pair.findViewById(grid);
		return cells.getAdapter().getView(position, null, cells);
	}

	@Test
	public void pagesFlipBothWaysAndACellLeadsToAGameAtItsStageAndLevel() throws Exception {
		ViewFlipper flipper = levels.levelFlipper;
		levels.findViewById(R.id.level_next_button).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		levels.findViewById(R.id.level_prev_button).performClick();
		// Going back from the first page wraps around to page 2.
		levels.findViewById(R.id.level_prev_button).performClick();
		assertEquals(2, flipper.getDisplayedChild());

		LevelPairView pair = (LevelPairView) flipper.getChildAt(0);
		GridView stage2 = (GridView) pair.findViewById(R.id.rightGrid);
		// Position 1 in page 0's right grid is expected to mean stage 2, level 2, as the intent
		// extras then show.
		stage2.performItemClick(cell(0, R.id.rightGrid, 1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(R.id.confirm).performClick();
		Intent intent = Games.nextActivity(levels);
		assertTrue(intent.getBooleanExtra("isChooseLevel", false));
		assertArrayEquals(new int[] { 2, 2 }, intent.getIntArrayExtra("chooseLevel"));

		// The chooser's intent is opened directly, and the score panel must start at the chosen
		// stage and level.
		game = Games.open(intent);
		assertEquals(2, TetrisManager.scorePanel.getStage());
		assertEquals(2, TetrisManager.scorePanel.getLevel());
	}

	@Test
	public void cellsOpenUpToTheBestLevelReached() {
		// best level 8: stage 1 all open, stage 2 up to its second cell, stage 3 closed
		for (int i = 0; i < 6; i++) {
			assertTrue(cell(0, R.id.leftGrid, i).isEnabled());
		}
		assertTrue(cell(0, R.id.rightGrid, 1).isEnabled());
		assertFalse(cell(0, R.id.rightGrid, 2).isEnabled());
		assertFalse(cell(1, R.id.leftGrid, 0).isEnabled());

		LevelPairView pair = (LevelPairView) levels.levelFlipper.getChildAt(0);
		GridView stage2 = (GridView) pair.findViewById(R.id.rightGrid);
		// Clicking a disabled cell must show no dialog at all.
		stage2.performItemClick(cell(0, R.id.rightGrid, 2), 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
