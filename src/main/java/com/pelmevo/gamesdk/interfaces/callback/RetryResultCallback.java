/* RetryResultCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface RetryResultCallback extends OnBindPhoneListener {
    void onClose();
    void onDone();

    default void onSuccess() {
        onDone();
    }
}
