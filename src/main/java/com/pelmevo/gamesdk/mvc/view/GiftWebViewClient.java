/*
 * Loads every link itself inside the gift WebView. GiftView's token and app-id headers are
 * attached only when the target matches the configured gift URL's origin.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class GiftWebViewClient extends WebViewClient {
    final GiftView outer;

    GiftWebViewClient(GiftView view) {
        this.outer = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(isGiftOrigin(url)) {
            view.loadUrl(url, this.outer.extraHeaders);
        } else {
            view.loadUrl(url);
        }
        // Returning true stops the WebView's own load, since the URL was just loaded here.
        return true;
    }

    private boolean isGiftOrigin(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(PelmevoGamesApi.getInstance().getmSdkConfig().getGifturl());
        String host = target.getHost();
        // Hosts are compared case-insensitively and ports exactly. Uri reports -1 for an absent
        // port, so an explicit 443 does not match a base without one.
        if(host == null || !host.equalsIgnoreCase(base.getHost()) || target.getPort() != base.getPort()) {
            return false;
        }
        String scheme = target.getScheme();
        // An https target passes whatever the base scheme is; otherwise the schemes must be equal.
        return "https".equalsIgnoreCase(scheme) || (scheme != null && scheme.equalsIgnoreCase(base.getScheme()));
    }
}
