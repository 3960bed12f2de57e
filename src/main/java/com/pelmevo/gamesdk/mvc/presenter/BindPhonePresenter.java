/** Bind or unbind the account's phone: code sending (type "bind"/"unbind") and /user/bind_phone. */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.IBindPhoneView;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends every request through Requests and reports to one IBindPhoneView, and dismissDialog is
 * called before anything else on every response.
 */
public class BindPhonePresenter {
    final IBindPhoneView view;

    public BindPhonePresenter(IBindPhoneView view) {
        this.view = view;
    }

    public void sendCode(String phone, String type) {
        // The get-code button is disabled before the request and re-enabled only on an error;
        // after a success it stays disabled while the countdown runs.
        view.disableGetCode();
        Requests.sendCode(phone, type, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissDialog();
                if (JsonParser.parseCode(response) == 0) {
                    view.showToast("验证码已发送");
                    view.startCountdown();
                } else {
                    view.enableGetCode();
                    view.showToast(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                view.dismissDialog();
                view.enableGetCode();
                view.showToast(error);
            }
        });
    }

    /**
     * Bind and unbind share submit and differ only in the type field.
     */
    public void bindPhone(String phone, String code) {
        submit(phone, code, "bind");
    }

    public void unbindPhone(String phone, String code) {
        submit(phone, code, "unbind");
    }

    void submit(String phone, String code, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("type", type);
        Requests.post(ApiUrls.BIND_PHONE_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissDialog();
                // No code check happens here, so responses with a non-zero code also reach
                // onUserResult as a parsed User.
                view.onUserResult(JsonParser.parseUser(response));
            }

            @Override
            public void onFailure(String error) {
                view.dismissDialog();
                // A transport error is only toasted, and onUserResult is not called.
                view.showToast(error);
            }
        });
    }
}
