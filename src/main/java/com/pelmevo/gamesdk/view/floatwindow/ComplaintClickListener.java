/*
 * Click handler for one panel entry that reaches its FloatWindowManager owner for both the
 * activity to launch from and the popup to close.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;

/** Opens the complaint page (ContainerActivity, intent_type 22) and closes the panel. */
class ComplaintClickListener implements View.OnClickListener {
    final FloatWindowManager owner;

    ComplaintClickListener(FloatWindowManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The receiving activity picks its page from this extra.
        intent.putExtra("intent_type", 22);
        intent.setClass(owner.activity, ContainerActivity.class);
        owner.activity.startActivity(intent);
        // The panel is closed through the owner right after the launch.
        owner.dismissPopup();
    }
}
