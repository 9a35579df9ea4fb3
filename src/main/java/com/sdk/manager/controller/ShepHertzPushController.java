/*
 * Registers the device for push messages by first getting a GCM registration ID through
 * App42GCMController, and only when Play Services is available. This object is the listener for
 * the callbacks: the ID callback stores the ID and, if App42 registration is not yet done,
 * registers it under App42's logged-in user. The error and response callbacks are empty, so
 * failures and replies are not acted on.
 */
package com.sdk.manager.controller;

import android.app.Activity;
import android.util.Log;

import com.sdk.manager.push.App42GCMController;
import com.sdk.manager.utilities.ConstantAdIds;
import com.shephertz.app42.paas.sdk.android.App42API;

public class ShepHertzPushController implements App42GCMController.App42GCMListener {

    private final Activity activityContext;

    public ShepHertzPushController(Activity activityContext) {
        this.activityContext = activityContext;
    }


    public void initShepHertzPush() {
    	
        if (App42GCMController.isPlayServiceAvailable(activityContext)) {
            App42GCMController.getRegistrationId(activityContext,
                    ConstantAdIds.GOOGLE_PROJECT_NO_PUSH, ShepHertzPushController.this);
        } else {
            Log.i("App42PushNotification", "No valid Google Play Services APK found.");
        }

    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onGCMRegistrationId(String gcmRegId) {
        // The ID is stored before the registration check, so it is saved even when App42
        // registration is skipped.
        App42GCMController.storeRegistrationId(activityContext, gcmRegId);
        if (!App42GCMController.isApp42Registerd(activityContext)) {
            App42GCMController.registerOnApp42(App42API.getLoggedInUser(), gcmRegId,
                    ShepHertzPushController.this);
        }
    }

    @Override
    public void onApp42Response(String jsonResponse) {
    }

    @Override
    public void onRegisterApp42(String jsonResponse) {

    }
}
