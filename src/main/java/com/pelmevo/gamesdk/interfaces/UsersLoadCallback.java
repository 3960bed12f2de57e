/*
 * Receives the saved accounts once they have been loaded from storage.
 */
package com.pelmevo.gamesdk.interfaces;

import com.pelmevo.gamesdk.bean.User;

import java.util.List;

public interface UsersLoadCallback {
    void onUsersLoaded(List<User> users);
}
