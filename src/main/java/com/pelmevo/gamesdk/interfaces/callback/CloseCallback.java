/* CloseCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface CloseCallback {
    void onClose();
}
