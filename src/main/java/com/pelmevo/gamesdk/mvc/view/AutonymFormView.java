/*
 * Real-name form opened for the alternate verification: name and ID number are checked and posted
 * by IdentityPresenter; success and closing are reported to the AutonymResultCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.AutonymResultCallback;
import com.pelmevo.gamesdk.mvc.contract.VerifyCallback;
import com.pelmevo.gamesdk.mvc.presenter.IdentityPresenter;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * The form is its own click listener and the VerifyCallback of each IdentityPresenter it creates.
 * The shared loadingDialog is shown on commit and closed only through dismissDialog.
 */
public class AutonymFormView extends BaseView implements View.OnClickListener, VerifyCallback {
    Context context;
    AutonymResultCallback callback;
    LoadingDialog loadingDialog;
    View closeLayout, commitButton;
    EditText nameInput, idInput;

    public AutonymFormView(Context context, AutonymResultCallback callback, LoadingDialog loadingDialog) {
        this.context = context;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and view ids are looked up by name through ResourceUtils at run time, so these
        // names must match existing resources.
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_identi_layout"), null);
        updateView = rootView;
        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));
        nameInput = (EditText) rootView.findViewById(ResourceUtils.getViewId(context, "et_name"));
        idInput = (EditText) rootView.findViewById(ResourceUtils.getViewId(context, "et_identi"));
        commitButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_commit_trl"));
        closeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            // Closing only reports onCancel; nothing is dismissed here.
            callback.onCancel();
        } else if (v == commitButton) {
            // The dialog is shown before verify starts and stays up until dismissDialog is called
            // on this view.
            loadingDialog.show();
            // A new IdentityPresenter is created on each tap. Both inputs are trimmed, so
            // surrounding spaces never reach the check.
            new IdentityPresenter(context, this).verify(nameInput.getText().toString().trim(),
                    idInput.getText().toString().trim());
        }
    }

    @Override
    public void onVerified() {
        PelmevoGamesApi.getInstance().toastShow("认证成功");
        // The success toast is shown first, then control passes to the callback.
        callback.onSuccess();
    }

    @Override
    public void onVerifyError(String msg) {
        // An error only shows a toast; the form stays open so the input can be corrected and
        // committed again.
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    @Override
    public void dismissDialog() {
        loadingDialog.dismiss();
    }
}
