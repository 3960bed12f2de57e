/** Find password: sends the SMS code (/user/send_code, type "find") and checks it (/user/check_code). */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.FindPasswordContract;
import com.pelmevo.gamesdk.parser.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two requests do not depend on each other: requestCode drives the button and countdown, while
 * verifyCode reports the check result and any accounts linked to the phone.
 */
public class FindPasswordPresenter {
    final FindPasswordContract view;

    public FindPasswordPresenter(FindPasswordContract view) {
        this.view = view;
    }

    public void requestCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("type", "find");
        view.disableGetCode();
        HttpManager.getInstance().post(ApiUrls.SEND_CODE_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // hideLoading comes first on both outcomes; the button is re-enabled only on an
                // error, so after a success the countdown controls it.
                view.hideLoading();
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
                view.hideLoading();
                view.enableGetCode();
                view.showToast(error);
            }
        });
    }

    /** On success the checked code is passed on as an int (ResetPasswordView.setAccountInfo takes it). */
    public void verifyCode(String phone, final String smsCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", smsCode);
        HttpManager.getInstance().post(ApiUrls.CHECK_CODE_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                int code = JsonParser.parseCode(response);
                String msg = JsonParser.parseMsg(response);
                // Accounts are parsed only on code 0, and onAccountsLoaded is skipped when the
                // list is empty; when it fires, it comes before onCodeResult.
                if (code == 0) {
                    List<String> accounts = parseAccounts(response);
                    if (!accounts.isEmpty()) {
                        view.onAccountsLoaded(accounts);
                    }
                }
                // The typed code becomes an int for the view, and non-numeric text gives 0: "0123"
                // gives 123 and "12a4" gives 0, so leading zeros are lost.
                int value = 0;
                try {
                    value = Integer.parseInt(smsCode);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // onCodeResult is called for every server response, non-zero codes included, with
                // the server message.
                view.onCodeResult(code, msg, value);
            }

            @Override
            public void onFailure(String error) {
                // A transport failure is reported as code -1 with the error text and a code value
                // of 0.
                view.onCodeResult(-1, error, 0);
            }
        });
    }

    /** Shows a hint to use the SMS code; no request is made. */
    public void requestCall() {
        view.hideLoading();
        view.showToast("请使用短信验证码");
    }

    /**
     * Reads data.accounts as a list of strings; when data or accounts is missing, or the response
     * is not parseable JSON, the list comes back empty.
     */
    static List<String> parseAccounts(String response) {
        List<String> list = new ArrayList<String>();
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            JSONArray arr = data == null ? null : data.optJSONArray("accounts");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // optString gives each element as text, so non-string entries such as numbers
                    // are kept in string form.
                    list.add(arr.optString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
