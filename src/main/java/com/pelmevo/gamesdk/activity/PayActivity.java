/*
 * Hosts payment, voucher, child-account, binding and personal-centre screens as views inside one
 * activity, choosing the first screen from the "intent_type" extra in onCreate. Several screens
 * share the one LoadingDialog created before that choice. One JjPayResult per instance gets the
 * order id when the pay screen opens and a result code later. handlePayResult and the 4128 branch
 * of onActivityResult report that code with the order id to the game's OnSDKEventListener through
 * notifyPayResult. Results from started activities go to the top view only when it is of the
 * expected type.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.PayListener;
import com.pelmevo.gamesdk.interfaces.ViewHost;
import com.pelmevo.gamesdk.mvc.view.PayAddChildView;
import com.pelmevo.gamesdk.mvc.view.BaseView;
import com.pelmevo.gamesdk.mvc.view.BindUnbindPhoneView;
import com.pelmevo.gamesdk.mvc.view.ChildManagerView;
import com.pelmevo.gamesdk.mvc.view.AutonymFormView;
import com.pelmevo.gamesdk.mvc.view.CouponView;
import com.pelmevo.gamesdk.mvc.view.IdentityInfoView;
import com.pelmevo.gamesdk.mvc.view.IdentityView;
import com.pelmevo.gamesdk.mvc.view.PhoneBindView;
import com.pelmevo.gamesdk.mvc.view.UserBindView;
import com.pelmevo.gamesdk.mvc.view.PayPanel;
import com.pelmevo.gamesdk.mvc.view.PayPendingPanel;
import com.pelmevo.gamesdk.mvc.view.PersonCentrePanel;
import com.pelmevo.gamesdk.mvc.view.PersonCentreView;
import com.pelmevo.gamesdk.mvc.view.PayRecordView;
import com.pelmevo.gamesdk.mvc.view.RevisePasswordView;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class PayActivity extends BaseActivity implements ViewHost {
    private PayPanel payPanel;
    private CouponView couponView;
    private LoadingDialog loadingDialog;
    private PersonCentreView personCentreView;
    private PersonCentrePanel personCentrePanel;
    private PayPendingPanel payPendingPanel;
    private RevisePasswordView revisePasswordView;
    private IdentityView identityPanel;
    private BindUnbindPhoneView bindPhoneView;
    /**
     * Static and shared by all instances; setListener and setSdk both assign it, so the last call
     * wins.
     */
    static PayListener payListener;
    /**
     * showPayView sets its order id and hands it to PayPanel, and the 4128 branch of
     * onActivityResult sets its code.
     */
    private JjPayResult payResult = new JjPayResult();

    private void notifyPayResult(JjPayResult result, String message) {
        // The event id is the result code itself, for example 4 or 5, and the bundle carries only
        // the order id. The message is shown even when there is no listener.
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, result.getOrderid());
            listener.onEvent(result.getResultCode(), bundle);
        }
        PelmevoGamesApi.getInstance().getmBottomFloatviewManager().showMessage(message);
    }

    private void showCouponView(Order order) {
        couponView = new CouponView(this, new PayVoucherCallback(this), order);
        pushView(couponView);
    }

    private void showVoucherList(PersonCentre centre) {
        personCentrePanel = new PersonCentrePanel(this, new PayVoucherListCallback(this), getSupportFragmentManager(), centre);
        pushView(personCentrePanel);
    }

    private void showIdentityView(PersonCentre centre, int type) {
        identityPanel = new IdentityView(this, new PayCardCallback(this), centre, type, loadingDialog);
        pushView(identityPanel);
    }


    public static void setListener(PayListener listener) {
        payListener = listener;
    }

    public static void setSdk(PelmevoGamesApi api) {
        payListener = api;
    }

    /** Ends the pay screens and tells the game the order's result code. */
    void handlePayResult(JjPayResult result, String orderNum) {
        // A non-empty orderNum replaces the order id already on the result.
        if (!TextUtils.isEmpty(orderNum)) {
            result.setOrderid(orderNum);
        }
        clearViews();
        // Code 4 picks the first message, and any other code picks the second. Example: code 5
        // reports event 5 with the second message, then the activity finishes.
        notifyPayResult(result, result.getResultCode() == 4 ? "订单完成" : "订单取消");
        finish();
    }

    void closeAll() {
        clearViews();
        finish();
    }

    void updateMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    BaseView getTopView() {
        // Reads the last entry of the views list, or null when the list is empty.
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    private void showPayView(Order order) {
        // The order id comes from the order's cporder before PayPanel receives payResult.
        payResult.setOrderid(order.getData().getCporder());
        payPanel = new PayPanel(this, new PayOrderCallback(this), order, loadingDialog, payResult);
        pushView(payPanel);
    }

    private void showMobileView(String mobile) {
        bindPhoneView = new BindUnbindPhoneView(this, new PayRetryCallback(this), loadingDialog, mobile);
        pushView(bindPhoneView);
    }

    private void dispatchIntent() {
        // An unknown or missing type (default 0) opens no screen. The extras differ by type: 5
        // reads "pay_data", 6 reads "Order", 8 and 12 read "PersonCentre" (12 also reads
        // "identi_type", default 0), and 13 reads "mobile".
        int type = getIntent().getIntExtra("intent_type", 0);
        if (type == 15) {
            showChildManager();
        } else if (type == 16) {
            showAddChild();
        } else if (type == 17) {
            showUserBind();
        } else if (type == 20) {
            showPhoneBind();
        } else if (type == 25) {
            showRealNameForm();
        } else if (type == 21) {
            showIdentityInfo();
        } else if (type == 5) {
            Order order = (Order) getIntent().getSerializableExtra("pay_data");
            showPayView(order);
        } else if (type == 4) {
            showPayRecord();
        } else if (type == 9) {
            showPayWait();
        } else if (type == 10) {
            showRevisePassword();
        } else if (type == 6) {
            Order order = (Order) getIntent().getSerializableExtra("Order");
            showCouponView(order);
        } else if (type == 7) {
            showPersonCentre();
        } else if (type == 8) {

            PersonCentre centre = (PersonCentre) getIntent().getSerializableExtra("PersonCentre");
            showVoucherList(centre);
        } else if (type == 12) {
            int layoutType = getIntent().getIntExtra("identi_type", 0);

            PersonCentre data = (PersonCentre) getIntent().getSerializableExtra("PersonCentre");
            showIdentityView(data, layoutType);
        } else if (type == 13) {
            String mobile = getIntent().getStringExtra("mobile");
            showMobileView(mobile);
        }
    }

    private void showChildManager() {
        ChildManagerView panel = new ChildManagerView(this, new PayChildUserSelectCallback(this));
        pushView(panel);
    }

    private void showAddChild() {
        PayAddChildView panel = new PayAddChildView(this, new PayChildUserCallback(this), this);
        pushView(panel);
    }

    private void showUserBind() {
        UserBindView panel = new UserBindView(this, new PayUserBindCallback(this), this);
        pushView(panel);
    }

    private void showPhoneBind() {
        // The phone-bind and form screens share PayAutonymResultCallback.
        PhoneBindView panel = new PhoneBindView(this, new PayAutonymResultCallback(this), loadingDialog);
        pushView(panel);
    }

    private void showRealNameForm() {
        AutonymFormView panel = new AutonymFormView(this, new PayAutonymResultCallback(this), loadingDialog);
        pushView(panel);
    }

    private void showIdentityInfo() {
        IdentityInfoView panel = new IdentityInfoView(this, new PayAutonymVerifyCallback(this), loadingDialog);
        pushView(panel);
    }

    private void showRevisePassword() {
        revisePasswordView = new RevisePasswordView(this, new PayUserCallback(this), loadingDialog);
        pushView(revisePasswordView);
    }

    private void showPayWait() {
        payPendingPanel = new PayPendingPanel(this, new PayWaitCallback(this));
        pushView(payPendingPanel);
    }

    private void showPersonCentre() {
        personCentreView = new PersonCentreView(this, new PayNavigationCallback(this), loadingDialog);
        pushView(personCentreView);
    }

    private void showPayRecord() {
        PayRecordView panel = new PayRecordView(this, new PayCloseOnlyCallback(this), loadingDialog);
        pushView(panel);
    }

    private void handleBack() {

        popView();
    }

    @Override
    public void showToast(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs requestCode and resultCode to be equal. The data is applied only if
        // the top view has the matching type; otherwise the result is dropped.
        if (requestCode == 101 && resultCode == 101) {
            BaseView view = getTopView();
            if (view != null && view instanceof PersonCentreView) {
                ((PersonCentreView) view).refreshUserInfo();
            }
        } else if (requestCode == 103 && resultCode == 103) {
            //voucher
            String voucher = data.getStringExtra("vocherid"); //choice voucherid

            // A missing amount reads as 0.
            double price = data.getDoubleExtra("amount", 0);

            BaseView view = getTopView();
            if (view != null && view instanceof PayPanel) {
                ((PayPanel) view).setVoucher(voucher, price);
            }
        } else if (requestCode == 104 && resultCode == 104) {
            String name = data.getStringExtra("name");
            String cardNumber = data.getStringExtra("cardid");
            BaseView view = getTopView();
            if (view != null && view instanceof PersonCentreView) {
                ((PersonCentreView) view).updateRealName(name, cardNumber);
            }
        } else if (requestCode == 105 && resultCode == 105) {
            //child
            BaseView view = getTopView();
            if ((view != null) && (view instanceof ChildManagerView)) {
                User.ChildUser user = (User.ChildUser) data.getSerializableExtra("child");
                ((ChildManagerView) view).addChild(user);
            }
        }
        // This check is separate from the branches above and applies to any request code. data and
        // its extras must be present here.
        if (resultCode == 4128) {
            String respCode = data.getExtras().getString("respCode");
            data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode)) {
                // respCode "01" sets code 4, and any other non-empty code sets 5. An empty
                // respCode changes nothing, including payInProgress.
                if ("01".equals(respCode)) {
                    payResult.setResultCode(4);
                    // Unlike handlePayResult, this path clears the screens but does not finish the
                    // activity.
                    clearViews();
                    notifyPayResult(payResult, "订单完成");
                } else {
                    payResult.setResultCode(5);
                    clearViews();
                    notifyPayResult(payResult, "订单取消");
                }
                // Clears the static flag on PayPanel once a result has been reported.
                PayPanel.payInProgress = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);

        // Created before dispatchIntent because several screens receive it in their constructors.
        loadingDialog = new LoadingDialog(this);
        dispatchIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here instead of passing it to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        // Unlike ContainerActivity, no isShowing check is made before show or dismiss.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
