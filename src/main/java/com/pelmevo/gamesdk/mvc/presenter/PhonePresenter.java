/** Phone binding for the pay flow: code sending and /user/bind_phone. */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.PhoneBindContract;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Both calls go through Requests, so each carries the current user's token header. Results and
 * messages go to the PhoneBindContract view.
 */
public class PhonePresenter {
    final PhoneBindContract view;

    public PhonePresenter(PhoneBindContract view) {
        this.view = view;
    }

    public void sendCode(String phone, String type) {
        // The send button is disabled before the request. It is re-enabled only when sending
        // fails; on success startCountdown takes over instead.
        view.disableSendButton();
        Requests.sendCode(phone, type, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissLoading();
                // A reply code of 0 means the code was sent. Any other code shows the server's own
                // message from the same reply.
                if (JsonParser.parseCode(response) == 0) {
                    view.showToast("验证码已发送");
                    view.startCountdown();
                } else {
                    view.enableSendButton();
                    view.showToast(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                view.dismissLoading();
                view.enableSendButton();
                view.showToast(error);
            }
        });
    }

    public void bindPhone(String phone, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", code);
        // type is fixed to "bind", which tells this call apart from the "up" bind in
        // UserUpPhonePresenter that posts to the same URL.
        params.put("type", "bind");
        Requests.post(ApiUrls.BIND_PHONE_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissLoading();
                // The parsed user goes to onBindResult without its code being checked here.
                view.onBindResult(JsonParser.parseUser(response));
            }

            @Override
            public void onFailure(String error) {
                view.dismissLoading();
                view.showToast(error);
            }
        });
    }
}
