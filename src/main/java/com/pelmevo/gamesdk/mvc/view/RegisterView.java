/*
 * Account registration screen. The constructor inflates the layout, looks up each view by resource
 * name, and attaches this class as click listener plus two text watchers, then creates the
 * RegisterModel that reports back through RegisterListener. The watchers keep the register button
 * enabled only while the account has at least 5 characters and the password at least 6. Before
 * calling register, onClick also checks that the account is not all digits, that the agreement box
 * is selected, and that the password has no spaces. Navigation buttons forward to
 * RegisterNavigator, and a result with code 0 stores the user and reports success.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.RegisterNavigator;
import com.pelmevo.gamesdk.interfaces.listener.SdkCallback;
import com.pelmevo.gamesdk.mvc.callback.RegisterListener;
import com.pelmevo.gamesdk.mvc.model.RegisterModel;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;

public class RegisterView extends BaseView implements View.OnClickListener,
        RegisterListener, SdkCallback {

    View phoneLoginView;
    ImageView logoView;
    View registerButton;
    View agreementCheckBox;
    View agreementText;
    View closeButton;
    View backButton;
    View haveUserView;
    View showPasswordButton;
    View clearButton;

    EditText accountField;
    EditText passwordField;

    /**
     * Set by RegisterPasswordWatcher when the password has 6 or more characters, and read by
     * RegisterAccountWatcher.
     */
    boolean passwordValid;

    /**
     * Set true by RegisterAccountWatcher when the account has at least 5 characters. The agreement
     * box's own state is read from agreementCheckBox.isSelected().
     */
    boolean accountValid;
    /**
     * 正则表达式。匹配纯数字账号
     */
    String digitsPattern = "^\\d+$";
    Context context;
    RegisterNavigator registerCallback;
    RegisterModel registerModel;
    /**
     * 输入时候的监听
     */
    TextWatcher accountWatcher = new RegisterAccountWatcher(this);
    /**
     * Both watchers are created at field initialization, before the constructor body runs, so they
     * exist when initViews attaches them.
     */
    TextWatcher passwordWatcher = new RegisterPasswordWatcher(this);


    /**
     * initViews must run before scrollToView because it assigns passwordField; the model is
     * created last.
     */
    public RegisterView(Context context, RegisterNavigator registerCallback,
                        ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        this.registerCallback = registerCallback;
        this.context = context;
        initViews(context);
        scrollToView(rootView, passwordField, 0);
        registerModel = new RegisterModel(this);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_regiter_layout"), null);
        logoView = rootView.findViewById(ResourceUtils.getViewId
                (
                context, "trl_ic_logo"));
        // The logo drawable name ends in the template type, e.g. tpltype 2 selects
        // "ic_logo_trl_2".
        int tpltype = PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype();
        logoView.setImageResource(ResourceUtils.getDrawableId
                (
                        this.context,
                        "ic_logo_trl_" + tpltype));
        registerButton = rootView.findViewById(ResourceUtils
                .getViewId(this.context,
                        "bt_regiter_go_trl"));
        showPasswordButton = rootView.findViewById(ResourceUtils
                .getViewId
                        (this.context,
                                "image_regiter_openpassword_trl"));
        haveUserView = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "tv_regiter_haveduser_trl"));
        agreementText = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "tv_regiter_chebox_trl"));
        agreementCheckBox = rootView.findViewById(ResourceUtils
                .getViewId
                        (this.context,
                                "iamge_regiter_chebox_trl"));
        // The agreement starts selected. onClick keeps the box and the text in the same selected
        // state.
        agreementCheckBox.setSelected(true);
        agreementText.setSelected(true);
        phoneLoginView = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "tv_regiter_gophonelogin_trl"));
        accountField = rootView.findViewById(ResourceUtils
                .getViewId(this.context,
                        "et_regiter_name_trl"));
        passwordField = rootView.findViewById(ResourceUtils
                .getViewId(this.context,
                        "et_regiter_passwrod_trl"));
        closeButton = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "image_regiter_close_trl"));
        backButton = rootView.findViewById(ResourceUtils.getViewId(this.context,
                "image_regiter_back_trl"));
        clearButton = rootView.findViewById(ResourceUtils.getViewId
                (this.context,
                        "image_regiter_clear_trl"));
        bindListeners();
    }

    private void bindListeners() {
        phoneLoginView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        haveUserView.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        agreementCheckBox.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        accountField.addTextChangedListener(accountWatcher);
        passwordField.addTextChangedListener(passwordWatcher);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Hides the loading indicator that onClick showed before calling register.
     */
    @Override
    public void onRegisterStart() {
        viewCallback.hideLoading();
    }

    /**
     * Only code 0 saves the user and forwards it. Other codes only show a toast, so the screen
     * stays open. Codes above 10 show the server message; smaller codes show a generic one, e.g.
     * code 5 shows 系统错误(5).
     */
    @Override
    public void onRegisterResult(User user) {
        if (user.code == 0) {
            UserDataStore.getInstance(context).saveUser(user);
            registerCallback.onRegisterSuccess(user);
            return;
        }
        if (user.code > 10) {
            viewCallback.showToast(user.msg);
        } else {
            viewCallback.showToast(
                    String.format("系统错误(%s)", user.code));
        }
    }

    @Override
    public void onToast(String str) {
        viewCallback.showToast(str);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns once its view is handled, so ids are compared in this order and the
        // first match wins.
        if (v.getId() == phoneLoginView.getId()) {
            if (registerCallback != null) {
                registerCallback.onPhoneLogin();
            }
            return;
        }
        if (v.getId() == haveUserView.getId()) {
            if (registerCallback != null) {
                registerCallback.onHaveAccount();
            }
            return;
        }
        if (v.getId() == backButton.getId()) {
            if (registerCallback != null) {
                registerCallback.onBack();
            }
            return;
        }
        if (v.getId() == closeButton.getId()) {
            if (registerCallback != null) {
                registerCallback.onClose();
            }
            return;
        }
        if (v.getId() == agreementCheckBox.getId()) {
            // The new state is taken from the box and copied to the text, so both toggle together.
            boolean status = !agreementCheckBox.isSelected();
            agreementText.setSelected(status);
            agreementCheckBox.setSelected(status);
            return;
        }
        if (v.getId() == agreementText.getId()) {
            registerCallback.onShowAgreement();
            return;
        }
        if (v.getId() == registerButton.getId()) {
            // Checks run in this order: all-digit account, agreement, spaces in the password. For
            // example, " 12345 " trims to "12345", matches digitsPattern, and shows 账号不能纯数字
            // without sending anything.
            String account = accountField.getText().toString().trim();
            if (account.matches(digitsPattern)) {
                viewCallback
                        .showToast("账号不能纯数字");
                return;
            }
            if (!agreementCheckBox.isSelected()) {
                viewCallback.showToast("请同意协议");
                return;
            }
            String pwd = passwordField.getText().toString().trim();
            // Because the text is trimmed first, only inner spaces are refused: " abc123 " passes,
            // while "abc 123" is rejected.
            if (pwd.contains(" ")) {
                viewCallback.showToast("密码不可含空格");
                return;
            }
            // The loading indicator shown here is hidden by onRegisterStart.
            viewCallback.showLoading();
            registerModel.register(account, pwd);
            return;
        }
        if (v.getId() == showPasswordButton.getId()) {
            showPasswordButton.setSelected(!showPasswordButton.isSelected());
            // The button's selected state doubles as the visibility flag passed to
            // DensityUtils.setPasswordVisible.
            DensityUtils.setPasswordVisible(passwordField, showPasswordButton.isSelected());
            return;
        }
        if (v.getId() == clearButton.getId()) {
            // Emptying the field fires RegisterAccountWatcher, which hides the clear button and
            // disables register.
            accountField.setText("");
            return;
        }
    }
}
