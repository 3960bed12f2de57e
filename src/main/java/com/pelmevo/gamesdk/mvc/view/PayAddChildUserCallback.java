/*
 * Handles the server reply to adding a child account from PayAddChildView: it ends the owner's
 * loading state, parses the JSON, and on code 0 builds a User.ChildUser from data.suser and hands
 * it to the owner's callback. Other codes and request failures become toasts through the owner's
 * listener.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayAddChildUserCallback implements RequestCallback {
    final PayAddChildView owner;

    PayAddChildUserCallback(PayAddChildView childUserView) {
        this.owner = childUserView;
    }

    @Override
    public void handleResponse(String response) {
        this.owner.listener.hideLoading();
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when code is absent, so such a reply takes the success path; if data
            // or suser is then missing, getJSONObject throws and the catch only prints the trace,
            // with no toast.
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 0) {
                JSONObject suser = json.getJSONObject("data").getJSONObject("suser");
                User.ChildUser childUser = new User.ChildUser();
                childUser.setSuid(suser.optString("suid"));
                childUser.setName(suser.optString("sname"));
                childUser.setStatus(suser.optInt("status"));
                // Without a callback the parsed child is not passed anywhere.
                if (this.owner.callback != null) {
                    this.owner.callback.onChildAdded(childUser);
                }
            } else if (code > 10) {
                this.owner.listener.showToast(msg);
            } else {
                // Codes up to 10, negatives included, get the generic error text with the number.
                this.owner.listener.showToast(String.format("系统错误(%s)", code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(String error) {
        this.owner.listener.hideLoading();
        this.owner.listener.showToast(error);
    }
}
