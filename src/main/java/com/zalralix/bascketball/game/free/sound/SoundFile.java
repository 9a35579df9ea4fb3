/*
 * Holds a loaded SoundPool sample id and plays it through RokonAudio.singleton at the master
 * volume, returning an AudioStream for the new stream, or null when muted or when play returns 0.
 */
package com.zalralix.bascketball.game.free.sound;

public class SoundFile {
	private AudioStream audioStream;
	private int id;
	/**
	 * Stream id of the latest play, used by stop; it is 0 before any play.
	 */
	private int result;

	public SoundFile(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public AudioStream play() {
		if (RokonAudio.mute)
			return null;

		result = RokonAudio.singleton.getSoundPool().play(id,
				RokonAudio.singleton.getMasterVolume(),
				RokonAudio.singleton.getMasterVolume(), 1, 0, 1.0f);
		if (result != 0) {
			audioStream = new AudioStream(result, false,
					RokonAudio.singleton.getMasterVolume());
			return audioStream;
		}
		return null;
	}

	public AudioStream playContinuous() {
		if (RokonAudio.mute)
			return null;

		// Priority 0 and loop -1, so it repeats until stopped.
		result = RokonAudio.singleton.getSoundPool().play(id,
				RokonAudio.singleton.getMasterVolume(),
				RokonAudio.singleton.getMasterVolume(), 0, -1, 1.0f);
		if (result != 0) {
			audioStream = new AudioStream(result, true,
					RokonAudio.singleton.getMasterVolume());
			return audioStream;
		}
		return null;
	}

	public void stop() {
		RokonAudio.singleton.getSoundPool().stop(result);
	}

	public void unload() {
		RokonAudio.singleton.getSoundPool().unload(id);
	}
}
