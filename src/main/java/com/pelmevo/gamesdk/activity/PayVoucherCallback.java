package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callback.CouponCallback;
import com.pelmevo.gamesdk.interfaces.callback.VoucherCallback;

class PayVoucherCallback implements VoucherCallback, CouponCallback {
    final PayActivity activity;

    PayVoucherCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onVoucherSelected(String id, double amount) {
        Intent intent = new Intent();
        intent.putExtra("vocherid", id);
        intent.putExtra("amount", amount);
        activity.setResult(103, intent);
    }

    @Override
    public void onVoucherChosen(String voucherIds, double amount) {
        onVoucherSelected(voucherIds, amount);
    }
}
