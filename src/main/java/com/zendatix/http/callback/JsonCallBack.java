package com.zendatix.http.callback;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the response body with fastjson into the subclass's type argument and reports on the main
 * thread. A non-2xx status, an I/O error or a parse error goes to onFailure.
 */
public abstract class JsonCallBack<T> implements Callback {

    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public abstract void onSuccess(Call call, T t);

    public abstract void onFailure(Call call, Exception e);

    @Override
    public final void onFailure(Call call, IOException e) {
        post(() -> onFailure(call, (Exception) e));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        T t;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            t = JSON.parseObject(body.string(), type);
        } catch (Exception e) {
            post(() -> onFailure(call, e));
            return;
        }
        post(() -> onSuccess(call, t));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
