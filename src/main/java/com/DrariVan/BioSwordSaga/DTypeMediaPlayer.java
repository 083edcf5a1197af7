package com.DrariVan.BioSwordSaga;

import java.io.IOException;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one sound at a time over android.media.MediaPlayer. The game shares two instances,
 * one for music and one for sound effects; they are called from the UI thread and from Timer
 * threads alike, hence the synchronized methods.
 */
public class DTypeMediaPlayer {

	private static final DTypeMediaPlayer musicInstance = new DTypeMediaPlayer();
	private static final DTypeMediaPlayer sfxInstance = new DTypeMediaPlayer();

	private Context context;
	private MediaPlayer mediaPlayer;
	private float volume = 1.0f;
	private boolean looping;

	public static DTypeMediaPlayer getInstanceMusic() {
		return musicInstance;
	}

	public static DTypeMediaPlayer getInstanceSfx() {
		return sfxInstance;
	}

	public synchronized void setContext(Context context) {
		this.context = context;
	}

	// Replaces what is loaded; a sound still playing stops
	public synchronized void setFile(Uri uri) {
		stopAndUnload();
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(context, uri);
			player.prepare();
		} catch (IOException e) {
			Log.e("DTypeMediaPlayer", "Cannot load " + uri, e);
			player.release();
			return;
		}
		player.setVolume(volume, volume);
		player.setLooping(looping);
		mediaPlayer = player;
	}

	// Starts, resumes, or restarts a finished sound; does nothing when nothing is loaded or it plays
	public synchronized void play() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public synchronized void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public synchronized void setVolume(float volume) {
		this.volume = volume;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(volume, volume);
		}
	}

	public synchronized void setLooping(boolean looping) {
		this.looping = looping;
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(looping);
		}
	}

	public synchronized void stopAndUnload() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
