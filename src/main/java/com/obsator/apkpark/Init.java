/*
 * Application subclass that, at process start, stores itself in a static context, creates and
 * registers the WeChat API object, and initialises the toast, XUI (with debug on) and RxTool
 * libraries.
 */
package com.obsator.apkpark;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tamsiree.rxkit.RxTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.XUI;

public class Init extends Application {
    /**
     * Null until onCreate runs; it holds the Application, not an Activity.
     */
    public static Context context;

    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        ToastUtils.init(this);

        api.registerApp("YOUR_WECHAT_APP_ID");
        XUI.init(this);
        XUI.debug(true);
        RxTool.init(this);
    }
}
