/*
 * Real-name verification form: the user enters name, ID number, optional QQ, phone and an SMS
 * code, and RealNameClickListener checks them and calls RealNamePresenter. The presenter reports
 * back through IRealNameView methods such as onBindResult, dismissLoading and the code-button
 * methods, while a 60-second CodeCountDownTimer drives the resend label. The countdown start is
 * kept in the static Constants.realNameCodeTime, so a new view continues it. A successful result
 * is saved, made the SDK's current user and reported to PhoneBindListener.onSuccess.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.interfaces.listener.PhoneBindListener;
import com.pelmevo.gamesdk.mvc.contract.IRealNameView;
import com.pelmevo.gamesdk.mvc.presenter.RealNamePresenter;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.PhoneEditText;

public class RealNameView extends BaseView implements IRealNameView, CountDownListener {
    /**
     * Fields are package-private so RealNameClickListener and RealNamePhoneTextWatcher can reach
     * the widgets, presenter and dialog directly.
     */
    Context context;
    View containerView;
    Button submitButton;
    ImageView closeButton;
    CodeCountDownTimer countDownTimer;
    EditText codeEdit;
    EditText idNumberEdit;
    PhoneBindListener listener;
    /**
     * Supplied by the caller; RealNameClickListener shows it before each request and
     * dismissLoading closes it.
     */
    LoadingDialog loadingDialog;
    TextView subtitleView;
    TextWatcher phoneWatcher;
    EditText qqEdit;
    ImageView clearPhoneButton;
    TextView sendCodeButton;
    RealNamePresenter presenter;
    EditText nameEdit;
    PhoneEditText phoneEdit;
    TextView titleView;

    public RealNameView(Context context, PhoneBindListener listener, LoadingDialog loadingDialog) {
        // The watcher and presenter exist before initViews, which registers the watcher and wires
        // the click listener that calls the presenter.
        this.phoneWatcher = new RealNamePhoneTextWatcher(this);
        this.context = context;
        this.listener = listener;
        this.loadingDialog = loadingDialog;
        this.presenter = new RealNamePresenter(this);
        initViews();
    }

    private void initViews() {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = this.inflater.inflate(ResourceUtils.getLayoutId(this.context, "trl_autonym_userext_layout"), null);
        this.closeButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "rl_guanbi_jjyx"));
        this.containerView = this.rootView.findViewById(ResourceUtils.getId(this.context, "ll_bund"));
        this.titleView = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_bund_title_jjyx"));
        this.submitButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "bt_bund_commit1_jjyx"));
        // Title and button text are set in code, replacing whatever the layout holds.
        this.titleView.setText("实名认证");
        this.submitButton.setText("提交");
        this.phoneEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_phone_jjyx"));
        this.clearPhoneButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "iv_clear_jjyx"));
        this.codeEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_identi1_jjyx"));
        this.nameEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_name"));
        this.idNumberEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_identi"));
        this.qqEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_qq"));
        this.sendCodeButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_send_identi1_jjyx"));
        this.phoneEdit.addTextChangedListener(this.phoneWatcher);
        // One listener instance serves all four controls.
        RealNameClickListener clickListener = new RealNameClickListener(this);
        this.clearPhoneButton.setOnClickListener(clickListener);
        this.sendCodeButton.setOnClickListener(clickListener);
        this.submitButton.setOnClickListener(clickListener);
        this.closeButton.setOnClickListener(clickListener);
        // Called once the edit fields are found, since codeEdit must be set by this point.
        scrollToView(this.rootView, this.codeEdit, 0);
        if (this.countDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, reporting to this view as its
            // CountDownListener.
            this.countDownTimer = new CodeCountDownTimer(60000, 1000, this);
        }
        // Continue a countdown that was started before this view was created
        this.countDownTimer.restoreFrom(Constants.realNameCodeTime);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Remaining time is shown as seconds from DensityUtils.toSeconds; enableCodeButton
        // restores the plain label.
        this.sendCodeButton.setText(String.format("重发验证码(%s)", DensityUtils.toSeconds(millisUntilFinished)));
    }

    @Override
    public void onBindResult(User user) {
        // The current SDK user's getmPass value is read first and copied onto the new user on
        // success.
        String pass = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmPass();
        if (user.code == 0) {
            user.setmPass(pass);
            UserDataStore.getInstance(this.context).saveUser(user);
            // Unlike the other forms here, success also replaces the SDK's current user, so later
            // getUser calls return this one.
            PelmevoGamesApi.getInstance().getmSdkInitHelp().setUser(user);
            showToast("认证成功");
            this.listener.onSuccess();
            return;
        }
        // Codes above 10 show the server message; others, e.g. 3, show 系统错误(3); the loading dialog
        // is not touched here.
        showToast(user.code > 10 ? user.msg : String.format("系统错误(%s)", user.code));
    }

    @Override
    public void showToast(String msg) {
        // Toasts go through the PelmevoGamesApi singleton, since this view never sets
        // viewCallback.
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    @Override
    public void dismissLoading() {
        this.loadingDialog.dismiss();
    }

    @Override
    public View getAltView() {
        // No alternate view is offered; callers get null.
        return null;
    }

    @Override
    public void startCountdown() {
        // The timer starts before the time is recorded; restoreFrom in a later view resumes from
        // this stored value.
        this.countDownTimer.startTiming();
        Constants.realNameCodeTime = System.currentTimeMillis();
    }

    @Override
    public void disableCodeButton() {
        this.sendCodeButton.setEnabled(false);
    }

    @Override
    public void enableCodeButton() {
        // Resets the label that updateCountdown replaced.
        this.sendCodeButton.setText("获取验证码");
        this.sendCodeButton.setEnabled(true);
    }
}
