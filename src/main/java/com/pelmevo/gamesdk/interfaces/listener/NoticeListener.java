/* NoticeListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface NoticeListener extends com.pelmevo.gamesdk.interfaces.callback.NoticeListener {
    void onDone();

    @Override
    default void onClose() {
        onDone();
    }
}
