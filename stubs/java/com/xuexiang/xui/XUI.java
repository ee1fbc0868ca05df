// Stand-in for the unserved XUI library: only the members the app calls.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;

public final class XUI {

    private static Application application;
    private static boolean debug;

    private XUI() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    /** The activities keep the theme of their manifest entry. */
    public static void initTheme(Activity activity) {
    }
}
