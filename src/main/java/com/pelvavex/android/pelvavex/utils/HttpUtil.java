package com.pelvavex.android.pelvavex.utils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * 旧版界面的 http 请求，method 为 1 时 GET，为 2 时以表单 POST params
 */
public class HttpUtil {
    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * 返回响应的实体，状态码不是 200 时抛出 IOException
     */
    public static HttpEntity getEntity(String url, List<NameValuePair> params, int method) throws IOException {
        HttpUriRequest request;
        if (method == POST) {
            HttpPost post = new HttpPost(url);
            if (params != null) {
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            }
            request = post;
        } else {
            request = new HttpGet(url);
        }
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
        HttpConnectionParams.setSoTimeout(httpParams, 15000);
        HttpResponse response = new DefaultHttpClient(httpParams).execute(request);
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new IOException("http status " + response.getStatusLine().getStatusCode() + ": " + url);
        }
        return response.getEntity();
    }

    /**
     * 返回响应的文字，出错时返回空串
     */
    public static String getData(String url, List<NameValuePair> params, int method) {
        try {
            return EntityUtils.toString(getEntity(url, params, method), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
