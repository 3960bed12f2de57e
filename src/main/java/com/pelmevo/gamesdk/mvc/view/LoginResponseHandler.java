/*
 * Turns the quick-login HTTP reply into a User and routes it to the owning QuickLoginView's
 * callbacks. The outer.switched flag picks between a silent account-switch path and a normal login
 * path. On success the user is passed to UserDataStore.updateLoginUser and then to the login callback.
 * On failure a toast is shown, and the callback learns whether the login was rejected or simply
 * failed.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.userstore.UserDataStore;

/**
 * 登录请求的回调
 */
class LoginResponseHandler implements HttpCallback {
    final QuickLoginView outer;

    LoginResponseHandler(QuickLoginView quickLoginView) {
        this.outer = quickLoginView;
    }

    @Override
    public void onSuccess(String response) {
        User user = JsonParser.parseUserBrief(response);
        // During an account switch the reply's code is not checked here; the parsed user goes
        // straight to the SDK's switch handler.
        if (outer.switched) {
            //切换用户。不弹提示
            UserDataStore.getInstance(outer.context).updateLoginUser(user);//从这个地方切换用户
            PelmevoGamesApi.getInstance()
                    .getmSdkInitHelp().onUserSwitched(user);
        } else {
            if (user.code == 0) {
                UserDataStore.getInstance(outer.context).updateLoginUser(user);//从这个地方登录成功
                outer.callback.onLoginSuccess(user);
            } else {
                // Codes above 10 carry a server message, which is shown, and they set the SDK's
                // loginFailed flag. Smaller nonzero codes get a generic toast with the number,
                // e.g. code 3 shows 系统错误(3).
                if (user.code > 10) {
                    outer.viewCallback.showToast(user.msg);
                    PelmevoGamesApi.getInstance().getmSdkInitHelp().loginFailed = true;
                } else {
                    outer.viewCallback.showToast(
                            String.format("系统错误(%s)", user.code));
                }
                // Code 101 is reported as a rejection rather than a failure. It has already passed
                // the above-10 branch, so it also gets the message toast and the loginFailed flag.
                if (user.code == 101) {
                    outer.callback.onLoginRejected();
                } else {
                    outer.callback.onLoginFailed();
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Network errors during an account switch are dropped with no toast and no callback.
        if (outer.switched) {
            //切换用户。不弹提示
            return;
        }
        outer.viewCallback.showToast(error);
        outer.callback.onLoginFailed();
    }
}
