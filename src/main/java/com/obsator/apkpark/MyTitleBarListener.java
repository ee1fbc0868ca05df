/*
 * Title bar listener whose left tap finishes the Activity passed in; taps on the title and on the
 * right item do nothing.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;

public class MyTitleBarListener implements OnTitleBarListener {


    private final Activity activity;

    public MyTitleBarListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
