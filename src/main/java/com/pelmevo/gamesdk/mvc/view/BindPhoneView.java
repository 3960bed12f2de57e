/*
 * Binds a phone number to the current account: the user enters a phone and an SMS code, requests
 * the code through UserUpPhonePresenter.sendCode and submits both through bindPhone.
 * PhoneTextWatcher and CodeTextWatcher keep phoneValid and codeValid in step and enable
 * loginButton only when both are true, while the code button also waits for the 60-second
 * CodeCountDownTimer to finish. The countdown start time lives in the static
 * Constants.userUpPhoneCodeTime, so a newly built view resumes a countdown begun earlier. Results
 * arrive in onLoginResult, which saves a successful user and hands it to UserUpPhoneListener;
 * toasts and the loading state go through the ViewCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.listener.SdkCallback;
import com.pelmevo.gamesdk.interfaces.listener.UserUpPhoneListener;
import com.pelmevo.gamesdk.mvc.contract.IUserUpPhoneView;
import com.pelmevo.gamesdk.mvc.presenter.UserUpPhonePresenter;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.PhoneEditText;

public class BindPhoneView extends BaseView implements View.OnClickListener, IUserUpPhoneView, CountDownListener, SdkCallback {
    View agreeBox;
    View agreeCheck;
    /**
     * Set by CodeTextWatcher and read by PhoneTextWatcher, and the reverse for phoneValid, so each
     * watcher enables loginButton only when both flags are true; package-private for that reason.
     */
    boolean codeValid;
    EditText codeEdit;
    TextWatcher codeWatcher;
    Context context;
    View closeButton;
    TextView codeButton;
    /**
     * PhoneTextWatcher reads its finished flag and keeps the code button disabled while a
     * countdown runs.
     */
    CodeCountDownTimer countDownTimer;
    View backButton;
    View loginButton;
    UserUpPhoneListener listener;
    ImageView logoView;
    PhoneEditText phoneEdit;
    TextWatcher phoneWatcher;
    boolean phoneValid;
    UserUpPhonePresenter presenter;
    View registerLink;

    public BindPhoneView(Context context, UserUpPhoneListener listener, ViewCallback callback) {
        // The watchers must exist before initViews, because bindListeners registers these exact
        // objects on the edit fields.
        this.phoneWatcher = new PhoneTextWatcher(this);
        this.codeWatcher = new CodeTextWatcher(this);
        this.viewCallback = callback;
        this.listener = listener;
        this.context = context;
        this.presenter = new UserUpPhonePresenter(this);
        initViews(context);
        // Runs after initViews because rootView and codeEdit are only assigned there.
        scrollToView(this.rootView, this.codeEdit, 0);
    }

    private void initViews(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = this.inflater.inflate(ResourceUtils.getLayoutId(context, "trl_userupphone_layout"), null);
        this.logoView = (ImageView) this.rootView.findViewById(ResourceUtils.getId(this.context, "trl_ic_logo"));
        this.logoView.setImageResource(ResourceUtils.getDrawableId(this.context, "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        this.loginButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "bt_userupphone_go_trl"));
        this.registerLink = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_userupphone_jjregiter_trl"));
        this.codeButton = (TextView) this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_userupphone_getcode_trl"));
        this.agreeBox = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_userupphone_chebox_trl"));
        this.agreeCheck = this.rootView.findViewById(ResourceUtils.getId(this.context, "iamge_userupphone_chebox_trl"));
        this.phoneEdit = (PhoneEditText) this.rootView.findViewById(ResourceUtils.getId(this.context, "et_userupphone_phone_trl"));
        this.codeEdit = (EditText) this.rootView.findViewById(ResourceUtils.getId(this.context, "et_userupphone_code_trl"));
        // The agreement starts accepted; the check and its label share one selected state, which
        // onClick toggles together.
        this.agreeCheck.setSelected(true);
        this.agreeBox.setSelected(true);
        this.closeButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userupphone_close_trl"));
        this.backButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userupphone_back_trl"));
        if (this.countDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, reporting to this view as its
            // CountDownListener.
            this.countDownTimer = new CodeCountDownTimer(60000, 1000, this);
        }
        // Continue a countdown that was started before this view was created
        this.countDownTimer.restoreFrom(Constants.userUpPhoneCodeTime);
        bindListeners();
    }

    private void bindListeners() {
        this.loginButton.setOnClickListener(this);
        this.registerLink.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
        this.agreeBox.setOnClickListener(this);
        this.agreeCheck.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.phoneEdit.addTextChangedListener(this.phoneWatcher);
        this.codeEdit.addTextChangedListener(this.codeWatcher);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Remaining time is shown as seconds from DensityUtils.toSeconds inside the resend label;
        // enableCodeButton puts the plain label back.
        this.codeButton.setText(String.format("重发验证码(%s)", DensityUtils.toSeconds(millisUntilFinished)));
    }

    @Override
    public void onLoginResult(User user) {
        // Loading is hidden first, so it closes on success and on every error path.
        this.viewCallback.hideLoading();
        // The current SDK user's getmPass value is read before the result is checked and copied
        // onto the returned user on success, so the saved record carries it.
        String pass = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmPass();
        if (user.code == 0) {
            user.setmPass(pass);
            UserDataStore.getInstance(this.context).saveUser(user);
            this.listener.onSuccess(user);
            return;
        }
        String message;
        // Codes above 10 carry a server message shown as is; any other nonzero code, e.g. 5 or -1,
        // gets the generic text with the number, such as 系统错误(5).
        if (user.code > 10) {
            message = user.msg;
        } else {
            message = String.format("系统错误(%s)", user.code);
        }
        this.viewCallback.showToast(message);
    }

    @Override
    public void showError(String msg) {
        this.viewCallback.showToast(msg);
    }

    @Override
    public View getDividerView() {
        // No divider view is offered; callers get null.
        return null;
    }

    @Override
    public void disableCodeButton() {
        this.codeButton.setEnabled(false);
    }

    @Override
    public void enableCodeButton() {
        this.codeButton.setText("获取验证码");
        this.codeButton.setEnabled(true);
    }

    /**
     * Only the close path calls this; going back leaves the timer and the stored start time as
     * they are.
     */
    public void cancelCountdown() {
        this.countDownTimer.stopTiming();
    }

    @Override
    public void startCountdown() {
        // The start time is stored before the timer starts, so restoreFrom in a later
        // BindPhoneView can resume from it.
        Constants.userUpPhoneCodeTime = System.currentTimeMillis();
        this.countDownTimer.startTiming();
    }

    @Override
    public void hideLoading() {
        this.viewCallback.hideLoading();
    }

    @Override
    public void onClick(View view) {
        // Back and the register link both lead to onBack, guarded against a null listener; the
        // close and agreement paths below call the listener without that guard.
        if (view.getId() == this.backButton.getId() || view.getId() == this.registerLink.getId()) {
            if (this.listener != null) {
                this.listener.onBack();
            }
        } else if (view.getId() == this.codeButton.getId()) {
            // The phone comes from PhoneEditText.getPhoneText rather than getText, then is
            // trimmed; no length check runs here because PhoneTextWatcher only enables this button
            // for 11 or more characters.
            String phone = this.phoneEdit.getPhoneText().trim();
            this.viewCallback.showLoading();
            this.presenter.sendCode(phone);
        } else if (view.getId() == this.loginButton.getId()) {
            // Binding requires the agreement to be checked; otherwise a toast appears and no
            // request or loading starts.
            if (!this.agreeCheck.isSelected()) {
                this.viewCallback.showToast("请同意协议");
                return;
            }
            this.viewCallback.showLoading();
            String phone = this.phoneEdit.getPhoneText().trim();
            String code = this.codeEdit.getText().toString().trim();
            this.presenter.bindPhone(phone, code);
        } else if (view.getId() == this.closeButton.getId()) {
            // The countdown is stopped before the host closes the screen.
            cancelCountdown();
            this.listener.onClose();
        } else if (view.getId() == this.agreeBox.getId()) {
            this.listener.onShowAgreement();
        } else if (view.getId() == this.agreeCheck.getId()) {
            // One computed value goes into both views, so the label and the box never disagree.
            boolean selected = !this.agreeCheck.isSelected();
            this.agreeBox.setSelected(selected);
            this.agreeCheck.setSelected(selected);
        }
    }
}
