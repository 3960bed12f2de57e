/*
 * Reports the gift WebView's page-load progress to GiftView's progress bar and hides the bar once
 * loading is nearly done.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftChromeClient extends WebChromeClient {
    final GiftView outer;

    GiftChromeClient(GiftView view) {
        this.outer = view;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Defers to the default WebChromeClient behaviour for geolocation prompts.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // At 99 or 100 the bar is hidden. Below that it is made visible if needed and set, so
        // progress 40 shows a bar at 40.
        if(progress >= 99) {
            this.outer.progressBar.setVisibility(View.GONE);
        } else {
            if(!this.outer.progressBar.isShown()) {
                this.outer.progressBar.setVisibility(View.VISIBLE);
            }

            this.outer.progressBar.setProgress(progress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
