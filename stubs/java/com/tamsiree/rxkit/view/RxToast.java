// Stand-in for the unserved RxTool (RxKit) library: only the members the app calls.
package com.tamsiree.rxkit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tamsiree.rxkit.RxTool;

public final class RxToast {

    private RxToast() {
    }

    public static void error(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void warning(String message, int duration) {
        show(message, duration);
    }

    /**
     * Every kind gets the same plain system toast, without the colours and icons of RxToast's own
     * toasts.
     */
    private static void show(String message, int duration) {
        Context context = RxTool.getContext();
        if (context == null || message == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(context, message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
