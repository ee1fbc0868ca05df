/*
 * Blocks the calling thread until the response arrives. The GET and both POST variants only build
 * a Request.Builder, and execute adds the headers, runs the call and turns the response into text
 * or an exception.
 */
package com.obsator.apkpark;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous requests on QOkHttp's client. Each returns the body text and throws on an I/O error
 * or a non-2xx status. Null keys and values are skipped.
 */
public class OkHttpClientUtils {

    /**
     * A String body created with this type is encoded as UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * The tag is attached to the Request and can be read back from it. A malformed url makes
     * HttpUrl.get throw IllegalArgumentException.
     */
    public static String doGet(String url, Object tag, Map<String, String> headers, Map<String, String> params) throws IOException {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) params.forEach((k, v) -> {
            if (k != null && v != null) urlBuilder.addQueryParameter(k, v);
        });
        return execute(new Request.Builder().url(urlBuilder.build()).tag(tag), headers);
    }

    public static String doPost(String url, Map<String, String> headers, String json) throws IOException {
        return execute(new Request.Builder().url(url).post(RequestBody.create(json, JSON_TYPE)), headers);
    }

    public static String doPost(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) params.forEach((k, v) -> {
            if (k != null && v != null) form.add(k, v);
        });
        return execute(new Request.Builder().url(url).post(form.build()), headers);
    }

    /**
     * header() replaces any earlier value for the same name, so each name is sent at most once.
     */
    private static String execute(Request.Builder builder, Map<String, String> headers) throws IOException {
        if (headers != null) headers.forEach((k, v) -> {
            if (k != null && v != null) builder.header(k, v);
        });
        // try-with-resources closes the response, and with it the connection, after the body has
        // been read or the exception thrown.
        try (Response response = QOkHttp.CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                // For example, a 404 status gives an IOException with the message "HTTP 404".
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body into memory.
            return response.body().string();
        }
    }
}
