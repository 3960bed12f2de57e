/** Receives the button chosen in a {@link ConfirmDialog}. */
package com.pelmevo.gamesdk.view;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
