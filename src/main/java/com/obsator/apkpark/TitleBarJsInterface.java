/*
 * Exposes show to WebView JavaScript to toggle the native title bar: "1" shows it, any other value
 * hides it. JavaScript calls arrive off the UI thread, so the change is posted to the main looper.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.hjq.bar.TitleBar;

/**
 * 用于js调用本地方法
 */
public class TitleBarJsInterface {

    private final Handler deliver = new Handler(Looper.getMainLooper());

    TitleBar title;

    Context context;

    public TitleBarJsInterface(TitleBar title, Context context) {
        this.title = title;
        this.context = context;
    }

    @JavascriptInterface
    public void show(final String message) {
        deliver.post(() -> title.setVisibility("1".equals(message) ? View.VISIBLE : View.GONE));
    }

}
