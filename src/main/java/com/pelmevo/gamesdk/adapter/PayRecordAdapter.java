/* Rows of the payment record list: order id, time, money and how it was paid. */
package com.pelmevo.gamesdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PayRecordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list may be null. getCount then reports 0 rows, so the list shows empty.
     */
    private List<PayRecord.OrderItem> items;

    public PayRecordAdapter(Context context, ArrayList<PayRecord.OrderItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps in the caller's list and redraws every row.
     */
    public void setData(ArrayList<PayRecord.OrderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so ids change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Every text view below is rewritten for each position, so a reused row
        // keeps nothing from its previous order.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_item_record_layout"), null);
        }
        PayRecord.OrderItem item = items.get(position);
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_order_num_trl"))).setText(item.getOrderid());
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_order_time_trl"))).setText(formatTime(item.getCtime()));
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_total_amount_trl"))).setText("￥" + new DecimalFormat("0.00").format(item.getMoney()));
        // The pay line is built from up to two parts. For example, nomal {ali, "6.00"} plus a
        // voucher of "4.00" gives "支付宝 ￥6.00  代金券 ￥4.00". With neither part it is empty.
        StringBuilder way = new StringBuilder();
        if (item.getNomal() != null && !TextUtils.isEmpty(item.getNomal().getPayid())) {
            way.append(payName(item.getNomal().getPayid())).append(" ￥").append(item.getNomal().getAmount());
        }
        // The voucher's payid only decides whether the part is shown; the label is always 代金券.
        if (item.getVoucher() != null && !TextUtils.isEmpty(item.getVoucher().getPayid())) {
            if (way.length() > 0) way.append("  ");
            way.append("代金券 ￥").append(item.getVoucher().getAmount());
        }
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_order_paytye_trl"))).setText(way.toString());
        return convertView;
    }

    /**
     * Maps only ali, wx and bank; any other id is shown as it came.
     */
    static String payName(String payid) {
        if ("ali".equals(payid)) return "支付宝";
        if ("wx".equals(payid)) return "微信";
        if ("bank".equals(payid)) return "银联";
        return payid;
    }

    /** ctime is seconds since 1970; anything else is shown as given. */
    static String formatTime(String ctime) {
        try {
            // Date takes milliseconds, hence the ×1000. The text uses the device's default time
            // zone, because Locale.CHINA does not set the zone.
            long seconds = Long.parseLong(ctime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            // Long.parseLong also throws NumberFormatException for null, so a missing ctime shows
            // as an empty string.
            return ctime == null ? "" : ctime;
        }
    }
}
