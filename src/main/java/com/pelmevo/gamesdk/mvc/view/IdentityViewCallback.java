/*
 * Receives identity verification results for IdentityView. Success reports a masked ID and closes
 * the panel, errors are shown as toasts, and the loading dialog is dismissed on request.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.mvc.contract.VerifyCallback;

class IdentityViewCallback implements VerifyCallback {
    final IdentityView outer;

    IdentityViewCallback(IdentityView view) {
        this.outer = view;
    }

    @Override
    public void onVerified() {
        if(this.outer.listener==null) return;
        // Mask the middle digits of the ID number
        String maskedId = this.outer.idNumber.replace(this.outer.idNumber.substring(5, 14), "*****");
        this.outer.listener.onIdentityVerified(this.outer.name, maskedId);
        this.outer.listener.onClose();
    }

    @Override
    public void onVerifyError(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }


    @Override
    public void dismissDialog() {
        // Checking isShowing first means dismiss is called only on a dialog still on screen.
        if (this.outer.dialog.isShowing()) {
            this.outer.dialog.dismiss();
        }
    }
}
