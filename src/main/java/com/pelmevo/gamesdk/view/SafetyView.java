/** Password strength bar: three segments lit by level (0 none, 1 weak, 2 medium, 3 strong). */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lights the first level segments, all in the colour for that level, and greys the rest.
 */
public class SafetyView extends LinearLayout {
    /**
     * The colour for a level is COLORS[level - 1]: level 1 gives red, level 2 orange and level 3
     * green.
     */
    private static final int[] COLORS = {Color.RED, Color.rgb(255, 165, 0), Color.rgb(0, 170, 0)};
    private final View[] bars = new View[3];
    private LevelListener levelListener;
    private int level;

    public SafetyView(Context context) {
        this(context, null);
    }

    public SafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new View(context);
            // Width 0 with weight 1 gives the three segments equal shares of the width. The 2-unit
            // side margins are in raw pixels.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(2, 0, 2, 0);
            addView(bars[i], lp);
        }
        // Level starts at 0, so all segments are grey until setPassword is called.
        update();
    }

    public void setLevelListener(LevelListener listener) {
        this.levelListener = listener;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The listener is called on every setPassword call, even when the level has not changed.
     */
    public void setPassword(String password) {
        level = levelOf(password);
        update();
        if (levelListener != null) levelListener.onLevelChanged(level);
    }

    /** Empty gives 0; otherwise one point per kind (digits, letters, others), plus one from 10 characters, capped at 3. */
    public static int levelOf(String password) {
        // Examples: "abc123" has digits and letters, so level 2; "abcdefghij" has letters and 10
        // characters, so level 2; "Ab1!" has all three kinds, so level 3.
        if (password == null || password.length() == 0) return 0;
        boolean digit = false, letter = false, other = false;
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) digit = true;
            else if (Character.isLetter(c)) letter = true;
            else other = true;
        }
        int kinds = (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0);
        if (password.length() >= 10) kinds++;
        // A non-empty password always has at least one kind, so the result is between 1 and 3. A
        // 10-character password with all three kinds would score 4 and is capped at 3.
        return Math.min(3, Math.max(1, kinds));
    }

    private void update() {
        for (int i = 0; i < bars.length; i++) {
            // At level 2, for example, segments 0 and 1 turn orange and segment 2 stays light
            // grey.
            bars[i].setBackgroundColor(i < level ? COLORS[level - 1] : Color.LTGRAY);
        }
    }
}
