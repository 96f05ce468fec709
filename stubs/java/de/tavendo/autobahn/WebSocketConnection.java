// Stand-in for Autobahn|Android (de.tavendo.autobahn): WebSocket client over OkHttp's WebSocket.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WebSocketConnection {
    /**
     * Only codes 1 to 3 come out here; Autobahn also reports protocol, internal and server errors
     * as 4 to 6.
     */
    private static final int CLOSE_NORMAL = 1, CLOSE_CANNOT_CONNECT = 2, CLOSE_CONNECTION_LOST = 3;
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private boolean connected;

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        return client;
    }

    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (socket != null) throw new WebSocketException("already connected");
        if (wsUri == null || !(wsUri.regionMatches(true, 0, "ws://", 0, 5) || wsUri.regionMatches(true, 0, "wss://", 0, 6))) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI");
        }
        socket = client().newWebSocket(request, new Listener(handler));
    }

    public void disconnect() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Hands OkHttp's events (on its own threads) to the handler on the main thread. */
    private class Listener extends WebSocketListener {
        private final WebSocketHandler handler;
        private boolean opened, closed;

        Listener(WebSocketHandler handler) {
            this.handler = handler;
        }

        private void post(Runnable r) {
            mainHandler.post(r);
        }

        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            post(new Runnable() {
                @Override
                public void run() {
                    opened = true;
                    if (socket == webSocket) connected = true;
                    if (handler != null) handler.onOpen();
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!closed && handler != null) handler.onTextMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            final byte[] data = bytes.toByteArray();
            post(new Runnable() {
                @Override
                public void run() {
                    if (!closed && handler != null) handler.onBinaryMessage(data);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(final WebSocket webSocket, int code, final String reason) {
            post(new Runnable() {
                @Override
                public void run() {
                    finish(webSocket, CLOSE_NORMAL, reason);
                }
            });
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, Response response) {
            post(new Runnable() {
                @Override
                public void run() {
                    finish(webSocket, opened ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT, String.valueOf(t.getMessage()));
                }
            });
        }

        private void finish(WebSocket webSocket, int code, String reason) {
            if (closed) return;
            closed = true;
            if (socket == webSocket) {
                socket = null;
                connected = false;
            }
            if (handler != null) handler.onClose(code, reason);
        }
    }
}
