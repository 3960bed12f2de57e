package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.interfaces.callback.TextEntryCallback;
import com.pelmevo.gamesdk.mvc.view.TextDetailView;
import com.pelmevo.gamesdk.mvc.view.TextListView;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.List;

class ContainerAnimCallback implements TextEntryCallback {
    final ContainerActivity activity;

    ContainerAnimCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void openDetail(String price, int i) {
        TextDetailView view = new TextDetailView(activity, new TextDetailCallback(activity), activity);
        view.bind(price, i);
        activity.pushView(view);
    }

    @Override
    public void openList(List<String> list) {
        TextListView view = new TextListView(activity, new TextListCallback(activity));
        view.bind(list);
        activity.pushView(view);
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnimId(activity, "trl_rightin"));
        view.getContentView().setAnimation(animation);
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }
}
