/** Second entry point used by some views; forwards every request to {@link HttpManager}. */
package com.pelmevo.gamesdk.http;

import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.RequestCallback;

import java.util.Map;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpManager.getInstance().post(url, params, headers, callback);
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, RequestCallback callback) {
        HttpManager.getInstance().post(url, params, headers, callback);
    }

    public void request(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpManager.getInstance().request(url, params, headers, callback);
    }
}
