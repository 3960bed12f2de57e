/*
 * Builds a screen that loads one page in a WebView, with JavaScript and DOM storage turned on and
 * a progress bar from the same layout. The chrome client and the page client are both given this
 * view. The page is loaded only when url is not null; otherwise the WebView stays blank.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * A plain web page screen: a WebView with a progress bar that CustomWebChromeClient moves and
 * hides once the page is nearly loaded.
 */
public class BaseWebView extends BaseView {
    ProgressBar progressBar;
    WebView webView;

    /**
     * The SetJavaScriptEnabled lint warning is suppressed because this constructor turns
     * JavaScript on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, String url) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_web_layout"), null);
        progressBar = (ProgressBar) rootView.findViewById(ResourceUtils.getViewId(context, "pro_progressBar_trl"));
        webView = (WebView) rootView.findViewById(ResourceUtils.getViewId(context, "web_webview_trl"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both clients are set before loadUrl, so they see the first page load from its start.
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.setWebViewClient(new CustomWebViewClient(this));
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
