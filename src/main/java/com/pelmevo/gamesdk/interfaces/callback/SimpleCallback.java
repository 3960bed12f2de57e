/* SimpleCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface SimpleCallback extends com.pelmevo.gamesdk.interfaces.listener.ComplaintListener {
    void onDone();
}
