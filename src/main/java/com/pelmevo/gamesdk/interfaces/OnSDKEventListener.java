/* Callback for SDK events (login, logout, switch account...) with a Bundle of data. */
package com.pelmevo.gamesdk.interfaces;

import android.os.Bundle;

public interface OnSDKEventListener {
    void onEvent(int type, Bundle bundle);
}
