/* RefreshHintCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface RefreshHintCallback extends com.pelmevo.gamesdk.interfaces.listener.GiftListener {
    void onDone();
}
