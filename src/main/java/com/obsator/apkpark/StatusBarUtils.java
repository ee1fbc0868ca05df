/*
 * Makes the status bar visible with a solid color whose alpha is scaled by a factor, first
 * clearing translucency and enabling system bar background drawing.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

/**
 * 状态栏/菜单栏操作类
 */

public class StatusBarUtils {
    /**
     * 设置 状态栏 背景单色
     */
    public static void setStatusBarSingleColor(Activity activity, @ColorInt int colorBg, @FloatRange(from = 0f, to = 1f) float alpha) {
        Window window = activity.getWindow();
        //取消设置透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个才能设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏背景色
        window.setStatusBarColor(mixtureColor(colorBg, alpha));
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(0);
    }

    /**
     * 获取混合颜色
     */
    public static int mixtureColor(int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        // An alpha byte of 0 is treated as fully opaque before scaling: 0x00123456 at 0.5 gives a
        // = 127 and 0x7F123456, while 0x80FF0000 at 0.5 gives 0x40FF0000.
        int a = (color & 0xFF000000) == 0 ? 0xFF : color >>> 24;
        a = (int) (a * alpha);
        return (color & 0xFFFFFF) | (a << 24);
    }
}
