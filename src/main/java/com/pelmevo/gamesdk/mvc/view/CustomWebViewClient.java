/*
 * WebView client for BaseWebView that leaves every URL decision to the default WebViewClient, so
 * links load inside the same WebView.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebViewClient extends WebViewClient {
    final BaseWebView owner;

    CustomWebViewClient(BaseWebView baseWebView) {
        this.owner = baseWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
