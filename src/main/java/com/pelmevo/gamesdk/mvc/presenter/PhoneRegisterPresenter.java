/** Phone sign-up: sends the SMS code (/user/send_code) and registers with phone and code (/user/phone_register). */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.callback.PhoneRegisterCallback;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the Requests-based presenters, both calls post straight through HttpManager with null
 * headers, so no token is sent.
 */
public class PhoneRegisterPresenter {
    final PhoneRegisterCallback view;

    public PhoneRegisterPresenter(PhoneRegisterCallback view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        // type "reg" marks a registration code, distinct from the "bind" and "up" types used by
        // the other presenters.
        params.put("type", "reg");
        // Disabled before the request. It is re-enabled on either kind of failure, a non-zero
        // reply code or a transport error, while success starts the countdown instead.
        view.disableSendCode();
        HttpManager.getInstance().post(ApiUrls.SEND_CODE_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                // parseCode reads the reply's code. 0 is success; any other value shows parseMsg
                // of the same reply.
                int code = JsonParser.parseCode(response);
                if (code == 0) {
                    view.showToast("验证码已发送");
                    view.startCountdown();
                } else {
                    view.enableSendCode();
                    view.showToast(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.enableSendCode();
                view.showToast(error);
            }
        });
    }

    public void register(final String phone, String smsCode) {
        Map<String, String> params = new HashMap<String, String>();
        // The appid is read straight from the SDK config with no null check, so register needs the
        // SDK config to be set up first.
        params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        params.put("mobile", phone);
        params.put("code", smsCode);
        HttpManager.getInstance().post(ApiUrls.PHONE_REGISTER_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The parsed user is passed on whatever its code, and the view decides whether
                // registration succeeded.
                view.onRegisterResult(JsonParser.parseUser(response));
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showToast(error);
            }
        });
    }
}
