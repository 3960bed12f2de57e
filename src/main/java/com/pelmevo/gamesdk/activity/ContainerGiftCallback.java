/*
 * On done it first calls closeAll on the container activity, then refreshHint on the SDK
 * singleton, in that order.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.RefreshHintCallback;

class ContainerGiftCallback implements RefreshHintCallback {
    final ContainerActivity activity;

    ContainerGiftCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
        PelmevoGamesApi.getInstance().refreshHint();
    }
}
