/* Result of an HttpManager request, delivered on the main thread. */
package com.pelmevo.gamesdk.interfaces;

public interface HttpCallback {
    void onSuccess(String response);
    void onFailure(String error);
}
