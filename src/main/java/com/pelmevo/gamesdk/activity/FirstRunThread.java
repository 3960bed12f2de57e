package com.pelmevo.gamesdk.activity;

import android.content.SharedPreferences;

class FirstRunThread extends Thread {
    final ContainerActivity activity;

    FirstRunThread(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PelmeVo", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_in", false);
        editor.commit();
    }
}
