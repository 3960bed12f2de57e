/* IdentityListener2: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface IdentityListener2 {
    void onClose();
}
