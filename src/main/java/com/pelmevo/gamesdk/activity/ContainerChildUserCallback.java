package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.AddChildCallback;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserCallback;
import com.pelmevo.gamesdk.mvc.view.BigUserSucceedView;

class ContainerChildUserCallback implements ChildUserCallback, AddChildCallback {
    final ContainerActivity activity;

    ContainerChildUserCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onChildUser(User.ChildUser childUser) {
        if (childUser != null) {
            activity.updateMessage("");
            activity.goBack();
            if (!activity.viewStack.empty() && (activity.viewStack.peek() instanceof BigUserSucceedView)) {
                ((BigUserSucceedView) activity.viewStack.peek()).addChildUser(childUser);
            }
        }
    }

    @Override
    public void onBack() {
        onClose();
    }

    /** The add-child screen created a child account. */
    public void onChildAdded(User.ChildUser childUser) {
        onChildUser(childUser);
    }
}
