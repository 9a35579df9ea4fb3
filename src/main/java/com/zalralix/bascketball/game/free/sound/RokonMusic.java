package com.zalralix.bascketball.game.free.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class RokonMusic {
	private static MediaPlayer mediaPlayer;
	/**
	 * True while the player holds a prepared track, the only time start, pause and stop are allowed.
	 */
	private static boolean prepared;

	public static void play(String assetPath, boolean loop, Context context) {
		releasePlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
			getMediaPlayer().setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.setLooping(loop);
			mediaPlayer.prepare();
			mediaPlayer.start();
			prepared = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void play() {
		if (prepared)
			mediaPlayer.start();
	}

	public static void pause() {
		if (prepared)
			mediaPlayer.pause();
	}

	public static void stop() {
		if (prepared)
			mediaPlayer.stop();
		prepared = false;
	}

	public static void releasePlayer() {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = null;
		prepared = false;
	}

	/**
	 * Never null: creates an idle player when none is held, so setVolume works before any track.
	 */
	public static MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		return mediaPlayer;
	}
}
