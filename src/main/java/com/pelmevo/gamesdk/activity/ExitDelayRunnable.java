package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.OnGameExitListener;

class ExitDelayRunnable implements Runnable {
    final ContainerExitCallback parent;
    final OnGameExitListener listener;

    ExitDelayRunnable(ContainerExitCallback parent, OnGameExitListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onEvent(7);
    }
}
