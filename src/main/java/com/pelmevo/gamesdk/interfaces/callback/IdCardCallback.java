/* IdCardCallback: close and entered ID card of IdentityView, usable as its IdentityListener2. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface IdCardCallback extends IdentityListener2 {
    void onClose();
    void onIdCardEntered(String name, String cardId);

    @Override
    default void onIdentityVerified(String name, String cardId) {
        onIdCardEntered(name, cardId);
    }
}
