/*
 * Takes over every link followed in the notice page and loads it in the same WebView. NoticeView's
 * token and appid headers are added only when the link's host matches the notice URL's host.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient
{
    final NoticeView owner;

    NoticeWebViewClient(NoticeView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (isSameHost(url, owner.notice))
        {
            view.loadUrl(url, owner.extraHeaders);
        }
        else
        {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Hosts are compared ignoring case. A null string, or a URL with no host, gives false, so no
     * headers are sent.
     */
    private static boolean isSameHost(String url, String base)
    {
        if (url == null || base == null)
        {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(base).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }
}
