/* View side of IdentityPresenter for IdentityInfoView: verified, message and request finished. */
package com.pelmevo.gamesdk.mvc.contract;

public interface IdentityContract extends VerifyCallback {
    void onMessage(String msg);

    void onRequestFinished();

    @Override
    default void onVerifyError(String msg) {
        onMessage(msg);
    }

    @Override
    default void dismissDialog() {
        onRequestFinished();
    }
}
