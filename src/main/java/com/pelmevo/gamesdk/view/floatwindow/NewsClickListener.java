/*
 * Panel entry handler that launches a page from the owner's activity and then asks the same owner
 * to close the popup.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;

/** Opens the news page (ContainerActivity, intent_type 23) and closes the panel. */
class NewsClickListener implements View.OnClickListener {
    final FloatWindowManager owner;

    NewsClickListener(FloatWindowManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // ContainerActivity reads this extra to decide which page to show.
        intent.putExtra("intent_type", 23);
        intent.setClass(owner.activity, ContainerActivity.class);
        owner.activity.startActivity(intent);
        // Closing goes through the owner, which holds the popup.
        owner.dismissPopup();
    }
}
