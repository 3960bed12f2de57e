package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers where the float ball sits: its side (left or right edge) and its x and y in pixels,
 * kept in the "trl_float" preferences so the ball comes back at the same place.
 */
class FloatPositioner {
    private final SharedPreferences preferences;
    private boolean right;
    private int x;
    private float y;

    FloatPositioner(Context context) {
        preferences = context.getSharedPreferences("trl_float", Context.MODE_PRIVATE);
        right = preferences.getBoolean("right", false);
        x = preferences.getInt("x", 0);
        // Default a quarter down the screen.
        float defaultY = context.getResources().getDisplayMetrics().heightPixels / 4f;
        y = preferences.getFloat("y", defaultY);
    }

    boolean isRight() {
        return right;
    }

    float getY() {
        return y;
    }

    int getX() {
        return x;
    }

    void setX(int x) {
        this.x = x;
    }

    /** Stores the ball's new place after a drag. */
    void save(int x, float y, boolean right) {
        this.x = x;
        this.y = y;
        this.right = right;
        preferences.edit().putInt("x", x).putFloat("y", y).putBoolean("right", right).apply();
    }
}
