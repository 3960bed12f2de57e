/* ComplaintListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface ComplaintListener {
    void onBack();
}
