/*
 * Handles taps on child-account rows, looking up the child by the row id, which was set to the
 * child's list index.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;

class ChildUserClickListener implements View.OnClickListener {
    private final BigUserSucceedView owner;

    ChildUserClickListener(BigUserSucceedView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        User.ChildUser childUser = owner.childUsers.get(v.getId());
        // Cases match by value, not by their order here. Status 0 and status 2 only show a
        // message. Status 1, or any other status, records the child as the last one used and
        // notifies the listener.
        switch (childUser.getStatus()) {
            case 0:
                owner.pageCallback.showMessage("该小号禁号中！请联系客服");
                break;
            default:
                PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().setLastChildUser(childUser);
                if (owner.listener != null) owner.listener.onChildUserSelected();
                break;
            case 2:
                owner.pageCallback.showMessage("该小号出售中！如需登录请先取消出售");
                break;
        }
    }
}
