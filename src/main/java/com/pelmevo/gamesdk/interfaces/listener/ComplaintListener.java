/* ComplaintListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;


public interface ComplaintListener {
    void onDone();
}
