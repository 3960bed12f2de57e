/*
 * Builds the personal-centre screen from an inflated layout. It shows a loading dialog and asks a
 * presenter for the profile, then fills the account, binding, verification, service-contact and
 * voucher rows when PersonCentreViewCallback delivers the result. The constructor order matters:
 * initViews assigns every widget before loadData hides the child-manager button and before
 * bindListeners attaches this view as the click listener. The loaded profile is kept in the
 * personCentre field, which onClick and updateRealName read later. On failure, a lazily inflated
 * retry text replaces the content area, and tapping it repeats the same presenter load.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callback.PersonCentreListener;
import com.pelmevo.gamesdk.mvc.presenter.PersonCentrePresenter;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * 个人中心页面
 */

public class PersonCentreView extends BaseView implements View.OnClickListener {

    Context context;
    RelativeLayout closeLayout;
    RelativeLayout checkLayout;
    RelativeLayout payedLayout;
    RelativeLayout bindUserLayout;
    RelativeLayout identifyLayout;
    RelativeLayout reviseLayout;
    TextView accountText;
    TextView logoutText;
    ImageView bindIcon;
    TextView bindPhoneText;
    TextView identifyText;
    TextView couponText;
    /**
     * Account type taken from the SDK's current user. Values 3, 1 and anything else choose how the
     * bind row looks, and onClick ignores bind taps when it is 2.
     */
    int userType;

    View contentView;
    TextView phoneNameText;
    TextView phoneContentText;
    TextView qqNameText;
    TextView qqContentText;
    Button childManagerButton;

    PersonCentreListener callback;
    LoadingDialog loadingDialog;
    PersonCentrePresenter presenter;

    private String userName;
    /**
     * Assigned only in the type-3 branches of updateUserInfo and refreshUserInfo, and passed to
     * onBindClicked.
     */
    private String mobile;
    SdkInitHelper sdkInitHelper;
    PersonCentre personCentre;
    View bindLayout;
    TextView retryText;

    public PersonCentreView(Context context, PersonCentreListener callback, LoadingDialog loadingDialog) {
        this.context = context;
        this.callback = callback;
        sdkInitHelper = PelmevoGamesApi.getInstance().getmSdkInitHelp();
        this.loadingDialog = loadingDialog;


        initViews();
        loadData();
        bindListeners();
    }

    /**
     * Null input leaves the screen unchanged. Name and type come from the SDK's current user, not
     * from the profile; mobile, adult flag, service entries and voucher count come from the
     * profile data. The service list is read at index 0 for the phone row and index 1 for the QQ
     * row, so it needs at least two entries.
     */
    void updateUserInfo(PersonCentre personCentre) {
        if (personCentre == null) return;
        userName = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmName();
        accountText.setText(userName);
        userType = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType();
        // Hidden first, so only the final branch (any type other than 1 or 3) shows it.
        bindUserLayout.setVisibility(View.GONE);
        // Type 3 shows the unbind label and the icon and enables the bind row, so taps reach
        // onBindClicked with the stored mobile.
        if (userType == 3) {
            bindPhoneText.setText("解绑");
            bindIcon.setVisibility(View.VISIBLE);
            bindLayout.setEnabled(true);
            mobile = personCentre.getData().getMobile();
        } else if (userType == 1) {
            bindPhoneText.setText("未绑定");
        } else {
            bindPhoneText.setText("已绑定");
            bindUserLayout.setVisibility(View.VISIBLE);
            bindIcon.setVisibility(View.GONE);
            bindLayout.setEnabled(false);
        }
        // An isadult value of 1 shows the verified text; any other value shows unverified.
        identifyText.setText(personCentre.getData().getIsadult() == 1 ? "已认证" : "未认证");
        // A colon is appended to each service name, and the matching content goes in the
        // neighbouring text view.
        phoneNameText.setText(personCentre.getData().getService().get(0).getName() + ":");
        phoneContentText.setText(personCentre.getData().getService().get(0).getContent());
        qqNameText.setText(personCentre.getData().getService().get(1).getName() + ":");
        qqContentText.setText(personCentre.getData().getService().get(1).getContent());

        // The count arrives as a string. Exactly "0" shows the no-voucher text; any other value,
        // e.g. "3", goes to showVoucherCount and becomes "有3张可用代金券".
        if (personCentre.getData().getVoucher_unused().equals("0")) {
            couponText.setText("无可用代金券");
        } else {
            showVoucherCount(personCentre.getData().getVoucher_unused());
        }
    }

    /**
     * A true flag shows the content area and hides the retry text if it has been created. A false
     * flag hides the content and shows the retry text with the message.
     */
    void showRetry(boolean show, String errorMsg) {
        if (show) {
            contentView.setVisibility(View.VISIBLE);
            if (retryText != null) {
                retryText.setVisibility(View.GONE);
            }
        } else {
            // A ViewStub can be inflated only once, so the first failure inflates it and keeps the
            // TextView; later failures reuse that field.
            if (retryText == null) {
                ViewStub viewstub = rootView.findViewById(ResourceUtils.getViewId(context, "viewstub"));
                retryText = (TextView) viewstub.inflate();
                retryText.setOnClickListener(this);
            }
            if (contentView.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.GONE);
            }
            retryText.setVisibility(View.VISIBLE);
            // For example, an errorMsg of "timeout" gives "timeout，点击重试".
            retryText.setText(String.format("%s，点击重试", errorMsg));
        }
    }

    /**
     * Fills the inherited inflater and rootView fields and resolves each widget id by resource
     * name through ResourceUtils. The layout is inflated without a parent.
     */
    private void initViews() {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_personer_layout"), null);
        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));

        contentView = rootView.findViewById(ResourceUtils.getViewId(context, "sll_content_trl"));
        accountText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_account_trl"));
        checkLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_check_trl"));
        payedLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_payed_trl"));
        bindLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_bund_trl"));
        identifyLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_identi_trl"));
        bindUserLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_bunduser_trl"));
        bindPhoneText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_bund_phone_trl"));
        bindIcon = rootView.findViewById(ResourceUtils.getViewId(context, "imageview3_trl"));
        identifyText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_identi_trl"));
        logoutText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_personer_logout_trl"));
        reviseLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_revise_trl"));
        couponText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_canse_coupon_trl"));
        phoneNameText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phone_name_trl"));
        phoneContentText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phone_content_trl"));
        qqNameText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_qq_name_trl"));
        qqContentText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_qq_content_trl"));
        childManagerButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_personer_child_mananger"));
    }

    /**
     * The dialog is shown before the request, so the callback's hideLoading can dismiss it. The
     * child-manager button stays visible only when the SDK config's opensuser value is 1.
     */
    private void loadData() {
        loadingDialog.show();
        presenter = new PersonCentrePresenter(new PersonCentreViewCallback(this));
        presenter.load();
        if (PelmevoGamesApi.getInstance().getmSdkConfig().getOpensuser() != 1) {
            childManagerButton.setVisibility(View.GONE);
        }
    }

    /**
     * One listener for all rows; onClick tells them apart by view id.
     */
    private void bindListeners() {
        checkLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        reviseLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        identifyLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        childManagerButton.setOnClickListener(this);
        bindUserLayout.setOnClickListener(this);
        payedLayout.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Reapplies the account name and bind-row state from the SDK's current user without a reload.
     * Unlike updateUserInfo, it takes the mobile from the user object and leaves the verification,
     * service and voucher rows untouched.
     */
    public void refreshUserInfo() {
        userName = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmName();
        accountText.setText(userName);
        userType = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType();
        bindUserLayout.setVisibility(View.GONE);
        if (userType == 3) {
            bindPhoneText.setText("解绑");
            bindIcon.setVisibility(View.VISIBLE);
            bindLayout.setEnabled(true);
            mobile = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getMobile();
        } else if (userType == 1) {
            bindPhoneText.setText("未绑定");
        } else {
            bindPhoneText.setText("已绑定");
            bindIcon.setVisibility(View.GONE);
            bindUserLayout.setVisibility(View.VISIBLE);
            bindLayout.setEnabled(false);
        }
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * For example, "5" becomes "有5张可用代金券", which showVoucherText then styles.
     */
    public void showVoucherCount(String vouchers) {
        showVoucherText(String.format("有%s张可用代金券", vouchers));
    }

    /**
     * Updates the stored profile in memory, so later identify taps pass isadult 1. A null name or
     * card number keeps the stored value. It needs personCentre to have been set by a successful
     * load.
     */
    public void updateRealName(String name, String cardNumber) {
        personCentre.getData().setIsadult(1);
        if (name != null) {
            personCentre.getData().setName(name);
        }
        if (cardNumber != null) {
            personCentre.getData().setCardid(cardNumber);
        }
        identifyText.setText("已认证");
    }

    /**
     * Styles the text in three spans around the first "有" and the first "张". Text without "有" is
     * logged and shown plain. Worked example: "有5张可用代金券" (8 chars) gives first=0 and last=2. The
     * spans are style1 on [0,1), style2 on [1,3) and style1 on [2,8).
     */
    public void showVoucherText(String originText) {
        if (originText.contains("有")) {
            int first = originText.indexOf("有");
            int last = originText.indexOf("张");
            SpannableString style = new SpannableString(originText);
            int style1 = ResourceUtils.getStyleId(context, "trl_text_style");
            int style2 = ResourceUtils.getStyleId(context, "trl_text_style2");
            TextAppearanceSpan textStyle1 = new TextAppearanceSpan(context, style1);
            TextAppearanceSpan textStyle2 = new TextAppearanceSpan(context, style2);
            style.setSpan(textStyle1, 0, first + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(textStyle2, first + 1, last + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(context, style1), last, originText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponText.setText(style, TextView.BufferType.SPANNABLE);
        } else {
            LogUtils.log("2:" + originText);
            couponText.setText(originText);
        }
    }

    /**
     * Close, bind, identify and logout taps are dropped when no callback was given. The retry,
     * child-manager, bind-user and payed branches null-check their view before comparing ids,
     * since retryText exists only after a failed load.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeLayout.getId()) {
            if (callback == null) return;
            callback.onCloseClicked();
        } else if (id == checkLayout.getId()) {
            callback.onCheckClicked(personCentre);
        } else if (id == reviseLayout.getId()) {
            callback.onReviseClicked();
        } else if (id == bindLayout.getId()) {
            // Type 2 ignores the tap. Type 3 passes the mobile captured when the data was last
            // applied.
            if (userType == 2) return;
            if (callback == null) return;
            callback.onBindClicked(mobile);
        } else if (id == identifyLayout.getId()) {
            if (callback == null) return;
            // Passes the current adult flag together with the whole profile, so a change made by
            // updateRealName is seen here.
            callback.onIdentifyClicked(personCentre.getData().getIsadult(), personCentre);
        } else if (id == logoutText.getId()) {
            if (callback == null) return;
            callback.onLogoutClicked();
        } else if (retryText != null && id == retryText.getId()) {
            // Shows the dialog again and repeats the load. On success, the callback calls
            // showRetry(true, "") to bring the content back.
            loadingDialog.show();
            presenter.load();
        } else if (childManagerButton != null && id == childManagerButton.getId()) {
            callback.onChildManagerClicked();
        } else if (bindUserLayout != null && id == bindUserLayout.getId()) {
            callback.onBindUserClicked();
        } else if (payedLayout != null && id == payedLayout.getId()) {
            callback.onPayedClicked();
        }
    }
}
