// Stand-in for the app's and the payment SDK's servers, which can't be had here: one small program on the JDK's
// HTTP(S) server. It listens on 127.0.0.1 at the ports the code's URLs name (stubs/hosts maps their host names to
// this machine), routes by path, and answers from the in-memory Store, filled from the data files beside it.
package com.pelvavex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int[] HTTP_PORTS = {80, 7777};
    static final int[] HTTPS_PORTS = {443, 8441, 9090};

    /** What a handler gets: the request's path, its cookies, query and form parameters, and its body. */
    public static class Req {
        public final String host, path, method, body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            body = out.toString(StandardCharsets.UTF_8);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                parse(cookie.replaceAll(";\\s*", "&"));
            }
            parse(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int dflt) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** A reply: status, content type and bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply json(Object o) {
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String type, String s) {
            return new Reply(200, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A small JSON object builder: map("flag", "1", "data", ...). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static StubServer running;
    public final Store store;
    private final Map<String, Handler> routes = new TreeMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    StubServer(Store store) {
        this.store = store;
        Accounts.register(this);
        News.register(this);
        Courses.register(this);
        Live.register(this);
        QuestionBank.register(this);
        Shop.register(this);
        Home.register(this);
        Earlier.register(this);
        Bookstore.register(this);
        Study.register(this);
        Gateway.register(this);
    }

    /** Registers a handler for a path ("/app_user/user_login/"); a path ending in "*" takes every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** How many requests so far have a log line that contains this text ("https://shop.example/ShopcartApi/Cartlist"). */
    public int requests(String text) {
        synchronized (log) {
            return (int) log.stream().filter(l -> l.contains(text)).count();
        }
    }

    Handler find(String path) {
        Handler h = routes.get(path);
        if (h == null && !path.endsWith("/")) {
            h = routes.get(path + "/");
        }
        if (h == null) {
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String k = e.getKey();
                if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) {
                    h = e.getValue();
                }
            }
        }
        return h;
    }

    void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (log) {
                log.add(req.method + " " + (ex instanceof HttpsExchange ? "https://" : "") + req.host + req.path + " "
                        + req.params.keySet());
            }
            Handler h = find(req.path);
            reply = h == null ? new Reply(404, "text/plain", ("no such endpoint: " + req.path).getBytes(StandardCharsets.UTF_8))
                    : h.handle(req);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    void listen() throws Exception {
        for (int port : HTTP_PORTS) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            servers.add(s);
        }
        String ks = System.getProperty("javax.net.ssl.trustStore");
        if (ks != null) {
            KeyStore store = KeyStore.getInstance("JKS");
            try (FileInputStream in = new FileInputStream(ks)) {
                store.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(store, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            // Robolectric puts Conscrypt first among the providers; the JDK's TLS sets up its named groups once per
            // JVM through the first provider, and Conscrypt refuses the binary curves: set them up without it.
            java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
            java.security.Security.removeProvider("Conscrypt");
            try {
                ctx.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    java.security.Security.insertProviderAt(conscrypt, 1);
                }
            }
            for (int port : HTTPS_PORTS) {
                HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(ctx));
                servers.add(s);
            }
        }
        for (HttpServer s : servers) {
            s.createContext("/", this::serve);
            s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            s.start();
        }
    }

    /** Starts the servers once for this JVM and returns them; the store starts from data.json. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer s = new StubServer(Store.load());
                s.listen();
                running = s;
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening on 127.0.0.1 " + java.util.Arrays.toString(HTTP_PORTS)
                + " and https " + java.util.Arrays.toString(HTTPS_PORTS));
    }
}
