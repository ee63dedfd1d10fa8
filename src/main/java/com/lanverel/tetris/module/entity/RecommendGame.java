/*
 * Holds the title and link of one recommended game, both fixed at construction.
 */
package com.lanverel.tetris.module.entity;

/**
 * <p>Title: 推荐游戏</p>
 */
public class RecommendGame {

	private String title;
	private String link;

	public RecommendGame(String title, String link) {
		this.title = title;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	/**
	 * 推荐列表的ArrayAdapter显示标题
	 */
	@Override
	public String toString() {
		return title;
	}
}
