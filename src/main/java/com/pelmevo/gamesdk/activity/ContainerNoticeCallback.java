/*
 * Done is the only event; it calls closeAll on the container activity, with no hint refresh
 * afterwards.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.BackCallback;

class ContainerNoticeCallback implements BackCallback {
    final ContainerActivity activity;

    ContainerNoticeCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }
}
