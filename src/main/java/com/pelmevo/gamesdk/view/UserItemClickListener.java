/*
 * Handles a tap on a saved-account row: the row position is the view id. It moves the adapter's
 * selection there and reports the picked user (or shared user) to the list's host.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final UserListManager owner;

    UserItemClickListener(UserListManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View v) {
        if (owner.adapter == null) {
            return;
        }
        int position = v.getId();
        owner.adapter.updateSelection(v, position, owner.userListView);
        if (owner.callback == null) {
            return;
        }
        if (owner.adapter.useShareUsers) {
            owner.callback.onShareUserSelected(position, owner.shareUsers.get(position));
        } else {
            owner.callback.onUserSelected(position, owner.users.get(position));
        }
    }
}
