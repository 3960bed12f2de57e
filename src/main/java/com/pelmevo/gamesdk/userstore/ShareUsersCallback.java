/*
 * Receives the shared accounts read from external storage; null when there are none.
 */
package com.pelmevo.gamesdk.userstore;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

public interface ShareUsersCallback {
    void onUsersLoaded(List<ShareUser> users);
}
