// Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils.download, fetches a URL into a file over OkHttp on a
// background thread (resuming a partial file with a Range request when asked), with retries on I/O errors.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "xutils-download");
        thread.setDaemon(true);
        return thread;
    });

    private int retryCount = 3;

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    // autoRename (name the file after Content-Disposition) is always false in this project: the target name is kept.
    public HttpHandler download(String url, String target, boolean autoResume, boolean autoRename,
                                RequestCallBack<File> callBack) {
        HttpHandler handler = new HttpHandler(CLIENT, url, new File(target), autoResume, retryCount, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
