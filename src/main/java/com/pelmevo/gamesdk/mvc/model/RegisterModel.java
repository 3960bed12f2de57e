/** Account registration request (/user/register); reports to a RegisterListener. */
package com.pelmevo.gamesdk.mvc.model;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.callback.RegisterListener;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel {
    final RegisterListener listener;

    public RegisterModel(RegisterListener listener) {
        this.listener = listener;
    }

    public void register(final String account, final String pwd) {
        Map<String, String> params = new HashMap<String, String>();
        // The appid comes from the SDK config, and this request sends no headers at all.
        params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        params.put("username", account);
        params.put("passwd", pwd);
        HttpManager.getInstance().post(ApiUrls.REGISTER_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // onRegisterStart is called once the response arrives, on both success and
                // failure, before the result or the toast.
                listener.onRegisterStart();
                User user = JsonParser.parseUser(response);
                // The typed account and password are stored in the User only on code 0; a User
                // with any other code is still passed to onRegisterResult unchanged.
                if (user.code == 0) {
                    user.setmName(account);
                    user.setmPass(pwd);
                }
                listener.onRegisterResult(user);
            }

            @Override
            public void onFailure(String error) {
                listener.onRegisterStart();
                // A transport failure is only toasted, and onRegisterResult is not called.
                listener.onToast(error);
            }
        });
    }
}
