/* Result of a request that returns the updated user: the request ended, the user (code 0), or an error text. */
package com.pelmevo.gamesdk.mvc.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserCallback {
    void onRequestComplete();

    void onUserUpdated(User user);

    void onFailure(String error);
}
