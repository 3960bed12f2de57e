package com.pelmevo.gamesdk.view.floatwindow;

import android.widget.PopupWindow;

/**
 * When the side panel closes, removes the FloatButton window that covered the ball and lets the
 * ball fade again.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ShowPopupClickListener owner;

    PopupDismissListener(ShowPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        FloatWindowManager manager = owner.owner;
        FloatButton button = manager.floatButton;
        if (button != null) {
            if (button.getParent() != null && manager.windowManager != null) {
                manager.windowManager.removeViewImmediate(button);
            }
            manager.floatButton = null;
        }
        if (manager.floatView != null) {
            manager.floatView.start();
        }
    }
}
