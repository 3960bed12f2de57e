/* AutonymListener: page-opening form of the real-name prompt's listener; the prompt's actions map onto these pages. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface AutonymListener extends com.pelmevo.gamesdk.interfaces.listener.AutonymListener {
    void openVerifyPage();
    void openAlternateVerifyPage();
    void openManualVerifyPage();
    void onCancel();

    @Override
    default void onUserAutonym() {
        openManualVerifyPage();
    }

    @Override
    default void onFcmUserAutonym() {
        openVerifyPage();
    }

    @Override
    default void onBigUserAutonym() {
        openAlternateVerifyPage();
    }

    @Override
    default void onAutonymClose() {
        onCancel();
    }
}
