/* View side of RealNamePresenter: bind result, toast, loading dismiss and countdown start. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface IRealNameView {
    void onBindResult(User user);
    void showToast(String msg);
    void dismissLoading();
    void startCountdown();
    void disableCodeButton();
    void enableCodeButton();
}
