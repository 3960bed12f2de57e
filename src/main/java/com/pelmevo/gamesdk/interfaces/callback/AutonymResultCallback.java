/* AutonymResultCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface AutonymResultCallback extends com.pelmevo.gamesdk.interfaces.listener.PhoneBindListener {
    void onCancel();
    void onSuccess();

    default void onBindSuccess() {
        onSuccess();
    }

    default void onBindClose() {
        onCancel();
    }
}
