package com.pelmevo.gamesdk.activity;

import android.os.Handler;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.callback.ExitCallback;
import com.pelmevo.gamesdk.interfaces.callback.GameExitCallback;

class ContainerExitCallback implements ExitCallback, GameExitCallback {
    final ContainerActivity activity;

    ContainerExitCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelExit() {
        activity.closeAll();
        OnGameExitListener onGameExitListener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
        if (onGameExitListener != null) {
            onGameExitListener.onEvent(6);
        }
    }

    @Override
    public void onConfirmExit() {
        activity.closeAll();
        OnGameExitListener onGameExitListener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
        if (onGameExitListener != null) {
            new Handler().postDelayed(new ExitDelayRunnable(this, onGameExitListener), 500L);
        }
    }

    @Override
    public void onClose() {
        onCancelExit();
    }

    @Override
    public void onExit() {
        onConfirmExit();
    }
}
