/*
 * A mutable ranking entry with a name, score, level, combo count, star rating and rank place,
 * serializable so a ranking can be stored as objects.
 */
package com.lanverel.tetris.module.entity;

import java.io.Serializable;

/**
 * <p>Title: 排行榜中的一条记录</p>
 */
public class Score implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored rankings readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private int score;
	private int level;
	private int combo;
	private float starNum;
	private int rankingNum;

	public Score() {
	}

	public Score(String name) {
		this.name = name;
		// The named constructor starts the score at 0. The no-argument constructor leaves every
		// field at its default, with name null.
		this.score = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 详情对话框的行数一栏显示连击数
	 */
	public int getLines() {
		return combo;
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	public float getRating() {
		return starNum;
	}

	public void setStarNum(float starNum) {
		this.starNum = starNum;
	}

	public int getRank() {
		return rankingNum;
	}

	public void setRankingNum(int rankingNum) {
		this.rankingNum = rankingNum;
	}
}
