/*
 * Splash activity that shows the x7_act_splash layout for two seconds, then starts
 * com.ky.game.MainGameActivity and finishes itself. The layout is looked up by name at run time,
 * so a build without it goes straight to the game. onDestroy cancels the delayed jump.
 */
package com.fenrelia.sy99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class IkkLaunchView extends Activity {
    private static final String TAG = "IkkLaunchView";
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = 0;
        try {
            // getIdentifier gives 0 when no layout has that name, and layoutId also stays 0 if the
            // lookup throws.
            layoutId = getResources().getIdentifier("x7_act_splash", "layout", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutId == 0) {
            //无图片直接跳转即可
            jumpToMainGame();
            return;
        }
        setContentView(layoutId);
        // The jump is posted instead of run here, so the splash layout stays on screen for the
        // 2000 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: 开始跳转");
                jumpToMainGame();
            }
        }, 2000);
    }

    private void jumpToMainGame() {
        Class<?> gameActivityClass = null;
        try {
            gameActivityClass = Class.forName("com.ky.game.MainGameActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(IkkLaunchView.this, gameActivityClass);
        startActivity(intent);
        finish();
    }

    public Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return image;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending jump, so a splash destroyed before the 2000 ms pass does not start
        // the game afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }
}
