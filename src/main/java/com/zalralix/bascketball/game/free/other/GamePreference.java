/*
 * Stores game settings and a local high-score table in the private "settings" SharedPreferences,
 * reached through one lazily created instance. Flag and counter getters read with a default, and
 * every setter writes with an immediate commit. The table holds twelve entries in three parallel
 * arrays: score, shots made and shot times, where one index describes one game. Each value is
 * saved as RSA.encrypt text under its key prefix plus the index, and it is parsed back after
 * RSA.decrypt. The array getters reload from storage and return the internal arrays, so a later
 * load or save overwrites what they handed out.
 */
package com.zalralix.bascketball.game.free.other;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePreference {
	
	private final static String settingFile="settings";
	private static GamePreference instance=null;
	private final static String mSoundOnString="SoundOn";
	private static final String mMusicOnString="MusicOn";
	private final static String mTicketsString="Tickets";
	private final static String mHighScoreString="HighScore";
	private final static String mVersionCodeString="version";
	private final static String mRateDayString="ratedaystring";
	private final static String mRateString="ratestring";
	private final static String mTouchTipString="tips";
	
	private final static String mCollectionsGiftNum ="collecitonsgiftnum";
	
	private final static String mHaveBuyStage="havebuystage";
	
	private Context mContext;
	private SharedPreferences preferences;
	private final static String mVibratorString="vibrator";
	
	
	private GamePreference(Context context)
	{
		mContext=context;
		preferences=mContext.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		highscore=new int[HIGHSCORE_NUM];
		highscore_str=new String[HIGHSCORE_NUM];

		shotmades_str=new String[HIGHSCORE_NUM];
		shotmades=new int[HIGHSCORE_NUM];
		
		shottimes=new int[HIGHSCORE_NUM];
		shottimes_str=new String[HIGHSCORE_NUM];
	}
	
	/**
	 * Only the first Context passed in is kept; later calls return the same instance, whatever
	 * context they pass.
	 */
	public static GamePreference getInstance(Context context){
		if(instance==null){
			instance=new GamePreference(context);
		}
		return instance;
	}
	
	
	public boolean getSoundOn(){
		return preferences.getBoolean(mSoundOnString, true);
	}
	
	public boolean getMusicOn(){
		return preferences.getBoolean(mMusicOnString, true);
	}
	
	
	/**
	 * The default depends on the stored version code: at 10 or more vibration is off until set.
	 * Below 10, including when no version is stored and 0 is read, it is on.
	 */
	public boolean getVibratorOn(){
		if(getVersionCode()>=10)
		return preferences.getBoolean(mVibratorString, false);
		else 
			return preferences.getBoolean(mVibratorString, true);
	}
	
	public boolean getNewUser()
	{
		return preferences.getBoolean("newuser", true);
	}
	public void setNewUser(boolean b)
	{
		preferences.edit().putBoolean("newuser", b).commit();
	}
	public boolean getTouchTip()
	{
		return preferences.getBoolean(mTouchTipString, false);
	}
	
	public boolean getRate()
	{
		return preferences.getBoolean(mRateString, false);
	}
	public int getRateDay()
	{
		return preferences.getInt(mRateDayString, 0);
	}
	
	public int getCollectionGiftNum()
	{
		return preferences.getInt(mCollectionsGiftNum, 0);
	}
	/**
	 * Each stage has its own key, made of the prefix with the number appended, so stage 3 reads
	 * "havebuystage3".
	 */
	public boolean getHaveBuyStage(int arg)
	{
		return preferences.getBoolean(mHaveBuyStage+arg, false);
	}
	public int getVersionCode(){
		return preferences.getInt(mVersionCodeString, 0);
	}
	public void setVersionCode(int i){
		preferences.edit().putInt(mVersionCodeString, i).commit();
	}
	public void setTouchTip(boolean b)
	{
		preferences.edit().putBoolean(mTouchTipString, b).commit();
	}

	public void setHaveBuyStage(int arg,boolean b)
	{
		preferences.edit().putBoolean(mHaveBuyStage+arg, b).commit();
	}
	
	public void setCollectionGiftNum(int arg)
	{
		preferences.edit().putInt(mCollectionsGiftNum, arg).commit();
	}
	
	public void setRateDay(int d)
	{
		preferences.edit().putInt(mRateDayString, d).commit();
	}
	
	public void setRate(boolean rate)
	{
		preferences.edit().putBoolean(mRateString, rate).commit();
	}
	
	public int getTickets()
	{
		return preferences.getInt(mTicketsString, 0);
	}
	
	public void setTickets(int tickets)
	{
		preferences.edit().putInt(mTicketsString, tickets).commit();
	}
	
	
	public void setVibrator(boolean value)
	{
		preferences.edit().putBoolean(mVibratorString, value).commit();
	}
	
	
	public void setSoundOn(boolean value)
	{
		preferences.edit().putBoolean(mSoundOnString, value).commit();
	}
	
	
	public void setMusicOn(boolean value)
	{
		preferences.edit().putBoolean(mMusicOnString, value).commit();
	}
	
	
	//获得本地高分
	public int getHighScore()
	{
		// Reloads from storage first, so the top entry reflects the latest save; it is 0 when
		// nothing has been saved.
		loadHighScore();
		return highscore[0];
	}
	
	public void setHightScore(int score,int ShotTime,int ShotMade)
	{	
		setGameoverScore(score, ShotTime, ShotMade);
	}
 	
	/**
	 * The maximum number of high score records
	 */
	private final int HIGHSCORE_NUM = 12;
	/**
	 * Prefixes for the stored table keys; the entry index is appended, so entry 0 of the scores is
	 * "HIGHSCORE0".
	 */
	private final static String SHOTTIME="shottimes";
	private final static String HIGHSCORE="HIGHSCORE";
	private final static String SHOTMADESTR="shotmades";
	/**
	 * Encrypted text of each entry, index for index with the int arrays below.
	 */
	private String highscore_str[];
	private String shotmades_str[];
	private int highscore[];
	private int shotmades[];
	private int shottimes[];
	private String shottimes_str[];
	
	/**
	 * 从SharedPreferences中读取highscore,即读取得分排名
	 */
	public void loadHighScore(){
		// A missing key reads as 0. A stored string that does not decrypt to decimal digits makes
		// Integer.parseInt throw NumberFormatException.
		for (int i = 0; i < HIGHSCORE_NUM; i++) {
			highscore_str[i] = preferences.getString(HIGHSCORE + i, null);
 			if (highscore_str[i] == null) {
 				highscore[i] = 0;
			} else {
					highscore[i] = Integer.parseInt(RSA.decrypt(highscore_str[i]));
			} 
		}	
	}
	
	
	/**
	 * Refreshes shotmades with the same rules as loadHighScore, so an absent key gives 0.
	 */
	public void loadShotMade(){
		for (int i = 0; i < HIGHSCORE_NUM; i++) {
			shotmades_str[i] = preferences.getString(SHOTMADESTR + i, null);
			if(shotmades_str[i] == null){
				shotmades[i] = 0;
			}else{
				shotmades[i] = Integer.parseInt(RSA.decrypt(shotmades_str[i]));
			} 
		}
	}
	
	
	public void loadShotTimes(){
		for(int i = 0; i < HIGHSCORE_NUM; i++){
			shottimes_str[i] = preferences.getString(SHOTTIME + i, null);
		
			if(shottimes_str[i] == null){
				shottimes[i] = 0;		
			}else{
				shottimes[i] = Integer.parseInt(RSA.decrypt(shottimes_str[i]));
		
			}
		}
	}
	

	/**
	 * 存储本地高分榜
	 */
	public void saveHighScore() {
		
			// Each of the three arrays is written in its own commit. The key chains list indices 0
			// to 11 one by one, so they must change along with HIGHSCORE_NUM.
			for (int i = 0; i < HIGHSCORE_NUM; i++) {
				highscore_str[i] = RSA.encrypt(highscore[i] + "");
			}

			preferences
					.edit()
					.putString(HIGHSCORE + 0, highscore_str[0])
					.putString(HIGHSCORE + 1, highscore_str[1])
					.putString(HIGHSCORE + 2, highscore_str[2])
					.putString(HIGHSCORE + 3, highscore_str[3])
					.putString(HIGHSCORE + 4, highscore_str[4])
					.putString(HIGHSCORE + 5, highscore_str[5])
					.putString(HIGHSCORE + 6, highscore_str[6])
					.putString(HIGHSCORE + 7, highscore_str[7])
					.putString(HIGHSCORE + 8, highscore_str[8])
					.putString(HIGHSCORE + 9, highscore_str[9])
					.putString(HIGHSCORE + 10, highscore_str[10])
					.putString(HIGHSCORE + 11, highscore_str[11]).commit(); 
		
		
		
			for (int i = 0; i < HIGHSCORE_NUM; i++) {
				shotmades_str[i] = RSA.encrypt(shotmades[i] + "");
			}

			preferences
					.edit()
					.putString(SHOTMADESTR + 0, shotmades_str[0])
					.putString(SHOTMADESTR + 1, shotmades_str[1])
					.putString(SHOTMADESTR + 2, shotmades_str[2])
					.putString(SHOTMADESTR + 3, shotmades_str[3])
					.putString(SHOTMADESTR + 4, shotmades_str[4])
					.putString(SHOTMADESTR + 5, shotmades_str[5])
					.putString(SHOTMADESTR + 6, shotmades_str[6])
					.putString(SHOTMADESTR + 7, shotmades_str[7])
					.putString(SHOTMADESTR + 8, shotmades_str[8])
					.putString(SHOTMADESTR + 9, shotmades_str[9])
					.putString(SHOTMADESTR + 10, shotmades_str[10])
					.putString(SHOTMADESTR + 11, shotmades_str[11]).commit(); 
		
		
			for (int i = 0; i < HIGHSCORE_NUM; i++) {
				shottimes_str[i] = RSA.encrypt(shottimes[i] + "");
			}
			preferences
					.edit()
					.putString(SHOTTIME + 0, shottimes_str[0])
					.putString(SHOTTIME + 1, shottimes_str[1])
					.putString(SHOTTIME + 2, shottimes_str[2])
					.putString(SHOTTIME + 3, shottimes_str[3])
					.putString(SHOTTIME + 4, shottimes_str[4])
					.putString(SHOTTIME + 5, shottimes_str[5])
					.putString(SHOTTIME + 6, shottimes_str[6])
					.putString(SHOTTIME + 7, shottimes_str[7])
					.putString(SHOTTIME + 8, shottimes_str[8])
					.putString(SHOTTIME + 9, shottimes_str[9])
					.putString(SHOTTIME + 10, shottimes_str[10])
					.putString(SHOTTIME + 11, shottimes_str[11]).commit(); 
		
 		
	}
	
 	/**
 	 * Loads all three columns before inserting, so the shift works on the stored table and not on
 	 * stale arrays.
 	 */
 	public void setGameoverScore(int gameover_score,int times,int made){
 		/* 更新记分榜*/
		loadHighScore();
		loadShotMade();
		loadShotTimes();
		
		// The new entry goes in at the first index whose score it equals or beats; entries from
		// there move down one and the last is dropped. Example: with scores 50, 30, 10 followed by
		// zeros, a new 30 fails at i=0 and matches at i=1. The old 30 and 10 shift to indices 2
		// and 3, and index 1 takes the new entry, so a tie ranks above the older equal score.
		for (int i = 0; i < HIGHSCORE_NUM; i++) {
			if (gameover_score >= highscore[i]) {
				// Starting at index 10 keeps j+1 inside the array. Empty slots hold 0, so any
				// score of 0 or more finds a place; a score below all twelve entries is not
				// inserted, but the table is still saved.
				for (int j = HIGHSCORE_NUM - 2; j >= i; j--) {
					highscore[j + 1] = highscore[j];
					shotmades[j+1]=shotmades[j];
					shottimes[j+1]=shottimes[j];
				}
				highscore[i] = gameover_score ;
				shotmades[i]=made;
				shottimes[i]=times;
				break;
			}
		}
		saveHighScore();
	}
  
 	/**
 	 * These return the live arrays, so the next load or setGameoverScore changes their contents in
 	 * place.
 	 */
 	public int[] getShotMades(){
 		loadShotMade();
 		return shotmades;
 	}
 	
 	public int[] getHighScoreArray(){
 		loadHighScore();
 		return highscore;
 	}
 	
 	public int[] getShotTimes(){
 		loadShotTimes();
 		return shottimes;
 	}
}
