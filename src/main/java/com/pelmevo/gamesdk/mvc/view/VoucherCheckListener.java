/*
 * Takes a voucher's new checked state from the adapter, adds the voucher to or removes it from the
 * owner's selection, and has updateTotal recompute everything. When the state already matches the
 * selection, it returns early without recomputing.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.adapter.VoucherSelectListener;
import com.pelmevo.gamesdk.bean.Order;

class VoucherCheckListener implements VoucherSelectListener {
    final CouponView owner;

    VoucherCheckListener(CouponView couponView) {
        owner = couponView;
    }

    @Override
    public void onVoucherSelected(Order.VoucherItem check) {
        //代金券被选
        StringBuffer stringBuffer = new StringBuffer();
        // A repeated event for a voucher that is already selected, or already unselected, exits
        // before updateTotal.
        if (check.isChecked()){
            if (!owner.selectedVouchers.contains(check)){
                //选择新代金券
                owner.selectedVouchers.add(check);
            }else return;
        }else {
            if (owner.selectedVouchers.contains(check)){
                owner.selectedVouchers.remove(check);
            }else return;
        }
        owner.updateTotal(0,stringBuffer);
    }
}
