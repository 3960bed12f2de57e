/** Username/password form of the pay flow: a BindUserView whose close and success go to a ResultCloseCallback. */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;

import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.OnBindUserListener;
import com.pelmevo.gamesdk.interfaces.callback.ResultCloseCallback;

public class UserBindView extends BindUserView {

    public UserBindView(Context context, final ResultCloseCallback callback, ViewCallback uiHelper) {
        super(context, new OnBindUserListener() {
            @Override
            public void onClose() {
                if (callback != null) callback.onClose();
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onDone();
            }
        }, uiHelper);
    }
}
