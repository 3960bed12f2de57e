/* IdentityViewListener: close and verified result (name, masked ID number) of IdentityView. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface IdentityViewListener {
    void onClose();
    void onIdentityVerified(String name, String cardId);
}
