// Stand-in for xUtils 2 (com.lidroid.xutils): HttpHandler, one running download; reports to its RequestCallBack on the
// main thread and stops (without further callbacks) on cancel().
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHandler implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long LOADING_RATE_MS = 1000;

    private final OkHttpClient client;
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final int retryCount;
    private final RequestCallBack<File> callBack;
    private volatile boolean cancelled;
    private volatile Call call;

    public HttpHandler(OkHttpClient client, String url, File target, boolean autoResume, int retryCount,
                       RequestCallBack<File> callBack) {
        this.client = client;
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.retryCount = retryCount;
        this.callBack = callBack;
    }

    public void cancel() {
        // Drops every later callback, even ones already posted, while xUtils' HttpHandler calls
        // onCancelled on its callback when cancelled.
        cancelled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    @Override
    public void run() {
        post(callBack::onStart);
        IOException last = null;
        for (int attempt = 0; attempt <= retryCount && !cancelled; attempt++) {
            try {
                final ResponseInfo<File> info = fetch();
                post(() -> callBack.onSuccess(info));
                return;
            } catch (final HttpException e) {
                post(() -> callBack.onFailure(e, e.getMessage()));
                return;
            } catch (final RuntimeException e) {
                post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        final HttpException error = new HttpException(last);
        final String msg = last == null ? null : last.getMessage();
        post(() -> callBack.onFailure(error, msg));
    }

    private ResponseInfo<File> fetch() throws IOException, HttpException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        long existing = autoResume && target.isFile() ? target.length() : 0;
        Request.Builder request = new Request.Builder().url(url).header("Accept-Encoding", "identity");
        if (existing > 0) request.header("Range", "bytes=" + existing + "-");
        call = client.newCall(request.build());
        if (cancelled) call.cancel();
        try (Response response = call.execute()) {
            int code = response.code();
            if (code >= 300) throw new HttpException(code == 416
                    ? "maybe the file has downloaded completely" : code + " " + response.message());
            boolean append = code == 206;
            if (!append) existing = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            final long total = length < 0 ? -1 : existing + length;
            long current = existing;
            loading(total, current);
            long lastReport = System.currentTimeMillis();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) throw new IOException("Canceled");
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= LOADING_RATE_MS) {
                        loading(total, current);
                        lastReport = now;
                    }
                }
            }
            loading(total, current);
            Headers headers = response.headers();
            Header[] all = new Header[headers.size()];
            for (int i = 0; i < all.length; i++) {
                all[i] = new BasicHeader(headers.name(i), headers.value(i));
            }
            return new ResponseInfo<File>(target, code, length, all);
        }
    }

    private void loading(final long total, final long current) {
        post(() -> callBack.onLoading(total, current, false));
    }

    private void post(final Runnable r) {
        MAIN.post(() -> {
            if (!cancelled) r.run();
        });
    }
}
