/*
 * Shows a news page in a WebView inside a panel with back and close buttons. Setup enables
 * JavaScript and wide-viewport layout, and attaches NewsChromeClient to drive the progress bar and
 * NewsWebViewClient to handle links. It then loads the configured news URL with the user's token
 * and the app id as extra headers, which NewsWebViewClient reuses for links on the same host.
 * Back, from the button or from onHide, steps through page history and closes through the listener
 * only when no history is left.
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
import com.pelmevo.gamesdk.interfaces.callback.NewsListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsView extends BaseView implements View.OnClickListener
{
    ProgressBar progressBar;
    WebView webView;
    /**
     * This is created at field initialisation, before progressBar is found; NewsChromeClient reads
     * owner.progressBar only when progress events arrive.
     */
    WebChromeClient chromeClient = new NewsChromeClient(this);

    View backButton;
    View closeButton;

    NewsListener listener;
    Context context;
    ViewCallback sdkHost;
    /**
     * The map is filled once in setupWebView and shared with NewsWebViewClient, so same-host
     * navigations carry the same token and appid.
     */
    Map<String, String> extraHeaders;

    public NewsView(Context context, NewsListener listener, ViewCallback callback)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.sdkHost = callback;
        initView(context);
    }


    private void initView(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,
                "trl_news_layout"), null);
        // The whole layout serves as the title view.
        updateView = rootView;
        progressBar = rootView.findViewById(ResourceUtils.getResId(
                this.context, "pro_progressBar"));
        webView = rootView.findViewById(ResourceUtils.getResId(context,
                "web_webview"));
        backButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "rl_back_jjyx"));
        closeButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "rl_guanbi_jjyx"));
        // The map must exist before setupWebView puts headers into it.
        extraHeaders = new HashMap<>();
        setupWebView();
    }

    private void setupWebView()
    {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        extraHeaders.put("token", PelmevoGamesApi.getInstance()
                .getmSdkInitHelp().getUserInfo().getToken());
        extraHeaders.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        webView.loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getNewsurl(),
                extraHeaders);
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public View getTitleView()
    {
        return updateView;
    }

    @Override
    public void onHide()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            listener.onClose();
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // Back with history moves one page back and returns. Back with no history falls through to
        // close, as does the close button. A click on any other view is ignored.
        if (id == backButton.getId())
        {
            if (webView.canGoBack())
            {
                webView.goBack();
                return;
            }
        }
        else if (id == closeButton.getId())
        {
            
        } else {
            return;
        }
        listener.onClose();
    }
}
