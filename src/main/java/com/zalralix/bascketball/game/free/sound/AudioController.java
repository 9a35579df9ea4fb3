/*
 * Keeps one lazily created controller that preloads nine sound effects into a map keyed by
 * SoundConstants ids and starts background music through RokonMusic, picking the track with a
 * switch on a music id. The static firstBlood flag lets only one playMusic call through until
 * stopMusic or muteMusic(true) clears it, so changing tracks needs one of those first.
 */
package com.zalralix.bascketball.game.free.sound;

import android.content.Context;

import java.util.HashMap;

public class AudioController {
	private HashMap<Integer, SoundFile> soundMap;
	private RokonAudio audio;
	private Context context;

	private static final String SOUND_MUTE = "soundMute";
	private static final String MUSIC_MUTE = "musicMute";
	private static final String SOUND_VOLUME = "soundVolume";
	private static final String MUSIC_VOLUME = "musicVolume";

	private float musicVolume = 1f;
	private float soundVolume = 1f;

	private boolean isMusicMute;

	public static AudioController _INSTANCE;

	/**
	 * The first call with a non-null context creates and caches the instance and keeps that
	 * context; a null context before then returns null and caches nothing.
	 */
	public static AudioController getInstance(Context context) {
		if (_INSTANCE == null) {
			if (context != null) {
				_INSTANCE = new AudioController(context);
			}
		}
		return _INSTANCE;
	}

	private String backgroundMusic_Arcade = "sound/arcadebg.ogg";
	private String backgroundMusic_Court = "sound/courtbg.ogg";
	private String backgroundMusic_Space = "sound/spacebg.ogg";
	private String backgroundMusic_Rain = "sound/rainforesbg.ogg";
	private String backgroundMusic_Halloween = "sound/halloweenbg.ogg";
	private String backgroundMusic_Easter = "sound/easterbg.ogg";

	private static boolean firstBlood;
	private long lasttime;

	private AudioController(Context context) {
		audio = new RokonAudio();
		this.context = context;

		firstBlood = false;

		lasttime = System.currentTimeMillis();

		// The arrays pair by index, so the i-th id gets the i-th file under sound/.
		loadSounds(new int[] { SoundConstants.COLLIDE_SOUND,
				SoundConstants.SHOOT_SOUND, SoundConstants.LEVEL_END_SOUND,
				SoundConstants.HIT_THREE, SoundConstants.BUTTON_SOUND,
				SoundConstants.COUNTDOWN, SoundConstants.GAMEOVER,
				SoundConstants.PASS, SoundConstants.SELECT_SCENE },
				new String[] { "collide.ogg", "shoot.ogg",
				"timeend.ogg", "threepoints.ogg", "button.ogg",
				"countdown.ogg", "gameover.ogg", "pass.ogg", "selectscene.ogg" });
		setSoundVolume(soundVolume);
	}

	/**
	 * 通过数组的形式，将音效载入
	 * 
	 * @param soundID
	 * @param soundName
	 */
	public void loadSounds(int[] soundID, String[] soundName) {
		// A soundName array shorter than soundID throws ArrayIndexOutOfBoundsException; extra
		// names are ignored.
		int length = soundID.length;
		soundMap = new HashMap<Integer, SoundFile>(length);
		for (int i = 0; i < length; i++) {
			soundMap.put(soundID[i], audio.createSoundFile("sound/"
					+ soundName[i], this.context));
		}
	}

	/**
	 * 播放音乐的方法，可以根据声音ID和是否有循环来进行播放 声音ID-SoundContants
	 * 
	 * @param id
	 * @param isLoop
	 */
	public void playSound(int id, boolean isLoop) {
		// Collision sounds closer than 200 ms to the last sound are skipped
		if (System.currentTimeMillis() - lasttime < 200) {
			if (id == SoundConstants.COLLIDE_SOUND)
				return;
		}
		// Any call that gets past the check resets the clock: a shoot at 0 ms then a collide at
		// 150 ms drops the collide, while a collide at 250 ms plays.
		lasttime = System.currentTimeMillis();

		if (soundMap != null) {
			SoundFile sound = soundMap.get(id);
			if (sound != null) {
				if (isLoop) {
					sound.playContinuous();
				} else {
					sound.play();
				}
			}
		}
	}

	/**
	 * 停止播放音乐，通过声音ID来停止@soundcontants
	 * 
	 * @param id
	 */
	public void stopSound(int id) {
		// The id must have been loaded, and SoundFile stops only its latest stream, so earlier
		// overlapping plays of the same sound continue.
		SoundFile sound = soundMap.get(id);
		sound.stop();
	}

	public void playMusic(int musicId, boolean isLoop) {
		if (isMusicMute)
			return;

		if (firstBlood)
			return;

		firstBlood = true;
		RokonMusic.stop();
		switch (musicId) {
		case SoundConstants.ARCADEBG:
			RokonMusic.play(backgroundMusic_Arcade, isLoop, context);
			break;
		case SoundConstants.COURTBG:
			RokonMusic.play(backgroundMusic_Court, isLoop, context);
			break;
		case SoundConstants.SPACEBG:
			RokonMusic.play(backgroundMusic_Space, isLoop, context);
			break;
		case SoundConstants.RAINFORESBG:
			RokonMusic.play(backgroundMusic_Rain, isLoop, context);
			break;
		case SoundConstants.HALLOWEENBG:
			RokonMusic.play(backgroundMusic_Halloween, isLoop, context);
			break;
		// Any id without a case, including SoundConstants.EASTER, plays the Easter track.
		default:
			RokonMusic.play(backgroundMusic_Easter, isLoop, context);
			break;
		}
		
		// Reapplies the cached level so a volume set earlier carries over to this track.
		RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
	}

	public static void pauseMusic() {
		RokonMusic.pause();
	}
	
	public static void resumeMusic() {
		RokonMusic.play();
	}

	public void muteSound(boolean mute) {
		/**
		 * Mute volume. True for silence, false for on.
		 * 
		 * @param mute
		 */
		RokonAudio.mute = mute;
	}

	public boolean isMuteSound() {
		return false;
	}

	public boolean isMuteMusic() {
		return false;
	}

	/**
	 * Muting also mutes effects through muteSound and clears firstBlood; unmuting starts nothing,
	 * so music stays silent until playMusic runs again.
	 */
	public void muteMusic(boolean mute) {
		if (mute) {
			firstBlood = false;
			RokonMusic.stop();
			RokonMusic.releasePlayer();
		}

		muteSound(mute);

		isMusicMute = mute;
	}

	/**
	 * Levels under 0.1 mean silence: 0.05 sets the master volume and then mutes, while 0.1
	 * unmutes.
	 */
	public void setSoundVolume(float volume)
	{
		audio.setMasterVolume(volume);
		if (volume < 0.1f) {
			audio.mute();
		} else {
			audio.unmute();
		}
	}

	public float getSoundVolume() {
		return audio.getMasterVolume();
	}

	public void setMusicVolume(float volume)
	{
		RokonMusic.getMediaPlayer().setVolume(volume, volume);
		this.musicVolume = volume;
	}

	public float getMusicVolume() {
		return this.musicVolume;
	}

	public static void stopMusic() {
		firstBlood = false;
		RokonMusic.releasePlayer();
	}

	// Gets called when the AudioController is disposed.
	public void dealloc() {
		// After this, playSound does nothing because soundMap is null, yet the instance stays in
		// _INSTANCE for getInstance to return.
		try {
			audio.destroy();

			RokonMusic.stop();
			RokonMusic.getMediaPlayer().release();

			soundMap.clear();
			audio = null;
			soundMap = null;
		} catch (NullPointerException e) {
			// Wrapping it in try-catch as if called the second time it will
			// crash me as of now.
		}
	}

}
