/* AutonymVerifyCallback: cancel/success of the real-name form, usable as its IdentityListener. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.interfaces.listener.IdentityListener;

public interface AutonymVerifyCallback extends IdentityListener {
    void onCancel();
    void onSuccess();

    @Override
    default void onIdentityClose() {
        onCancel();
    }

    @Override
    default void onIdentitySuccess() {
        onSuccess();
    }
}
