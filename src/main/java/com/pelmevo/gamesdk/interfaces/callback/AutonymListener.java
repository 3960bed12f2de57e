/* AutonymListener: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface AutonymListener extends com.pelmevo.gamesdk.interfaces.listener.AutonymListener {
    void openVerifyPage();
    void openAlternateVerifyPage();
    void openManualVerifyPage();
    void onCancel();
}
