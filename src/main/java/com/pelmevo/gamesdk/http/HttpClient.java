/**
 * Second entry point used by some views; forwards every request to {@link HttpManager}. A post
 * made without headers carries the logged-in user's token, so the server knows whose account it
 * changes.
 */
package com.pelmevo.gamesdk.http;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.RequestCallback;

import java.util.Collections;
import java.util.Map;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (headers == null && user != null && user.getToken() != null) {
            headers = Collections.singletonMap("token", user.getToken());
        }
        HttpManager.getInstance().post(url, params, headers, callback);
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, RequestCallback callback) {
        HttpManager.getInstance().post(url, params, headers, callback);
    }

    public void request(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpManager.getInstance().request(url, params, headers, callback);
    }
}
