// Stand-in for the unserved RxTool (RxKit) library: only the members the app calls.
package com.tamsiree.rxkit;

import android.content.Context;

public final class RxTool {

    private static Context context;

    private RxTool() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
