/*
 * Shows the remembered account with a type label. One second after construction it posts
 * RefreshLoginTask, which calls refreshToken to POST a derived refresh token with the app id. The
 * response goes to a LoginResponseHandler bound to this view. A missing user or a tap on the
 * switch link hands control back through onSwitchAccount.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.LoginViewCallback;
import com.pelmevo.gamesdk.utils.Md5Utils;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 快速登录页面
 */

public class QuickLoginView extends BaseView implements View.OnClickListener {

    Context context;
    TextView nameText;
    TextView typeText;
    TextView switchText;

    LoginViewCallback callback;
    /**
     * Set to true when the switch link is tapped; nothing in this file clears it.
     */
    boolean switched;
    User user;
    private static final int requestCode = 0x65;

    public QuickLoginView(Context context, LoginViewCallback callback, User user, ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        this.callback = callback;
        this.context = context;
        this.user = user;
        initView(context);
        bindUser(this.user);
        // A Handler created without a Looper argument binds to the current thread's Looper, so the
        // constructor must run on a Looper thread. The refresh runs on that thread one second
        // later.
        new Handler().postDelayed(new RefreshLoginTask(this), 1000);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_quicklogin_layout"), null);
        // Inherited header field, returned by getHeaderView.
        updateView = rootView.findViewById(ResourceUtils.getViewId(context, "line1_quicklogin_an_trl"));
        nameText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_quicklogin_name_trl"));
        typeText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_quicklogin_usertype_trl"));
        switchText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_quicklogin_swicth_trl"));
        switchText.setOnClickListener(this);
    }


    /**
     * The null check reads the field while the rest reads the parameter; the constructor passes
     * the same object. Types 2 and 3 show the mobile in place of the name, and types outside 0–3
     * leave the type label as the layout set it.
     */
    private void bindUser(User user) {
        if (this.user == null) {
            callback.onSwitchAccount();
            return;
        }
        nameText.setText(user.getmName());
        switch (user.getUserType()) {
            case 0:
                typeText.setText("游客");
                break;

            case 1:
                typeText.setText("游戏账号");
                break;

            case 2:
            case 3:
                typeText.setText("手机账号");
                nameText.setText(user.getMobile());
                break;
        }
    }

    /**
     * The refresh_token parameter is the eight-character prefix from buildRefreshToken followed by
     * the stored user token. It is posted with no headers argument.
     */
    final void refreshToken() {
        if (this.user == null) {
            callback.onSwitchAccount();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        String token = buildRefreshToken();
        token += this.user.getToken();
        params.put("refresh_token", token);
        HttpClient.getInstance().post(Constants.REFRESH_TOKEN_URL, params, null, new LoginResponseHandler(this));
    }

    /**
     * Concatenates uid, app id, IMEI and secret, hashes the result with Md5Utils and keeps
     * characters 16 through 23. The encoded string must therefore be at least 24 characters long.
     */
    private String buildRefreshToken() {
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        String origin = user.getUid() + config.getAppid() + config.getIMEI() + user.getSecrect();
        String md5 = Md5Utils.encode(origin);
        return md5.substring(16, 24);
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getHeaderView() {
        return updateView;
    }

    @Override
    public void onClick(View v) {
        // The switch link is the only view registered with this listener.
        if (v.getId() == switchText.getId()) {
            switched = true;
            callback.onSwitchAccount();
        }
    }
}
