/* GiftListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface GiftListener {
    void onDone();
}
