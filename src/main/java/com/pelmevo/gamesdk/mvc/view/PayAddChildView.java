/*
 * Builds the panel for adding a child account: it inflates the layout, wires two clickable views,
 * and on submit checks the typed name before posting it with the current user's token. Clicking
 * the outer wrapper view asks the callback to close the panel. Clicking the inner add button runs
 * the checks, shows loading through the view callback, and hands the response to a
 * PayAddChildUserCallback bound to this view. The constructor must run initViews before scrollToView,
 * because the root view and the input exist only after inflation.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.AddChildCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加子账号view
 */

public class PayAddChildView extends BaseView implements View.OnClickListener {
    EditText nameInput;
    View addChildButton;

    ViewCallback listener;
    View rlAddChildButton;
    AddChildCallback callback;
    Context context;

    public PayAddChildView(Context context, AddChildCallback callback, ViewCallback listener) {
        this.context = context;
        this.callback = callback;
        this.listener = listener;
        // Inflation has to come first, because scrollToView below reads rootView and nameInput,
        // and both are null until initViews assigns them.
        initViews(context);
        scrollToView(rootView, nameInput, 0);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayout(context, "trl_add_child_layout"), null);
        // The whole inflated layout also serves as the content view returned by getContentView.
        updateView=rootView;
        rlAddChildButton = rootView.findViewById(ResourceUtils.getId(this.context, "rl_bt_add_child_jjyx"));
        addChildButton = rootView.findViewById(ResourceUtils.getId(this.context, "bt_add_child_jjyx"));
        nameInput = (EditText) rootView.findViewById(ResourceUtils.getId(this.context, "et_bt_add_child_jjyx"));
        bindListeners();
    }

    private void bindListeners() {
        addChildButton.setOnClickListener(this);
        rlAddChildButton.setOnClickListener(this);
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
    public void onClick(View v) {
        // Views are matched by id rather than by reference, so if the wrapper and the button
        // shared an id the close branch would always win.
        if (v.getId() == rlAddChildButton.getId()) {
            if (callback == null) {
                return;
            }
            callback.onClose();
        } else if (v.getId()==addChildButton.getId()){
            String name = nameInput.getText().toString();
            if(TextUtils.isEmpty(name)){
                showError(nameInput,"用户名不能为空");
                return;
            }
            // Length counts UTF-16 chars, so an 11-character name such as "abcdefghijk" is
            // rejected while a ten-character name passes.
            if(name.length()>10){
                showError(nameInput,"用户名字符不能大于10位");
                return;
            }
            // Loading is shown only after both checks pass; an empty or too-long name returns
            // before any request is made.
            listener.showLoading();
            Map<String,String>postParams=new HashMap<>();
            Map<String,String>headerParams=new HashMap<>();
            postParams.put("sname",name);
            // The token is read from the stored user at click time and sent as a header, while the
            // name goes in the POST body under "sname".
            headerParams.put("token",PelmevoGamesApi.getInstance().getmSdkInitHelp()
                    .getUser().getToken());
            HttpClient.getInstance().post(Constants.ADD_CHILD_URL,postParams,headerParams,new PayAddChildUserCallback(this));
        }
    }


}
