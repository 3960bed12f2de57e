/*
 * Forwards main-view events to the container activity: login hands the user to onUserInfo, and
 * register swaps in a new registration view.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.MainViewCallback;
import com.pelmevo.gamesdk.mvc.view.RegisterView;

class MainViewListener implements MainViewCallback {
   final  ContainerActivity activity;
   MainViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onLogin(User user) {
        activity.onUserInfo(user);
    }

    @Override
    public void onRegister() {
        // The new view gets the activity's accountListener and the activity itself, and is then
        // installed through setCallback.
        RegisterView registerView = new RegisterView(activity,activity.accountListener,activity);
        activity.setCallback(registerView);
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

    @Override
    public void onShowPanel() {
        activity.showPanel();
    }
}
