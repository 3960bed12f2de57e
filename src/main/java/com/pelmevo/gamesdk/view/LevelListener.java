/** Receives the password strength level (0 to 3) computed by SafetyView. */
package com.pelmevo.gamesdk.view;

public interface LevelListener {
    void onLevelChanged(int level);
}
