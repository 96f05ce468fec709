// Part of the server stand-in (see StubServer): headlines, information, exam news, cities and the find tab.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class News {
    static final int PAGE_SIZE = 10;
    /** Times each information article was read (its news_selects count grows with each detail request). */
    static final Map<String, Integer> reads = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        JsonObject data = server.store.data;
        // 头条列表: region_code, type_job_pid, page
        server.route("/app_information_v1/list/", req -> {
            List<JsonObject> items = matching(data.getAsJsonArray("news_headlines"), req, "type_job_pid", "region_code");
            items.sort(Comparator.comparing((JsonObject o) -> str(o, "time")).reversed());
            int page = req.getInt("page", 1);
            List<JsonObject> onPage = page(items, page);
            if (onPage.isEmpty()) {
                return StubServer.Reply.json(map("flag", "0", "data", map()));
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject o : onPage) {
                list.add(map("id", str(o, "id"), "title", str(o, "title"), "time", str(o, "time")));
            }
            return StubServer.Reply.json(map("flag", "1", "data", map("page", page,
                    "limit", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE, "number", items.size(), "information_list", list)));
        });
        // 头条详情: id
        server.route("/app_information_v1/get_info/", req -> {
            JsonObject o = find(data.getAsJsonArray("news_headlines"), "id", req.get("id"));
            if (o == null) {
                return StubServer.Reply.json(map("flag", "0", "msg", "该头条不存在"));
            }
            return StubServer.Reply.json(map("flag", "1", "data", map("news_title", str(o, "title"),
                    "news_date", str(o, "time"), "news_url", str(o, "news_url"), "info", str(o, "info"),
                    "img", o.get("img"), "tab", o.get("tab"))));
        });
        // 每日点拨: 某天（没有时取此前最近一天）的点拨，和它之前的往期回顾
        server.route("/app_information_v1/daily_dibble_seeding/", req -> {
            String date = req.get("date");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : matching(data.getAsJsonArray("news_daily"), req, "type_job_pid")) {
                if (str(o, "publish_time").compareTo(date) <= 0) {
                    items.add(o);
                }
            }
            if (items.isEmpty()) {
                return StubServer.Reply.json(map("flag", "0", "data", map()));
            }
            items.sort(Comparator.comparing((JsonObject o) -> str(o, "publish_time")).reversed());
            JsonObject o = items.get(0);
            List<Object> history = new ArrayList<>();
            for (JsonObject h : items.subList(1, items.size())) {
                history.add(map("title", str(h, "title"), "publish_time", str(h, "publish_time")));
            }
            return StubServer.Reply.json(map("flag", "1", "data", map(
                    "information", map("id", str(o, "id"), "title", str(o, "title"),
                            "publish_time", str(o, "publish_time"), "examsubject", str(o, "examsubject"),
                            "info", str(o, "info"), "img", o.get("img"), "tab", o.get("tab")),
                    "history_information_list", history, "ad", data.get("news_daily_ad"))));
        });
        // api.php?op=...: 广告图、分校、资讯列表和详情；其他的 api.php 请求（route=...）交给之前登记的处理
        StubServer.Handler before = server.find("/api.php");
        server.route("/api.php", req -> {
            if (req.params.containsKey("op")) {
                if ("apppic".equals(req.get("op"))) {
                    return ad(data, req);
                } else if ("indexpic".equals(req.get("op"))) {
                    return branches(data, req);
                } else if (req.params.containsKey("zz_modelid")) {
                    return zixunList(data, req);
                } else if (req.params.containsKey("modelid")) {
                    return zixunDetail(data, req);
                }
            }
            return before != null ? before.handle(req)
                    : new StubServer.Reply(404, "text/plain", ("no such endpoint: " + req.path).getBytes(StandardCharsets.UTF_8));
        });
    }

    // 广告图: typeid
    static StubServer.Reply ad(JsonObject data, StubServer.Req req) {
        JsonObject o = find(data.getAsJsonArray("news_ads"), "typeid", req.get("typeid"));
        if (o == null) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        return StubServer.Reply.json(map("flag", "1", "img_url", str(o, "img_url"), "content_url", str(o, "content_url")));
    }

    // 分校: citycode 为城市或区
    static StubServer.Reply branches(JsonObject data, StubServer.Req req) {
        String code = req.get("citycode").trim();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news_branches")) {
            JsonObject o = e.getAsJsonObject();
            if (!code.isEmpty() && (code.equals(str(o, "city")) || code.equals(str(o, "district")))) {
                list.add(map("school", str(o, "school"), "address", str(o, "address"), "map_xy", str(o, "map_xy"),
                        "phone", str(o, "phone")));
            }
        }
        return StubServer.Reply.json(list.isEmpty() ? map("flag", "0", "data", list) : map("flag", "1", "data", list));
    }

    // 资讯列表: zz_modelid 栏目, zz_catid 子栏目（空为全部）, type_job_pid, region_code, page
    static StubServer.Reply zixunList(JsonObject data, StubServer.Req req) {
        String model = req.get("zz_modelid"), cat = req.get("zz_catid");
        List<Object> titles = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news_zixun_titles")) {
            JsonObject t = e.getAsJsonObject();
            if (model.equals(str(t, "zz_modelid"))) {
                titles.add(map("title_id", str(t, "title_id"), "title_name", str(t, "title_name")));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : matching(data.getAsJsonArray("news_zixun"), req, "type_job_pid", "region_code")) {
            if (model.equals(str(o, "news_modelid")) && (cat.isEmpty() || cat.equals(str(o, "zz_catid")))) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "news_date")).reversed());
        List<Object> list = new ArrayList<>();
        for (JsonObject o : page(items, req.getInt("page", 1))) {
            String id = str(o, "news_id");
            list.add(map("news_id", id, "news_modelid", str(o, "news_modelid"), "news_title", str(o, "news_title"),
                    "news_date", str(o, "news_date"),
                    "news_selects", String.valueOf(o.get("news_selects").getAsInt() + reads.getOrDefault(id, 0))));
        }
        return StubServer.Reply.json(map("flag", list.isEmpty() ? "0" : "1", "titles", titles, "news_list", list));
    }

    // 资讯详情: modelid, id
    static StubServer.Reply zixunDetail(JsonObject data, StubServer.Req req) {
        JsonObject o = find(data.getAsJsonArray("news_zixun"), "news_id", req.get("id"));
        if (o == null || !req.get("modelid").equals(str(o, "news_modelid"))) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        reads.merge(req.get("id"), 1, Integer::sum);
        return StubServer.Reply.json(map("flag", "1", "news_title", str(o, "news_title"), "news_date", str(o, "news_date"),
                "news_url", str(o, "news_url"), "info", str(o, "info"), "img", o.get("img"), "tab", o.get("tab")));
    }

    /** The items whose given fields are empty (for everyone) or equal to the request's value (when it gives one). */
    static List<JsonObject> matching(JsonArray array, StubServer.Req req, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (String f : fields) {
                String want = req.get(f);
                ok &= want.isEmpty() || str(o, f).isEmpty() || want.equals(str(o, f));
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> page(List<JsonObject> items, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return page < 1 || from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
