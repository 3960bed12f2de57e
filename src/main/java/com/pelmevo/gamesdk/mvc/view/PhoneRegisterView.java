/*
 * Drives the phone-number sign-up screen. Two text watchers set phoneValid and codeValid and
 * enable the submit button only when both hold. The get-code tap asks the presenter to send a
 * code, and the countdown timer then drives the resend label. The submit tap sends phone and code
 * once the agreement image is selected. Results and countdown events come back through the
 * PhoneRegisterCallback and CountDownListener methods implemented here. The time of the last code
 * sent is kept in Constants and given to each new timer.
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
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.MainViewCallback;
import com.pelmevo.gamesdk.mvc.callback.PhoneRegisterCallback;
import com.pelmevo.gamesdk.mvc.presenter.PhoneRegisterPresenter;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.PhoneEditText;

/**
 * 手机号注册登录页面
 */

public class PhoneRegisterView extends BaseView implements View.OnClickListener, PhoneRegisterCallback, CountDownListener {
    View bindButton;
    ImageView logoImage;
    TextView getCodeText;
    View haveAccountText;
    View quickRegisterText;
    View agreeBox;
    View agreeCheckImage;
    EditText codeEdit;
    PhoneEditText phoneEdit;
    View closeButton;
    View backButton;
    /**
     * Written by PhoneRegisterPhoneWatcher and PhoneRegisterCodeWatcher. Each watcher enables
     * bindButton only if the other flag is already true, so the button turns on with whichever
     * field is completed last.
     */
    boolean phoneValid;
    boolean codeValid;

    /**
     * Created with a 60 000 ms total and 1 000 ms ticks; PhoneRegisterPhoneWatcher reads its
     * canSendCode flag.
     */
    CodeCountDownTimer countDownHelper;

    /**
     * Field initializers run before the constructor body, so the watchers hold this view before
     * its widgets exist. They touch widgets only on text changes, which start after bindListeners.
     */
    TextWatcher phoneWatcher = new PhoneRegisterPhoneWatcher(this);
    TextWatcher codeWatcher = new PhoneRegisterCodeWatcher(this);

    MainViewCallback callback;
    Context context;
    PhoneRegisterPresenter presenter;

    public PhoneRegisterView(Context context, MainViewCallback callback, ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        this.callback = callback;
        this.context = context;
        presenter = new PhoneRegisterPresenter(this);

        initView(context);
        scrollToView(rootView, codeEdit, 0);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_phoneregiter_layout"), null);
        logoImage = rootView.findViewById(ResourceUtils.getViewId(context, "trl_ic_logo"));

        // The logo drawable name is "ic_logo_trl_" plus the config's template type; for example,
        // type 2 looks up "ic_logo_trl_2".
        logoImage.setImageResource(ResourceUtils.getDrawableId(context, "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        bindButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_phoneregiter_go_trl"));
        haveAccountText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phoneregiter_haveduser_trl"));
        quickRegisterText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phoneregiter_jjregiter_trl"));
        getCodeText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phoneregiter_getcode_trl"));
        agreeBox = rootView.findViewById(ResourceUtils.getViewId(context, "tv_phoneregiter_chebox_trl"));
        agreeCheckImage = rootView.findViewById(ResourceUtils.getViewId(context, "iamge_phoneregiter_chebox_trl"));
        phoneEdit = rootView.findViewById(ResourceUtils.getViewId(context, "et_phoneregiter_phone_trl"));
        codeEdit = rootView.findViewById(ResourceUtils.getViewId(context, "et_phoneregiter_code_trl"));
        // The agreement starts selected, so registering works without touching it.
        agreeCheckImage.setSelected(true);
        agreeBox.setSelected(true);
        closeButton = rootView.findViewById(ResourceUtils.getViewId(context, "image_phoneregiter_close_trl"));
        backButton = rootView.findViewById(ResourceUtils.getViewId(context, "image_phoneregiter_back_trl"));
        if (countDownHelper == null) {
            countDownHelper = new CodeCountDownTimer(60 * 1000, 1000, this);
        }
        // Hands the new timer the time the last code was sent, which startCountdown records in Constants
        // for any instance of this screen.
        countDownHelper.setLastSentTime(Constants.phoneRegisterCodeTime);
        bindListeners();
    }

    private void bindListeners() {
        bindButton.setOnClickListener(this);
        haveAccountText.setOnClickListener(this);
        quickRegisterText.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        agreeBox.setOnClickListener(this);
        agreeCheckImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void updateCountdown(long leftTime) {
        // leftTime is converted with DensityUtils.millisToSeconds and placed in the resend label.
        getCodeText.setText(String.format("重发验证码(%s)", DensityUtils.millisToSeconds(leftTime)));
    }

    /**
     * Loading is hidden first in every case. Code 0 saves the user to UserDataStore before
     * notifying the main callback. Codes above 10 show the server message, and all other codes
     * show a generic error with the number; for example, code 5 gives "系统错误(5)".
     */
    @Override
    public void onRegisterResult(User user) {
        viewCallback.hideLoading();
        if (user.code == 0) {
            UserDataStore.getInstance(context).saveUser(user);
            callback.onRegisterSuccess(user);
        } else {
            if (user.code > 10) {
                viewCallback.showToast(user.msg);
            } else {
                viewCallback.showToast(String.format("系统错误(%s)", user.code));
            }
        }
    }

    @Override
    public void showToast(String text) {
        viewCallback.showToast(text);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void disableSendCode() {
        getCodeText.setEnabled(false);
    }

    @Override
    public void enableSendCode() {
        // Resets the label over the countdown text before re-enabling it.
        getCodeText.setText("获取验证码");
        getCodeText.setEnabled(true);
    }

    public void stopCountdown() {
        countDownHelper.pause();
    }

    /**
     * Only hides loading; re-enabling the send action is left to enableSendCode.
     */
    @Override
    public void hideLoading() {
        viewCallback.hideLoading();
    }

    @Override
    public void startCountdown() {
        // Resumes the countdown and records the send time in Constants, where a later instance's
        // timer reads it.
        countDownHelper.resume();
        Constants.phoneRegisterCodeTime = System.currentTimeMillis();
    }

    /**
     * Branches are tried in order and the first id match wins. Only the quick-register and back
     * branches check callback for null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == quickRegisterText.getId()) {
            if (callback != null) {
                callback.showQuickRegister();
            }
        } else if (v.getId() == backButton.getId()) {
            if (callback != null) {
                callback.showLogin();
            }
        } else if (v.getId() == getCodeText.getId()) {
            String phone = phoneEdit.getPhoneText().trim();
            // Loading is shown here and hidden by the presenter-driven callbacks, hideLoading or
            // onRegisterResult.
            viewCallback.showLoading();
            presenter.sendCode(phone);
        } else if (v.getId() == bindButton.getId()) {
            // The agreement is checked before loading is shown, so a refusal produces only the
            // toast.
            if (agreeCheckImage.isSelected() == false) {
                viewCallback.showToast("请同意协议");
                return;
            }
            viewCallback.showLoading();
            String phone = phoneEdit.getPhoneText().trim();
            String code = codeEdit.getText().toString().trim();
            presenter.register(phone, code);
        } else if (v.getId() == haveAccountText.getId()) {
            callback.showLogin();
        } else if (v.getId() == closeButton.getId()) {
            // The countdown is paused before the screen is closed.
            stopCountdown();
            callback.onClose();
        } else if (v.getId() == quickRegisterText.getId() || v.getId() == backButton.getId()) {
            callback.showLogin();
        } else if (v.getId() == agreeCheckImage.getId()) {
            // Toggles the image and the box text together; the submit branch reads the image's
            // selected state.
            boolean state = !agreeCheckImage.isSelected();
            agreeBox.setSelected(state);
            agreeCheckImage.setSelected(state);
        } else if (v.getId() == agreeBox.getId()) {
            // Tapping the box text opens the agreement instead of toggling it.
            callback.showAgreement();
        }
    }
}
