/* Told when a voucher row of VoucherAdapter is checked or unchecked. */
package com.pelmevo.gamesdk.adapter;

import com.pelmevo.gamesdk.bean.Order;

public interface VoucherSelectListener {
    void onVoucherSelected(Order.VoucherItem item);
}
