/*
 * On confirming the overpay warning, reports the owner's joined ids and total and closes the page;
 * cancelling does nothing and leaves the selection as it was.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.view.ConfirmListener;

class CouponDialogListener implements ConfirmListener {
    final CouponView owner;

    CouponDialogListener(CouponView couponView) {
        owner = couponView;
    }

    @Override
    public void onConfirm() {
        owner.callback.onVoucherChosen(owner.selectedVoucherIds,owner.totalCoupon);
        owner.callback.onClose();
    }

    @Override
    public void onCancel() {

    }
}
