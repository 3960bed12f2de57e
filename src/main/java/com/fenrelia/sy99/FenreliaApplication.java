/*
 * Application class whose only behavior is inherited from MultiDexApplication.
 */
package com.fenrelia.sy99;

import android.support.multidex.MultiDexApplication;

public class FenreliaApplication extends MultiDexApplication {
}
