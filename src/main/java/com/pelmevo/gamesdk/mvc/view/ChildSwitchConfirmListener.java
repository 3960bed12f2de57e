/*
 * When the switch dialog is confirmed, passes the chosen child to the manager view's callback
 * through onSwitchChild, reaching that callback through the click listener's owner; a null
 * callback means nothing happens.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.mvc.callback.ChildSwitchCallback;

class ChildSwitchConfirmListener implements ChildSwitchCallback {
    final ChildItemClickListener owner;
    final User.ChildUser user;

    ChildSwitchConfirmListener(ChildItemClickListener childItemClickListener, User.ChildUser childUser) {
        owner = childItemClickListener;
        user = childUser;
    }

    @Override
    public void onConfirm() {
        if(owner.owner.callback != null){
            owner.owner.callback.onSwitchChild(user);
        }
    }
}
