/*
 * Builds endpoint URLs for the question bank, live rooms, courses and lessons by appending path
 * segments, and for some endpoints query strings, to four fixed base addresses. Several builders
 * return a URL ending in ? or in a path segment that callers then extend.
 */
package com.pelvavex.android.pelvavex.utils;

/**
 * 新版接口地址：题库（examPaperApp）、直播间、课程视频与报名
 */
public class NetConfig {
    // 题库
    private static final String TIKU = "http://m.tiku.prep-school.example/examPaperApp/";
    // 直播间
    private static final String LIVE = "http://live.eduapp.example/login/";
    // 课程
    private static final String COURSE = "http://courses.example/app_course_v1/";
    // 课时
    private static final String LESSON = "http://19.coursehub.example/app_lesson_v1/";

    /************************************ 题库 ************************************/

    // 提交答案
    public static String getCommit() {
        // Each question-bank builder appends its endpoint name straight onto the TIKU base, which
        // already ends in a slash.
        return TIKU + "commitAnswer";
    }

    // 答题报告
    public static String getReport() {
        return TIKU + "answerReport";
    }

    // 历年真题列表
    public static String getTestListUrl() {
        return TIKU + "paperList";
    }

    // 试卷题目
    public static String getExamUrl() {
        return TIKU + "paperQuestions";
    }

    // 做题记录
    public static String getDoProblem() {
        return TIKU + "doRecord";
    }

    // 答案解析
    public static String getAnalysis() {
        return TIKU + "analysis";
    }

    // 相似题
    public static String getSimilarUrl() {
        return TIKU + "similarQuestion";
    }

    // 专项练习分类
    public static String getSottUrl() {
        return TIKU + "specialList";
    }

    // 每日点拨
    public static String getDaily() {
        return TIKU + "dailyDibble";
    }

    // 每日一练（调用方在后面接 &参数）
    public static String getEveryDay() {
        return TIKU + "everydayPaper?";
    }

    // 专项练习组卷，count 为题数
    public static String getSprcialPaper(int count) {
        // count goes into a path segment, so 20 gives .../specialPaper/num/20.
        return TIKU + "specialPaper/num/" + count;
    }

    // 继续做题（调用方在后面接 ?参数 或 &参数）
    public static String getNextData(String exampaperId, String answerId) {
        // Parameters are path-style: the ids become segments in the order exampaper_id, then
        // answer_id.
        return TIKU + "continuePaper/exampaper_id/" + exampaperId + "/answer_id/" + answerId;
    }

    // 重新做题（调用方在后面接 ?参数 或 &参数）
    public static String getAgainData(String answerId) {
        return TIKU + "againPaper/answer_id/" + answerId;
    }

    // 我的错题分类（调用方在后面接 &参数）
    public static String getShowError() {
        return TIKU + "errorSort?";
    }

    // 错题列表
    public static String getErrorData(String id, String pid, String sid, String sign, String type) {
        // Values are inserted into the query string as given, without URL encoding.
        return TIKU + "errorList?id=" + id + "&pid=" + pid + "&php_new_123sid=" + sid + "&sign=" + sign + "&type=" + type;
    }

    // 错题组卷，page 为空时取第一页
    public static String getErrorPager(String page, String id, String pid, String sid, String tourists, String sign, String type) {
        // A null page leaves out the p parameter; any other value, including an empty string,
        // appends &p=.
        return TIKU + "errorPaper?id=" + id + "&pid=" + pid + "&php_new_123sid=" + sid + "&tourists=" + tourists
                + "&sign=" + sign + "&type=" + type + (page == null ? "" : "&p=" + page);
    }

    // 删除错题
    public static String delete(String sid, String sign, String id) {
        // The id is sent under the name wrongtopic_analysid.
        return TIKU + "deleteError?php_new_123sid=" + sid + "&sign=" + sign + "&wrongtopic_analysid=" + id;
    }

    /************************************ 直播间 ************************************/

    // 讲师头像地址前缀
    public static String treacherImg = "http://static.example/m/files/";
    // 房间密码校验，后接 cid/{cid}/php_new_123sid/{sid}/password/{password}
    public static String getRoomPassword = LIVE + "checkpassword/";
    // 退出房间
    public static String getExitRoom = LIVE + "exitroom/";

    // 房间数据
    public static String getCidData2() {
        return LIVE + "getroomdata/";
    }

    // 弹幕列表
    public static String getDanMuListData(String cid) {
        // cid becomes a path segment followed by a trailing slash.
        return LIVE + "getchatlist/cid/" + cid + "/";
    }

    // 发送弹幕、礼物
    public static String sendDanMuData(String sid) {
        // sid is a path segment here, unlike the query-string style of the question bank.
        return LIVE + "sendchat/php_new_123sid/" + sid + "/";
    }

    // 房间消息的 socket 地址，address 为服务端下发的 host:port
    public static String socketUrl(String address, String cid, String sid) {
        // Uses plain ws rather than wss; uc carries the session id prefixed with app-, so sid abc
        // gives uc=app-abc.
        return "ws://" + address + "/?cid=" + cid + "&uc=app-" + sid;
    }

    // 画板轨迹的 socket 地址
    public static String pollSocketUrl(String address, String cid, String sid) {
        // Uses the same query as socketUrl but on the /poll path, so the two sockets differ only
        // by path.
        return "ws://" + address + "/poll?cid=" + cid + "&uc=app-" + sid;
    }

    /************************************ 课程 ************************************/

    // 课时的视频（m3u8）地址
    public static String getM3uUrl() {
        // Lesson video uses its own host, separate from the COURSE base used for enrollment.
        return LESSON + "lesson_get_video/";
    }

    // 免费课程报名
    public static String getFreeCourseUrl() {
        return COURSE + "course_add_user/";
    }

    // 收费课程用兑换码报名
    public static String getChargeCourseUrl() {
        return COURSE + "course_use_coupon/";
    }
}
