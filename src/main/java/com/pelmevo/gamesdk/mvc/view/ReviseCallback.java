/*
 * Receives the result of a password change for RevisePasswordView. It dismisses that view's
 * loading dialog when the request completes, saves and forwards the updated user on success, and
 * shows the error text as a toast on failure.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.mvc.callback.UserCallback;
import com.pelmevo.gamesdk.userstore.UserDataStore;

/**
 * 修改密码
 * 修改密码结果回调类
 */

class ReviseCallback implements UserCallback {
    final RevisePasswordView owner;

    ReviseCallback(RevisePasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestComplete() {
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }

    @Override
    public void onUserUpdated(User user) {
        // With no listener set, the updated user is not saved either, because the return comes
        // before saveUser.
        if (owner.listener == null) {
            return;
        }
        UserDataStore.getInstance(owner.context).saveUser(user);
        owner.listener.onRevised(user);
    }

    @Override
    public void onFailure(String error) {
        PelmevoGamesApi.getInstance().toastShow(error);
    }
}
