/* Events of RegisterModel to its view: a request started, the result user (code 0 = ok) and a
 * message to toast. */
package com.pelmevo.gamesdk.mvc.callback;

import com.pelmevo.gamesdk.bean.User;

public interface RegisterListener {
    void onRegisterStart();

    void onRegisterResult(User user);

    void onToast(String msg);
}
