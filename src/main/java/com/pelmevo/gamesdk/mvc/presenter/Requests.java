/** Small request helpers shared by the presenters: the login token header and code sending. */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is final with a private constructor, so it only offers static helpers to the
 * presenters in this package.
 */
final class Requests {
    private Requests() {
    }

    /**
     * A fresh map is built on each call, so every request reads the user's current token. With no
     * user or a null token the map is empty and the request goes without the header.
     */
    static Map<String, String> tokenHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        return headers;
    }

    /**
     * The caller chooses the type, for example "up". The code request also carries the token
     * header.
     */
    static void sendCode(String phone, String type, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("type", type);
        HttpManager.getInstance().post(ApiUrls.SEND_CODE_URL, params, tokenHeaders(), callback);
    }

    static void post(String url, Map<String, String> params, HttpCallback callback) {
        // Same as a direct HttpManager post, except that tokenHeaders is always attached.
        HttpManager.getInstance().post(url, params, tokenHeaders(), callback);
    }
}
