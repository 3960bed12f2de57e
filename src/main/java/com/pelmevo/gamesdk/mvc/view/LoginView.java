/*
 * Builds the account login panel with account and password fields, a saved-user list, and
 * register, forgot-password, clear, show-password and close controls. Two text watchers keep
 * accountValid and passwordValid, and the login button is enabled only when both hold. A login
 * click shows loading and goes to LoginPresenter, which reports back through the LoginContract
 * methods. Picks from UserListManager arrive through the LoginViewListener methods and refill the
 * fields. A successful login stores the user in UserDataStore before the LoginListener is told.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.LoginListener;
import com.pelmevo.gamesdk.mvc.contract.LoginContract;
import com.pelmevo.gamesdk.mvc.presenter.LoginPresenter;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoginViewListener;
import com.pelmevo.gamesdk.view.PhoneEditText;
import com.pelmevo.gamesdk.view.UserListManager;

public class LoginView extends BaseView implements View.OnClickListener,LoginContract,LoginViewListener {
    PhoneEditText accountEdit;
    EditText passwordEdit;
    View closeButton, clearButton, loginButton,
            registerButton, passwordToggle, forgotButton,userListToggle;
    ImageView logoView,userTypeIcon;
    Context context;
    LoginPresenter presenter;
    LoginListener listener;
    UserListManager userListPopup;
    TextWatcher accountWatcher=new LoginAccountWatcher(this);
    TextWatcher passwordWatcher=new LoginPasswordWatcher(this);
    boolean accountValid, passwordValid;


    public LoginView(Context context,LoginListener listener,ViewCallback viewCallback) {
        this.viewCallback=viewCallback;
        this.listener=listener;
        this.context=context;
        initViews(context);
    }

    private void initViews(Context context){
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView=inflater.inflate(ResourceUtils.getLayoutId(context,"trl_login_layout"),null);
        // updateView is the view that getTitleView returns.
        updateView = rootView.findViewById(ResourceUtils.getViewId(context, "line1_login_an_trl"));
        logoView=rootView.findViewById(ResourceUtils.getViewId(this.context,"trl_ic_logo"));
        logoView.setImageResource(ResourceUtils.getDrawableId(this.context,"ic_logo_trl_"+ PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        // bindListeners also finds every control, so scrollToView must follow it or passwordEdit
        // would still be null. The presenter is created last.
        bindListeners();
        scrollToView(rootView,passwordEdit,0);
        presenter=new LoginPresenter(this);
    }

    private void bindListeners(){
        registerButton=rootView.findViewById(ResourceUtils.getViewId(context,"bt_login_regiter_trl"));
        loginButton=rootView.findViewById(ResourceUtils.getViewId(context,"bt_login_gologin_trl"));
        forgotButton=rootView.findViewById(ResourceUtils.getViewId(context,"tv_login_findview_trl"));
        userListToggle=rootView.findViewById(ResourceUtils.getViewId(context,"image_login_showlist_trl"));
        userTypeIcon=rootView.findViewById(ResourceUtils.getViewId(context,"image_login_usertypeion_trl"));
        closeButton=rootView.findViewById(ResourceUtils.getViewId(context,"image_login_close_trl"));
        clearButton=rootView.findViewById(ResourceUtils.getViewId(context,"image_login_clear_trl"));
        passwordToggle=rootView.findViewById(ResourceUtils.getViewId(context,"image_login_passopen_trl"));
        accountEdit=rootView.findViewById(ResourceUtils.getViewId(context,"et_login_name_trl"));
        passwordEdit=rootView.findViewById(ResourceUtils.getViewId(context,"et_login_passwrod_trl"));
        View userListView = rootView.findViewById(ResourceUtils.getViewId(context, "linear_login_userlist_trl"));
        // The popup gets this view as its listener, so list picks come back through onUserSelected
        // and onShareUserSelected.
        if (userListPopup == null) userListPopup = new UserListManager(context, userListView,this);

        registerButton.setOnClickListener(this);
        forgotButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        userListToggle.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getTitleView() {
        return this.updateView;
    }


    @Override
    public void onLoginResult(User user) {
        // Code 0 saves the user before onLoginSuccess. Any other code calls onLoginFailed and
        // shows a message. Codes above 10 show the server's msg; lower ones show a system-error
        // label with the code, so code 5 appears inside that label.
        if(user.code==0){
            UserDataStore.getInstance(context).saveUser(user);
            listener.onLoginSuccess(user);
        }else{
            listener.onLoginFailed(user.code);
            viewCallback.showMessage(user.code>10?user.msg:String.format("系统错误(%s)",user.code));
        }
    }

    @Override
    public void showError(String msg) {
        viewCallback.showMessage(msg);
    }

    @Override
    public void hideLoading() {
        viewCallback.dismissLoading();
    }

    @Override
    public void onEmptyState(boolean isEmpty) {

    }


    @Override
    public void onShareUserSelected(int pos, ShareUser data) {
        // Hides the list and resets the toggle so the next tap opens the list again.
        userListPopup.hideRootView();
        userListToggle.setSelected(false);
        userListPopup.setShareUserIcon(userTypeIcon,data);
        // Clearing the password fires the password watcher, which disables login until a password
        // of six or more characters is entered.
        passwordEdit.setText("");
        accountEdit.setTextAtEnd(data.getName());
        // Moves the cursor to the end of the account text only when a name was given.
        if(!TextUtils.isEmpty(data.getName())) accountEdit.setSelection(accountEdit.getText().toString().length());
    }

    @Override
    public void onUserSelected(int pos, User user) {
        userListPopup.hideRootView();
        userListToggle.setSelected(false);
        userListPopup.setUserIcon(userTypeIcon,user);
        // User type 2 shows the mobile number as the account; any other type shows the stored
        // name.
        if (user.getUserType() == 2) {
            accountEdit.setTextAtEnd(user.getMobile());
        } else {
            accountEdit.setTextAtEnd(user.getmName());
        }
        // The stored password is filled in, and the cursor moves to its end only if it is
        // non-empty.
        passwordEdit.setText(user.getmPass());
        if(!TextUtils.isEmpty(user.getmPass())) passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    @Override
    public void onSubmit(String nameStr) {
        // Passes the tag-free account and the trimmed password together with the nameStr supplied
        // by the caller.
        String accountStr=accountEdit.getPhoneText().trim();
        String passwordStr=passwordEdit.getText().toString().trim();
        presenter.login(accountStr,passwordStr,nameStr);
    }

    public void fillAccount(String account,String password) {
        accountEdit.setText(account);
        passwordEdit.setText(password);
        // Selecting the toggle and then applying it shows the filled password as plain text.
        passwordToggle.setSelected(true);
        DensityUtils.setPasswordVisible(passwordEdit, passwordToggle.isSelected());
    }

    @Override
    public void setUserListVisible(boolean isVisible) {
        if (isVisible) {
            userListToggle.setVisibility(View.VISIBLE);
        } else {
            // Hiding also clears the selected state, so the toggle does not stay in its open state
            // while it is gone.
            userListToggle.setVisibility(View.GONE);
            userListToggle.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==registerButton.getId()){
            if(listener!=null) listener.onRegister();
        }else if(v.getId()==loginButton.getId()){
            // Loading is shown before the request; hideLoading, called through LoginContract,
            // dismisses it.
            viewCallback.showLoading();
            presenter.requestLogin();
        }else if(v.getId()==userListToggle.getId()){
            // The selected state is flipped first, so its new value decides whether the list opens
            // or closes.
            userListToggle.setSelected(!userListToggle.isSelected());
            if(userListToggle.isSelected()){
                userListPopup.showRootView();
            }else{
                userListPopup.hideRootView();
            }
        }else if(v.getId()==closeButton.getId()){
            if(listener!=null) listener.onClose();
        }else if(v.getId()==clearButton.getId()){
            accountEdit.setText("");
        }else if(v.getId()==passwordToggle.getId()){
            // Each tap switches the password between hidden and visible.
            passwordToggle.setSelected(!passwordToggle.isSelected());
            DensityUtils.setPasswordVisible(passwordEdit, passwordToggle.isSelected());
        }else if(v.getId()==forgotButton.getId()){
            // Unlike the other listener calls in this method, this branch returns early when there
            // is no listener. It passes the tag-free, trimmed account text.
            if(listener==null) return;
            String accountStr=accountEdit.getPhoneText().trim();
            listener.onForgotPassword(accountStr);
        }
    }


}
