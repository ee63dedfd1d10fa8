/*
 * Plays one asset as looping background music through a single MediaPlayer. play() either resumes
 * after pause() or resets the player and loads the asset again from its offset and length. stop()
 * clears the paused flag, so the next play() takes the reload path.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public final class BackgroundMusic {

	private boolean paused;
	
	private MediaPlayer player;
	
	private AssetFileDescriptor fileDescriptor;
	
	private int position;

	public BackgroundMusic(final AssetFileDescriptor fileDescriptor) {
		super();
		this.position = 0;
		this.paused = false;
		this.fileDescriptor = fileDescriptor;
		this.player = new MediaPlayer();
	}

	public final void play() {
		if(this.paused) {
			this.player.start();
			this.paused = false;
		} else {
			// reset() returns the player to its idle state, so setDataSource() is allowed again
			// after a stop or an earlier load.
			this.player.reset();
			try {
				this.player.setDataSource(this.fileDescriptor.getFileDescriptor(), 
						this.fileDescriptor.getStartOffset(), 
						this.fileDescriptor.getLength());
				this.player.prepare();
				// Waits half a second between prepare and start; the calling thread is blocked for
				// that time.
				Thread.sleep(500);
				this.player.start();
				this.player.setLooping(true);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public final void stop() {
		this.player.stop();
		// A stopped player can't resume, so the next play() reloads the asset.
		this.paused = false;
	}

	public final void pause() {
		this.player.pause();
		this.paused = true;
	}
}
