/* IdentityListener2: close and verified result (name, masked ID number) of IdentityView. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface IdentityListener2 {
    void onClose();
    void onIdentityVerified(String name, String cardId);
}
