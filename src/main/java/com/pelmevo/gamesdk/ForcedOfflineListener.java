/*
 * Confirm button of the forced-offline dialog: the local session ends, the float window hides and
 * the game receives logout event 8.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.view.ConfirmListener;

class ForcedOfflineListener implements ConfirmListener {
    final BaseSDK sdk;
    final Activity activity;

    ForcedOfflineListener(BaseSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LogoutCallback.endSession(sdk, activity);
    }

    @Override
    public void onCancel() {
    }
}
