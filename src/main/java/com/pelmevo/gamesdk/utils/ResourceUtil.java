/* Older name-based resource lookup; getLayoutRes returns an animation resource id by name. */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

public class ResourceUtil {
    public static int getLayoutRes(Context c, String name) { return ResourceUtils.getAnimId(c, name); }
}
