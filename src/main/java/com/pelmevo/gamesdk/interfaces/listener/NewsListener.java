/* NewsListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface NewsListener extends com.pelmevo.gamesdk.interfaces.callback.NewsListener {
    void onDone();

    @Override
    default void onClose() {
        onDone();
    }
}
