/*
 * Handles events from the bind view. Upgrading refreshes the SDK user and the floating window in
 * the same way as ChildUserViewListener, but shows the account name on the success screen.
 * Choosing phone binding opens a BindPhoneView whose events go to a ChildUserViewListener, so on
 * that path the success screen shows the mobile number instead.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.BindViewCallback;
import com.pelmevo.gamesdk.mvc.view.BindPhoneView;
import com.pelmevo.gamesdk.mvc.view.UpdateSucceedView;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

class BindViewListener implements BindViewCallback {
     final ContainerActivity activity;
    BindViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onUpgraded(User user) {
        PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
        FloatWindowManager.getInstance(PelmevoGamesApi.getInstance().getmActivity()).updateAccountState(user.getUserType());
        UpdateSucceedView updateSucceedView = new UpdateSucceedView(activity,new BackViewListener(activity));
        updateSucceedView.showUpgradeMessage(user.getmName());
        activity.setCallback(updateSucceedView);
        // setAnimation attaches the slide-in animation rather than starting it, so it plays once
        // the view is next drawn.
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnimId(activity,"trl_rightin"));
        updateSucceedView.getContentView().setAnimation(animation);
    }

    @Override
    public void onBindPhone() {
        // The activity is passed twice: as the view's host and as its third constructor argument.
        BindPhoneView bindView = new BindPhoneView(activity,new ChildUserViewListener(activity),activity);
        activity.setCallback(bindView);
    }

    @Override
    public void onShowPanel() {
        activity.showPanel();
    }
}
