package com.pelmevo.gamesdk.view.floatwindow;

import android.view.View;

/** A tap on the FloatButton closes the open side panel. */
class FloatButtonClickListener implements View.OnClickListener {
    final ShowPopupClickListener owner;

    FloatButtonClickListener(ShowPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dismissPopup();
    }
}
