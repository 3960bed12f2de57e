/*
 * Hosts the complaint-and-suggestion page in a WebView and loads the configured complaint URL with
 * the user's token and app id sent as HTTP request headers. The header map is built once and kept
 * in extraHeaders, so ComplaintWebViewClient can resend it when a link stays on the same site.
 * ComplaintWebChromeClient drives the progress bar. Back first walks the WebView's own history and
 * calls the listener only when there is nothing left to go back to.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.ComplaintListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉建议view
 */

public class ComplaintView extends BaseView implements View.OnClickListener {
    WebView webView;

    ProgressBar progressBar;
    View backButton;
    View closeButton;
    Context context;
    ComplaintListener listener;
    ViewCallback helper;
    /**
     * Built during field initialization and attached to the WebView in initWebView.
     */
    WebChromeClient chromeClient = new ComplaintWebChromeClient(this);
    /**
     * Passed to loadUrl as extra HTTP headers, not as query parameters, and reused by
     * ComplaintWebViewClient for same-site links.
     */
    Map<String, String> extraHeaders;

    public ComplaintView(Context context, ComplaintListener listener,ViewCallback helper) {
        this.context = context;
        this.listener = listener;
        this.helper=helper;
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayout(context, "trl_tousu_layout"), null);
        updateView =rootView;
        progressBar = (ProgressBar) rootView.findViewById(ResourceUtils.getId(this.context, "pro_progressBar"));
        webView = (WebView) rootView.findViewById(ResourceUtils.getId(this.context, "web_webview"));
        backButton = rootView.findViewById(ResourceUtils.getId(this.context, "rl_back_jjyx"));
        closeButton = rootView.findViewById(ResourceUtils.getId(this.context, "rl_guanbi_jjyx"));
       // The map must exist before initWebView, which fills it and sends it.
       extraHeaders = new HashMap<String, String>();
        initWebView();

    }

    private void initWebView() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);
        //获取WebView的设置
        WebSettings settings = webView.getSettings();
        // Turns JavaScript on for the page; the wide viewport together with overview mode makes
        // the page fit the view's width when it loads.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new ComplaintWebViewClient(this));
        extraHeaders.put("token",PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getToken());
        extraHeaders.put("appid",PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        // The stored map is reused later, so every same-site navigation sends the token and app id
        // captured here.
        webView.loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getTousuurl(),extraHeaders);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return updateView;
    }

    /**
     * Follows the same rule as the back button: it steps back through web history while there is
     * any, and otherwise calls onBack.
     */
    @Override
    public void onHide() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            listener.onBack();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backButton.getId()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                listener.onBack();
            }
        } else if (id == closeButton.getId()) {
            // Close skips the web history and calls onBack directly.
            listener.onBack();
        }
    }
}
