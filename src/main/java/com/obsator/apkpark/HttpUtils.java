/*
 * Sends requests to the backend through the QOkHttp builder and reports the outcome to the
 * caller's Handler instead of returning it. Each request goes the same way: resolve the URL
 * against GlobalInfo.BASE_URL, pick GET or POST, attach headers built from the current GlobalInfo
 * values, then let a shared JsonCallBack turn the Result into a Handler message. GlobalInfo is
 * read afresh on every call, so its fields must be set before the first request.
 */
package com.obsator.apkpark;

import android.os.Handler;

import com.blankj.utilcode.util.AppUtils;
import com.zendatix.http.callback.JsonCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

/**
 * 网络请求工具类
 */
public class HttpUtils {
    public final static String GET = "GET";
    public final static String POST = "POST";

    /**
     * Mode codes for getResultJsonCallBack: VOID answers a success with a success toast, while
     * STRING forwards the response data instead.
     */
    private static final int CALLBACK_RESULT_VOID = 0;
    private static final int CALLBACK_RESULT_STRING = 1;

    /**
     * Sends only the default params, which hold just the operatorId.
     */
    public static void requestVoid(String url, String method, final String tag, final Handler handler) {
        requestVoid(url, method, getDefaultParams(), tag, handler);
    }

    public static void requestVoid(String url, String method, Map<String, String> params, final String tag, final Handler handler) {
        // Any method other than GET (compared ignoring case), null included, is sent as POST. The
        // base URL is prefixed only after getSeatUrl has expanded a bare action name.
        url = GlobalInfo.BASE_URL + getSeatUrl(url);
        (GET.equalsIgnoreCase(method) ? QOkHttp.get(url) : QOkHttp.post(url))
                .addHeaders(getDefaultHeaders()).addParams(params).execute(getResultJsonCallBack(CALLBACK_RESULT_VOID, tag, handler));
    }

    public static void requestString(String url, String method, final String tag, final Handler handler) {
        requestString(url, method, getDefaultParams(), tag, handler);
    }

    /**
     * Same steps as requestVoid; only the callback mode differs, so a success posts the response
     * data rather than a toast.
     */
    public static void requestString(String url, String method, Map<String, String> params, final String tag, final Handler handler) {
        url = GlobalInfo.BASE_URL + getSeatUrl(url);
        (GET.equalsIgnoreCase(method) ? QOkHttp.get(url) : QOkHttp.post(url))
                .addHeaders(getDefaultHeaders()).addParams(params).execute(getResultJsonCallBack(CALLBACK_RESULT_STRING, tag, handler));
    }

    /**
     * Built fresh on every call, so changes to GlobalInfo apply to the next request; numeric ids
     * become strings through String.valueOf.
     */
    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("actionSource", "app-xunjian");
        headers.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        headers.put("companyId", String.valueOf(GlobalInfo.companyId));
        headers.put("apiToken", GlobalInfo.apiToken);
        headers.put("operatorId", GlobalInfo.operatorId);
        headers.put("eulb", String.valueOf(GlobalInfo.parkId));
        return headers;
    }

    /**
     * Differs from the default headers by sending companyId under pId and GlobalInfo.token under
     * token, and by leaving out apiToken and the park id.
     */
    public static Map<String, String> getParkHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("actionSource", "app-xunjian");
        headers.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        headers.put("pId", String.valueOf(GlobalInfo.companyId));
        headers.put("token", GlobalInfo.token);
        headers.put("operatorId", GlobalInfo.operatorId);
        return headers;
    }

    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("operatorId", GlobalInfo.operatorId);
        return params;
    }

    /**
     * A url containing a slash is taken as a path and returned unchanged; otherwise it is an
     * action name placed into the seat route. Example: with parkId 7 and passageId 3, "open"
     * becomes "/gateway/company/seat/open/7/3". url must not be null, since contains would throw.
     */
    public static String getSeatUrl(String url) {
        if (url.contains("/")) {
            return url;
        } else {
            return StringUtils.joinWith("/", "/gateway/company/seat", url, GlobalInfo.parkId, GlobalInfo.passageId);
        }
    }

    /**
     * A completed request that CommonUtils.isSuccess rejects is reported as a fail toast carrying
     * the whole Result, while transport errors go to onFailure.
     */
    private static JsonCallBack<Result<String>> getResultJsonCallBack(final int callbackResult, final String tag, final Handler handler) {
        return new JsonCallBack<Result<String>>() {
            @Override
            public void onSuccess(Call call, Result<String> result) {
                if (CommonUtils.isSuccess(result)) {
                    if (CALLBACK_RESULT_STRING == callbackResult) {
                        // The data goes out under Base.WHAT_CAPTURE_IMAGE with 5000L, and the tag
                        // is not used.
                        HandlerUtils.sendMessage(handler, Base.WHAT_CAPTURE_IMAGE, result.getData(), 5000L);
                    } else {
                        HandlerUtils.sendToastSuccessMessage(handler, tag, result.getMsg());
                    }
                } else {
                    HandlerUtils.sendToastFailMessage(handler, tag, result);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // No Result exists on this path, so only the tag is reported.
                HandlerUtils.sendToastNetErrorMessage(handler, tag);
            }
        };
    }

}
