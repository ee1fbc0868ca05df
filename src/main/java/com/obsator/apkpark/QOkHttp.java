/*
 * Each factory call returns a new single-use builder. The add methods collect entries in insertion
 * order, and a repeated key replaces the earlier value. execute turns the collected state into one
 * OkHttp Request for the chosen method and enqueues it, so it returns before the response arrives.
 */
package com.obsator.apkpark;

import com.zendatix.http.callback.JsonCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asynchronous request builder on one shared OkHttpClient. GET sends the params in the query,
 * POST as a form, postFile as multipart. Null keys and values are skipped.
 */
public class QOkHttp {

    /**
     * OkHttpClientUtils also uses this client, so both share one connection pool and dispatcher.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * execute treats any code other than GET or POST as multipart.
     */
    private static final int GET = 0, POST = 1, FILE = 2;

    private final String url;
    private final int method;
    /**
     * A LinkedHashMap sends entries in the order they were added. A repeated key keeps its first
     * position but takes the new value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    private QOkHttp(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public static QOkHttp get(String url) {
        return new QOkHttp(url, GET);
    }

    public static QOkHttp post(String url) {
        return new QOkHttp(url, POST);
    }

    public static QOkHttp postFile(String url) {
        return new QOkHttp(url, FILE);
    }

    public QOkHttp addHeaders(Map<String, String> map) {
        // Each entry goes through the two-argument overload, so null keys and values are dropped
        // there.
        if (map != null) map.forEach(this::addHeaders);
        return this;
    }

    public QOkHttp addHeaders(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return this;
    }

    public QOkHttp addParams(Map<String, String> map) {
        if (map != null) map.forEach(this::addParams);
        return this;
    }

    public QOkHttp addParams(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    /**
     * Only the multipart branch reads files, so files added to a get or post builder are not sent.
     */
    public QOkHttp uploadFile(String name, File file) {
        if (name != null && file != null) files.put(name, file);
        return this;
    }

    public void execute(JsonCallBack<?> callBack) {
        Request.Builder builder = new Request.Builder();
        headers.forEach(builder::header);
        if (method == GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // These are appended after any query already present in url.
            params.forEach(urlBuilder::addQueryParameter);
            builder.url(urlBuilder.build());
        } else if (method == POST) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            builder.url(url).post(form.build());
        } else {
            // FORM gives the body the multipart/form-data type.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(multipart::addFormDataPart);
            // Each file part uses the file's own name as its filename and is typed
            // application/octet-stream. The file is read when the body is written, not here.
            files.forEach((name, file) -> multipart.addFormDataPart(name, file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream"))));
            builder.url(url).post(multipart.build());
        }
        CLIENT.newCall(builder.build()).enqueue(callBack);
    }
}
