/* Holds the application context and the SDK's shared preferences, set once by initSdk. */
package com.pelmevo.gamesdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A singleton that stays empty until init supplies a context.
 */
public class DataManager {
    private static DataManager instance;
    private Context context;
    private SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * A null context is ignored and earlier values stay. Otherwise the application context is
     * preferred so that no Activity is held, and calling init again replaces both fields.
     */
    public void init(Context context) {
        if (context == null) return;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences("trl", Context.MODE_PRIVATE);
    }

    /**
     * Returns null before init has run.
     */
    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
