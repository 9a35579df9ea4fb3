/*
 * Checks sound effects and music, with AssetSoundPool shadowing SoundPool and Robolectric's
 * DataSource set to name any descriptor by its offset. This lets a sound or track played from an
 * asset be looked up by the offset string that asset(name) returns. start() clears the audio
 * singleton and the stop list, and turns sound and music on before the host is built, so the
 * controller starts from those settings. played() counts the playbacks of one asset on the pool
 * held by RokonAudio.singleton. The tests cover the menu button click, stage music around pause,
 * and the controller's sound ids, volumes, mute and stop.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.sound.RokonAudio;
import com.zalralix.bascketball.game.free.sound.RokonMusic;
import com.zalralix.bascketball.game.free.sound.SoundConstants;
import com.zalralix.bascketball.game.free.util.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

/**
 * Effects and music. Sounds and tracks come from asset file descriptors, which the host's
 * SoundPool and MediaPlayer know only by their offset; asset() gives that offset for a name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = SoundTest.AssetSoundPool.class)
public class SoundTest {
	/** Robolectric's SoundPool names no sound loaded from a descriptor: name it by its offset. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			// The offset string is used as the path, so getPathPlaybacks(asset(name)) finds sounds
			// loaded from a descriptor.
			return load(Long.toString(afd.getStartOffset()), priority);
		}

		/**
		 * Set by every _play call, so a test can read the most recent stream id.
		 */
		static int lastStream;
		/**
		 * Static, so start() clears it before each test.
		 */
		static List<Integer> stopped = new ArrayList<>();

		/** As on a device, a stream's id is not its sound's id. */
		@Implementation
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
			// The super call records the playback under the sound's path, which played() counts.
			super._play(soundID, left, right, priority, loop, rate, playerIId);
			// For example, sound id 5 plays as stream 105. A stop must therefore use the stream
			// id, not the sound id.
			return lastStream = 100 + soundID;
		}

		@Implementation
		protected void stop(int streamID) {
			// Records the stream instead of stopping anything, so the last test can compare ids.
			stopped.add(streamID);
		}
	}

	GameHost host;

	@Before
	public void start() {
		// Clearing the static instance makes the controller get built anew for this host.
		AudioController._INSTANCE = null;
		AssetSoundPool.stopped.clear();
		// MediaPlayer data sources are named by offset too, matching what asset() returns.
		DataSource.setFileDescriptorTransform((fd, offset) -> Long.toString(offset));
		GamePreference pref = GameHost.preferences();
		pref.setSoundOn(true);
		pref.setMusicOn(true);
		host = new GameHost();
	}

	@After
	public void end() {
		host.finish();
	}

	private String asset(String name) throws IOException {
		// try-with-resources closes the descriptor once its offset has been read.
		try (AssetFileDescriptor afd = host.activity.getAssets().openFd("sound/" + name + ".ogg")) {
			return Long.toString(afd.getStartOffset());
		}
	}

	private int played(String name) throws IOException {
		return shadowOf(RokonAudio.singleton.getSoundPool()).getPathPlaybacks(asset(name)).size();
	}

	@Test
	public void menuButtonClicksOnlyWhileSoundIsOn() throws IOException {
		host.waitForMenu();
		host.tap(80, 650);
		assertFalse(GamePreference.getInstance(host.activity).getSoundOn());
		host.tap(80, 650);
		assertTrue(GamePreference.getInstance(host.activity).getSoundOn());
		// Two taps produce one click, so only the tap that leaves sound on is heard.
		assertEquals(1, played("button"));
	}

	@Test
	public void stageMusicStopsOnPauseAndComesBackOnContinue() throws IOException {
		host.playFirstStage();
		host.idle(50);
		// Frames at a device's pace: the first one within 30 ms of the end of loading starts the music.
		GLSurfaceView.Renderer frames = (GLSurfaceView.Renderer) GameHost.field(host.contentView(), "myRenderer");
		for (int i = 0; i < 100 && !Constant.hasLoadOk; i++) {
			frames.onDrawFrame(GameHost.GL);
		}
		// One more frame after hasLoadOk becomes true is the one that starts the music.
		frames.onDrawFrame(GameHost.GL);
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		// The stage track is the arcadebg asset.
		assertEquals(DataSource.toDataSource(asset("arcadebg")), shadowOf(RokonMusic.getMediaPlayer()).getDataSource());
		host.controller.pause();
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());
		host.controller.resume();
		// BACK on the pause panel continues the stage, and the music plays again.
		host.back();
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
	}

	@Test
	public void effectsByIdMuteAndVolume() throws IOException {
		AudioController audio = AudioController.getInstance(host.activity);
		host.idle(200);
		String[] files = { "collide", "shoot", "timeend", "threepoints", "button", "countdown", "gameover", "pass",
				"selectscene" };
		for (int i = 0; i < files.length; i++) {
			// Ids 101 to 109 map, in order, to the names in files; for example, 105 is button.
			audio.playSound(101 + i, false);
			assertEquals(files[i], 1, played(files[i]));
		}
		audio.setSoundVolume(0.5f);
		audio.playSound(SoundConstants.BUTTON_SOUND, false);
		// get(1) is the second button playback, since the first came from id 105 in the loop.
		assertEquals(0.5f, shadowOf(RokonAudio.singleton.getSoundPool()).getPathPlaybacks(asset("button")).get(1).leftVolume, 0f);
		audio.setSoundVolume(0.05f);
		audio.playSound(SoundConstants.BUTTON_SOUND, false);
		// At 0.05 volume no playback is added: the count stays at 2.
		assertEquals(2, played("button"));
		audio.setMusicVolume(0.3f);
		audio.playMusic(SoundConstants.COURTBG, true);
		assertEquals(0.3f, shadowOf(RokonMusic.getMediaPlayer()).getLeftVolume(), 0f);
		AudioController.pauseMusic();
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());
		AudioController.resumeMusic();
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		audio.muteMusic(true);
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());
		audio.playMusic(SoundConstants.COURTBG, true);
		audio.playSound(SoundConstants.BUTTON_SOUND, false);
		// While music is muted, playMusic does not start the track, and the button sound is not
		// played either.
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());
		assertEquals(2, played("button"));
		audio.muteMusic(false);
		audio.playSound(SoundConstants.BUTTON_SOUND, false);
		// Unmuting brings effects back, so the count rises to 3.
		assertEquals(3, played("button"));
		audio.playSound(SoundConstants.COUNTDOWN, true);
		audio.stopSound(SoundConstants.COUNTDOWN);
		// stopSound passes the stream id from the last play, and that is the only stop recorded.
		assertEquals(List.of(AssetSoundPool.lastStream), AssetSoundPool.stopped);
	}
}
