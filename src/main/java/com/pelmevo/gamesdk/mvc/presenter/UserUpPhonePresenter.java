/** Guest upgrade by phone: sends the code (type "up") and binds the phone (/user/bind_phone). */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.IUserUpPhoneView;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Both calls post through Requests, so each carries the current user's token. Results and messages
 * go to the IUserUpPhoneView.
 */
public class UserUpPhonePresenter {
    final IUserUpPhoneView view;

    public UserUpPhonePresenter(IUserUpPhoneView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        // The code button is re-enabled only when sending fails; on success the countdown runs
        // instead.
        view.disableCodeButton();
        // "up" is sent as the code type here and again as the bind type in bindPhone, pairing the
        // two requests.
        Requests.sendCode(phone, "up", new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                if (JsonParser.parseCode(response) == 0) {
                    // The success notice uses showError as well, the same call that reports
                    // failures.
                    view.showError("验证码已发送");
                    view.startCountdown();
                } else {
                    view.enableCodeButton();
                    view.showError(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.enableCodeButton();
                view.showError(error);
            }
        });
    }

    public void bindPhone(String phone, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("type", "up");
        // Posts to the same URL as PhonePresenter's bind; the two are told apart by type "up".
        Requests.post(ApiUrls.BIND_PHONE_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The parsed user is handed on as a login result without its code being checked
                // here.
                view.onLoginResult(JsonParser.parseUser(response));
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
