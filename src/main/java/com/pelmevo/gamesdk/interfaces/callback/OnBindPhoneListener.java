/* OnBindPhoneListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface OnBindPhoneListener {
    void onSuccess();

    void onClose();
}
