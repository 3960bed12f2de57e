/*
 * What a screen asks of the window hosting it: short toasts, messages and a loading indicator.
 * showMessage and dismissLoading fall back to showToast and hideLoading.
 */
package com.pelmevo.gamesdk.interfaces;

public interface ViewCallback {
    void showToast(String message);

    void showLoading();

    void hideLoading();

    default void showMessage(String message) {
        showToast(message);
    }

    default void dismissLoading() {
        hideLoading();
    }
}
