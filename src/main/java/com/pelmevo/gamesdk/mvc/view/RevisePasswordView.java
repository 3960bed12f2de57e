/*
 * Shows the change-password form and checks its two fields before handing them to a model that
 * makes the request. All clicks go through one onClick, matched by view id: close notifies the
 * listener, clear empties the old-password field, the eye icon flips the new password's
 * visibility, and commit runs the checks. A text watcher on the old-password field shows or hides
 * the clear icon. The result comes back through ReviseCallback, which reads this view's listener,
 * context and loading dialog directly. The caller supplies the loading dialog, and this view shows
 * it just before the request starts.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.mvc.model.RevisePasswordModel;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.interfaces.callback.ReviseListener;

/**
 * 修改密码
 */

public class RevisePasswordView extends BaseView implements View.OnClickListener {
    Context context;


    RelativeLayout closeLayout;

    EditText oldPasswordInput;

    ImageView clearButton;

    EditText newPasswordInput;
    ImageView togglePasswordView;

    Button commitButton;

    ReviseListener listener;
    LoadingDialog loadingDialog;

    /**
     * Created during field initialization, before the constructor body runs, but attached only in
     * bindListeners, once oldPasswordInput exists.
     */
    TextWatcher oldPasswordWatcher = new ReviseTextWatcher(this);

    public RevisePasswordView(Context context, ReviseListener listener,LoadingDialog loadingDialog) {
        this.context = context;
        this.listener = listener;
        this.loadingDialog=loadingDialog;
        // initViews must come before bindListeners and scrollToView, because both use views that
        // stay null until inflation.
        initViews();
        bindListeners();
        scrollToView(rootView, newPasswordInput, 0);
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayout(context, "trl_reviseview_layout"), null);
        //关闭
        closeLayout = rootView.findViewById(ResourceUtils.getId(context, "rl_revise_guanbi_trl"));
        //旧密码编辑
        oldPasswordInput = rootView.findViewById(ResourceUtils.getId(context, "et_old_trl"));
        //清除旧密码按钮
        clearButton = rootView.findViewById(ResourceUtils.getId(context, "iv_clear_trl"));
        //新密码编辑
        newPasswordInput = rootView.findViewById(ResourceUtils.getId(context, "et_new_trl"));
        //显示新密码
        togglePasswordView = rootView.findViewById(ResourceUtils.getId(context, "iv_openpassword_trl"));
        //提交
        commitButton = rootView.findViewById(ResourceUtils.getId(context, "bt_commit_trl"));
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        oldPasswordInput.addTextChangedListener(oldPasswordWatcher);
        clearButton.setOnClickListener(this);
        togglePasswordView.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        // This panel exposes no separate content view.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeLayout.getId()) {
            if (listener == null) {
                return;
            }
            listener.onClose();
        } else if (id == commitButton.getId()) {
            submitPasswordChange();
        } else if (id == clearButton.getId()) {
            oldPasswordInput.setText("");
        } else if (id==togglePasswordView.getId()){
            // The icon's selected state is flipped first and then read back, and that new value is
            // passed to DensityUtils to set how the new-password field displays its text.
            togglePasswordView.setSelected(!togglePasswordView.isSelected());
            DensityUtils.togglePasswordVisibility(newPasswordInput,togglePasswordView.isSelected());

        }
    }

    private void submitPasswordChange() {
        // Both values are trimmed, so leading and trailing spaces are dropped without notice; "
        // abc123 " becomes "abc123" and passes, while "abc 123" is rejected by the space check.
        String oldPassword=oldPasswordInput.getText().toString().trim();
        String newPassword=newPasswordInput.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, so each tap shows at most
        // one toast; the space check runs before the emptiness checks.
        if (newPassword.contains(" ")) {
            PelmevoGamesApi.getInstance().toastShow("密码不可含空格");
            return;
        }
        if(TextUtils.isEmpty(oldPassword)){
           PelmevoGamesApi.getInstance().toastShow("请输入旧密码");
            return;
        }
        // Both fields need at least six characters: "12345" fails and "123456" passes.
        if(oldPassword.length()<6){
            PelmevoGamesApi.getInstance().toastShow("旧密码长度不能小于6位");
            return;
        }
        if(TextUtils.isEmpty(newPassword)){
            PelmevoGamesApi.getInstance().toastShow("请输入新密码");
            return;
        }
        if(newPassword.length()<6){
            PelmevoGamesApi.getInstance().toastShow("新密码长度不能小于6位");
            return;
        }
        // The comparison uses the trimmed strings, so "abc123 " and "abc123" count as the same
        // password.
        if (oldPassword.equals(newPassword)) {
            PelmevoGamesApi.getInstance().toastShow("密码不能重复");
            return;
        }
        // The dialog is dismissed in ReviseCallback.onRequestComplete, not here.
        loadingDialog.show();
        new RevisePasswordModel(context,new ReviseCallback(this)).revisePassword(oldPassword,newPassword);

    }
}
