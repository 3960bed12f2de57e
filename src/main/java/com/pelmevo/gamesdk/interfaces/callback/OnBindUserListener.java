/* OnBindUserListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface OnBindUserListener {
    void onClose();

    void onSuccess();
}
