/*
 * Its only event, done, calls closeAll on the container activity given at construction.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.SimpleCallback;

class ContainerComplaintCallback implements SimpleCallback {
    final ContainerActivity activity;

    ContainerComplaintCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }
}
