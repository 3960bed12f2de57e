/*
 * Form that collects a name and a password and submits them through UserUpPresenter.upgrade; the
 * two watchers set nameValid and passwordValid, and registerButton is enabled only when both hold.
 * Pressing register checks the agreement and rejects passwords with inner spaces before the
 * request, with loading shown through the ViewCallback. onRegisterResult saves a successful user
 * to UserDataStore and passes it to UserUpListener; other codes become toasts. The remaining
 * controls switch to phone login, close the screen, toggle password visibility, clear the name or
 * open the agreement.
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
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.listener.UserUpListener;
import com.pelmevo.gamesdk.mvc.contract.IUserUpView;
import com.pelmevo.gamesdk.mvc.presenter.UserUpPresenter;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;

public class UserRegisterView extends BaseView implements View.OnClickListener, IUserUpView {
    View agreeCheck;
    View agreeText;
    Context context;
    View closeButton;
    View backButton;
    View clearButton;
    /**
     * Read by PasswordTextWatcher to decide whether registerButton may be enabled; package-private
     * for that reason.
     */
    boolean nameValid;
    EditText nameEdit;
    TextWatcher nameWatcher;
    View phoneLoginLink;
    boolean passwordValid;
    EditText passwordEdit;
    TextWatcher passwordWatcher;
    UserUpPresenter presenter;
    UserUpListener listener;
    ImageView logoView;
    View registerButton;
    View showPasswordButton;

    public UserRegisterView(Context context, UserUpListener listener, ViewCallback callback) {
        // Watchers are created first because bindListeners, reached from initViews, registers
        // these exact objects.
        this.nameWatcher = new NameTextWatcher(this);
        this.passwordWatcher = new PasswordTextWatcher(this);
        this.viewCallback = callback;
        this.listener = listener;
        this.context = context;
        initViews(context);
        scrollToView(this.rootView, this.passwordEdit, 0);
        // The presenter is created after initViews; nothing in initViews uses it.
        this.presenter = new UserUpPresenter(this);
    }

    private void initViews(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = this.inflater.inflate(ResourceUtils.getLayoutId(context, "trl_userup_layout"), null);
        // Kept in the inherited updateView field and returned by getDividerView.
        this.updateView = this.rootView.findViewById(ResourceUtils.getId(context, "line1_userup_an_trl"));
        this.logoView = this.rootView.findViewById(ResourceUtils.getId(this.context, "trl_ic_logo"));
        this.logoView.setImageResource(ResourceUtils.getDrawableId(this.context, "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        this.registerButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "bt_userup_go_trl"));
        this.showPasswordButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userup_openpassword_trl"));
        this.agreeText = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_userup_chebox_trl"));
        this.agreeCheck = this.rootView.findViewById(ResourceUtils.getId(this.context, "iamge_userup_chebox_trl"));
        // The agreement starts accepted; the check and its text keep one shared selected state.
        this.agreeCheck.setSelected(true);
        this.agreeText.setSelected(true);
        this.phoneLoginLink = this.rootView.findViewById(ResourceUtils.getId(this.context, "tv_userup_gophonelogin_trl"));
        this.nameEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_userup_name_trl"));
        this.passwordEdit = this.rootView.findViewById(ResourceUtils.getId(this.context, "et_userup_passwrod_trl"));
        this.closeButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userup_close_trl"));
        this.backButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userup_back_trl"));
        this.clearButton = this.rootView.findViewById(ResourceUtils.getId(this.context, "image_userup_clear_trl"));
        bindListeners();
    }

    private void bindListeners() {
        this.phoneLoginLink.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.agreeText.setOnClickListener(this);
        this.agreeCheck.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.showPasswordButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.nameEdit.addTextChangedListener(this.nameWatcher);
        this.passwordEdit.addTextChangedListener(this.passwordWatcher);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void onRegisterResult(User user) {
        // No password value is copied here, unlike the phone-binding forms; the returned user is
        // saved as is.
        if (user.code == 0) {
            UserDataStore.getInstance(this.context).saveUser(user);
            this.listener.onSuccess(user);
            return;
        }
        String msg;
        // Codes above 10 show the server message; others, e.g. 2, show 系统错误(2).
        if (user.code > 10) {
            msg = user.msg;
        } else {
            msg = String.format("系统错误(%s)", user.code);
        }
        this.viewCallback.showToast(msg);
    }

    @Override
    public void showError(String msg) {
        this.viewCallback.showToast(msg);
    }

    @Override
    public View getDividerView() {
        return this.updateView;
    }

    @Override
    public void hideLoading() {
        this.viewCallback.hideLoading();
    }

    @Override
    public void onClick(View view) {
        // Phone login and the back/close pair are null-guarded; the agreement and register paths
        // call the listener and viewCallback directly.
        if (view.getId() == this.phoneLoginLink.getId()) {
            if (this.listener != null) {
                this.listener.onPhoneLogin();
            }
        } else if (view.getId() != this.backButton.getId() && view.getId() != this.closeButton.getId()) {
            if (view.getId() == this.agreeCheck.getId()) {
                boolean selected = !this.agreeCheck.isSelected();
                this.agreeText.setSelected(selected);
                this.agreeCheck.setSelected(selected);
            } else if (view.getId() == this.agreeText.getId()) {
                this.listener.onShowAgreement();
            } else if (view.getId() == this.registerButton.getId()) {
                if (!this.agreeCheck.isSelected()) {
                    this.viewCallback.showToast("请同意协议");
                    return;
                }
                // trim drops leading and trailing spaces, so the contains check below only catches
                // inner ones, e.g. ab cd.
                String name = this.nameEdit.getText().toString().trim();
                String password = this.passwordEdit.getText().toString().trim();
                if (password.contains(" ")) {
                    this.viewCallback.showToast("密码不可含空格");
                    return;
                }
                // No length check runs here; whether registerButton is enabled is left to the
                // watchers.
                this.viewCallback.showLoading();
                this.presenter.upgrade(name, password);
            } else if (view.getId() == this.showPasswordButton.getId()) {
                // The selected state doubles as the visibility flag passed to setPasswordVisible,
                // so each tap flips the password between shown and hidden.
                this.showPasswordButton.setSelected(!this.showPasswordButton.isSelected());
                DensityUtils.setPasswordVisible(this.passwordEdit, this.showPasswordButton.isSelected());
            } else if (view.getId() == this.clearButton.getId()) {
                // Only the name is cleared; setText notifies nameWatcher as a typed edit would.
                this.nameEdit.setText("");
            }
        } else {
            if (this.listener != null) {
                this.listener.onClose();
            }
        }
    }
}
