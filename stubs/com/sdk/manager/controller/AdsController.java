// Stand-in for the ad networks (StartApp, AdMob, Chartboost, Unity Ads) behind the SDK manager.
// It keeps the switches and frequencies it is given; no ad ever loads, so nothing is shown.
package com.sdk.manager.controller;

import android.app.Activity;

import java.util.WeakHashMap;

public class AdsController {

	public enum AdType { NONE }

	private static final WeakHashMap<Activity, AdsController> instances = new WeakHashMap<Activity, AdsController>();

	public boolean enableStartappAds, enableAdmobInterstitialAds, enableChartBoostAds, enableUnityAds;
	public boolean enableBannerAds, enableStartappBannerAds, loadForceFully, unityDebugMode;
	public int initialFrequency, adsFrequency;

	public static AdsController getInstance(Activity activity) {
		AdsController controller = instances.get(activity);
		if (controller == null) {
			controller = new AdsController();
			instances.put(activity, controller);
		}
		return controller;
	}

	public void initAdsEngine() {}
	public void onStart() {}
	public void onStop() {}
	public void onPause() {}
	public void onResume() {}

	public void setEnableStartappAds(boolean enable) { enableStartappAds = enable; }
	public void setEnableAdmobInterstitialAds(boolean enable) { enableAdmobInterstitialAds = enable; }
	public void setEnableChartBoostAds(boolean enable) { enableChartBoostAds = enable; }
	public void setEnableUnityAds(boolean enable) { enableUnityAds = enable; }
	public void setEnableBannerAds(boolean enable) { enableBannerAds = enable; }
	public void setEnableStartappBannerAds(boolean enable) { enableStartappBannerAds = enable; }
	public void setInitialFrequency(int frequency) { initialFrequency = frequency; }
	public void setAdsFrequency(int frequency) { adsFrequency = frequency; }
	public void loadForceFully(boolean force) { loadForceFully = force; }
	public void enableUnityDebugMode(boolean debug) { unityDebugMode = debug; }

	public void loadFullScreenAd(int index) {}
	public boolean isAdLoaded() { return false; }
	public AdType getAdType() { return AdType.NONE; }
	public void showFullScreenAd(AdType type) {}
	public void showTimedFullscreenAd(long delayMillis, AdType type) {}

	public void loadBannerAd() {}
	public boolean isBannerLoaded() { return false; }
	public void showBannerAd() {}
	public void hideBannerAd() {}

	public boolean onBackPressed() { return false; }
	public boolean isUnityAdLoaded() { return false; }
	public void showVideoAd() {}
	public void showRewardedVideoAd() {}
}
