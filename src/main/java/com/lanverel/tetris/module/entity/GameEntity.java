/*
 * Holds a snapshot of one game for saving: level and stage, score, cool, lineNum and delLineSum,
 * the board grid, the falling piece's cell position, type and rotation state, the next piece, the
 * game state and hard mode. Every value is set once through the constructor and read back through
 * getters, with no setters. Java serialization writes and reads the whole object, so field names
 * and types form the save format.
 */
package com.lanverel.tetris.module.entity;

import java.io.Serializable;

/**
 * <p>Title: 游戏存档</p>
 */
public class GameEntity implements Serializable {

	/**
	 * A fixed serialVersionUID lets saves written before an added or reordered method still
	 * deserialize, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int level;
	private int level2;
	private int score;
	private int cool;
	private int lineNum;
	private int delLineSum;
	private int[][] board;
	private int cellLeft;
	private int cellTop;
	private int shapeType;
	private int shapeState;
	private int nextShapeType;
	private int nextShapeState;
	private int gameState;
	/** Hard mode; the field keeps its name so that saved games still load. */
	private boolean soundOn;

	public GameEntity(int level, int stage, int score, int cool, int lineNum, int delLineSum, int[][] board,
			int cellLeft, int cellTop, int shapeType, int shapeState, int nextShapeType, int nextShapeState,
			int gameState, boolean hardMode) {
		this.level = level;
		// The stage argument is kept in level2, and getStage returns it from there.
		this.level2 = stage;
		this.score = score;
		this.cool = cool;
		this.lineNum = lineNum;
		this.delLineSum = delLineSum;
		// The array reference itself is kept, so changes the caller makes to the board afterwards
		// also show in this snapshot.
		this.board = board;
		this.cellLeft = cellLeft;
		this.cellTop = cellTop;
		this.shapeType = shapeType;
		this.shapeState = shapeState;
		this.nextShapeType = nextShapeType;
		this.nextShapeState = nextShapeState;
		this.gameState = gameState;
		this.soundOn = hardMode;
	}

	public int getLevel() {
		return level;
	}

	public int getStage() {
		return level2;
	}

	public int getScore() {
		return score;
	}

	public int getCool() {
		return cool;
	}

	public int getLineNum() {
		return lineNum;
	}

	public int getDelLineSum() {
		return delLineSum;
	}

	public int[][] getBoard() {
		return board;
	}

	public int getCellLeft() {
		return cellLeft;
	}

	public int getCellTop() {
		return cellTop;
	}

	public int getShapeType() {
		return shapeType;
	}

	public int getShapeState() {
		return shapeState;
	}

	public int getNextShapeType() {
		return nextShapeType;
	}

	public int getNextShapeState() {
		return nextShapeState;
	}

	public int getGameState() {
		return gameState;
	}

	public boolean isHardMode() {
		return soundOn;
	}
}
