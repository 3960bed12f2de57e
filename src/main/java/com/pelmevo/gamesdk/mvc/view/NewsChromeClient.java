/*
 * Drives NewsView's progress bar from page load progress. Titles are ignored, and geolocation
 * prompts get the default handling.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsChromeClient extends WebChromeClient
{
    final NewsView owner;

    NewsChromeClient(NewsView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback)
    {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        // Progress of 99 or more hides the bar. A lower value shows the bar again and sets it,
        // e.g. 40 makes it visible at 40, so a new load after a finished one brings the bar back.
        if (newProgress >= 99)
        {
            owner.progressBar.setVisibility(View.GONE);
        }
        else
        {
            if (!owner.progressBar.isShown())
            {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
    }
}
