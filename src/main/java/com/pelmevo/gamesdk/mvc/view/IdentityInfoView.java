/*
 * Builds the real-name verification form with a name field and an ID-number field. It handles its
 * own clicks and uses an IdentityTextWatcher for the clear icon. On submit it checks that both
 * trimmed fields are filled and then starts an IdentityPresenter request. Results come back
 * through IdentityCallback, which reports success to the IdentityListener, shows messages as
 * toasts and dismisses the shared loading dialog. The constructor must run initViews before
 * bindListeners and scrollToView, since both use the views that initViews looks up.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.listener.IdentityListener;
import com.pelmevo.gamesdk.mvc.presenter.IdentityPresenter;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class IdentityInfoView extends BaseView implements View.OnClickListener {

    Context context;
    IdentityListener callback;

    TextView nameText;
    TextView identityText;
    ImageView clearIcon;
    LinearLayout identityLayout;
    Button commitButton;
    RelativeLayout closeLayout;

    /**
     * Hold the trimmed values from the latest submit; they are set even when the check that
     * follows fails.
     */
    String nameValue;
    String identityValue;

    /**
     * Created by the field initializer, before the constructor body runs, so bindListeners can
     * attach it.
     */
    TextWatcher identityWatcher = new IdentityTextWatcher(this);

    LoadingDialog loadingDialog;

    public IdentityInfoView(Context context, IdentityListener callback, LoadingDialog loadingDialog) {
        this.context = context;
        this.callback = callback;
        this.loadingDialog = loadingDialog;

        initViews();
        bindListeners();

        // A padding of 20 keeps the ID field 20 pixels above the keyboard top when the screen
        // scrolls.
        scrollToView(rootView, identityText, 20);
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_autonym_user_layout"), null);

        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_jjyx"));
        identityLayout = rootView.findViewById(ResourceUtils.getViewId(context, "ll_identi1"));

        nameText = rootView.findViewById(ResourceUtils.getViewId(context, "et_name"));
        identityText = rootView.findViewById(ResourceUtils.getViewId(context, "et_identi"));
        clearIcon = rootView.findViewById(ResourceUtils.getViewId(context, "iv_clear_jjyx"));
        commitButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_commit_jjyx"));
    }

    private void bindListeners() {
        identityText.addTextChangedListener(identityWatcher);

        clearIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    private void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        nameValue = nameText.getText().toString().trim();
        identityValue = identityText.getText().toString().trim();

        if (TextUtils.isEmpty(nameValue)) {
            PelmevoGamesApi.getInstance().toastShow("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(identityValue)) {
            PelmevoGamesApi.getInstance().toastShow("请输入身份证号码");
            return;
        }

        // Dismissed later by IdentityCallback.onRequestFinished.
        loadingDialog.show();
        // A new presenter and callback pair is built on every submit.
        new IdentityPresenter(context, new IdentityCallback(this)).verify(nameValue, identityValue);
    }


    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public View getAltView() {
        // This form has no alternate view.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeLayout.getId()) {
            if (callback == null) return;
            callback.onIdentityClose();
        } else if (id == clearIcon.getId()) {
            // Clears only the ID field; the name field has no clear icon here.
            identityText.setText("");
        } else if (id == commitButton.getId()) {
            submit();
        }
    }


}
