/* Rows of an order's vouchers, each with a check box; check changes go to a VoucherSelectListener. */
package com.pelmevo.gamesdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the order's own voucher list, with no copy. The order, its data and its voucher must
     * all be non-null when the adapter is built.
     */
    private final List<Order.VoucherItem> items;
    /**
     * Optional. While it is null, a click still updates the item's checked flag.
     */
    private VoucherSelectListener listener;

    public VoucherAdapter(Context context, Order order) {
        this.context = context;
        this.items = order.getData().getVoucher().getVoucherlist();
    }

    public void setVoucherSelectListener(VoucherSelectListener listener) {
        this.listener = listener;
    }

    /** Called after the selection changed (total money and count of checked vouchers); redraws the rows. */
    public void updateSelected(double total, int count) {
        // total and count are not used; this only redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_item_cupon_chose_layout"), null);
        }
        final Order.VoucherItem item = items.get(position);
        TextView money = (TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_price_trl"));
        TextView desc = (TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_des_trl"));
        final CheckBox check = (CheckBox) convertView.findViewById(ResourceUtils.getViewId(context, "cb_chose_trl"));
        money.setText("￥" + new DecimalFormat("0.00").format(item.getMoney()));
        desc.setText(item.getDesc());
        // The state comes from the item, not the view, because a recycled row may have shown
        // another voucher's box.
        check.setChecked(item.isChecked());
        // A click listener is used, not a checked-change listener, so the setChecked above never
        // reports a selection. It runs after the box toggled, so isChecked() gives the new state.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is updated before the listener runs, so the listener can read the new
                // flag from the item.
                item.setChecked(check.isChecked());
                if (listener != null) {
                    listener.onVoucherSelected(item);
                }
            }
        });
        return convertView;
    }
}
