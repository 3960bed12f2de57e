/*
 * Called when the player confirms a ChildUserDialog.
 */
package com.pelmevo.gamesdk.mvc.callback;

public interface ChildSwitchCallback {
    void onConfirm();
}
