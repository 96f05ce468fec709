/*
 * Performs blocking HTTP requests through one shared OkHttp client with 15-second connect and read
 * timeouts, and wraps the body in an Apache HttpEntity for callers. getEntity throws on any status
 * other than 200. getData builds on it and turns every IOException into an empty string.
 */
package com.pelvavex.android.pelvavex.utils;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧版界面的 http 请求，method 为 1 时 GET，为 2 时以表单 POST params（经 OkHttp 发出，也用于 https 地址）
 */
public class HttpUtil {
    public static final int GET = 1;
    public static final int POST = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /**
     * 返回响应的实体，状态码不是 200 时抛出 IOException
     */
    public static HttpEntity getEntity(String url, List<NameValuePair> params, int method) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        // Any method value other than POST, not only GET, sends a GET and ignores params.
        if (method == POST) {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            if (params != null) {
                for (NameValuePair p : params) {
                    // A null value is sent as an empty field rather than skipped.
                    form.add(p.getName(), p.getValue() == null ? "" : p.getValue());
                }
            }
            request.post(form.build());
        }
        // try-with-resources closes the response, so the body is read into memory first and the
        // returned entity stays usable after the close.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (response.code() != 200) {
                throw new IOException("http status " + response.code() + ": " + url);
            }
            ByteArrayEntity entity = new ByteArrayEntity(response.body().bytes());
            MediaType type = response.body().contentType();
            if (type != null) {
                entity.setContentType(type.toString());
            }
            return entity;
        }
    }

    /**
     * 返回响应的文字，出错时返回空串
     */
    public static String getData(String url, List<NameValuePair> params, int method) {
        try {
            return EntityUtils.toString(getEntity(url, params, method), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string stands for failure of any kind, including a non-200 status.
            return "";
        }
    }
}
