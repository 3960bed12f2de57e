/*
 * Routes registration-view events to the container activity. A successful registration passes the
 * account and password straight to onRegisterSuccess, and close and back map to close and goBack.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.RegisterViewCallback;

class RegisterViewListener implements RegisterViewCallback{
   final ContainerActivity activity;
    RegisterViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onRegister(String account, String password) {
        activity.onRegisterSuccess(account, password);
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
