/*
 * Receives the IdentityPresenter's results for one submit and passes them to the owning form.
 * Success goes to the form's IdentityListener when one is set, and messages become toasts. The
 * loading dialog is dismissed only if it is still showing.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.mvc.contract.IdentityContract;

class IdentityCallback implements IdentityContract {
    private final IdentityInfoView owner;

    IdentityCallback(IdentityInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onVerified() {
        if (owner.callback == null) return;

        owner.callback.onIdentitySuccess();
    }

    @Override
    public void onMessage(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    @Override
    public void onRequestFinished() {
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }
}
