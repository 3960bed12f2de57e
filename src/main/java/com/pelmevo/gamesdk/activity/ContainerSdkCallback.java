package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.SdkStateCallback;
import com.pelmevo.gamesdk.interfaces.listener.ChildUserListener;

class ContainerSdkCallback implements SdkStateCallback, ChildUserListener {
    final ContainerActivity activity;
    /** Set once the child-account screen has led to a restart or a login; later reports are ignored. */
    boolean handled;

    ContainerSdkCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestart() {
        activity.resetState();
        activity.showStartPage();
    }

    @Override
    public void onUserReady() {
        activity.applyUser(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser());
        activity.closeAll();
    }

    @Override
    public void onRetry() {
        activity.retryInit();
    }

    @Override
    public void onChangeAccount() {
        if (handled) return;
        handled = true;
        onRestart();
    }

    @Override
    public void onAddChildUser() {
        activity.showAddChild();
    }

    /** A child account was picked (it is already the user's last child account). */
    public void onChildUserSelected() {
        if (handled) return;
        handled = true;
        onUserReady();
    }
}
