/* IdCardCallback: close and entered ID card of IdentityView, usable as its IdentityViewListener. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface IdCardCallback extends IdentityViewListener {
    void onClose();
    void onIdCardEntered(String name, String cardId);

    @Override
    default void onIdentityVerified(String name, String cardId) {
        onIdCardEntered(name, cardId);
    }
}
