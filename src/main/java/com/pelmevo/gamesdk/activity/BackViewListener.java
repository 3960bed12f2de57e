/*
 * Listener with a single action: back calls the container activity's goBack.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.BackViewCallback;

class BackViewListener implements BackViewCallback {
   final ContainerActivity activity;
    BackViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBack() {
        activity.goBack();
    }
}
