/* GameExitCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface GameExitCallback {
    void onClose();
    void onExit();
}
