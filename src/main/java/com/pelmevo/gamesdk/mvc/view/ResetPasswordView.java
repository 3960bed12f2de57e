/*
 * Screen for choosing a new password for a phone account. setAccountInfo must be called with the
 * phone number and code before submitting, because submitReset sends those stored values. The text
 * watcher feeds each edit to SafetyView, whose level callback updates the strength label, and it
 * enables the OK button from 6 characters. Submitting posts the phone, the code and the password
 * passed through CryptoUtils.encrypt with the code. ResetPasswordCallback then reports the outcome
 * to RegisterViewCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.RegisterViewCallback;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LevelListener;
import com.pelmevo.gamesdk.view.SafetyView;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordView extends BaseView implements View.OnClickListener,
        LevelListener {

    View backButton;
    View okButton;
    View closeButton;
    View showPasswordButton;
    ImageView logoView;
    RegisterViewCallback callback;
    View describeView;
    View describeLayout;
    TextView nameView;
    TextView strengthView;
    SafetyView safetyView;
    EditText passwordField;
    /**
     * Phone number from setAccountInfo. It is sent as "mobile" and handed back through
     * onResetSuccess.
     */
    String account;
    /**
     * Value from setAccountInfo; it stays 0 until that call.
     */
    int code;
    Context context;
    TextWatcher passwordWatcher = new ResetPasswordWatcher(this);

    /**
     * initViews must run before scrollToView because it assigns passwordField and rootView.
     */
    public ResetPasswordView(Context context, RegisterViewCallback callback,
                             ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        this.callback = callback;
        this.context = context;
        initViews(context);
        scrollToView(rootView, passwordField, 0);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_resetpasswrod_layout"), null);
        logoView = rootView.findViewById(ResourceUtils.getViewId
                (
                this.context, "trl_ic_logo"));
        int tpltype = PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype();
        logoView.setImageResource(ResourceUtils.getDrawableId
                (
                        this.context,
                        "ic_logo_trl_" + tpltype));
        okButton = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "bt_resetpassword_ok_trl"));
        closeButton = rootView.findViewById(ResourceUtils.getViewId(this.context,
                "image_resetpassword_close_trl"));
        backButton = rootView.findViewById(ResourceUtils.getViewId(this.context,
                "image_resetpassword_back_trl"));
        showPasswordButton = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "image_resetpassword_openpassword_trl"));
        // describeLayout and describeView swap visibility in ResetPasswordWatcher: describeView
        // shows while the field is empty, describeLayout once it has text.
        describeLayout = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "niear_resetpassword_describe_trl"));
        describeView = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "tv_resetpassword_describe_trl"));
        nameView = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "tv_resetpassword_name_trl"));
        strengthView = rootView
                .findViewById(ResourceUtils.getViewId(this.context,
                        "tv_resetpassword_word_trl"));
        safetyView = rootView.findViewById(ResourceUtils.getViewId(this.context,
                "safetyview_resetpassword_safety_trl"));
        passwordField = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "et_resetpassword_password_trl"));
        bindListeners();
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        safetyView.setLevelListener(this);
        passwordField.addTextChangedListener(passwordWatcher);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        //重置密码
        if (v.getId() == okButton.getId()) {
            // submitReset performs the space check and sends the request.
            viewCallback.showLoading();
            submitReset();
            return;
        }
        if (v.getId() == backButton.getId()) {
            if (callback != null) {
                callback.onBack();
            }
            return;
        }
        if (v.getId() == closeButton.getId()) {
            if (callback != null) {
                callback.onClose();
            }
            return;
        }
        if (v.getId() == showPasswordButton.getId()) {
            showPasswordButton.setSelected(!showPasswordButton.isSelected());
            DensityUtils.setPasswordVisible(passwordField, showPasswordButton.isSelected());
            return;
        }

    }

    private void submitReset() {
        String password = passwordField.getText().toString().trim();
        // The text is trimmed first, so only inner spaces are rejected.
        if (password.contains(" ")) {
            viewCallback.showToast("密码不可含空格");
            viewCallback.hideLoading();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", account);
        // The code is turned into a string with "" + code, e.g. 4821 becomes "4821". That string
        // is used both as the second argument to encrypt and as the "code" field.
        params.put("newpw",
                CryptoUtils.encrypt(password, "" + code));
        params.put("code", "" + code);
        params.put("type", "ret");
        // The plain password is passed to the callback so a successful reset can hand it to
        // onResetSuccess.
        HttpClient.getInstance().post(Constants.RESET_PASSWORD_URL, params, null,
                new ResetPasswordCallback(this, password));
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Levels 1 to 3 map to 弱, 中 and 强 in red, orange and green. Any other value leaves the label
     * unchanged.
     */
    @Override
    public void onLevelChanged(int level) {
        switch (level) {
            case 1:
                strengthView.setText("弱");
                strengthView.setTextColor(Color.parseColor("#FA3433"));
                break;
            case 2:
                strengthView.setText("中");
                strengthView.setTextColor(Color.parseColor("#FCA105"));
                break;
            case 3:
                strengthView.setText("强");
                strengthView.setTextColor(Color.parseColor("#1CCC97"));
                break;

            default:
                break;
        }
    }

    /**
     * Shows the phone number and stores both values for submitReset.
     */
    public void setAccountInfo(String phoneNo, int code) {
        if (nameView != null) {
            nameView.setText(phoneNo);
        }
        this.account = phoneNo;
        this.code = code;
    }
}
