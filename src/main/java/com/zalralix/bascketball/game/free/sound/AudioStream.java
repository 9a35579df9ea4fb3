/*
 * Wraps one SoundPool stream id from a play call, caching pause, loop, volume and rate in fields
 * while forwarding each change to the pool of RokonAudio.singleton; the getters return the cached
 * values.
 */
package com.zalralix.bascketball.game.free.sound;

public class AudioStream {
	private int id;
	private boolean continuous;
	private float volume;
	private boolean paused;
	private float rate;

	/**
	 * Rate starts at 1f, normal speed, and paused at false.
	 */
	public AudioStream(int id, boolean continuous, float volume) {
		this.id = id;
		this.continuous = continuous;
		this.volume = volume;
		this.rate = 1f;
	}

	public boolean isPaused() {
		return paused;
	}

	public int getId() {
		return id;
	}

	public void pause() {
		paused = true;
		RokonAudio.singleton.getSoundPool().pause(id);
	}
	
	public void resume(){
		paused = false;
		RokonAudio.singleton.getSoundPool().resume(id);
	}

	/**
	 * paused is not reset here.
	 */
	public void stop() {
		RokonAudio.singleton.getSoundPool().stop(id);
	}

	/**
	 * SoundPool reads -1 as loop forever and 0 as play once.
	 */
	public void setContinuous(boolean continuous) {
		if (continuous)
			RokonAudio.singleton.getSoundPool().setLoop(id, -1);
		else
			RokonAudio.singleton.getSoundPool().setLoop(id, 0);
		this.continuous = continuous;
	}

	public boolean isContinuous() {
		return continuous;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		RokonAudio.singleton.getSoundPool().setVolume(id, volume, volume);
	}

	public float getVolume() {
		return volume;
	}

	public void setRate(float rate) {
		this.rate = rate;
		RokonAudio.singleton.getSoundPool().setRate(id, rate);
	}

	public float getRate() {
		return rate;
	}
}
