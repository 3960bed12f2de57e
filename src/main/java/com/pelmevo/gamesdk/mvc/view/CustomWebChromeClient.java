/*
 * Chrome client for BaseWebView that ignores page titles, refuses geolocation requests and drives
 * the owner's progressBar from load progress.
 */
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
    public void onReceivedTitle(WebView webView, String title) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies the origin, and with retain set to false the answer is not remembered.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Progress of 99 or 100 hides the bar; e.g. 40 makes it visible if hidden and sets it to
        // 40.
        if (newProgress >= 99) {
            this.owner.progressBar.setVisibility(View.GONE);
            return;
        }
        if (!this.owner.progressBar.isShown()) {
            this.owner.progressBar.setVisibility(View.VISIBLE);
        }
        this.owner.progressBar.setProgress(newProgress);
    }
}
