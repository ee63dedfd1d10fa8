/*
 * Keeps the current skin name, "style1" until setStyle changes it, and gives the same folder
 * prefix, the name plus "/", for background, music and font paths.
 */
package com.lanverel.tetris.module.entity;

/**
 * <p>Title: 皮肤</p>
 * <p>Description: 每种皮肤的图片、音乐和字体都在assets中以皮肤名命名的目录下</p>
 */
public class StyleEntity {

	private String name = "style1";

	public void setStyle(String name) {
		this.name = name;
	}

	public String getBgPath() {
		return name + "/";
	}

	public String getMusicPath() {
		return name + "/";
	}

	public String getFontPath() {
		return name + "/";
	}
}
