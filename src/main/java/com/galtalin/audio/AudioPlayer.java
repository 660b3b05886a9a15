/*
 * Wraps a SoundPlayer, keeping the context that file playback needs and passing on the lock that
 * coordinates audio playback.
 */
package com.galtalin.audio;

import android.content.Context;

import com.alnora.media.SoundPlayer;
import com.alnora.view.ValueHolder;

public final class AudioPlayer {
	private Context context;
	private SoundPlayer player;
	/**
	 * The lock goes to the SoundPlayer; the context is stored only for playFile.
	 */
	public AudioPlayer(Context context, ValueHolder audioPlayingLock) {
		this.context = context;
		player = new SoundPlayer(audioPlayingLock);
	}
	public final void play(String fileName) {
		player.play(fileName);
	}
	public final void stop() {
		player.stop();
	}
	public final void playFile(String filePath) {
		player.playFile(context, filePath);
	}
}
