// Stand-in for the publisher's game-center preferences: only the first asking is a first open
// (the profile screen); later ones open the leaderboard.
package com.doodlemobile.gamecenter.model;

public class GameCenterPrefences {

	public static boolean isFirstOpen = true;

	public static boolean getIsFirstOpen() {
		boolean first = isFirstOpen;
		isFirstOpen = false;
		return first;
	}
}
