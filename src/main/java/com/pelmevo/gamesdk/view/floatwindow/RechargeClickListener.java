/*
 * Panel entry handler: builds an explicit intent from the owner's activity, starts it and closes
 * the owner's popup.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.PayActivity;

/** Opens the recharge record page (PayActivity, intent_type 4) and closes the panel. */
class RechargeClickListener implements View.OnClickListener {
    final FloatWindowManager owner;

    RechargeClickListener(FloatWindowManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // PayActivity chooses its page from this extra.
        intent.putExtra("intent_type", 4);
        intent.setClass(owner.activity, PayActivity.class);
        owner.activity.startActivity(intent);
        // The panel is dismissed only after startActivity has been called.
        owner.dismissPopup();
    }
}
