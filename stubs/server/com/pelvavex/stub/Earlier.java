// Part of the server stand-in (see StubServer): the earlier-generation screens: bookstore, course shop, daily exams, calendar, schools, teachers, lectures, settings.
// Stands in for the shops' api.php (dispatched on its "route" parameter; requests without one go to the
// handler another area registered for api.php) and the old phone API return_url.php (dispatched on "request_type"):
// the course filters (zones, exam types, stages, teaching types), the schools by province, city and branch, and the
// session ids of the course shop and the bookstore (account.example's Apps/getSession).
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Earlier {
    /** api.php handlers by their "route" parameter. */
    static final Map<String, StubServer.Handler> ROUTES = new LinkedHashMap<>();
    /** return_url.php handlers by their "request_type" parameter. */
    static final Map<String, StubServer.Handler> REQUEST_TYPES = new LinkedHashMap<>();
    /** Session ids handed out to the course shop ("kc") and the bookstore ("ts"), and the email logged in with each ("" before login). */
    static final Map<String, String> SESSIONS = new LinkedHashMap<>();

    static void register(StubServer server) {
        JsonObject data = server.store.data;

        ROUTES.put("app/app/classify", req -> StubServer.Reply.json(data.getAsJsonObject("earlier_classify")));

        REQUEST_TYPES.put("xiaoqu_province_list", req -> StubServer.Reply.json(
                groups(data, null, "province", "province_code", "province")));
        REQUEST_TYPES.put("xiaoqu_city_list", req -> StubServer.Reply.json(
                groups(data, req.get("code"), "province_code", "city_code", "city")));
        REQUEST_TYPES.put("xiaoqu_fenxiao_list", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("earlier_schools")) {
                JsonObject s = e.getAsJsonObject();
                if (req.get("code").equals(str(s, "city_code"))) {
                    list.add(s);
                }
            }
            return StubServer.Reply.json(list);
        });

        // a new session for the course shop and one for the bookstore
        server.route("/index.php/Apps/getSession", req -> {
            String kc = newSession(), ts = newSession();
            synchronized (SESSIONS) {
                SESSIONS.put(kc, "");
                SESSIONS.put(ts, "");
            }
            return StubServer.Reply.json(map("kc", kc, "ts", ts));
        });

        StubServer.Handler other = server.find("/api.php");
        server.route("/api.php", req -> {
            StubServer.Handler h = ROUTES.get(req.get("route"));
            if (h != null) {
                return h.handle(req);
            }
            return other != null ? other.handle(req) : notFound("api.php?route=" + req.get("route"));
        });
        server.route("/phone_api/return_url.php", req -> {
            StubServer.Handler h = REQUEST_TYPES.get(req.get("request_type"));
            return h != null ? h.handle(req) : notFound("return_url.php?request_type=" + req.get("request_type"));
        });
    }

    /**
     * The schools grouped by one field (within the schools whose filterKey equals filter, when filter is given):
     * [{name: ..., code: ..., num: number of branches}] in the order they first appear.
     */
    static List<Object> groups(JsonObject data, String filter, String filterKey, String codeKey, String nameKey) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("earlier_schools")) {
            JsonObject s = e.getAsJsonObject();
            if (filter != null && !filter.equals(str(s, filterKey))) {
                continue;
            }
            Map<String, Object> g = groups.computeIfAbsent(str(s, codeKey),
                    k -> map(nameKey, str(s, nameKey), "code", k, "num", 0));
            g.put("num", (Integer) g.get("num") + 1);
        }
        return new ArrayList<>(groups.values());
    }

    static String newSession() {
        return Long.toHexString(Store.RANDOM.nextLong() & Long.MAX_VALUE);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static StubServer.Reply notFound(String what) {
        return new StubServer.Reply(404, "text/plain", ("no such endpoint: " + what).getBytes(StandardCharsets.UTF_8));
    }
}
