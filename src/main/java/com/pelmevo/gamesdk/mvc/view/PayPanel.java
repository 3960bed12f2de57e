/*
 * Payment screen of an order: item, price, optional vouchers and the pay types the order allows
 * (ali, wx, bank). Paying asks the server to sign the order (/pay/sign) and opens the returned pay
 * page; after that the button asks the SDK to check the order with the server. Closing reports a
 * cancelled result. The screen itself never decides that an order is paid.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.WXBackactivity;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.callback.PayCallback;
import com.pelmevo.gamesdk.mvc.listener.PayResultListener;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The selected payid, the voucher choice and payPageOpened are kept between taps. onClick drives
 * every action, and the commit button switches from requesting a signed pay page to asking for an
 * order check once a page was opened.
 */
public class PayPanel extends BaseView implements View.OnClickListener {
    /** True from a pay request until the pay page was opened or the request failed. */
    public static boolean payInProgress = false;

    Context context;
    PayCallback callback;
    Order order;
    LoadingDialog loadingDialog;
    JjPayResult payResult;
    View closeLayout, couponLayout, aliLayout, wxLayout, bankLayout;
    TextView nameText, amountText, couponText, priceText;
    Button commitButton;
    /**
     * Pay id of the selected pay type. It stays null when the order allows no pay type, and
     * requestPay then refuses.
     */
    String payid;
    /**
     * Sent as voucherid only when not empty.
     */
    String voucherIds;
    /**
     * Voucher value in the same unit as the displayed price (amount / 100). It is 0 whenever
     * voucherIds is empty.
     */
    double voucherAmount;
    /** Set once the pay page was opened; the button then asks for an order check. */
    boolean payPageOpened;

    public PayPanel(Context context, PayCallback callback, Order order, LoadingDialog loadingDialog, JjPayResult payResult) {
        this.context = context;
        this.callback = callback;
        this.order = order;
        this.loadingDialog = loadingDialog;
        this.payResult = payResult;
        // initViews must run before showOrder, which fills the views it finds.
        initViews();
        showOrder();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The orientation at construction time picks the landscape or portrait layout, so both
        // layouts must hold the same view ids.
        boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, land ? "trl_pay_land_layout" : "trl_pay_port_layout"), null);
        updateView = rootView;
        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));
        nameText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context, "tv_order_name_trl"));
        amountText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context, "tv_order_amount_trl"));
        couponLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_coupon_trl"));
        couponText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context, "tv_canse_coupon_trl"));
        priceText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context, "tv_price_trl"));
        aliLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_zhifubao_trl"));
        wxLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_weixin_trl"));
        bankLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_yinlian_trl"));
        commitButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context, "bt_commit_trl"));
        closeLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void showOrder() {
        Order.Data data = order.getData();
        nameText.setText(data.getItem_name());
        // The amount is in hundredths: 1990 shows as ￥19.90.
        amountText.setText("￥" + format(data.getAmount() / 100.0));
        Order.Voucher voucher = data.getVoucher();
        // Vouchers are offered only when the voucher block exists, its enabled flag is 1 and it
        // lists at least one voucher; otherwise the coupon row is hidden.
        boolean hasVoucher = voucher != null && voucher.getEnabled() == 1 && !voucher.getVoucherlist().isEmpty();
        couponLayout.setVisibility(hasVoucher ? View.VISIBLE : View.GONE);
        couponText.setText(hasVoucher ? "选择代金券" : "无可用代金券");
        Order.Paylist paylist = data.getPaylist();
        // Each pay type is shown only when the paylist and that entry both exist and the entry's
        // enabled flag is 1.
        showPayType(aliLayout, paylist != null && paylist.getAli() != null && paylist.getAli().getEnabled() == 1);
        showPayType(wxLayout, paylist != null && paylist.getWx() != null && paylist.getWx().getEnabled() == 1);
        showPayType(bankLayout, paylist != null && paylist.getBank() != null && paylist.getBank().getEnabled() == 1);
        // The first visible type, in the order ali, wx, bank, is preselected. If none is visible,
        // payid stays null.
        if (aliLayout.getVisibility() == View.VISIBLE) {
            selectPayType(aliLayout, paylist.getAli().getPayid());
        } else if (wxLayout.getVisibility() == View.VISIBLE) {
            selectPayType(wxLayout, paylist.getWx().getPayid());
        } else if (bankLayout.getVisibility() == View.VISIBLE) {
            selectPayType(bankLayout, paylist.getBank().getPayid());
        }
        updatePrice();
    }

    private void showPayType(View layout, boolean enabled) {
        layout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void selectPayType(View layout, String id) {
        payid = id;
        // Only the layout passed in is marked selected; the other two are cleared.
        aliLayout.setSelected(layout == aliLayout);
        wxLayout.setSelected(layout == wxLayout);
        bankLayout.setSelected(layout == bankLayout);
    }

    private void updatePrice() {
        // Example: an amount of 1990 with a 5.00 voucher gives 19.90 - 5.00 = 14.90. A voucher
        // larger than the amount shows ￥0.00 instead of a negative price.
        double price = order.getData().getAmount() / 100.0 - voucherAmount;
        priceText.setText("￥" + format(Math.max(price, 0)));
    }

    static String format(double value) {
        // Always two decimals with a leading zero: 3 becomes 3.00 and 0.5 becomes 0.50.
        return new DecimalFormat("0.00").format(value);
    }

    /** Applies the vouchers chosen on the coupon screen ("_"-joined ids; null means none). */
    public void setVoucher(String voucherIds, double amount) {
        this.voucherIds = voucherIds;
        // A null or empty id string zeroes the amount whatever value is passed, so the label and
        // the price fall back together.
        this.voucherAmount = TextUtils.isEmpty(voucherIds) ? 0 : amount;
        // Example: 5 gives the label -￥5.00, while 0 restores the choose-voucher text.
        couponText.setText(voucherAmount > 0 ? "-￥" + format(voucherAmount) : "选择代金券");
        updatePrice();
    }

    private void requestPay() {
        // Without a selected pay type the request is refused with a toast before the in-progress
        // flag is touched.
        if (TextUtils.isEmpty(payid)) {
            PelmevoGamesApi.getInstance().toastShow("请选择支付方式");
            return;
        }
        // The flag is static and shared by all PayPanel instances, so a repeated tap, or a tap in
        // another panel, returns silently while a sign request runs.
        if (payInProgress) return;
        payInProgress = true;
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", order.getData().getOrderid());
        params.put("payid", payid);
        if (!TextUtils.isEmpty(voucherIds)) {
            params.put("voucherid", voucherIds);
        }
        // Builds the token header the same way Requests.tokenHeaders does; that class is
        // package-private to the presenter package and cannot be used from here.
        Map<String, String> headers = new HashMap<String, String>();
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        HttpManager.getInstance().post(ApiUrls.PAY_SIGN_URL, params, headers, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog and the flag are reset first on both success and failure, so a bad
                // reply never leaves the panel locked.
                loadingDialog.dismiss();
                payInProgress = false;
                SignUrl signUrl = JsonParser.parseSignUrl(response);
                if (signUrl.getCode() != 0 || signUrl.getData() == null || signUrl.getData().getPay() == null) {
                    // Codes above 10 show the server message. Any code of 10 or less, including 0
                    // with missing data, shows the generic system-error text with the number, for
                    // example 3 gives 系统错误(3).
                    String msg = signUrl.getCode() > 10 ? signUrl.getMsg() : String.format("系统错误(%s)", signUrl.getCode());
                    PelmevoGamesApi.getInstance().toastShow(msg);
                    return;
                }
                SignUrl.Pay pay = signUrl.getData().getPay();
                // An isminiprogram value of 1 goes to the mini-program; any other value opens
                // payurl.
                if (pay.getIsminiprogram() == 1) {
                    openMiniProgram(pay);
                } else {
                    openPayPage(pay.getPayurl());
                }
            }

            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
                payInProgress = false;
                PelmevoGamesApi.getInstance().toastShow(error);
            }
        });
    }

    /** WeChat pays in its mini-program; when it hands back, the SDK asks the server whether the order was paid. */
    private void openMiniProgram(SignUrl.Pay pay) {
        Intent intent = new Intent(context, WXBackactivity.class);
        intent.putExtra("appid", pay.getAppid());
        intent.putExtra("userName", pay.getUserName());
        intent.putExtra("path", pay.getPath());
        intent.putExtra("miniprogramType", pay.getMiniprogramType());
        // The listener is stored in a static field of WXBackactivity, so it is set before the
        // activity starts, and a later panel replaces it.
        WXBackactivity.mPayListener = new PayResultListener() {
            @Override
            public void onResult(String extraData) {
                // extraData is not read. Returning from the mini-program only asks for the order
                // check with both order ids.
                callback.onPayBack(order.getData().getOrderid(), order.getData().getCporder());
            }
        };
        context.startActivity(intent);
        // Set right after startActivity, so the next commit tap checks the order instead of
        // requesting a new signature.
        payPageOpened = true;
        commitButton.setText("已完成支付");
    }

    private void openPayPage(String url) {
        // An empty url stops here with a toast. payPageOpened stays false, so the next tap
        // requests a new signature.
        if (TextUtils.isEmpty(url)) {
            PelmevoGamesApi.getInstance().toastShow("支付地址为空");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            PelmevoGamesApi.getInstance().toastShow("无法打开支付页面");
            return;
        }
        payPageOpened = true;
        commitButton.setText("已完成支付");
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            // Closing sets result code 5 on the shared payResult and reports it with null as the
            // second argument; the panel does not dismiss itself here.
            payResult.setResultCode(5);
            callback.onPayResult(payResult, null);
        } else if (v == couponLayout) {
            callback.onSelectVoucher(order);
        } else if (v == aliLayout) {
            // The tapped type's paylist entry exists, because only enabled types are visible and
            // GONE views receive no clicks.
            selectPayType(aliLayout, order.getData().getPaylist().getAli().getPayid());
        } else if (v == wxLayout) {
            selectPayType(wxLayout, order.getData().getPaylist().getWx().getPayid());
        } else if (v == bankLayout) {
            selectPayType(bankLayout, order.getData().getPaylist().getBank().getPayid());
        } else if (v == commitButton) {
            // Once a pay page was opened, no further sign request is made from this panel; each
            // tap only asks for the order check.
            if (payPageOpened) {
                // The SDK asks the server whether the order was paid.
                callback.onPayBack(order.getData().getOrderid(), order.getData().getCporder());
            } else {
                requestPay();
            }
        }
    }
}
