/*
 * Integer keys for AudioController: the nine effect keys index its preloaded sound map and the six
 * music keys select a track in playMusic. The two groups share no value, so no key is both.
 */
package com.zalralix.bascketball.game.free.sound;

/** Easy naming of keys used in the application */
public class SoundConstants {
	public static final int BUTTON_SOUND = 0x69;
	public static final int COLLIDE_SOUND = 0x65;
	public static final int COUNTDOWN = 0x6a;
	public static final int GAMEOVER = 0x6b;
	public static final int HIT_THREE = 0x68;
	public static final int LEVEL_END_SOUND = 0x67;
	public static final int PASS = 0x6c;
	public static final int SHOOT_SOUND = 0x66;
	public static final int SELECT_SCENE = 0x6d;

	public static final int ARCADEBG = 0xc9;
	public static final int COURTBG = 0xca;
	public static final int SPACEBG = 0xcb;
	public static final int RAINFORESBG = 0xcc;
	public static final int HALLOWEENBG = 0xcd;
	public static final int EASTER = 0xce;
}
