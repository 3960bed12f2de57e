/*
 * Drives NoticeView's progress bar from page load progress. Titles are ignored, and geolocation
 * prompts get the default handling.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeChromeClient extends WebChromeClient
{
    final NoticeView owner;

    NoticeChromeClient(NoticeView owner)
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
        // Progress of 99 or more hides the bar. A lower value shows the bar again if it is hidden
        // and sets it, e.g. 25 makes it visible at 25, so a later page load brings the bar back.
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
