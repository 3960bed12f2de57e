package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.listener.LoginListener;
import com.pelmevo.gamesdk.mvc.view.FindPasswordView;
import com.pelmevo.gamesdk.mvc.view.PhoneRegisterView;
import com.pelmevo.gamesdk.utils.DensityUtils;

class ContainerNavCallback implements LoginListener {
    final ContainerActivity activity;

    ContainerNavCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void openPhoneRegister() {
        PhoneRegisterView view = new PhoneRegisterView(activity, new MainViewListener(activity), activity);
        activity.pushView(view);
    }

    @Override
    public void onSelect(int position) {
        activity.handleSelection(position);
    }

    @Override
    public void onUser(User user) {
        activity.handleUser(user);
    }

    @Override
    public void openFindPassword(String amount) {
        FindPasswordView view = new FindPasswordView(activity, new ContainerAnimCallback(activity), activity);
        if (DensityUtils.isNotEmpty(amount)) {
            view.setPhone(amount);
        }
        activity.pushView(view);
    }

    @Override
    public void onOtherLogin() {
        activity.showOtherLogin();
    }
}
