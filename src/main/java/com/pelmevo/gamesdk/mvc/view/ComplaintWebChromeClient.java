/*
 * Mirrors the complaint page's loading progress on the owner's progress bar and hides the bar once
 * progress reaches 99 or more. Page titles are ignored, and geolocation prompts keep the default
 * behaviour.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 投诉建议
 * 进度条显示
 */

class ComplaintWebChromeClient extends WebChromeClient {
    final ComplaintView owner;

    ComplaintWebChromeClient(ComplaintView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The cut-off is 99 rather than 100, so a report of 99 already hides the bar.
        if (newProgress >= 99) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            // isShown is also false while any ancestor is hidden, so visibility may be set again
            // even when the bar itself is already visible.
            if (!owner.progressBar.isShown()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);//设置进度值
        }
    }

}
