/*
 * Static facade that keeps one Activity and passes game lifecycle events, ad requests and rating
 * actions to AdsController, Utils, PrefUtils and RateDialog. It also sets up App42 and push
 * registration. init must run before anything else, because it stores the activity that every
 * later AdsController.getInstance call receives. onStart then starts the ad controller, requests a
 * full-screen ad and a banner, and begins push registration. The show methods display an ad only
 * when one is loaded; otherwise they request a load. exitGame counts exits in preferences and,
 * once the count matches the configured frequency, shows the rate dialog instead of closing the
 * app.
 */
package com.sdk.manager.controller;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.sdk.manager.utilities.AppLog;
import com.sdk.manager.utilities.ConstantAdIds;
import com.sdk.manager.utilities.PrefUtils;
import com.sdk.manager.utilities.RateDialog;
import com.sdk.manager.utilities.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;

public class SdkInitializer {

	/**
	 * Null until init runs; each facade method passes it on, so calls made before init hand
	 * AdsController a null activity.
	 */
	private static Activity activityContext;
	private static boolean enableRateDialog = true;
	/**
	 * Compared in exitGame with the exit counter stored in preferences, not with a local count;
	 * the default is 0.
	 */
	private static int rateDialogFrequency = 0; 


	/**
	 * Readies the helper singletons and App42 with this activity. The logged-in user is set to
	 * "User" here, and ShepHertzPushController later reads that name back through
	 * App42API.getLoggedInUser when it registers.
	 */
	public static void init(final Activity actContext) {

		activityContext = actContext;
		Utils.initUtils(activityContext);
		PrefUtils.initPrefUtils(activityContext);
		App42API.initialize(actContext,ConstantAdIds.SHEPHERTZ_API_KEY,ConstantAdIds.SHEPHERTZ_SECRET_KEY);
		App42API.setLoggedInUser("User");
	}
	
	
	public static void initAdsEngine()
	{
		Log.i("TAG", "init ads engine from sdk initializer");
		AdsController.getInstance(activityContext).initAdsEngine();
	}	

	/**
	 * AdsController.onStart runs before the two load requests, so the controller has been started
	 * by the time they are made.
	 */
	public static void onStart() {

		AdsController.getInstance(activityContext).onStart();
		loadFullScreenAd();
		loadBannerAd();
		initShepHertzPush();
	}
	
	
	/**
	 * Builds a new push controller on every onStart. Repeated starts can therefore request a
	 * registration ID again, but the App42 registration step is skipped once App42GCMController
	 * reports it is already done.
	 */
	private static void initShepHertzPush()
	{
		ShepHertzPushController sh = new ShepHertzPushController(activityContext);
		sh.initShepHertzPush();
	}

	public static void onStop() {

		AdsController.getInstance(activityContext).onStop();
	}

	public static void onPause() {

		AdsController.getInstance(activityContext).onPause();
	}

	public static void onResume() {

		AdsController.getInstance(activityContext).onResume();
	}

	public static Tracker initGoogleAnalytics(final Application applicationContext) {
		return GoogleAnalyticsController.getInstance(applicationContext).getDefaultTracker();
	}
	
	public static void enableStartAppAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableStartappAds(shouldEnable);
	}
	
	public static void enableAdmobInterstitialAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableAdmobInterstitialAds(shouldEnable);
	}
	
	public static void enableChartBoostAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableChartBoostAds(shouldEnable);
	}
	
	public static void enableUnityAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableUnityAds(shouldEnable);
	}

	public static void enableBannerAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableBannerAds(shouldEnable);
	}
	
	public static void enableStartAppBannerAds(boolean shouldEnable) {

		AdsController.getInstance(activityContext).setEnableStartappBannerAds(shouldEnable);
	}
	

	public static void setInitialAdsFrequency(int frequency) {
		
		AdsController.getInstance(activityContext).setInitialFrequency(frequency);
	}
	
	
	public static void setAdsFrequency(int frequency)
	{
		AdsController.getInstance(activityContext).setAdsFrequency(frequency);
	}
	



	public static void setRateDialogFrequency(int frequency) {
		rateDialogFrequency = frequency;
	}

	
	public static void loadFullScreenAd() {

		AdsController.getInstance(activityContext).loadFullScreenAd(0);
	}
	

	/**
	 * When nothing is loaded, this call shows no ad. It sets the force-load flag and starts a
	 * load, so the caller must call again later to actually show one.
	 */
	public static void showFullScreenAd() {

		if(AdsController.getInstance(activityContext).isAdLoaded()){
			AdsController.getInstance(activityContext).showFullScreenAd(AdsController.getInstance(activityContext).getAdType());
		}	
		else {
			Log.i("TAG", "ad not loaded, loading automatically");
			AdsController.getInstance(activityContext).loadForceFully(true);
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
			
		}
	}
	
	
	/**
	 * Schedules the loaded ad after TIMED_ADS_DELAY_MILLISECONDS, which is 90000 ms (90 s). Unlike
	 * showFullScreenAd, the fallback load here does not set the force-load flag.
	 */
	public static void showTimedAd() {

		if (AdsController.getInstance(activityContext).isAdLoaded()) {
			AdsController.getInstance(activityContext).showTimedFullscreenAd(ConstantAdIds.TIMED_ADS_DELAY_MILLISECONDS,AdsController.getInstance(activityContext).getAdType());
		} else {
			AppLog.i("fullscreen not loaded for timed ad");
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
		}
	}
	
		
	
	
	public static void loadBannerAd() {

		AdsController.getInstance(activityContext).loadBannerAd();
	}

	
	
	/**
	 * Does nothing, with no load request, if the banner has not finished loading.
	 */
	public static void showBannerAd() {

		if (AdsController.getInstance(activityContext).isBannerLoaded())
		{
			AdsController.getInstance(activityContext).showBannerAd();
		}
	}
	
	
	

	
	public static void hideBannerAd() {

		AdsController.getInstance(activityContext).hideBannerAd();
	}
	




	
	

	public static void rateApp() {

		Utils.rateMyApp();
	}

	public static void moreApps() {

		Utils.showMoreApps();
	}
	
	
	public static void showRateDialog()
	{
		RateDialog.showRateDialog(activityContext);
	}
	


	/**
	 * Example with the frequency set to 3: the stored counter goes 0, 1, 2, 3 across three exits
	 * that close the app. On the next exit the counter equals 3, so it is reset to 0 and the
	 * dialog is shown while the app stays open.
	 */
	public static void exitGame() {

		if(isEnableRateDialog() && !PrefUtils.isGameRated() && rateDialogFrequency == PrefUtils.getRateDialogFrequency()) {
			// Resetting before showing the dialog makes the count start again from zero, and this
			// branch never finishes the activity.
			PrefUtils.setRateDialogFrequency(0);
			RateDialog.showRateDialog(activityContext);
		} 
		else {
			Log.i("TAG", "exit game called");
			// Exits are counted only while the game is unrated and the dialog is enabled, so
			// turning the dialog off freezes the counter.
			if (!PrefUtils.isGameRated() && isEnableRateDialog()) {
				AppLog.i("rate dialog frequency:" + PrefUtils.getRateDialogFrequency());
				PrefUtils.setRateDialogFrequency(PrefUtils.getRateDialogFrequency() + 1);
			}

			// Guards against exitGame being called before init stored an activity.
			if (activityContext != null) {
				activityContext.finish();
			}

			// Ends the whole process after the activity finishes, so no later lifecycle code runs.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Returns AdsController's answer, which lets it decide whether the back press was consumed.
	 */
	public static boolean onBackPressed() {

		return AdsController.getInstance(activityContext).onBackPressed();
	}

	public static void enableUnityDebug(boolean isEnableDebug) {

		AdsController.getInstance(activityContext).enableUnityDebugMode(isEnableDebug);
	}


	
	/**
	 * Video ads depend on Unity readiness; when not ready, the user sees a short toast and nothing
	 * is loaded.
	 */
	public static void showVideoAd()
	{
		if (AdsController.getInstance(activityContext).isUnityAdLoaded()) {

			AdsController.getInstance(activityContext).showVideoAd();
		}
		else
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
	}
	
	
	
	
	
	public static void showRewardedVideoAd()
	{
		if (AdsController.getInstance(activityContext).isUnityAdLoaded()) {

			AdsController.getInstance(activityContext).showRewardedVideoAd();
		}
		else
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
	}
	
	
	
	public static void enableExitRateDialog(boolean enableRateDialog) {
		SdkInitializer.enableRateDialog = enableRateDialog;
	}

	public static boolean isEnableRateDialog() {
		return enableRateDialog;
	}
}
