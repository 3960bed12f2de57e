/** Real-name verification: checks name and ID number, posts /user/real_name and marks the user verified (fcm 1). */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.VerifyCallback;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Local validation failures and server results go through the same VerifyCallback, and
 * dismissDialog is always called before onVerified or onVerifyError.
 */
public class IdentityPresenter {
    final Context context;
    final VerifyCallback callback;

    public IdentityPresenter(Context context, VerifyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** 15 digits, or 17 digits followed by a digit or X. */
    public static boolean isIdNumber(String id) {
        // The whole string must match: seventeen digits followed by x or X passes, while sixteen
        // digits fails, as does any space; the digits themselves are not checked further.
        return id != null && (id.matches("\\d{15}") || id.matches("\\d{17}[0-9Xx]"));
    }

    public void verify(String name, String idNumber) {
        // A null or empty name stops here, before any request is sent.
        if (TextUtils.isEmpty(name)) {
            callback.dismissDialog();
            callback.onVerifyError("请输入姓名");
            return;
        }
        if (!isIdNumber(idNumber)) {
            callback.dismissDialog();
            callback.onVerifyError("身份证号码格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("idcard", idNumber);
        Requests.post(ApiUrls.REAL_NAME_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                callback.dismissDialog();
                if (JsonParser.parseCode(response) == 0) {
                    User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
                    // The in-memory user gets fcm 1 only on code 0; with no current user the flag
                    // is skipped, but onVerified still fires.
                    if (user != null) {
                        user.setFcm(1);
                    }
                    callback.onVerified();
                } else {
                    // A non-zero code passes the server message through as the error text.
                    callback.onVerifyError(JsonParser.parseMsg(response));
                }
            }

            @Override
            public void onFailure(String error) {
                callback.dismissDialog();
                callback.onVerifyError(error);
            }
        });
    }
}
