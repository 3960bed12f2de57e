/*
 * Shows the user's notice page in a WebView inside a panel with back and close buttons. The page
 * URL is the notice string from the signed-in user's info, read once when the view is built. Setup
 * enables JavaScript and wide-viewport layout, and attaches NoticeChromeClient for the progress
 * bar and NoticeWebViewClient for links. It then loads the notice with the token and appid
 * headers, which the client reuses for links on the notice's host. Back steps through page history
 * before closing through the listener.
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
import com.pelmevo.gamesdk.interfaces.callback.NoticeListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeView extends BaseView implements View.OnClickListener
{
    ProgressBar progressBar;
    WebView webView;
    WebChromeClient chromeClient = new NoticeChromeClient(this);
    /**
     * This is both the URL that is loaded and the base host used by NoticeWebViewClient to decide
     * which links get the headers.
     */
    String notice;

    View backButton;
    View closeButton;

    NoticeListener listener;
    Context context;
    ViewCallback sdkHost;
    /**
     * The map is filled once in setupWebView and shared with NoticeWebViewClient for same-host
     * links.
     */
    Map<String, String> extraHeaders;

    public NoticeView(Context context, NoticeListener listener, ViewCallback callback)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.sdkHost = callback;
        // Read before initView because setupWebView checks its length and loads it.
        notice = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUserInfo().getNotice();
        initView(context);
    }

    private void initView(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,
                "trl_notice_layout"), null);
        updateView = rootView;
        progressBar = rootView.findViewById(ResourceUtils.getResId(
                this.context, "pro_progressBar"));
        webView = rootView.findViewById(ResourceUtils.getResId(context,
                "web_webview"));
        backButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "rl_back_jjyx"));
        closeButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "rl_guanbi_jjyx"));
        extraHeaders = new HashMap<>();
        setupWebView();
    }

    private void setupWebView()
    {
        // When the notice is empty, the WebView is asked to go back before any client is set;
        // setup still continues afterwards.
        if(0 == notice.length()){
            webView.goBack();
        }
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new NoticeWebViewClient(this));
        extraHeaders.put("token", PelmevoGamesApi.getInstance()
                .getmSdkInitHelp().getUserInfo().getToken());
        extraHeaders.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        webView.loadUrl(notice,extraHeaders);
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
        // Back with history moves one page back and returns. Back with no history, or the close
        // button, ends at the listener's onClose. Any other view is ignored.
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
