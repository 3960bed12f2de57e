/*
 * Shows the gift page in a WebView inside an SDK panel with back and close controls. The page is
 * loaded from the configured gift URL, with the current user's token and the app id sent as extra
 * request headers. GiftWebViewClient reuses the same extraHeaders map for later navigations to
 * that origin, and GiftChromeClient drives the progress bar. Back and onHide step through the
 * WebView's history first and close through the GiftListener only when no history is left.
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
import com.pelmevo.gamesdk.interfaces.callback.GiftListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class GiftView extends BaseView implements View.OnClickListener {
    ProgressBar progressBar;
    WebChromeClient chromeClient = new GiftChromeClient(this);
    WebView webView;
    GiftListener listener;
    ViewCallback host;
    View backButton, closeButton;
    Context context;
    /**
     * Filled once in setupWebView and shared with GiftWebViewClient, which sends it only to URLs
     * on the gift URL's host, port and scheme.
     */
    Map<String, String> extraHeaders;

    public GiftView(Context context, GiftListener listener,ViewCallback host) {
        this.context = context;
        this.listener = listener;
        this.host = host;
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = this.inflater.inflate(ResourceUtils.getLayoutId(context, "trl_gift_layout"), null);
        // The whole root also serves as the title view returned by getTitleView.
        this.updateView=rootView;
        this.progressBar = (ProgressBar)this.rootView.findViewById(ResourceUtils.getViewId(this.context, "pro_progressBar"));
        this.webView = (WebView)this.rootView.findViewById(ResourceUtils.getViewId(this.context, "web_webview"));
        this.backButton = this.rootView.findViewById(ResourceUtils.getViewId(this.context, "rl_back_jjyx"));
        this.closeButton = this.rootView.findViewById(ResourceUtils.getViewId(this.context, "rl_guanbi_jjyx"));
        // The map must exist before setupWebView, which fills it and passes it to loadUrl.
        this.extraHeaders = new HashMap<String, String>();
        this.setupWebView();
    }

    private void setupWebView() {
        this.backButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.webView.setWebChromeClient(this.chromeClient);
        WebSettings settings = this.webView.getSettings();
        // JavaScript is on, and wide viewport plus overview mode make the page fit the panel
        // width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.setWebViewClient(new GiftWebViewClient(this));
        // The token is read from the current user when the view is built, and this map is not
        // refilled afterwards.
        this.extraHeaders.put("token", PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getToken());
        this.extraHeaders.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        this.webView.loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getGifturl(), this.extraHeaders);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public View getTitleView() {
        return this.updateView;
    }

    @Override
    public void onHide() {
        // Each hide steps back one page while history exists, so repeated hides unwind the history
        // before onClose is called.
        if(this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.listener.onClose();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back with history only goes back and returns. Back without history falls through to
        // onClose just like close. Any other id returns without action.
        if(id == this.backButton.getId()) {
            if(this.webView.canGoBack()) {
                this.webView.goBack();
                return;
            }
        } else if(id != this.closeButton.getId()) {
            return;
        }

        this.listener.onClose();
    }


}
