/* CouponCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface CouponCallback {
    void onClose();
    void onVoucherChosen(String voucherIds, double amount);
}
