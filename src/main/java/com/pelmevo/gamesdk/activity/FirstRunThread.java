package com.pelmevo.gamesdk.activity;

import android.content.Context;
import android.content.SharedPreferences;

class FirstRunThread extends Thread {
    final ContainerActivity activity;

    FirstRunThread(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PelmeVo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_in", false);
        editor.commit();
    }
}
