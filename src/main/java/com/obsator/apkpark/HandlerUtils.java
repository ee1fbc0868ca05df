/*
 * Posts text messages to an android Handler for toasts: each has a what code of 4000 for success
 * or 4001 for failure and carries its text under the Bundle key data. Toast texts are built as
 * tag, a full-width colon, then the message, with blank parts replaced by defaults.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;

import org.apache.commons.lang3.StringUtils;

public class HandlerUtils {

    public static final int WHAT_TOAST_SUCCESS = 4000;

    public static final int WHAT_TOAST_FAIL = 4001;

    public static final String MESSAGE_API_SUCCESS = "接口返回成功";

    public static final String MESSAGE_API_FAIL = "接口返回失败";

    public static final String MESSAGE_NET_ERROR = "请求失败";

    public static final String DEFAULT_TAG = "";

    public static void sendToastNetErrorMessage(Handler handler, String tag) {
        // With tag Login this sends Login：请求失败; a blank tag leaves just the colon and the message.
        sendMessage(
                handler,
                WHAT_TOAST_FAIL,
                StringUtils.defaultIfBlank(tag, DEFAULT_TAG) +
                        "：" +
                        MESSAGE_NET_ERROR
        );
    }


    public static void sendToastSuccessMessage(Handler handler, String tag, String message) {
        // A blank message falls back to MESSAGE_API_SUCCESS.
        sendMessage(
                handler,
                WHAT_TOAST_SUCCESS,
                StringUtils.defaultIfBlank(tag, DEFAULT_TAG) +
                        "：" +
                        StringUtils.defaultIfBlank(message, MESSAGE_API_SUCCESS)
        );
    }

    public static void sendToastFailMessage(Handler handler, String tag, String message) {
        sendMessage(
                handler,
                WHAT_TOAST_FAIL,
                StringUtils.defaultIfBlank(tag, DEFAULT_TAG) +
                        "：" +
                        StringUtils.defaultIfBlank(message, MESSAGE_API_FAIL)
        );
    }

    public static void sendToastFailMessage(Handler handler, String tag, Result result) {
        // Uses the text CommonUtils.getFailMsg gives for the result; if that is blank,
        // MESSAGE_API_FAIL is used.
        sendToastFailMessage(handler, tag, CommonUtils.getFailMsg(result));
    }


    public static void sendMessage(Handler handler, int what, Object msg) {
        // Strings go as they are, any other object is turned into JSON with fastjson, and both are
        // sent at once.
        if (msg instanceof String) {
            sendMessage(handler, what, (String) msg, 0);
        } else {
            sendMessage(handler, what, JSON.toJSONString(msg), 0);
        }
    }

    public static void sendMessage(Handler handler, int what, String msg, long time) {
        // obtainMessage binds the message to this handler, so it is delivered on that handler's
        // looper thread.
        Message message = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("data", msg);
        message.setData(data);

        // A time of 0 or less sends at once; otherwise it is a delay in milliseconds.
        if (0 >= time) {
            handler.sendMessage(message);
        } else {
            handler.sendMessageDelayed(message, time);
        }
    }

}
