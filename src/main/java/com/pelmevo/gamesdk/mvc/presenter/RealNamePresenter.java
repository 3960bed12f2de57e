/** Real-name form with phone check: code sending and /user/real_name with phone, code, name, ID number and qq. */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.IRealNameView;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * sendCode follows the same button flow as the phone-binding screen. submit checks the ID number
 * locally before posting. Both calls carry the token header through Requests.
 */
public class RealNamePresenter {
    final IRealNameView view;

    public RealNamePresenter(IRealNameView view) {
        this.view = view;
    }

    public void sendCode(String phone, String type) {
        // The code button stays disabled through a successful send. It is re-enabled on a non-zero
        // reply code or on a transport failure.
        view.disableCodeButton();
        Requests.sendCode(phone, type, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissLoading();
                if (JsonParser.parseCode(response) == 0) {
                    view.showToast("验证码已发送");
                    view.startCountdown();
                } else {
                    view.enableCodeButton();
                    view.showToast(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                view.dismissLoading();
                view.enableCodeButton();
                view.showToast(error);
            }
        });
    }

    public void submit(String phone, String code, String name, String idNumber, String qq) {
        // The ID number is checked with IdentityPresenter.isIdNumber before any network call. A
        // bad format ends here with dismissLoading and a toast, and nothing is posted. Phone,
        // code, name and qq get no local check.
        if (!IdentityPresenter.isIdNumber(idNumber)) {
            view.dismissLoading();
            view.showToast("身份证号码格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("name", name);
        params.put("idcard", idNumber);
        // All five fields are put exactly as the caller passed them, an empty qq included.
        params.put("qq", qq);
        Requests.post(ApiUrls.REAL_NAME_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.dismissLoading();
                // No toast is shown on success here; onBindResult gets the parsed user and judges
                // its code.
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
