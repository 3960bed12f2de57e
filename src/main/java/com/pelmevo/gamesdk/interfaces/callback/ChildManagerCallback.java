/* ChildManagerCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface ChildManagerCallback {
    void onBack();
    void onAddChild();
}
