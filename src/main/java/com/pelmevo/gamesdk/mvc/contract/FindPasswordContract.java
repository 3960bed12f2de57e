/* View side of FindPasswordPresenter: code button state, countdown, loading, toast, code check result and accounts of a phone. */
package com.pelmevo.gamesdk.mvc.contract;

import java.util.List;

public interface FindPasswordContract {
    void disableGetCode();
    void startCountdown();
    void enableGetCode();
    void hideLoading();
    void showToast(String msg);
    void onCodeResult(int code, String msg, int smsCode);
    void onAccountsLoaded(List<String> accounts);
}
