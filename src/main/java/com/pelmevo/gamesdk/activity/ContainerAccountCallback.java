/*
 * Forwards user-center events to the container activity. Close and back both call goBack, and a
 * user goes to handleUser. The account event calls showAddChildPage, settings calls
 * showUpgradePage, and done calls closeAll.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.UserCenterCallback;

class ContainerAccountCallback implements UserCenterCallback {
    final ContainerActivity activity;

    ContainerAccountCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onUser(User user) {
        activity.handleUser(user);
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

    @Override
    public void onShowAccount() {
        activity.showAddChildPage();
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }

    @Override
    public void onShowSettings() {
        activity.showUpgradePage();
    }
}
