/* Listener handed to PayActivity for the pay result. */
package com.pelmevo.gamesdk.interfaces;

public interface PayListener {
    void onResult(int code, String msg);
}
