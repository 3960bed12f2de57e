package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;

class ContainerFcmListener implements OnFcmListener {
    final ContainerActivity activity;

    ContainerFcmListener(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event) {
        if (event != 20) {
            if (event == 21) {
                PelmevoGamesApi.getInstance().toastShow("实名认证成功");
            }
        }
    }
}
