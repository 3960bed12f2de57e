/*
 * Handles events from the child-account and phone-binding views. On upgrade it updates the SDK's
 * stored user, refreshes the floating window's account state, and replaces the current view with a
 * success screen showing the user's mobile number. Other events forward to the activity.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserViewCallback;
import com.pelmevo.gamesdk.mvc.view.UpdateSucceedView;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

class ChildUserViewListener implements ChildUserViewCallback {
     final ContainerActivity activity;
    ChildUserViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBack() {
        activity.goBack();
    }

    @Override
    public void onUpgraded(User user) {
        PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
        FloatWindowManager.getInstance(PelmevoGamesApi.getInstance().getmActivity()).updateAccountState(user.getUserType());
        UpdateSucceedView updateSucceedView = new UpdateSucceedView(activity,new BackViewListener(activity));
        updateSucceedView.showUpgradeMessage(user.getMobile());
        activity.setCallback(updateSucceedView);
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnimId(activity,"trl_rightin"));
        updateSucceedView.getContentView().setAnimation(animation);
    }

    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onShowPanel() {
        activity.showPanel();
    }
}
