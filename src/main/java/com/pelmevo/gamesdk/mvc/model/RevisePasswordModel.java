/** Password change request (/user/revise_password) for the logged-in user; reports to a UserCallback. */
package com.pelmevo.gamesdk.mvc.model;

import android.content.Context;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.callback.UserCallback;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RevisePasswordModel {
    final Context context;
    final UserCallback callback;

    public RevisePasswordModel(Context context, UserCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void revisePassword(String oldPwd, final String newPwd) {
        // The current user is read once at call time and captured, so this same object is the one
        // updated when the response returns.
        final User current = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("oldpassword", oldPwd);
        params.put("newpassword", newPwd);
        Map<String, String> headers = new HashMap<String, String>();
        // Without a user or token, the request is sent with no token header.
        if (current != null && current.getToken() != null) {
            headers.put("token", current.getToken());
        }
        HttpManager.getInstance().post(ApiUrls.REVISE_PASSWORD_URL, params, headers, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // onRequestComplete comes first on every outcome, ahead of any result or error.
                callback.onRequestComplete();
                int code = JsonParser.parseCode(response);
                if (code != 0) {
                    String msg = JsonParser.parseMsg(response);
                    // An empty server message is replaced by a generic text with the code, e.g.
                    // code 5 with an empty msg gives 系统错误(5).
                    callback.onFailure(msg.length() > 0 ? msg : String.format("系统错误(%s)", code));
                    return;
                }
                // The success toast is shown even when there is no current user.
                PelmevoGamesApi.getInstance().toastShow("修改成功");
                // With no current user, the view gets only onRequestComplete and the toast:
                // neither onUserUpdated nor onFailure is called.
                if (current != null) {
                    // The captured User keeps newPwd in memory, so the SDK's user object reflects
                    // the changed password.
                    current.setmPass(newPwd);
                    callback.onUserUpdated(current);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onRequestComplete();
                callback.onFailure(error);
            }
        });
    }
}
