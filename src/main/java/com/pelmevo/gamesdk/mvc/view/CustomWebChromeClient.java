package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient {
    final BaseWebView owner;

    CustomWebChromeClient(BaseWebView baseWebView) {
        this.owner = baseWebView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        callback.invoke(str, false, false);
        super.onGeolocationPermissionsShowPrompt(str, callback);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (i >= 99) {
            this.owner.progressBar.setVisibility(View.GONE);
            return;
        }
        if (!this.owner.progressBar.isShown()) {
            this.owner.progressBar.setVisibility(View.VISIBLE);
        }
        this.owner.progressBar.setProgress(i);
    }
}
