package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.SimpleCloseCallback;

/** Back from the account list goes to the previous screen. */
class TextListCallback implements SimpleCloseCallback {
    final ContainerActivity activity;

    TextListCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }
}
