// Part of the server stand-in (see StubServer): the question bank (examPaperApp): knowledge points, past papers and
// mock exams with their questions, hand-ins scored against the answers given, reports and answer analyses, special
// practice by knowledge point, everyday practice, the wrong-answer book, similar questions, the study record and the
// assessment built from a user's hand-ins. Users are told apart by the request's php_new_123sid (the everyday
// practice's hand-in sends it as sid).
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class QuestionBank {
    static final String P = "/examPaperApp/";
    static final int PAGE = 10;

    /** A paper: a past paper or mock exam from the data file, or one made on request (special, everyday, wrong answers). */
    static class Paper {
        String id, name, type = "0";
        final List<String[]> parts = new ArrayList<>();          // {part id, part name}
        final List<String> qids = new ArrayList<>();
        final Map<String, String> partOf = new LinkedHashMap<>(); // question id -> part id
    }

    /** A user's answers to a paper: saved on leaving (status 1) or handed in (status 0). */
    public static class Answer {
        public String id, status, completion = "";
        Paper paper;
        public final Map<String, String> given = new LinkedHashMap<>(); // question id -> answer ("2", "1,3", text)
        long start, end;
    }

    static JsonObject data;
    static final Map<String, JsonObject> QUESTIONS = new LinkedHashMap<>();
    static final Map<String, Paper> PAPERS = new LinkedHashMap<>();
    /** Each point's id -> {pid, pid_id, name}; pid_id is the path of ids from the course root ("12619_1_11_"). */
    static final Map<String, String[]> POINTS = new LinkedHashMap<>();
    /** Per user: the answers, latest last. */
    public static final Map<String, List<Answer>> ANSWERS = new LinkedHashMap<>();
    /** Per user: the wrong-answer book, question id -> {record id, the answer given}. */
    public static final Map<String, Map<String, String[]>> ERRORS = new LinkedHashMap<>();
    /** Per user and day: the everyday paper. */
    static final Map<String, Paper> EVERYDAY = new LinkedHashMap<>();
    static int seq = 1000;

    static void register(StubServer server) {
        data = server.store.data;
        if (!data.has("tiku_questions")) {
            return;
        }
        for (JsonElement e : data.getAsJsonArray("tiku_questions")) {
            QUESTIONS.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        addPoints(data.getAsJsonArray("tiku_points"), data.get("tiku_root").getAsString());
        for (JsonElement e : data.getAsJsonArray("tiku_papers")) {
            JsonObject o = e.getAsJsonObject();
            Paper p = new Paper();
            p.id = s(o, "id");
            p.name = s(o, "name");
            for (JsonElement pe : o.getAsJsonArray("parts")) {
                JsonObject part = pe.getAsJsonObject();
                p.parts.add(new String[]{s(part, "id"), s(part, "name")});
                for (JsonElement q : part.getAsJsonArray("questions")) {
                    p.qids.add(q.getAsString());
                    p.partOf.put(q.getAsString(), s(part, "id"));
                }
            }
            PAPERS.put(p.id, p);
        }

        server.route(P + "paperList", QuestionBank::paperList);
        server.route(P + "paperQuestions", req -> {
            Paper p = PAPERS.get(req.get("exampaper_id"));
            if (p == null) {
                return StubServer.Reply.json(map("flag", "2"));
            }
            Map<String, Object> m = paperJson(p, req);
            Answer a = find(req, req.get("answer_id"));
            Map<String, String> before = new LinkedHashMap<>();
            for (int i = 0; a != null && i < p.qids.size(); i++) {
                String v = a.given.get(p.qids.get(i));
                if (v != null && !v.isEmpty()) {
                    before.put("" + i, v);
                }
            }
            m.put("times", "");
            m.put("answer", before);
            m.put("tourists", req.get("tourists"));
            return StubServer.Reply.json(m);
        });
        server.route(P + "commitAnswer", QuestionBank::commit);
        server.route(P + "answerReport", QuestionBank::report);
        server.route(P + "analysis", QuestionBank::analysis);
        server.route(P + "doRecord", QuestionBank::doRecord);
        server.route(P + "similarQuestion", QuestionBank::similar);
        server.route(P + "specialList", req -> StubServer.Reply.json(map("flag", "1", "data", tree("", req, false))));
        server.route(P + "dailyDibble", req -> {
            List<Object> t = tree(req.get("kid"), req, false);
            return StubServer.Reply.json(t.isEmpty() ? map("flag", "2") : map("flag", "1", "data", t));
        });
        server.route(P + "specialPaper/*", req -> {
            String[] point = POINTS.get(req.get("id"));
            int num = Integer.parseInt(pathValue(req.path, "num"));
            if (point == null) {
                return StubServer.Reply.json(map("flag", "2"));
            }
            // questions of the point, those the user has not answered yet first
            List<String> fresh = new ArrayList<>(), done = new ArrayList<>();
            for (String qid : QUESTIONS.keySet()) {
                if (under(qid, point[1])) {
                    (answered(req).contains(qid) ? done : fresh).add(qid);
                }
            }
            fresh.addAll(done);
            Paper p = made("1", point[2], fresh.subList(0, Math.min(num, fresh.size())));
            return StubServer.Reply.json(paperJson(p, req));
        });
        server.route(P + "everydayPaper", req -> {
            // the day's five choice questions (single, multiple, true or false): those the user has not answered yet
            // first; the same all day
            // named without "-": the report shows the part name after its last "-"
            String day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
            Paper p;
            synchronized (EVERYDAY) {
                p = EVERYDAY.get(user(req) + " " + day);
                if (p == null) {
                    List<String> fresh = new ArrayList<>(), done = new ArrayList<>();
                    for (String qid : QUESTIONS.keySet()) {
                        if (s(QUESTIONS.get(qid), "model").matches("[124]")) {
                            (answered(req).contains(qid) ? done : fresh).add(qid);
                        }
                    }
                    fresh.addAll(done);
                    p = made("2", "每日一练 " + day, fresh.subList(0, Math.min(5, fresh.size())));
                    EVERYDAY.put(user(req) + " " + day, p);
                }
            }
            return StubServer.Reply.json(paperJson(p, req));
        });
        server.route(P + "continuePaper/*", req -> again(req, pathValue(req.path, "answer_id")));
        server.route(P + "againPaper/*", req -> again(req, pathValue(req.path, "answer_id")));
        server.route(P + "errorSort", req -> {
            List<Object> t = tree("", req, true);
            return StubServer.Reply.json(t.isEmpty() ? map("flag", "2") : map("flag", "1", "data", t));
        });
        server.route(P + "errorList", req -> {
            Map<String, String[]> book = errors(req);
            List<Object> items = new ArrayList<>();
            Paper p = made("1", "错题", new ArrayList<>());
            for (Map.Entry<String, String[]> e : book.entrySet()) {
                if (under(e.getKey(), req.get("pid"))) {
                    p.qids.add(e.getKey());
                    items.add(wrongItem(e.getKey(), p.parts.get(0), items.size() + 1, e.getValue()[1], e.getValue()[0]));
                }
            }
            return StubServer.Reply.json(map("flag", "1", "data", items, "part", parts(p), "collected", new ArrayList<>(),
                    "exampaper_img", images(p.qids)));
        });
        server.route(P + "errorPaper", req -> {
            List<String> qids = new ArrayList<>();
            for (String qid : errors(req).keySet()) {
                if (under(qid, req.get("pid"))) {
                    qids.add(qid);
                }
            }
            if (qids.isEmpty()) {
                return StubServer.Reply.json(map("flag", "2"));
            }
            String[] point = POINTS.get(req.get("id"));
            return StubServer.Reply.json(paperJson(made("1", (point == null ? "" : point[2]) + "错题练习", qids), req));
        });
        server.route(P + "deleteError", req -> {
            boolean removed = errors(req).values().removeIf(r -> r[0].equals(req.get("wrongtopic_analysid")));
            return StubServer.Reply.json(map("flag", removed ? "1" : "2"));
        });
        server.route("/gwy/examPaperApp/userReport", QuestionBank::userReport);
        // the questions' pictures (static.example/tiku/...): a blank PNG
        server.route("/tiku/*", req -> new StubServer.Reply(200, "image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")));
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static void addPoints(JsonArray nodes, String pid) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            String pidId = pid + s(o, "id") + "_";
            POINTS.put(s(o, "id"), new String[]{pid, pidId, s(o, "name")});
            if (o.has("code")) {
                addPoints(o.getAsJsonArray("code"), pidId);
            }
        }
    }

    /** Whether a question belongs to the point with this path (or one below it). */
    static boolean under(String qid, String pidId) {
        String[] point = POINTS.get(s(QUESTIONS.get(qid), "point"));
        return point != null && point[1].startsWith(pidId);
    }

    static String pathValue(String path, String key) {
        List<String> parts = Arrays.asList(path.split("/"));
        int i = parts.indexOf(key);
        return i < 0 || i + 1 >= parts.size() ? "" : parts.get(i + 1).replaceAll("[&?].*", "");
    }

    static synchronized Paper made(String type, String name, List<String> qids) {
        Paper p = new Paper();
        p.id = "" + (++seq);
        p.type = type;
        p.name = name;
        p.parts.add(new String[]{p.id, name});
        for (String qid : qids) {
            p.qids.add(qid);
            p.partOf.put(qid, p.id);
        }
        PAPERS.put(p.id, p);
        return p;
    }

    static String user(StubServer.Req req) {
        return req.params.containsKey("php_new_123sid") ? req.get("php_new_123sid") : req.get("sid");
    }

    static synchronized List<Answer> answers(StubServer.Req req) {
        return ANSWERS.computeIfAbsent(user(req), k -> new ArrayList<>());
    }

    static synchronized Map<String, String[]> errors(StubServer.Req req) {
        return ERRORS.computeIfAbsent(user(req), k -> new LinkedHashMap<>());
    }

    static Answer find(StubServer.Req req, String answerId) {
        for (Answer a : answers(req)) {
            if (a.id.equals(answerId)) {
                return a;
            }
        }
        return null;
    }

    /** Question ids the user has answered in any hand-in or saved paper. */
    static TreeSet<String> answered(StubServer.Req req) {
        TreeSet<String> ids = new TreeSet<>();
        for (Answer a : answers(req)) {
            for (Map.Entry<String, String> e : a.given.entrySet()) {
                if (!norm(e.getValue()).isEmpty()) {
                    ids.add(e.getKey());
                }
            }
        }
        return ids;
    }

    /** An answer in one form: the options chosen, sorted, joined by commas ("3,1," and "1##3" are both "1,3"). */
    static String norm(String answer) {
        TreeSet<String> set = new TreeSet<>();
        for (String s : (answer == null ? "" : answer).split("[,_#]+")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return String.join(",", set);
    }

    /** "0" right, "1" wrong, "2" not answered. */
    static String judge(String qid, String given) {
        if (norm(given).isEmpty()) {
            return "2";
        }
        return norm(given).equals(norm(s(QUESTIONS.get(qid), "answer"))) ? "0" : "1";
    }

    static List<Object> parts(Paper p) {
        List<Object> list = new ArrayList<>();
        for (String[] part : p.parts) {
            list.add(map("part_id", part[0], "part_name", part[1]));
        }
        return list;
    }

    static List<Object> images(List<String> qids) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tiku_images")) {
            for (String qid : qids) {
                if (s(e.getAsJsonObject(), "imgkey").equals(s(QUESTIONS.get(qid), "titleimg"))) {
                    list.add(e);
                    break;
                }
            }
        }
        return list;
    }

    static String partName(Paper p, String partId) {
        for (String[] part : p.parts) {
            if (part[0].equals(partId)) {
                return part[1];
            }
        }
        return "";
    }

    static List<Object> options(JsonObject q, String prefix) {
        List<Object> list = new ArrayList<>();
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            list.add(map(prefix + "_selectname", "" + (char) ('A' + i), prefix + "_selecttitle", options.get(i).getAsString(),
                    prefix + "_selecttitleimg", ""));
        }
        return list;
    }

    /** A question as the paper screens read it (Exampaper). */
    static Map<String, Object> question(String qid, Paper p, int num) {
        JsonObject q = QUESTIONS.get(qid);
        String partId = p.partOf.get(qid);
        return map("exampaper_paperid", partId, "exampaper_papername", partName(p, partId),
                "exampaper_typeid", s(q, "model"), "exampaper_typename", s(q, "typename"), "exampaper_title", s(q, "title"),
                "exampaper_model", s(q, "model"), "exampaper_titleimg", s(q, "titleimg"),
                "exampaper_correctanswer", s(q, "answer"), "exampaper_parsing", s(q, "parsing"), "exampaper_parsingimg", "",
                "exampaper_parsingvideo", "", "exampaper_parsingmusic", "", "exampaper_site", s(q, "site"),
                "exampaper_currentnum", "" + num, "exampaper_questionid", qid, "exampaper_material", "",
                "exampaper_material_img", "", "exampaper_material_audiodata", "", "exampaper_content", options(q, "exampaper"));
    }

    static Map<String, Object> paperJson(Paper p, StubServer.Req req) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < p.qids.size(); i++) {
            list.add(question(p.qids.get(i), p, i + 1));
        }
        return map("flag", "1", "ctype", req.get("ctype"), "data", list, "part", parts(p), "exampaper_img", images(p.qids),
                "collected", new ArrayList<>());
    }

    static StubServer.Reply again(StubServer.Req req, String answerId) {
        Answer a = find(req, answerId);
        return StubServer.Reply.json(a == null ? map("flag", "2") : paperJson(a.paper, req));
    }

    static StubServer.Reply paperList(StubServer.Req req) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tiku_papers")) {
            JsonObject o = e.getAsJsonObject();
            String area = data.getAsJsonObject("tiku_areas").has(s(o, "area"))
                    ? data.getAsJsonObject("tiku_areas").get(s(o, "area")).getAsString() : "";
            if (!s(o, "column").equals(req.get("column")) || !req.get("year").isEmpty() && !req.get("year").equals(s(o, "year"))
                    || !req.get("area_id").isEmpty() && !req.get("area_id").equals(area)) {
                continue;
            }
            Paper p = PAPERS.get(s(o, "id"));
            Answer last = null;
            for (Answer a : answers(req)) {
                if (a.paper == p) {
                    last = a;
                }
            }
            items.add(map("exampaper_id", p.id, "exampaper_num", "" + p.qids.size(), "exampaper_name", p.name,
                    "answer_id", last == null ? "" : last.id, "status", last == null ? "" : last.status,
                    "completion", last == null ? "" : last.completion));
        }
        int page = req.getInt("p", 0);
        int pages = (items.size() + PAGE - 1) / PAGE;
        if (page >= pages) {
            return StubServer.Reply.json(map("flag", "2", "total", "" + pages));
        }
        return StubServer.Reply.json(map("flag", "1", "total", "" + pages,
                "data", items.subList(page * PAGE, Math.min(items.size(), (page + 1) * PAGE)),
                "years", data.get("tiku_years"), "areas", data.get("tiku_areas")));
    }

    static StubServer.Reply commit(StubServer.Req req) {
        Paper p = PAPERS.get(req.get("exampaper_id"));
        if (p == null) {
            return StubServer.Reply.json(map("flag", "2"));
        }
        Answer a = find(req, req.get("answerid"));
        if (a == null || a.paper != p) {
            a = new Answer();
            synchronized (QuestionBank.class) {
                a.id = "" + (++seq);
            }
            a.paper = p;
            answers(req).add(a);
        }
        JsonObject given = JsonParser.parseString(req.get("parameters").isEmpty() ? "{}" : req.get("parameters")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            // key: part id _ model _ question id _ number
            String[] key = e.getKey().split("_");
            if (key.length > 2 && p.qids.contains(key[2])) {
                a.given.put(key[2], e.getValue().getAsString());
            }
        }
        a.status = req.get("status");
        a.completion = req.get("completion");
        a.start = req.getInt("startTime", 0) * 1000L;
        a.end = System.currentTimeMillis();
        if (a.start <= 0 || a.start > a.end) {
            a.start = a.end;
        }
        if ("0".equals(a.status)) {
            // handed in: wrong answers go to the wrong-answer book
            for (String qid : p.qids) {
                if ("1".equals(judge(qid, a.given.get(qid)))) {
                    synchronized (QuestionBank.class) {
                        errors(req).put(qid, new String[]{"" + (++seq), a.given.get(qid)});
                    }
                }
            }
        }
        return StubServer.Reply.json(map("flag", "1", "data", map("answer_id", a.id)));
    }

    static String clock(long millis) {
        long sec = millis / 1000;
        return String.format(Locale.ROOT, "%02d：%02d：%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }

    static StubServer.Reply report(StubServer.Req req) {
        Answer a = find(req, req.get("answer_id"));
        if (a == null || !a.paper.id.equals(req.get("exampaper_id"))) {
            return StubServer.Reply.json(map("flag", "2"));
        }
        List<Object> bodys = new ArrayList<>();
        for (String[] part : a.paper.parts) {
            List<Object> list = new ArrayList<>();
            int right = 0;
            for (int i = 0; i < a.paper.qids.size(); i++) {
                String qid = a.paper.qids.get(i);
                if (part[0].equals(a.paper.partOf.get(qid))) {
                    String type = judge(qid, a.given.get(qid));
                    right += type.equals("0") ? 1 : 0;
                    list.add(map("q_id", "" + (i + 1), "q_type", type, "question_id", qid));
                }
            }
            if (!list.isEmpty()) {
                bodys.add(map("bodyname", part[1], "q_percent", right * 100 / list.size(), "q_list", list));
            }
        }
        long used = a.end - a.start;
        return StubServer.Reply.json(map("flag", "1", "data", map("info", map(
                "commit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(a.end)),
                "average", "" + used / 1000 / Math.max(1, a.paper.qids.size()), "times", clock(used)), "bodys", bodys),
                "collected", new ArrayList<>()));
    }

    /** A question as the analysis screens read it (ErrorItemDataBean). */
    static Map<String, Object> wrongItem(String qid, String[] part, int num, String given, String recordId) {
        JsonObject q = QUESTIONS.get(qid);
        return map("wrongtopic_typename", s(q, "typename"), "wrongtopic_type", s(q, "model"), "wrongtopic_model", s(q, "model"),
                "wrongtopic_title", s(q, "title"), "wrongtopic_titleimg", s(q, "titleimg"),
                "wrongtopic_correctanswer", s(q, "answer"), "wrongtopic_parsing", s(q, "parsing"), "wrongtopic_parsing_img", "",
                "wrongtopic_parsing_video", "", "wrongtopic_parsing_music", "", "wrongtopic_paperid", part[0],
                "wrongtopic_papername", part[1], "wrongtopic_questionid", qid, "user_correctanswer", norm(given),
                "flag", "1", "wrongtopic_site", s(q, "site"), "wrongtopic_currentnum", "" + num,
                "wrongtopic_content", options(q, "wrongtopic"), "wrongtopic_material", "", "wrongtopic_material_img", "",
                "wrongtopic_material_audiodata", "", "wrongtopic_analysid", recordId);
    }

    static StubServer.Reply analysis(StubServer.Req req) {
        Answer a = find(req, req.get("answer_id"));
        if (a == null || !a.paper.id.equals(req.get("exampaper_id"))) {
            return StubServer.Reply.json(map("flag", "2"));
        }
        boolean wrongOnly = "1".equals(req.get("exampaper_type"));
        List<Object> items = new ArrayList<>();
        List<String> qids = new ArrayList<>();
        for (String qid : a.paper.qids) {
            if (!wrongOnly || !"0".equals(judge(qid, a.given.get(qid)))) {
                String partId = a.paper.partOf.get(qid);
                qids.add(qid);
                items.add(wrongItem(qid, new String[]{partId, partName(a.paper, partId)}, items.size() + 1,
                        a.given.get(qid), ""));
            }
        }
        return StubServer.Reply.json(map("flag", "1", "data", items, "part", parts(a.paper), "collected", new ArrayList<>(),
                "exampaper_img", images(qids)));
    }

    static StubServer.Reply doRecord(StubServer.Req req) {
        List<Answer> all = new ArrayList<>(answers(req));
        java.util.Collections.reverse(all);
        int page = req.getInt("p", 0);
        List<Object> items = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) {
            Answer a = all.get(i);
            int right = 0;
            for (String qid : a.paper.qids) {
                right += "0".equals(judge(qid, a.given.get(qid))) ? 1 : 0;
            }
            items.add(map("testanswerid", a.id, "paper_type", a.paper.type, "testpaperid", a.paper.id,
                    "status", "0".equals(a.status) ? "0" : "1",
                    "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(a.end)),
                    "right", "" + right, "name", a.paper.name, "qtotal", "" + a.paper.qids.size()));
        }
        return StubServer.Reply.json(map("flag", "1", "total", "" + (all.size() + PAGE - 1) / PAGE, "data", items));
    }

    static StubServer.Reply similar(StubServer.Req req) {
        JsonObject of = QUESTIONS.get(req.get("question_id"));
        if (of == null) {
            return StubServer.Reply.json(map("flag", "2"));
        }
        List<Object> list = new ArrayList<>();
        List<String> qids = new ArrayList<>();
        for (JsonObject q : QUESTIONS.values()) {
            if (q != of && s(q, "point").equals(s(of, "point")) && s(q, "model").equals(s(of, "model"))) {
                qids.add(s(q, "id"));
                list.add(map("exampaper_questionid", s(q, "id"), "exampaper_typeid", s(q, "model"),
                        "exampaper_typename", s(q, "typename"), "exampaper_title", s(q, "title"), "exampaper_model", s(q, "model"),
                        "exampaper_titleimg", s(q, "titleimg"), "exampaper_correctanswer", s(q, "answer"),
                        "exampaper_parsing", s(q, "parsing"), "exampaper_parsingimg", "", "exampaper_parsingvideo", "",
                        "exampaper_parsingmusic", "", "exampaper_site", s(q, "site"), "exampaper_material", "",
                        "exampaper_material_img", "", "exampaper_material_audiodata", "", "is_collect", 0,
                        "exampaper_content", options(q, "exampaper")));
            }
        }
        return StubServer.Reply.json(list.isEmpty() ? map("flag", "2")
                : map("flag", "1", "exampaper_img", images(qids), "data", list));
    }

    /**
     * The points below the one with id {@code top} ("" for the whole course) as nested lists (code: the points below
     * each). Each carries total and usernum: the questions under it and those the user has answered, or, for the
     * wrong-answer book, the wrong answers kept under it (points without any are left out).
     */
    static List<Object> tree(String top, StubServer.Req req, boolean wrong) {
        String pid = top.isEmpty() ? data.get("tiku_root").getAsString() : POINTS.containsKey(top) ? POINTS.get(top)[1] : "?";
        TreeSet<String> answered = answered(req);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : POINTS.entrySet()) {
            String[] point = e.getValue();
            if (!point[0].equals(pid)) {
                continue;
            }
            int total = 0, usernum = 0;
            for (String qid : wrong ? errors(req).keySet() : QUESTIONS.keySet()) {
                if (under(qid, point[1])) {
                    total++;
                    usernum += wrong || answered.contains(qid) ? 1 : 0;
                }
            }
            if (wrong && total == 0) {
                continue;
            }
            List<Object> code = tree(e.getKey(), req, wrong);
            list.add(map("id", e.getKey(), "pid", point[0], "pid_id", point[1], "name", point[2], "total", "" + total,
                    "usernum", "" + usernum, "code", code.isEmpty() ? null : code));
        }
        return list;
    }

    /** The user's handed-in answers scored per point (rate: the share answered right, in %). */
    static StubServer.Reply userReport(StubServer.Req req) {
        List<Answer> done = new ArrayList<>();
        for (Answer a : answers(req)) {
            if ("0".equals(a.status)) {
                done.add(a);
            }
        }
        // latest answer to each question
        Map<String, String> last = new LinkedHashMap<>();
        List<Object> history = new ArrayList<>();
        int qnum = 0, rignum = 0;
        long first = System.currentTimeMillis();
        for (Answer a : done) {
            int right = 0, answeredHere = 0;
            for (String qid : a.paper.qids) {
                String type = judge(qid, a.given.get(qid));
                if (!type.equals("2")) {
                    answeredHere++;
                    last.put(qid, type);
                }
                right += type.equals("0") ? 1 : 0;
            }
            qnum += answeredHere;
            rignum += right;
            first = Math.min(first, a.start);
            history.add(map("overall", "" + right * 100 / Math.max(1, a.paper.qids.size()), "qtimes", "" + (a.end - a.start),
                    "qnum", "" + answeredHere, "rignum", "" + right, "errnum", "" + (answeredHere - right),
                    "accuracy", right * 100 / Math.max(1, answeredHere) + "%"));
        }
        List<Object> knows = new ArrayList<>();
        List<Object> tree = rates(data.get("tiku_root").getAsString(), last, knows);
        int overall = 0;
        for (Object h : history) {
            overall += Integer.parseInt((String) ((Map<?, ?>) h).get("overall"));
        }
        overall = history.isEmpty() ? 0 : overall / history.size();
        // the averages over all users' hand-ins
        int allQ = 0, allRight = 0, allScore = 0, papers = 0;
        for (List<Answer> list : ANSWERS.values()) {
            for (Answer a : list) {
                if ("0".equals(a.status)) {
                    int right = 0;
                    for (String qid : a.paper.qids) {
                        String type = judge(qid, a.given.get(qid));
                        allQ += type.equals("2") ? 0 : 1;
                        right += type.equals("0") ? 1 : 0;
                    }
                    allRight += right;
                    allScore += right * 100 / Math.max(1, a.paper.qids.size());
                    papers++;
                }
            }
        }
        return StubServer.Reply.json(map("flag", "1", "data", tree, "knows", knows,
                "userdata", map("overall", "" + overall, "qtimes", "" + (System.currentTimeMillis() - first), "qnum", "" + qnum,
                        "rignum", "" + rignum, "accuracy", rignum * 100 / Math.max(1, qnum) + "%"),
                "global", map("score", "" + allScore / Math.max(1, papers), "raccuracy", allRight * 100 / Math.max(1, allQ) + "%",
                        "qaccuracy", "" + allQ / Math.max(1, ANSWERS.size())),
                "history", history));
    }

    static List<Object> rates(String pid, Map<String, String> last, List<Object> knows) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : POINTS.entrySet()) {
            String[] point = e.getValue();
            if (!point[0].equals(pid)) {
                continue;
            }
            int total = 0, usernum = 0, right = 0;
            for (String qid : QUESTIONS.keySet()) {
                if (under(qid, point[1])) {
                    total++;
                    usernum += last.containsKey(qid) ? 1 : 0;
                    right += "0".equals(last.get(qid)) ? 1 : 0;
                }
            }
            String rate = "" + right * 100 / Math.max(1, usernum);
            List<Object> code = rates(point[1], last, null);
            list.add(map("id", e.getKey(), "pid", point[0], "pid_id", point[1], "name", point[2], "total", "" + total,
                    "usernum", "" + usernum, "rate", rate, "code", code.isEmpty() ? null : code));
            if (knows != null) {
                // the radar names its corners by the part after the second "_"
                knows.add(map("name", point[1] + point[2], "pid", point[0], "pid_id", point[1], "total", "" + total,
                        "usernum", "" + usernum, "rate", rate));
            }
        }
        return list;
    }
}
