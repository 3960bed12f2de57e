/*
 * Done calls closeAll on the container activity and then refreshHint on the SDK singleton, the
 * same two steps as ContainerGiftCallback.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.HintCallback;

class ContainerNewsCallback implements HintCallback {
    final ContainerActivity activity;

    ContainerNewsCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
        PelmevoGamesApi.getInstance().refreshHint();
    }
}
