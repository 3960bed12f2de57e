/*
 * Intercepts every navigation in the complaint page and performs the load itself. It attaches the
 * stored token and app id headers only when the target has the same host and port as the
 * configured complaint URL and passes the scheme rule.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

/**
 * 投诉建议
 * 加载用的WebViewClient
 */

class ComplaintWebViewClient extends WebViewClient {
    final ComplaintView owner;

    ComplaintWebViewClient(ComplaintView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isSameSite(url, PelmevoGamesApi.getInstance().getmSdkConfig().getTousuurl())) {
            view.loadUrl(url,owner.extraHeaders);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView the load is handled here, which is why both branches
        // call loadUrl themselves.
        return true;
    }

    private static boolean isSameSite(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String host = target.getHost();
        String scheme = target.getScheme();
        if (host == null || scheme == null || !host.equalsIgnoreCase(base.getHost())) {
            return false;
        }
        if (target.getPort() != base.getPort()) {
            return false;
        }
        // The scheme must match the base's, except that an https target is also accepted; an http
        // target passes only when the base is http too.
        return scheme.equalsIgnoreCase(base.getScheme()) || "https".equalsIgnoreCase(scheme);
    }
}
