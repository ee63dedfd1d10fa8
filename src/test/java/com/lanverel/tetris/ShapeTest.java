package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanverel.tetris.module.entity.Shape;

import org.junit.Before;
import org.junit.Test;

/**
 * Board geometry as the game screen sets it: cells of 27 px, the board's left edge at 26.
 */
public class ShapeTest {

	private static final int SIZE = 27, LEFT = 26;

	@Before
	public void setUp() {
		Shape.board = new int[21][10];
	}

	/** piece type 0, the I, with its origin at board column col and row row */
	private static boolean move(int state, int col, int row, int direction, int mode) {
		return Shape.canMove(0, state * 4, LEFT + col * SIZE, row * SIZE, SIZE, direction, LEFT, 0, mode);
	}

	@Test
	public void piecesStayBetweenTheWallsAndAboveTheFloor() {
		// lying, the I covers columns col-2 .. col+1
		assertTrue(move(0, 3, 5, 1, 2));
		assertFalse(move(0, 2, 5, 1, 2));
		assertTrue(move(0, 7, 5, 2, 2));
		assertFalse(move(0, 8, 5, 2, 2));
		assertTrue(move(0, 5, 19, 3, 2));
		assertFalse(move(0, 5, 20, 3, 2));
		// standing at the right wall it has no room to lie down
		assertTrue(move(1, 9, 5, 3, 2));
		assertFalse(move(1, 9, 5, 3, 1));
		// rows above the board count as empty
		assertTrue(move(1, 5, -2, 3, 2));
	}

	@Test
	public void blocksOnTheBoardStopMovesAndTheGhost() {
		Shape.board[20][4] = 2;
		assertFalse(move(0, 5, 19, 3, 2));
		assertFalse(Shape.canPlace(0, 0, LEFT + 5 * SIZE, 19 * SIZE, LEFT, 0, SIZE));
		assertTrue(Shape.canPlace(0, 0, LEFT + 5 * SIZE, 18 * SIZE, LEFT, 0, SIZE));
		Shape.board[10][3] = 2;
		assertFalse(move(0, 6, 10, 1, 2));
		assertEquals(0, Shape.getRotatedState(0, 12));
		assertEquals(8, Shape.getRotatedState(3, 4));
	}
}
