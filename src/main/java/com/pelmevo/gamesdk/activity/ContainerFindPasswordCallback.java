/*
 * Drives the find-password flow of the container activity. A verified phone and SMS code push a
 * reset-password screen that carries them. A list of found accounts pushes a text list that slides
 * in. Close and back call goBack and done calls closeAll. The two FindPasswordListener events
 * reuse the TextEntryCallback methods, so both routes open the same screens.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.interfaces.callback.FindPasswordListener;
import com.pelmevo.gamesdk.interfaces.callback.TextEntryCallback;
import com.pelmevo.gamesdk.mvc.view.ResetPasswordView;
import com.pelmevo.gamesdk.mvc.view.TextListView;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.List;

class ContainerFindPasswordCallback implements TextEntryCallback, FindPasswordListener {
    final ContainerActivity activity;

    ContainerFindPasswordCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void openResetPassword(String phone, int smsCode) {
        // The reset screen gets its own RegisterViewListener, so its events go there and not to
        // this object.
        ResetPasswordView view = new ResetPasswordView(activity, new RegisterViewListener(activity), activity);
        view.setAccountInfo(phone, smsCode);
        activity.pushView(view);
    }

    @Override
    public void openList(List<String> list) {
        TextListView view = new TextListView(activity, new TextListCallback(activity));
        view.bind(list);
        activity.pushView(view);
        // setAnimation rather than startAnimation: the slide plays on the view's first draw after
        // pushView has put it on screen.
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnimId(activity, "trl_rightin"));
        view.getContentView().setAnimation(animation);
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

    @Override
    public void onCodeVerified(String phone, int smsCode) {
        openResetPassword(phone, smsCode);
    }

    @Override
    public void onAccountsFound(List<String> accounts) {
        openList(accounts);
    }
}
