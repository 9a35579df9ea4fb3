/*
 * Owns one SoundPool of up to eight voices on the music stream, loads asset sounds into it, and
 * holds a master volume and a mute flag. The most recently built instance becomes singleton, and
 * destroy releases the pool.
 */
package com.zalralix.bascketball.game.free.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class RokonAudio {
	/**
	 * Set by the constructor; SoundFile and AudioStream reach the pool through it.
	 */
	public static RokonAudio singleton;
	/**
	 * Static, so every instance shares it; mute and unmute only set this flag.
	 */
	public static boolean mute;
	private SoundPool soundPool;
	private float masterVolume = 1f;

	public RokonAudio() {
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		singleton = this;
	}

	/**
	 * Returns null if the asset cannot be opened.
	 */
	public SoundFile createSoundFile(String assetPath, Context context) {
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
			// Priority 1; the sample id comes back at once, even though decoding may still be
			// running.
			int id = soundPool.load(afd, 1);
			afd.close();
			return new SoundFile(id);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public void mute() {
		mute = true;
	}

	public void unmute() {
		mute = false;
	}

	public void destroy() {
		soundPool.release();
	}
}
