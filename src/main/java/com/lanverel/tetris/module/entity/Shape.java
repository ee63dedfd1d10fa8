/*
 * Holds the board grid and the shape tables, and tests whether the falling piece fits. build turns
 * each shape's row strings into a 16x4 table with four rows per rotation state. canMove checks
 * every filled cell of one state, shifted one cell or rotated to the next state, against the board
 * edges and occupied cells. board is declared without a value, so it must be assigned before
 * canMove reaches a cell that lies inside the board.
 */
package com.lanverel.tetris.module.entity;

import unnamed.AppConfig;

/**
 * <p>Title: 方块形状与地图</p>
 * <p>Description: 每种形状16行4列，每4行是一个旋转状态，方块位于状态的最上几行。
 * 状态中第x列画在 (x-2)*size+cellX，第y行画在 (y-startRow)*size+cellY。</p>
 */
public final class Shape {

	/**
	 * 地图：0为空，大于0为方块颜色编号
	 */
	public static int[][] board;

	/**
	 * 0-6 七种四格方块(I O T S Z J L)，7 两格，8 三格直条，9 下沉单块，10 三格拐角，
	 * 11 消除单块，12 五格十字，13 填充单块，14 爆炸方块
	 */
	public static int[][][] shapes = {
		build("1111", "0010/0010/0010/0010", "1111", "0010/0010/0010/0010"),
		build("0110/0110", "0110/0110", "0110/0110", "0110/0110"),
		build("1110/0100", "0100/1100/0100", "0100/1110", "0100/0110/0100"),
		build("0110/1100", "1000/1100/0100", "0110/1100", "1000/1100/0100"),
		build("1100/0110", "0100/1100/1000", "1100/0110", "0100/1100/1000"),
		build("1000/1110", "0110/0100/0100", "1110/0010", "0100/0100/1100"),
		build("0010/1110", "0100/0100/0110", "1110/1000", "1100/0100/0100"),
		build("0110", "0100/0100", "0110", "0100/0100"),
		build("1110", "0100/0100/0100", "1110", "0100/0100/0100"),
		build("0100", "0100", "0100", "0100"),
		build("1000/1100", "1100/1000", "1100/0100", "0100/1100"),
		build("0100", "0100", "0100", "0100"),
		build("0100/1110/0100", "0100/1110/0100", "0100/1110/0100", "0100/1110/0100"),
		build("0100", "0100", "0100", "0100"),
		// 爆炸方块占3x3，爆炸范围是它的4x4区域，最多超出地图一行一列
		build("111/111/111", "111/111/111", "111/111/111", "111/111/111")
	};

	/**
	 * Each state's rows are split at '/' and written from row s*4 on, one digit per column. Rows
	 * and columns not given stay 0, so "1111" as the second state fills only row 4. More than four
	 * states or four characters per row would run past the 16x4 table.
	 */
	private static int[][] build(String... states) {
		int[][] rows = new int[16][4];
		for (int s = 0; s < states.length; s++) {
			String[] lines = states[s].split("/");
			for (int y = 0; y < lines.length; y++) {
				for (int x = 0; x < lines[y].length(); x++) {
					rows[s * 4 + y][x] = lines[y].charAt(x) - '0';
				}
			}
		}
		return rows;
	}

	/**
	 * 判断方块能否移动
	 * @param direction 1左 2右 3下（mode为2时）
	 * @param mode 1旋转到下一个状态 2按direction移动一格
	 */
	public static boolean canMove(int type, int startRow, int cellX, int cellY, int size, int direction,
			int boardLeft, int boardTop, int mode) {
		int dx = 0, dy = 0;
		if (mode == 1) {
			// Rotation tests the next state at the same position with no offset, and direction is
			// not consulted.
			startRow = getRotatedState(type, startRow);
		} else if (direction == 1) {
			dx = -1;
		} else if (direction == 2) {
			dx = 1;
		} else if (direction == 3) {
			dy = 1;
		}
		for (int y = startRow; y < startRow + 4; y++) {
			for (int x = 0; x < 4; x++) {
				if (shapes[type][y][x] != 1) {
					continue;
				}
				// With size 27 and cellX = boardLeft + 81, state column x = 0 moved left gives
				// (0-2-1)*27+81 = 0, which is board column 0. floorDiv turns a sum such as -10
				// into column -1, where / would give 0 and let a cell past the left edge through.
				int col = Math.floorDiv((x - 2 + dx) * size + cellX - boardLeft, size);
				int row = Math.floorDiv((y - startRow + dy) * size + cellY - boardTop, size);
				// Columns must lie in range and rows past the bottom are refused. Negative rows
				// still pass, so a piece may stick out above the top of the board.
				if (col < 0 || col >= AppConfig.boardColumns || row >= AppConfig.boardRows) {
					return false;
				}
				// Only cells inside the board are looked up, and any value above 0 counts as
				// occupied.
				if (row >= 0 && board[row][col] > 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 能否再下落一格（用于方块阴影）
	 */
	public static boolean canPlace(int type, int startRow, int cellX, int cellY, int boardLeft, int boardTop, int size) {
		// Tests one row down from the current position. Note that size comes last here but sixth
		// in canMove.
		return canMove(type, startRow, cellX, cellY, size, 3, boardLeft, boardTop, 2);
	}

	/**
	 * 下一个旋转状态的起始行
	 */
	public static int getRotatedState(int type, int startRow) {
		// Every table from build has 16 rows, so this cycles 0, 4, 8, 12 and back; for example, 12
		// + 4 = 16 gives 0.
		return (startRow + 4) % shapes[type].length;
	}

	public static int add(int a, int b) {
		return a + b;
	}

	public static int plus(int a, int b) {
		return a + b;
	}

	public static int subtract(int a, int b) {
		return a - b;
	}
}
