/* Looks up app resource ids by name and type, so SDK code works without a generated R class. */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

public class ResourceUtils {
    /**
     * The lookup searches the running app's package, not a library package, and returns 0 when no
     * resource of that name and type exists. Callers must check for 0 before using the id. The
     * context must not be null.
     */
    public static int getResId(Context c, String name, String type) {
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
    /**
     * Several of the methods below are aliases that share one resource type: getResId(c, name),
     * getId and getViewId all look up "id"; getLayoutId and getLayout look up "layout";
     * getDrawableId and getDrawable look up "drawable"; getStyleId and getStyle look up "style".
     */
    public static int getResId(Context c, String name) { return getResId(c, name, "id"); }
    public static int getId(Context c, String name) { return getResId(c, name, "id"); }
    public static int getViewId(Context c, String name) { return getResId(c, name, "id"); }
    public static int getLayoutId(Context c, String name) { return getResId(c, name, "layout"); }
    public static int getLayout(Context c, String name) { return getResId(c, name, "layout"); }
    public static int getDrawableId(Context c, String name) { return getResId(c, name, "drawable"); }
    public static int getDrawable(Context c, String name) { return getResId(c, name, "drawable"); }
    public static int getStringId(Context c, String name) { return getResId(c, name, "string"); }
    public static int getStyleId(Context c, String name) { return getResId(c, name, "style"); }
    public static int getStyle(Context c, String name) { return getResId(c, name, "style"); }
    public static int getAnimId(Context c, String name) { return getResId(c, name, "anim"); }
    public static int getColorId(Context c, String name) { return getResId(c, name, "color"); }
}
