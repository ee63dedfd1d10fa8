/*
 * Runs the music player's play() on its own thread once start() is called.
 */
package com.lanverel.tetris;

final class TetrisUpdateThread extends Thread {

	private TetrisActivity tetrisActivity;

	TetrisUpdateThread(TetrisActivity tetrisActivity) {
		this.tetrisActivity = tetrisActivity;
	}

	@Override
	public final void run() {
		tetrisActivity.musicPlayer.play();
	}

}
