/* Callback receiving the raw reply body, or an error message, on the main thread. */
package com.pelmevo.gamesdk.interfaces;

public interface RequestCallback {
    void handleResponse(String data);

    void handleFailure(String error);
}
