/*
 * Reply to the order check sent by payBack. The game gets event 4 when the server reports the
 * order as paid (code 0 and status 1) and event 5 otherwise; the loading dialog is closed first.
 */
package com.pelmevo.gamesdk;

import android.os.Bundle;

import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

import org.json.JSONException;
import org.json.JSONObject;

class PayBackCallback implements HttpCallback {
    final BaseSDK sdk;
    /**
     * Order id the check was sent for, used when the reply cannot be parsed or names no orderid.
     */
    final String order;

    PayBackCallback(BaseSDK sdk, String order) {
        this.sdk = sdk;
        this.order = order;
    }

    @Override
    public void onSuccess(String response) {
        dismiss();
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            // An unparsable reply counts as unpaid, and no toast is shown.
            notifyGame(5, order);
            return;
        }
        JSONObject data = json.optJSONObject("data");
        // Replies without a "data" object are read from the top level instead.
        if (data == null) data = json;
        String orderid = data.optString("orderid", order);
        // A missing code reads as -1 and a missing status as 0, so either absence means unpaid;
        // e.g. {"code":0,"data":{"status":2}} gives event 5.
        boolean paid = json.optInt("code", -1) == 0 && data.optInt("status") == 1;
        if (paid) {
            sdk.toastShow("支付成功");
            notifyGame(4, orderid);
        } else {
            String msg = json.optString("msg", "");
            // An empty or absent msg falls back to the fixed unpaid text.
            sdk.toastShow(msg.length() > 0 ? msg : "订单未支付");
            notifyGame(5, orderid);
        }
    }

    @Override
    public void onFailure(String error) {
        dismiss();
        sdk.toastShow(error);
        notifyGame(5, order);
    }

    private void dismiss() {
        if (sdk.mLoadingProgressDialog != null) {
            sdk.mLoadingProgressDialog.dismiss();
        }
    }

    private void notifyGame(int event, String orderid) {
        OnSDKEventListener listener = sdk.getOnSDKEventListener();
        // With no listener registered the result is dropped, leaving the toast as the only
        // feedback.
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, orderid);
            listener.onEvent(event, bundle);
        }
    }
}
