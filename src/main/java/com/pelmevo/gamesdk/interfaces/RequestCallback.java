/* Single-method callback receiving the raw reply body (or an error JSON) on the main thread. */
package com.pelmevo.gamesdk.interfaces;

public interface RequestCallback {
    void handleResponse(String data);
}
