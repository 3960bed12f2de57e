/* AutonymListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface AutonymListener {
    void openVerifyPage();
    void openAlternateVerifyPage();
    void openManualVerifyPage();
    void onCancel();
}
