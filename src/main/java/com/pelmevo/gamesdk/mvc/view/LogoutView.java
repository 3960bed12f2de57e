/*
 * Builds a logout confirmation panel from a layout found by resource name. Confirm shows the
 * host's loading indicator and posts to the logout URL; LogoutCallback then hides the indicator
 * and either reports success to the listener or shows the error. Cancel goes straight to the
 * listener. With no listener, both buttons do nothing.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.LogoutListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class LogoutView extends BaseView implements View.OnClickListener
{
    View okButton;
    View cancelButton;

    LogoutListener listener;
    Context context;

    /**
     * Fields are set before initView because initView reads this.context for the button ids.
     */
    public LogoutView(Context context, LogoutListener listener, ViewCallback callback)
    {
        super();
        this.listener = listener;
        this.viewCallback = callback;
        this.context = context;
        initView(context);
    }

    private void initView(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,
                "trl_logout_layout"), null);
        // The title view handed to the host is one sub-view of the layout, not the whole root.
        updateView = rootView.findViewById(ResourceUtils.getResId(context,
                "line1_logout_an_trl"));
        okButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "tv_logout_ok_trl"));
        cancelButton = rootView.findViewById(ResourceUtils.getResId(this.context,
                "tv_logout_cancel_trl"));
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void requestLogout()
    {
        // The reply reaches LogoutCallback, which reads this view's viewCallback and listener
        // fields, so both must stay set while the request is pending.
        Map<String, String> headers = new HashMap<String, String>();
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (user != null && user.getToken() != null)
        {
            headers.put("token", user.getToken());
        }
        HttpClient.getInstance().post(Constants.LOGOUT_URL, null, headers,
                new LogoutCallback(this));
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
    public void onClick(View view)
    {
        // Buttons are matched by id, so the two layout ids must differ for cancel to be reached.
        if (view.getId() == okButton.getId())
        {
            if (listener != null)
            {
                viewCallback.showLoading();
                requestLogout();
            }
        }
        else if (view.getId() == cancelButton.getId())
        {
            if (listener != null)
            {
                listener.onCancel();
            }
        }
    }
}
