/* Listener of the find-password page: back/close, the code for a phone was verified, and the
 * accounts bound to that phone were loaded. */
package com.pelmevo.gamesdk.interfaces.callback;

import java.util.List;

public interface FindPasswordListener {
    void onBack();

    void onClose();

    void onCodeVerified(String phone, int smsCode);

    void onAccountsFound(List<String> accounts);
}
