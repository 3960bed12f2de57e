/*
 * Handles both outcomes of an AutonymResultCallback inside PayActivity. Cancel calls closeAll and
 * sends event 20 to the game's OnFcmListener if one is set. Success sends event 21 instead.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.callback.AutonymResultCallback;

class PayAutonymResultCallback implements AutonymResultCallback {
    final PayActivity activity;

    PayAutonymResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.closeAll();
        OnFcmListener onFcmListener = PelmevoGamesApi.getInstance().getmOnfcmListener();
        if (onFcmListener != null) {
            onFcmListener.onEvent(20);
        }
    }

    @Override
    public void onSuccess() {
        // RESULT_OK is set before closeAll, because Android delivers only a result that was set
        // before finish() is called.
        activity.setResult(Activity.RESULT_OK);
        activity.closeAll();
        OnFcmListener onFcmListener = PelmevoGamesApi.getInstance().getmOnfcmListener();
        if (onFcmListener != null) {
            onFcmListener.onEvent(21);
        }
    }
}
