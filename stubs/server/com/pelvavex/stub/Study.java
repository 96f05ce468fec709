// Part of the server stand-in (see StubServer): the earlier generation's daily exams and questions, exam calendar, schools, teachers, lectures and settings; its return_url.php request types go into Earlier.REQUEST_TYPES.
// Stands in for the old phone API (return_url.php: daily exams, information and coaching lists, lectures), the exam
// calendar (api/phone/return_url.php), the daily practice (lianxi.php/mryl/...), the exam points pages
// (kaodian/*.php), the feedback service (return_url2.php) and the earlier accounts (Apps/register, Apps/login,
// api.php?route=app/account/xgmm). Texts the app URL-decodes are sent URL-encoded, as the real servers send them.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Study {
    /** Lists of the daily practice and of the exam calendar are paged by this many. */
    static final int PAGE_SIZE = 10;
    /** At most this many daily exam papers come with one request. */
    static final int DAYTEST_COUNT = 3;
    /** The earlier accounts: email -> password. */
    static final Map<String, String> USERS = new LinkedHashMap<>();
    /** Feedback received: each with its contact, text and app version. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();

    static void register(StubServer server) {
        JsonObject data = server.store.data;
        for (JsonElement e : data.getAsJsonArray("study_users")) {
            USERS.put(Earlier.str(e.getAsJsonObject(), "email"), Earlier.str(e.getAsJsonObject(), "password"));
        }

        // 每日练习：最新的几套（newest_id 之后），与更早的（his_newest_id 之后、last_id 及以前）
        Earlier.REQUEST_TYPES.put("daytest_new_list2", req -> StubServer.Reply.json(
                daytest(data, req.getInt("newest_id", 0), Integer.MAX_VALUE)));
        Earlier.REQUEST_TYPES.put("daytest_history_lsit", req -> StubServer.Reply.json(
                daytest(data, req.getInt("his_newest_id", 0), req.getInt("last_id", 0))));

        // 考试资讯与名师辅导：某栏目最新的（带广告图）与 last_id 以前的
        Earlier.REQUEST_TYPES.put("zixun_new_list", req -> newList(data, "study_zixun", "type_id", "zixun", req));
        Earlier.REQUEST_TYPES.put("zixun_history_list", req -> historyList(data, "study_zixun", "type_id", req));
        Earlier.REQUEST_TYPES.put("fudao_new_list", req -> newList(data, "study_fudao", "course_id", "fudao", req));
        Earlier.REQUEST_TYPES.put("fudao_history_list", req -> historyList(data, "study_fudao", "course_id", req));
        // 资讯、辅导、广告的正文
        Earlier.REQUEST_TYPES.put("zixun_content", req -> content(data, "study_zixun", req.get("id")));
        Earlier.REQUEST_TYPES.put("fudao_content", req -> content(data, "study_fudao", req.get("id")));
        Earlier.REQUEST_TYPES.put("pelvavex_ad_content", req -> content(data, "study_ads", req.get("id")));
        // In this stub every path under images gets the same fixed PNG, whereas the real server
        // serves the image that the path names.
        server.route("/phone_api/images/*", req -> new StubServer.Reply(200, "image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")));

        // 在线讲座：今天的直播、以后的预告、以前的录音
        Earlier.REQUEST_TYPES.put("yy_today", req -> lectures(data, 0));
        Earlier.REQUEST_TYPES.put("yy_later", req -> lectures(data, 1));
        Earlier.REQUEST_TYPES.put("yy_review", req -> lectures(data, -1));

        // 考试日历
        server.route("/api/phone/return_url.php", req -> calendar(data, req));

        // 每日一练：试卷列表（按科目 sortid 筛选、按页）与试卷
        server.route("/lianxi.php/mryl/*", req -> lianxi(data, req));

        // 公考考点
        server.route("/kaodian/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".php", "");
            JsonObject page = data.getAsJsonObject("study_kaodian").getAsJsonObject(name);
            if (page == null) {
                return Earlier.notFound(req.path);
            }
            StringBuilder html = new StringBuilder("<html><head><title>" + Earlier.str(page, "title")
                    + "</title></head><body><h3>" + Earlier.str(page, "title") + "</h3><ul>");
            for (JsonElement p : page.getAsJsonArray("points")) {
                html.append("<li>").append(p.getAsString()).append("</li>");
            }
            return StubServer.Reply.text("text/html; charset=utf-8", html.append("</ul></body></html>").toString());
        });

        // 意见反馈：有内容时记下，回答 true
        server.route("/phone_api/return_url2.php", req -> {
            if (!"pelvavex_app_feedback".equals(req.get("request_type")) || req.get("textinfo").trim().isEmpty()) {
                return StubServer.Reply.text("text/plain", "false");
            }
            synchronized (FEEDBACK) {
                Map<String, String> f = new LinkedHashMap<>();
                f.put("contact", req.get("contact"));
                f.put("textinfo", req.get("textinfo"));
                f.put("v", req.get("v"));
                FEEDBACK.add(f);
            }
            return StubServer.Reply.text("text/plain", "true");
        });

        // 旧版用户：注册、登录（登录后课程商城与图书商城的会话属于该用户）、修改密码
        server.route("/index.php/Apps/register", req -> StubServer.Reply.json(register(req)));
        server.route("/index.php/Apps/login", req -> StubServer.Reply.json(login(req)));
        Earlier.ROUTES.put("app/account/xgmm", req -> StubServer.Reply.json(changePassword(req)));
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The object's fields, those named in encoded URL-encoded. */
    static Map<String, Object> encoded(JsonObject o, String... encoded) {
        List<String> names = Arrays.asList(encoded);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            boolean text = e.getValue().isJsonPrimitive() && names.contains(e.getKey());
            m.put(e.getKey(), text ? enc(e.getValue().getAsString()) : e.getValue());
        }
        return m;
    }

    static int id(JsonObject o, String key) {
        return Integer.parseInt(Earlier.str(o, key));
    }

    /** The daily exam papers with after < id <= upTo, newest first, at most DAYTEST_COUNT. */
    static List<Object> daytest(JsonObject data, int after, int upTo) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("study_daytest")) {
            int id = id(e.getAsJsonObject(), "paper_id");
            if (id > after && id <= upTo) {
                papers.add(e.getAsJsonObject());
            }
        }
        papers.sort(Comparator.comparingInt((JsonObject o) -> id(o, "paper_id")).reversed());
        String[] texts = {"t_data", "t_title", "t_title_img", "t_a", "t_b", "t_c", "t_d", "t_answer", "t_analysis"};
        List<Object> list = new ArrayList<>();
        for (JsonObject p : papers.subList(0, Math.min(DAYTEST_COUNT, papers.size()))) {
            Map<String, Object> m = encoded(p, "paper_name", "paper_time");
            for (String key : new String[] {"qeustions", "questions_ass"}) {
                List<Object> questions = new ArrayList<>();
                for (JsonElement q : p.getAsJsonArray(key)) {
                    questions.add(encoded(q.getAsJsonObject(), texts));
                }
                m.put(key, questions);
            }
            list.add(m);
        }
        return list;
    }

    /** The items of one column (keyed by keyName), newest first. */
    static List<JsonObject> column(JsonObject data, String listName, String keyName, String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(listName)) {
            if (key.equals(Earlier.str(e.getAsJsonObject(), keyName))) {
                items.add(e.getAsJsonObject());
            }
        }
        items.sort(Comparator.comparingInt((JsonObject o) -> id(o, "id")).reversed());
        return items;
    }

    static List<Object> listed(List<JsonObject> items, int count) {
        List<Object> list = new ArrayList<>();
        for (JsonObject o : items.subList(0, Math.min(Math.max(count, 0), items.size()))) {
            list.add(map("id", Earlier.str(o, "id"), "title", enc(Earlier.str(o, "title")),
                    "content", enc(Earlier.str(o, "content")), "time", enc(Earlier.str(o, "time")),
                    "writer", enc(Earlier.str(o, "writer"))));
        }
        return list;
    }

    /** {pic: [the column's advert], list: [the lnum newest items after newest_id]} */
    static StubServer.Reply newList(JsonObject data, String listName, String keyName, String adList, StubServer.Req req) {
        String key = req.get(keyName);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : column(data, listName, keyName, key)) {
            if (id(o, "id") > req.getInt("newest_id", 0)) {
                items.add(o);
            }
        }
        List<Object> pic = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("study_ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (adList.equals(Earlier.str(ad, "list")) && key.equals(Earlier.str(ad, "key"))) {
                pic.add(map("id", Earlier.str(ad, "id"), "img_android", Earlier.str(ad, "img_android")));
            }
        }
        return StubServer.Reply.json(map("pic", pic, "list", listed(items, req.getInt("lnum", 10))));
    }

    /** [the lnum newest items before last_id] */
    static StubServer.Reply historyList(JsonObject data, String listName, String keyName, StubServer.Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : column(data, listName, keyName, req.get(keyName))) {
            if (id(o, "id") < req.getInt("last_id", 0)) {
                items.add(o);
            }
        }
        return StubServer.Reply.json(listed(items, req.getInt("lnum", 20)));
    }

    static StubServer.Reply content(JsonObject data, String listName, String id) {
        for (JsonElement e : data.getAsJsonArray(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(Earlier.str(o, "id"))) {
                return StubServer.Reply.json(map("id", id, "title", enc(Earlier.str(o, "title")),
                        "time", enc(Earlier.str(o, "time")), "content", enc(Earlier.str(o, "content"))));
            }
        }
        return StubServer.Reply.text("text/plain", "false");
    }

    /** The lectures of today (when 0), after today (1) or before today (-1), dated from today. */
    static StubServer.Reply lectures(JsonObject data, int when) {
        LocalDate today = LocalDate.now();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("study_lectures")) {
            JsonObject o = e.getAsJsonObject();
            int day = o.get("day").getAsInt();
            if (Integer.signum(day) != when) {
                continue;
            }
            String date = today.plusDays(day).toString();
            String start = when < 0 ? date : date + " " + Earlier.str(o, "time");
            list.add(map("title", enc(Earlier.str(o, "title")), "teacher_name", enc(Earlier.str(o, "teacher_name")),
                    "teacher_pic", enc(Earlier.str(o, "teacher_pic")), "type", enc(Earlier.str(o, "type")),
                    "weburl", enc(Earlier.str(o, "weburl")), "yy_channel", enc(Earlier.str(o, "yy_channel")),
                    "start_time", enc(start), "length", enc(Earlier.str(o, "length")), "mp3", enc(Earlier.str(o, "mp3"))));
        }
        return StubServer.Reply.json(list);
    }

    /** The exam calendar's request types: categories, exams by type or all (paged), one exam's page. */
    static StubServer.Reply calendar(JsonObject data, StubServer.Req req) {
        JsonObject categories = data.getAsJsonObject("study_calendar");
        switch (req.get("request_type")) {
            case "guanzhu_course": {
                // the app sends the version it holds: "true" when it is current
                if (Earlier.str(categories, "v").equals(req.get("v"))) {
                    return StubServer.Reply.text("text/plain", "true");
                }
                List<Object> list = new ArrayList<>();
                for (JsonElement e : categories.getAsJsonArray("list")) {
                    List<Object> types = new ArrayList<>();
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("type")) {
                        types.add(encoded(t.getAsJsonObject(), "type_name"));
                    }
                    list.add(map("name", enc(Earlier.str(e.getAsJsonObject(), "name")), "type", types));
                }
                return StubServer.Reply.json(map("v", Earlier.str(categories, "v"), "list", list));
            }
            case "my_course":
            case "look_course": {
                List<String> types = "my_course".equals(req.get("request_type"))
                        ? Arrays.asList(req.get("id_pro_type").split("-")) : null;
                List<Object> exams = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("study_calendar_exams")) {
                    JsonObject o = e.getAsJsonObject();
                    if (types == null || types.contains(Earlier.str(o, "type_id"))) {
                        exams.add(map("id", Earlier.str(o, "id"), "title", enc(Earlier.str(o, "title")),
                                "entry_time", enc(Earlier.str(o, "entry_time")), "entry_endtime", enc(Earlier.str(o, "entry_endtime")),
                                "exam_time", enc(Earlier.str(o, "exam_time")), "person_num", enc(Earlier.str(o, "person_num"))));
                    }
                }
                int from = Math.max(req.getInt("p", 0), 0) * PAGE_SIZE;
                return StubServer.Reply.json(exams.subList(Math.min(from, exams.size()), Math.min(from + PAGE_SIZE, exams.size())));
            }
            case "show_course":
                for (JsonElement e : data.getAsJsonArray("study_calendar_exams")) {
                    JsonObject o = e.getAsJsonObject();
                    if (req.get("id").equals(Earlier.str(o, "id"))) {
                        return StubServer.Reply.text("text/html; charset=utf-8", "<html><head><title>" + Earlier.str(o, "title")
                                + "</title></head><body><h3>" + Earlier.str(o, "title") + "</h3><p>报名时间：" + Earlier.str(o, "entry_time")
                                + " 至 " + Earlier.str(o, "entry_endtime") + "</p><p>考试时间：" + Earlier.str(o, "exam_time")
                                + "</p><p>招录人数：" + Earlier.str(o, "person_num") + "</p><p>" + Earlier.str(o, "content") + "</p></body></html>");
                    }
                }
                return Earlier.notFound("show_course id=" + req.get("id"));
            default:
                return Earlier.notFound("api/phone/return_url.php?request_type=" + req.get("request_type"));
        }
    }

    /** lianxi.php/mryl/index[/sortid/S]/page/P and lianxi.php/mryl/DoAnswer/id/I (parameters in the path). */
    static StubServer.Reply lianxi(JsonObject data, StubServer.Req req) {
        String[] parts = req.path.substring("/lianxi.php/mryl/".length()).split("/");
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 1; i + 1 < parts.length; i += 2) {
            args.put(parts[i], parts[i + 1]);
        }
        if ("index".equals(parts[0])) {
            List<Object> papers = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("study_lianxi")) {
                JsonObject o = e.getAsJsonObject();
                if (!args.containsKey("sortid") || args.get("sortid").equals(Earlier.str(o, "sortid"))) {
                    int znum = 0;
                    for (JsonElement b : o.getAsJsonArray("bodys")) {
                        znum += b.getAsJsonObject().getAsJsonArray("tid").size();
                    }
                    papers.add(map("id", Earlier.str(o, "id"), "title", enc(Earlier.str(o, "title")), "znum", "" + znum,
                            "nums", Earlier.str(o, "nums"), "sortid", Earlier.str(o, "sortid")));
                }
            }
            int page = 1;
            try {
                page = Math.max(Integer.parseInt(args.getOrDefault("page", "1")), 1);
            } catch (NumberFormatException e) {
                // the first page
            }
            int from = (page - 1) * PAGE_SIZE;
            return StubServer.Reply.json(map("paperinfo",
                    papers.subList(Math.min(from, papers.size()), Math.min(from + PAGE_SIZE, papers.size())),
                    "km", data.get("study_lianxi_km")));
        }
        if ("DoAnswer".equals(parts[0])) {
            for (JsonElement e : data.getAsJsonArray("study_lianxi")) {
                JsonObject o = e.getAsJsonObject();
                if (Earlier.str(o, "id").equals(args.get("id"))) {
                    return StubServer.Reply.json(map("info", map("testpaperid", Earlier.str(o, "id"),
                            "title", Earlier.str(o, "title"), "areaid", Earlier.str(o, "areaid"), "sortid", Earlier.str(o, "sortid"),
                            "date", Earlier.str(o, "date"), "timelimit", Earlier.str(o, "timelimit")),
                            "bodys", o.get("bodys"), "proinfos", o.get("proinfos"), "baseinfo", o.get("baseinfo"),
                            "image", new ArrayList<>()));
                }
            }
        }
        return Earlier.notFound(req.path);
    }

    static synchronized Map<String, Object> register(StubServer.Req req) {
        String email = req.get("email").trim(), password = req.get("password");
        if (email.isEmpty() || password.isEmpty()) {
            return map("t", false, "err", "账号或密码不能为空");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return map("t", false, "err", "邮箱格式不正确");
        }
        if (!password.equals(req.get("repassword"))) {
            return map("t", false, "err", "两次密码输入不一致");
        }
        if (USERS.containsKey(email)) {
            return map("t", false, "err", "该邮箱已注册");
        }
        USERS.put(email, password);
        return map("t", true);
    }

    static synchronized Map<String, Object> login(StubServer.Req req) {
        String email = req.get("email").trim();
        if (!USERS.containsKey(email) || !USERS.get(email).equals(req.get("password"))) {
            return map("t", false, "err", "账号或密码错误");
        }
        synchronized (Earlier.SESSIONS) {
            for (String sid : new String[] {req.get("sid"), req.get("tsid")}) {
                if (!sid.isEmpty()) {
                    Earlier.SESSIONS.put(sid, email);
                }
            }
        }
        return map("t", true);
    }

    static synchronized Map<String, Object> changePassword(StubServer.Req req) {
        String email;
        synchronized (Earlier.SESSIONS) {
            email = Earlier.SESSIONS.get(req.get("sid"));
        }
        if (email == null || email.isEmpty()) {
            return map("flag", false, "err1", "请先登录");
        }
        if (!USERS.get(email).equals(req.get("oldpwd"))) {
            return map("flag", false, "err1", "原密码错误");
        }
        if (req.get("newpwd").isEmpty() || !req.get("newpwd").equals(req.get("repwd"))) {
            return map("flag", false, "err1", "两次密码输入不一致");
        }
        USERS.put(email, req.get("newpwd"));
        return map("flag", true);
    }
}
