/* IdentityListener: close and success of the real-name form (IdentityInfoView). */
package com.pelmevo.gamesdk.interfaces.listener;

public interface IdentityListener {
    void onIdentityClose();
    void onIdentitySuccess();
}
