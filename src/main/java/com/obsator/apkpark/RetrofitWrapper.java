/*
 * Hands out Retrofit service proxies from one shared instance. Every request passes through the
 * interceptor, which copies each non-null default header onto it, replacing any header of the same
 * name. `create` compares the current global base URL with the cached one and builds a new
 * Retrofit only when they differ. Proxies made before a change keep the old URL.
 */
package com.obsator.apkpark;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit on GlobalInfo.BASE_URL (rebuilt when that changes), with fastjson bodies, RxJava 1
 * Observables and the default headers on every request.
 */
public class RetrofitWrapper {

    private static final RetrofitWrapper INSTANCE = new RetrofitWrapper();

    private final OkHttpClient client = QOkHttp.CLIENT.newBuilder().addInterceptor(chain -> {
        Request.Builder builder = chain.request().newBuilder();
        HttpUtils.getDefaultHeaders().forEach((k, v) -> {
            // Null values are skipped because OkHttp's header() does not accept null.
            if (v != null) builder.header(k, v);
        });
        return chain.proceed(builder.build());
    }).build();

    private String baseUrl;
    private Retrofit retrofit;

    public static RetrofitWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so the URL check and the rebuild of retrofit and baseUrl happen as one step.
     */
    public synchronized <T> T create(Class<T> service) {
        String url = GlobalInfo.BASE_URL + "/";
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit.create(service);
    }
}
