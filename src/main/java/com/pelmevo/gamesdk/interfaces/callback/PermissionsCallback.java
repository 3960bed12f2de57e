/* PermissionsCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface PermissionsCallback {
    void onCancel();
    void onConfirm(String message, float amount);
}
