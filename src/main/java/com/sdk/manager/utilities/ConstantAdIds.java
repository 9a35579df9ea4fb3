/*
 * Holds compile-time string and number constants for the SDK: ad network IDs and keys, the push
 * project number, analytics and App42 credentials, plus the keys, priorities, zone names and delay
 * used by the ad and push code. Every field is static final, so a change needs a rebuild.
 */
package com.sdk.manager.utilities;

public class ConstantAdIds {

	
//common ad ids and api keys
	
	public final static String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
	public final static String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
	
	public final static String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	public final static String CHARTBOOST_APPSIG = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public final static String UNITY_ADS_ID = "YOUR_UNITY_ADS_ID";
	public final static String FLURRY_ID = "YOUR_FLURRY_ID";
	
	
	public final static String GOOGLE_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public final static String GOOGLE_ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	
	
	/**
	 * Passed by ShepHertzPushController to App42GCMController.getRegistrationId when requesting a
	 * push registration ID.
	 */
	public final static String GOOGLE_PROJECT_NO_PUSH = "YOUR_GOOGLE_PROJECT_NUMBER";
	
	public final static String BANNER_AD = "banner_ad";
	public final static String UNITY_AD = "unity_ads";
	public final static String CHARTBOOST_AD = "chartboost";
	public final static String STARTAPP_AD = "start_app"; 
	public final static String ADMOB_INTERSTITIAL_AD = "admob_interstitial_ad";
	
	public final static String UNITY_VIDEO_AD_CODE = "normal";
	public final static String UNITY_REWARDEDVIDEO_AD_CODE = "reqwarded";	
	
	/**
	 * Four distinct ints, 0 to 3, one for each interstitial or video network.
	 */
	public static final int PRIORITY_CHARTBOOST = 0;
	public static final int PRIORITY_STARTAPP = 1;
	public static final int PRIORITY_ADMOB_INTERSTITIAL = 2;
	public static final int PRIORITY_UNITYADS = 3;
	

	
	public final static String UNITY_VIDEOADS_ZONE = "video";
			
	public final static String UNITY_REWARDEDADS_ZONE = "rewardedVideo";		
			
	/**
	 * 90000 ms, or 90 seconds; SdkInitializer.showTimedAd passes it as the display delay.
	 */
	public final static long TIMED_ADS_DELAY_MILLISECONDS = 90000;	
	
	
	public final static String GOOGLE_ANALYTICS_TRACKING_ID = "YOUR_GOOGLE_ANALYTICS_TRACKING_ID";
	
	
	
	/**
	 * Passed to App42API.initialize in SdkInitializer.init together with the secret key below.
	 */
	public final static String SHEPHERTZ_API_KEY = "YOUR_APP42_API_KEY";
	public final static String SHEPHERTZ_SECRET_KEY = "YOUR_APP42_SECRET_KEY";
	
}
