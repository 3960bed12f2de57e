/*
 * Lets the player pick vouchers for an order and reports the choice. The constructor inflates the
 * layout and a footer that holds the "don't use" row and the submit button. showVouchers then
 * shows the order amount and either a no-voucher notice or the list with that footer, and the
 * listeners are set last. VoucherCheckListener keeps selectedVouchers in step with checkbox
 * changes and calls updateTotal, which rebuilds the joined id string, the total and the labels. On
 * submit, a total no larger than the order amount is reported at once; a larger total first shows
 * a warning dialog, and CouponDialogListener reports the choice on confirm.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.adapter.VoucherAdapter;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.callback.CouponCallback;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponView extends BaseView implements View.OnClickListener {
    Context context;
    RelativeLayout closeLayout;
    TextView orderAmountText,couponAmountText;
    ListView voucherList;
    TextView tipText;
    CheckBox unchoseCheckBox;
    View footerView;
    Order order;
    VoucherAdapter voucherAdapter;
    LinearLayout unchoseLayout;
    Button commitButton;
    CouponCallback callback;
    /**
     * Checked vouchers in the order they were checked; their ids joined by "_" form
     * selectedVoucherIds.
     */
    ArrayList<Order.VoucherItem> selectedVouchers = new ArrayList<>();//已选的代金券
    /**
     * Sum of the selected vouchers' money, compared against amount / 100.0, so it is in the
     * displayed unit.
     */
    double totalCoupon;
    /**
     * Null until something is selected and again after "don't use" is tapped.
     */
    String selectedVoucherIds;
    private TextView noneText;
    public CouponView(Context context,CouponCallback callback,Order order){
        this.context = context;
        this.callback = callback;
        this.order = order;
        initViews();
        showVouchers();
        setListeners();
    }


    private void initViews(){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,"trl_coupon_layout"), null);
        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getViewId(context,"rl_guanbi_trl"));
        orderAmountText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,"tv_order_amount_trl"));
        couponAmountText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,"tv_coupon_amount_trl"));
        voucherList = (ListView) rootView.findViewById(ResourceUtils.getViewId(context,"lv_chose_trl"));
        tipText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,"tv_tip"));
        // The submit button lives in this footer, which is only attached to the list when the
        // order has vouchers.
        footerView = View.inflate(context, ResourceUtils.getLayoutId(context,"trl_item_cupon_chose_footer_layout"), null);
        unchoseLayout = (LinearLayout) footerView.findViewById(ResourceUtils.getViewId(context,"ll_unchose_trl"));
        unchoseCheckBox = (CheckBox) footerView.findViewById(ResourceUtils.getViewId(context,"cb_unchose_trl"));
        commitButton = (Button) footerView.findViewById(ResourceUtils.getViewId(context,"bt_commit_trl"));
        noneText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,"tv_none"));
    }

    private void showVouchers(){
        //展示购买价格
        double amount = order.getData().getAmount() / 100.0;
        String price = new DecimalFormat("0.00").format(amount);
        orderAmountText.setText("￥" + price);
        if(order.getData().getVoucher().getVoucherlist().isEmpty()){
            //没有代金券
            noneText.setVisibility(View.VISIBLE);
        }else {
            noneText.setVisibility(View.GONE);
            voucherAdapter = new VoucherAdapter(context,order);
            // The selection is emptied before the listener is attached, so every update starts
            // from an empty list.
            selectedVouchers.clear();
            voucherAdapter.setVoucherSelectListener(new VoucherCheckListener(this));
            voucherList.setAdapter(voucherAdapter);
            voucherList.addFooterView(footerView);
        }

    }

    private void setListeners(){
        closeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        unchoseLayout.setOnClickListener(this);
    }


    private void showOverpayTip(){
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage("代金券金额大于订单金额部分不返还");
        dialog.setListener(new CouponDialogListener(this));
    }


    /**
     * 动态更新代金券的状态
     * @param total 已选代金券的总额
     */
    void updateTotal(double total,StringBuffer stringBuffer){
        // The listener passes 0 and a fresh buffer, so each call rebuilds from scratch; selected
        // ids 7 and 9 with money 5 and 3 give "7_9" and 8.0.
        for (int i = 0; i < selectedVouchers.size(); i++) {
            total += selectedVouchers.get(i).getMoney();
            String id = selectedVouchers.get(i).getVoucherid();
            // Only ids after the first get a leading "_", so the string has no stray separator at
            // either end.
            if(i != 0){
                id = "_" + id;
            }
            //首先拼接选中的代金券id字符串
            stringBuffer.append(id);
        }
        selectedVoucherIds = stringBuffer.toString();
        totalCoupon = total;
        LogUtils.debug(selectedVoucherIds+"..."+total);
        //更新适配器中的代金券总金额
        voucherAdapter.updateSelected(totalCoupon, selectedVouchers.size());

        DecimalFormat df=new DecimalFormat("0.00");
        String amount = df.format(total);
        couponAmountText.setText("￥"+amount);
        // With an order of 1250 (12.50), a total of 15.00 shows the overpay tip and a total of
        // 12.50 hides it.
        if(totalCoupon > order.getData().getAmount() / 100.0){
            tipText.setVisibility(View.VISIBLE);
        }else {
            tipText.setVisibility(View.GONE);
        }
        //重置那个不使用代金券的勾选框
        if(unchoseCheckBox.isChecked()){
            // Any change in the selection clears the "don't use" box.
            unchoseCheckBox.setChecked(false);
        }
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getUpdateView() {
        // This page returns no update view, unlike the pages that return their root.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeLayout.getId()){
            if(callback == null) return;
            callback.onClose();
        }else if (v.getId() == unchoseLayout.getId()){
            //不使用
            for (int i = 0; i < selectedVouchers.size(); i++) {
                // Each item's checked flag is cleared so the adapter draws it unchecked after
                // notifyDataSetChanged below.
                selectedVouchers.get(i).setChecked(false);
            }
            tipText.setVisibility(View.GONE);
            selectedVouchers.clear();
            totalCoupon = 0;
            selectedVoucherIds = null;
            unchoseCheckBox.setChecked(true);
            // voucherAdapter exists here because this row sits in the footer, which is only added
            // alongside the adapter.
            voucherAdapter.updateSelected(totalCoupon, selectedVouchers.size());
            DecimalFormat df=new DecimalFormat("0.00");
            String amount = df.format(0);
            couponAmountText.setText("￥"+amount);
            voucherAdapter.notifyDataSetChanged();
        }else if(v.getId() == commitButton.getId()){
            if(callback == null)return;
            // A total equal to the order amount counts as no overpay, so 12.50 against 1250 is
            // reported without the dialog.
            if(totalCoupon <= order.getData().getAmount() / 100.0){
                //不需要提示，直接回传所选代金券
                callback.onVoucherChosen(selectedVoucherIds,totalCoupon);
                callback.onClose();
            }else {
                // The page stays open here; it closes only if the dialog is confirmed.
                showOverpayTip();
            }

        }
    }
}
