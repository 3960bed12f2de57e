/*
 * Receives the stored users from UserDataStore and writes them straight into the UserListManager's
 * fields, then builds the adapter and selects the first entry. With no stored users it falls back
 * to share-login users, if that is enabled and any exist; otherwise it tells the host there are no
 * users.
 */
package com.pelmevo.gamesdk.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.UsersLoadCallback;

import java.util.List;

class UserListLoadCallback implements UsersLoadCallback{
    final UserListManager owner;
    UserListLoadCallback(UserListManager manager) {
        owner = manager;
    }

    @Override
    public void onUsersLoaded(List<User> users) {
        owner.users = users;
        owner.shareUsers = PelmevoGamesApi.getInstance().getmSdkInitHelp().getShareUsers();

        if(owner.users == null || owner.users.size() < 1){
            // This share-mode branch never calls updateLoginState, so setAllRegistered is only
            // reported for stored users.
            if(PelmevoGamesApi.getInstance().getmSdkInitHelp().shareLoginEnabled && owner.shareUsers != null && owner.shareUsers.size() > 0) {
                owner.adapter = new UserListAdapter(owner, owner.shareUsers, owner.context);
                owner.userListView.setAdapter(owner.adapter);
                owner.callback.onShareUserSelected(0, owner.shareUsers.get(0));
                owner.showUserList();
            }else {
                owner.callback.setHasUsers(false);
            }
        }else {
            owner.adapter = new UserListAdapter(owner, owner.context, owner.users);
            owner.userListView.setAdapter(owner.adapter);
            owner.callback.onUserSelected(0, users.get(0));
            owner.showUserList();
            owner.updateLoginState();
        }
    }
}
