/*
 * Receives the logout reply for a LogoutView. In both outcomes it hides the loading indicator
 * first, then either tells the view's listener that logout succeeded or shows the error text as a
 * toast.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.interfaces.HttpCallback;

class LogoutCallback implements HttpCallback
{
    final LogoutView owner;

    LogoutCallback(LogoutView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data)
    {
        owner.viewCallback.hideLoading();
        owner.listener.onLogoutSuccess();
    }

    @Override
    public void onFailure(String error)
    {
        owner.viewCallback.hideLoading();
        owner.viewCallback.showToast(error);
    }
}
