/*
 * Minimal view listener that maps close to the activity's close and back to its goBack, and does
 * nothing else.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ServiceListener;

class SimpleViewListener implements ServiceListener {
    final ContainerActivity activity;
    SimpleViewListener(ContainerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
