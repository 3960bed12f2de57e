/* GiftListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface GiftListener extends com.pelmevo.gamesdk.interfaces.callback.GiftListener {
    void onDone();

    @Override
    default void onClose() {
        onDone();
    }
}
