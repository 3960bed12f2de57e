/** Guest upgrade to a named account: /user/upgrade with username and password. */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.IUserUpView;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the chosen name and password with the user's token. When the server accepts, they are
 * copied into the returned user before it reaches the view.
 */
public class UserUpPresenter {
    final IUserUpView view;

    public UserUpPresenter(IUserUpView view) {
        this.view = view;
    }

    /**
     * name and pwd are final because the anonymous callback reads them after the request returns.
     */
    public void upgrade(final String name, final String pwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", name);
        params.put("passwd", pwd);
        Requests.post(ApiUrls.USER_UP_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                User user = JsonParser.parseUser(response);
                // Only a code of 0 gets the name and password set. A rejected reply reaches
                // onRegisterResult with those fields left as parsed.
                if (user.code == 0) {
                    user.setmName(name);
                    user.setmPass(pwd);
                }
                view.onRegisterResult(user);
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
