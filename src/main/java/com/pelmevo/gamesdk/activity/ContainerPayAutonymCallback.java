/*
 * Answers the verification choices shown in the container activity. Each of the three open methods
 * starts PayActivity for a result with request code 101 and plays the same enter animation. They
 * differ only in the intent_type extra: 20, 25 or 21. Cancel calls closeAll and then sends event
 * 20 to the OnFcmListener, if the game set one.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.callback.AutonymListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

class ContainerPayAutonymCallback implements AutonymListener {
    final ContainerActivity activity;

    ContainerPayAutonymCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openVerifyPage() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 20);
        intent.setClass(activity, PayActivity.class);
        // Whatever PayActivity passes to setResult, such as RESULT_OK from its verification
        // callbacks, comes back to the container's onActivityResult under request code 101.
        activity.startActivityForResult(intent, 101);
        // An exit animation of 0 means the container plays no animation of its own while
        // PayActivity slides in.
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openAlternateVerifyPage() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 25);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openManualVerifyPage() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 21);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onCancel() {
        activity.closeAll();
        OnFcmListener onFcmListener = PelmevoGamesApi.getInstance().getmOnfcmListener();
        // With no listener, cancel still closes the screens; the game just receives no event.
        if (onFcmListener != null) {
            onFcmListener.onEvent(20);
        }
    }
}
