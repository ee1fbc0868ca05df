/*
 * Debounces clicks with one static timestamp shared by every caller in the process: a call within
 * the interval of the last accepted click shows a toast and returns true, otherwise it records the
 * time and returns false.
 */
package com.obsator.apkpark;

import com.hjq.toast.ToastUtils;

/**
 * 防重复点击
 *
 * 利用系统时间来判断是否是重复点击
 */
public class ClickUtils {
    /**
     * 最后一次点击时间
     */
    private static long lastClickTime;

    /**
     * 判断是否为重复点击（间隔 1 秒）
     *
     * @return true:点击过快，false:有效点击
     */
    public static boolean isInvalid() {
        return isInvalid(1000L);
    }

    /**
     * 判断是否为重复点击
     *
     * @param intervalMillis 间隔的毫秒值
     * @return true:点击过快，false:有效点击
     */
    public static boolean isInvalid(long intervalMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = currentTimeMillis - lastClickTime;
        // A gap of zero or less (same millisecond, or the clock moved back) counts as a valid
        // click, so with the default 1000 ms, gaps of 0 and 1500 pass while 400 is rejected.
        if (0 < timeInterval && timeInterval < intervalMillis) {
            ToastUtils.show("点太快啦");

            return true;
        } else {
            // Only accepted clicks move the timestamp, so rejected taps do not extend the blocking
            // window.
            lastClickTime = currentTimeMillis;
            return false;
        }
    }
}
