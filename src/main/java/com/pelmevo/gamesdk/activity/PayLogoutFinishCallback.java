/*
 * When the container finishes, this reaches through its owner to that owner's activity and calls
 * goBack there; it keeps no activity of its own.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ContainerFinishCallback;

class PayLogoutFinishCallback implements ContainerFinishCallback {
    final PayNavigationCallback owner;

    PayLogoutFinishCallback(PayNavigationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.activity.goBack();
    }
}
