package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.callback.PayCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

class PayOrderCallback implements PayCallback {
    final PayActivity activity;

    PayOrderCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.closeAll();
    }

    @Override
    public void onPayResult(JjPayResult jjPayResult, String orderNum) {
        activity.handlePayResult(jjPayResult, orderNum);
    }

    @Override
    public void onSelectVoucher(Order order) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 6);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Order", order);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 103);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onPayBack(String resultString, String statusString) {
        if (PayActivity.payListener != null) {
            PayActivity.payListener.payBack(resultString, statusString);
        }
        activity.closeAll();
    }
}
