// Part of the server stand-in (see StubServer): the home tab and the version check. Stands in for the study server's
// banners and home videos (by exam type and region), the question bank's summary of the user's hand-ins shown on the
// home tab (examPaperApp/userIndex), and the app service's latest release (phone_api/return_url5.php). The home tab's
// headlines and today's live lessons come from the News and Live parts.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Home {
    /** The latest release of each platform (s=android, ...): version, url, explainapp, updateapp (2: must update). */
    public static final Map<String, Map<String, String>> RELEASES = new LinkedHashMap<>();

    static void register(StubServer server) {
        JsonObject data = server.store.data;
        for (JsonElement e : data.getAsJsonArray("home_releases")) {
            Map<String, String> release = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(kv -> release.put(kv.getKey(), kv.getValue().getAsString()));
            RELEASES.put(release.remove("s"), release);
        }

        // 首页轮播图: type_job, region_code（全国的轮播图 region_code 为空）
        server.route("/app_index_v1/banner_list/", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("home_banners")) {
                JsonObject b = e.getAsJsonObject();
                String region = b.get("region_code").getAsString();
                if (b.get("type_job").getAsString().equals(req.get("type_job")) && (region.isEmpty() || region.equals(req.get("region_code")))) {
                    list.add(map("image", b.get("image").getAsString(), "url", b.get("url").getAsString()));
                }
            }
            return StubServer.Reply.json(list.isEmpty() ? map("flag", "2", "infos", "暂无数据") : map("flag", "1", "data", list));
        });

        // 首页视频: type_job_pid 的视频（视频课程的视频）
        server.route("/app_index_v1/study_video_list/", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("courses_videos")) {
                JsonObject v = e.getAsJsonObject();
                String id = v.get("id").getAsString();
                if (v.get("type_job_pid").getAsString().equals(req.get("type_job_pid"))) {
                    list.add(map("title", v.get("title").getAsString(), "uri", Courses.MEDIA + "/hls/" + id + "/" + Courses.playlistName(id)));
                }
            }
            return StubServer.Reply.json(list.isEmpty() ? map("flag", "2", "infos", "暂无数据") : map("flag", "1", "data", map("list", list)));
        });

        // 首页题库: 用户交卷的平均得分和正确率
        server.route(QuestionBank.P + "userIndex", req -> {
            int score = 0, papers = 0, answered = 0, right = 0;
            for (QuestionBank.Answer a : QuestionBank.answers(req)) {
                if ("0".equals(a.status)) {
                    int rightHere = 0;
                    for (String qid : a.paper.qids) {
                        String type = QuestionBank.judge(qid, a.given.get(qid));
                        answered += type.equals("2") ? 0 : 1;
                        rightHere += type.equals("0") ? 1 : 0;
                    }
                    right += rightHere;
                    score += rightHere * 100 / Math.max(1, a.paper.qids.size());
                    papers++;
                }
            }
            return StubServer.Reply.json(map("flag", "1", "data", map("overall", "" + score / Math.max(1, papers),
                    "accuracy", right * 100 / Math.max(1, answered) + "%", "rank", "")));
        });

        // 版本检查: request_type=pelvavex_app_version, s 平台
        server.route("/phone_api/return_url5.php", req -> {
            Map<String, String> release = RELEASES.get(req.get("s"));
            if (!"pelvavex_app_version".equals(req.get("request_type")) || release == null) {
                return StubServer.Reply.json(map("result", "false", "info", "未知的请求"));
            }
            return StubServer.Reply.json(map("result", "true", "info", release));
        });
    }
}
