package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.AccountCallback;
import com.pelmevo.gamesdk.mvc.view.SubPageView;
import com.pelmevo.gamesdk.mvc.view.TextEntryView;
import com.pelmevo.gamesdk.utils.DensityUtils;

class ContainerNavCallback implements AccountCallback {
    final ContainerActivity activity;

    ContainerNavCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openSubPage() {
        SubPageView view = new SubPageView(activity, new SubPageCallback(activity), activity);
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
    public void openTextEntry(String amount) {
        TextEntryView view = new TextEntryView(activity, new ContainerAnimCallback(activity), activity);
        if (DensityUtils.isNotEmpty(amount)) {
            view.presetText(amount);
        }
        activity.pushView(view);
    }

    @Override
    public void onOtherLogin() {
        activity.showOtherLogin();
    }
}
