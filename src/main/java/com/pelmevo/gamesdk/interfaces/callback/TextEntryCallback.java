/* TextEntryCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import java.util.List;

public interface TextEntryCallback {
    void onClose();
    void openResetPassword(String phone, int smsCode);
    void openList(List<String> list);
    void onDone();
}
