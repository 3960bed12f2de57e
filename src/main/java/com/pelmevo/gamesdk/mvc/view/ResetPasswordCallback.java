/*
 * Handles the reset-password reply. It hides the loading indicator and reads code and msg from the
 * JSON body. On code 0 it shows a success toast and passes the account and the new password to the
 * view's callback; any other outcome only shows a toast.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.interfaces.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordCallback implements HttpCallback {
    final ResetPasswordView view;
    final String newPassword;

    ResetPasswordCallback(ResetPasswordView outer, String newPassword) {
        this.view = outer;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(String response) {
        view.viewCallback.hideLoading();
        // -100 survives only when parsing fails, so an unparseable body takes the failure branch
        // with 返回数据为空.
        int code = -100;
        String msg;
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            // optInt gives 0 for a missing or non-numeric "code", and 0 is the value the branch
            // below treats as success.
            code = json.optInt("code");
            msg = json.optString("msg");
        } else {
            msg = "返回数据为空";
        }
        if (code == 0) {
            view.viewCallback.showToast("重置成功");
            view.callback.onResetSuccess(view.account, newPassword);
        } else {
            view.viewCallback.showToast(msg);
        }
    }

    @Override
    public void onFailure(String error) {
        // Network errors hide the loading indicator and show the error text, and the screen stays
        // open.
        view.viewCallback.hideLoading();
        view.viewCallback.showToast(error);
    }
}
