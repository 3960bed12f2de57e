/* Listener of the revise-password page: the page is closed, or the password was changed and the
 * updated user is given. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface ReviseListener {
    void onClose();

    default void onRevised(User user) {}
}
