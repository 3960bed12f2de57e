/*
 * Routes login screen events to the container activity. A chosen code goes to reportLoginError, a
 * user goes to handleUser, and other-login goes to showOtherLogin. Phone register and find
 * password each push a new screen with its own listener. Find password copies the account into the
 * phone field only when DensityUtils.isNotEmpty accepts it.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.listener.LoginListener;
import com.pelmevo.gamesdk.mvc.view.FindPasswordView;
import com.pelmevo.gamesdk.mvc.view.PhoneRegisterView;
import com.pelmevo.gamesdk.utils.DensityUtils;

class ContainerLoginCallback implements LoginListener {
    final ContainerActivity activity;

    ContainerLoginCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // This close calls the activity's close, while the other screens' close events in this
        // package call goBack.
        activity.close();
    }

    @Override
    public void openPhoneRegister() {
        PhoneRegisterView view = new PhoneRegisterView(activity, new MainViewListener(activity), activity);
        activity.pushView(view);
    }

    @Override
    public void onSelect(int code) {
        activity.reportLoginError(code);
    }

    @Override
    public void onUser(User user) {
        activity.handleUser(user);
    }

    @Override
    public void openFindPassword(String account) {
        FindPasswordView view = new FindPasswordView(activity, new ContainerFindPasswordCallback(activity), activity);
        if (DensityUtils.isNotEmpty(account)) {
            view.setPhone(account);
        }
        activity.pushView(view);
    }

    @Override
    public void onOtherLogin() {
        activity.showOtherLogin();
    }
}
