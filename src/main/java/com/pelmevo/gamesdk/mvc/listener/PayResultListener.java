/* Receives the extra data a WeChat mini-program hands back when it returns to the app. */
package com.pelmevo.gamesdk.mvc.listener;

public interface PayResultListener {
    void onResult(String extraData);
}
