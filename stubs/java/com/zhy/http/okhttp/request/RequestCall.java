// Stand-in for okhttputils (com.zhy.http.okhttp): a built request; execute() sends it asynchronously through OkHttp.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id = 0; // the code sets no request id

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Only onResponse or onError reaches the callback, unlike okhttputils, which also calls its
     * onBefore before sending and its onAfter when done.
     */
    public void execute(final StringCallback callback) {
        Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code " + response.code()), callback);
                        return;
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    OkHttpUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResponse(body, id);
                        }
                    });
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final StringCallback callback) {
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(call, e, id);
            }
        });
    }
}
