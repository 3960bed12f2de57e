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
    public void handleResponse(String str) {
        this.owner.listener.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt("code");
            String optString = jSONObject.optString("msg");
            if (optInt == 0) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data").getJSONObject("suser");
                User.ChildUser childUser = new User.ChildUser();
                childUser.setSuid(jSONObject2.optString("suid"));
                childUser.setName(jSONObject2.optString("sname"));
                childUser.setStatus(jSONObject2.optInt("status"));
                if (this.owner.callback != null) {
                    this.owner.callback.onChildAdded(childUser);
                }
            } else if (optInt > 10) {
                this.owner.listener.showToast(optString);
            } else {
                this.owner.listener.showToast(String.format("系统错误(%s)", new Object[]{Integer.valueOf(optInt)}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(String str) {
        this.owner.listener.hideLoading();
        this.owner.listener.showToast(str);
    }
}
