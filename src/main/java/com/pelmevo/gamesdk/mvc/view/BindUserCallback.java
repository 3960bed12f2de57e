/*
 * Handles the server reply to a bind request made by BindUserView, hiding the loading indicator
 * first in both the response and error paths and then showing a toast.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.userstore.UserDataStore;

class BindUserCallback implements HttpCallback {

    final BindUserView bindView;

    BindUserCallback(BindUserView bindUserView) {
        this.bindView = bindUserView;
    }

    @Override
    public void onSuccess(String response) {
        bindView.uiHelper.hideLoading();
        User user = JsonParser.parseUser(response);

        // Code 0 is success: the user is merged into the SDK user and saved. Codes above 10 show
        // the server message. Any other code, such as 5 or -1, shows as 系统错误(5) or 系统错误(-1).
        if (user.code == 0) {
            User newUser = PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
            UserDataStore.getInstance(bindView.context).saveUser(newUser);
            bindView.uiHelper.showToast("绑定成功");
            bindView.callback.onSuccess();
        } else if (user.code > 10) {
            bindView.uiHelper.showToast(user.msg);
        } else {
            bindView.uiHelper.showToast(String.format("系统错误(%s)", user.code));
        }
    }

    @Override
    public void onFailure(String error) {
        bindView.uiHelper.hideLoading();
        // Failure text is shown exactly as given.
        bindView.uiHelper.showToast(error);
    }

}
