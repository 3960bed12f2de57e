/** Account login: POSTs username, passwd, appid and imei to /user/login and parses the user reply. */
package com.pelmevo.gamesdk.mvc.presenter;

import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.contract.LoginContract;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the login form and posts it. Every outcome, including both early validation returns,
 * starts by calling hideLoading on the view, so the view may show its loading state before it
 * calls login.
 */
public class LoginPresenter {
    final LoginContract view;

    public LoginPresenter(LoginContract view) {
        this.view = view;
    }

    /** Hands the device id to the view, which submits it with the typed account and password. */
    public void requestLogin() {
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        // The SDK config may be absent. A null config or a null IMEI becomes an empty string, so
        // onSubmit never receives null.
        String imei = config == null ? null : config.getIMEI();
        view.onSubmit(imei == null ? "" : imei);
    }

    public void login(String account, String password, String imei) {
        // The account is checked before the password, so with both empty only the account message
        // shows. TextUtils.isEmpty does not trim, so a value of only spaces passes.
        if (TextUtils.isEmpty(account)) {
            view.hideLoading();
            view.showError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.hideLoading();
            view.showError("请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        params.put("passwd", password);
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        // appid is sent only when a config with a non-null appid exists; otherwise the request
        // goes without that field.
        if (config != null && config.getAppid() != null) {
            params.put("appid", config.getAppid());
        }
        // The empty string that requestLogin substitutes for a missing IMEI is skipped here, so no
        // empty imei field is posted.
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        // Headers are null here, unlike Requests.post, so no token header goes with this request.
        HttpManager.getInstance().post(ApiUrls.LOGIN_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                // The parsed user reaches the view whatever its reply code; judging success is
                // left to onLoginResult.
                view.onLoginResult(JsonParser.parseUser(response));
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
