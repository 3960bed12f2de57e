/* ComplaintListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface ComplaintListener extends com.pelmevo.gamesdk.interfaces.callback.ComplaintListener {
    void onDone();

    @Override
    default void onBack() {
        onDone();
    }
}
