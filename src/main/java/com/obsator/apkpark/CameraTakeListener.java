package com.obsator.apkpark;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Capture result. Success gives the file and its bitmap, and failure gives only a message.
 */
public interface CameraTakeListener {

    /**
     * 拍照成功
     *
     * @param file 图片文件
     * @param bitmap bitmap
     */
    void onSuccess(File file,Bitmap bitmap);

    /**
     * 拍照失败的回调
     *
     * @param msg 失败信息
     */
    void onFail(String msg);


}
