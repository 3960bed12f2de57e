/*
 * What the saved-account list tells its host: which entry was picked, whether any entries remain,
 * and whether none of them is a guest (type 0) account.
 */
package com.pelmevo.gamesdk.view;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;

public interface UserListCallback {
    void onUserSelected(int pos, User user);

    void onShareUserSelected(int pos, ShareUser data);

    void setHasUsers(boolean hasUsers);

    void setAllRegistered(boolean allRegistered);
}
