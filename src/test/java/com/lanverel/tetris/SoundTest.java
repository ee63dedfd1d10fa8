/*
 * Robolectric tests of the game's background music and key sound effects. setUp gives every
 * MediaPlayer a playable track and records each player as it is created, then starts and stops a
 * game, so each test drives that activity by hand through its handler, processPending and the main
 * looper. music() reads the state of the most recently created player. The tests check that
 * effects follow AppConfig.effectMusicOn, and that a phone call pauses both the game and its music
 * until the call ends.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.lanverel.tetris.receiver.PhoneReceiver;
import com.lanverel.tetris.view.GameSurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import unnamed.AppConfig;
import unnamed.FeedbackToasts;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class SoundTest {

	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private TetrisActivity game;

	@Before
	public void setUp() throws Exception {
		Games.reset();
		// Every data source becomes a 60000 ms track that is ready without delay, so created
		// players can be prepared and started at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
		// Players are kept in creation order, and music() depends on the music player being the
		// last one in the list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		game = Games.play(false);
		// Stopping the game here leaves an activity whose steps run only when a test calls
		// processPending or idles the looper.
		Games.stop(game);
		// These are static fields, so they outlive the previous test and are reset here.
		GameSurfaceView.gameState = 0;
		TetrisActivity.keyEnabled = true;
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	private State music() {
		return shadowOf(players.get(players.size() - 1)).getState();
	}

	private void startMusic() throws Exception {
		game.handler.sendEmptyMessage(4);
		// The message is queued on the main looper, and Robolectric delivers it only when the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		Games.await(() -> music() == State.STARTED);
	}

	@Test
	public void effectsPlayWhileTheyAreOnAndTheMusicLoops() throws Exception {
		startMusic();
		assertTrue(players.get(players.size() - 1).isLooping());

		game.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		game.surfaceView.processPending();
		assertTrue(shadowOf(FeedbackToasts.soundPool).wasResourcePlayed(R.raw.sound_getdown));

		shadowOf(FeedbackToasts.soundPool).clearPlayed();
		// Effects are switched back on before the assert because AppConfig is static and shared
		// with later tests.
		AppConfig.effectMusicOn = false;
		game.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		game.surfaceView.processPending();
		AppConfig.effectMusicOn = true;
		assertFalse(shadowOf(FeedbackToasts.soundPool).wasResourcePlayed(R.raw.sound_getdown));
	}

	@Test
	public void aCallPausesTheGameAndItsMusicAndItsEndResumesTheMusic() throws Exception {
		startMusic();
		new PhoneReceiver().onReceive(game, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		// The receiver only sets state 6; the pause itself, state 2 and the menu dialog appear
		// after processPending and the looper run.
		assertEquals(6, GameSurfaceView.gameState);
		game.surfaceView.processPending();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.PAUSED, music());
		assertEquals(2, GameSurfaceView.gameState);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());

		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Setting the idle call state alone moves the game to state 7, so a call-state listener
		// reacts to the shadow's change synchronously.
		assertEquals(7, GameSurfaceView.gameState);
		game.surfaceView.processPending();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, music());
	}
}
