/*
 * Builds a form for choosing a username and password and sends it as a bind request. The
 * constructor inflates the layout and wires one click handler for the whole view. onClick does one
 * of three things: it closes the form, it checks and posts the two fields, or it flips password
 * visibility. The HTTP reply goes to BindUserCallback, which reads this view's context, callback
 * and uiHelper fields to hide loading, show results and report success.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.OnBindUserListener;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * 设置用户名密码
 */

public class BindUserView extends BaseView implements View.OnClickListener {

    View bindLayout;
    View commitButton;
    View passwordToggle;

    EditText usernameInput;
    EditText passwordInput;

    Context context;
    OnBindUserListener callback;
    ViewCallback uiHelper;

    /**
     * The three fields are assigned before initViews runs, because initViews resolves view ids
     * through this.context and later clicks use callback and uiHelper.
     */
    public BindUserView(Context context, OnBindUserListener callback, ViewCallback uiHelper) {
        this.context = context;
        this.callback = callback;
        this.uiHelper = uiHelper;

        initViews(context);
        // Runs after initViews because rootView and passwordInput are only set there.
        scrollToView(rootView, passwordInput, 0);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_bind_user_layout"), null);
        // rootView and updateView point at the same inflated tree, so getView and getContentView
        // return the same view.
        updateView = rootView;

        bindLayout = rootView.findViewById(ResourceUtils.getViewId(this.context, "rl_bind_user_jjyx"));
        commitButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "bt_bind_user_commit_jjyx"));
        passwordToggle = rootView.findViewById(ResourceUtils.getViewId(this.context, "iv_bind_user_jjyx"));
        usernameInput = rootView.findViewById(ResourceUtils.getViewId(this.context, "et_bind_user_name_jjyx"));
        passwordInput = rootView.findViewById(ResourceUtils.getViewId(this.context, "et_bind_user_pass_jjyx"));

        bindClickListeners();
    }

    private void bindClickListeners() {
        commitButton.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return updateView;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Clicking the outer bind layout closes the form, and a null
        // callback makes that click do nothing.
        if (view.getId() == bindLayout.getId()) {
            if (callback != null) {
                callback.onClose();
            }
        } else if (view.getId() == commitButton.getId()) {

            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Text is not trimmed, so input made only of spaces passes both checks. An empty field
            // shows an error on that field and sends nothing.
            if (TextUtils.isEmpty(username)) {
                showError(usernameInput, "用户名不能为空");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showError(passwordInput, "密码不能为空");
                return;
            }

            uiHelper.showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            // Only the password is passed through CryptoUtils.encode; the username is sent as
            // typed.
            params.put("passwd", CryptoUtils.encode(password));
            HttpClient.getInstance().post(Constants.BIND_USER_URL, params, null, new BindUserCallback(this));
        } else if (view.getId() == passwordToggle.getId()) {
            // The selected state doubles as the visibility flag: each tap inverts it and passes
            // the new value to DensityUtils.setPasswordVisible.
            passwordToggle.setSelected(!passwordToggle.isSelected());
            DensityUtils.setPasswordVisible(passwordInput, passwordToggle.isSelected());
        }
    }

}
