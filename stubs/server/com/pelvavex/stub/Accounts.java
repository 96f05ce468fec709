// Part of the server stand-in (see StubServer): the account endpoints of the login servers (session id, SMS codes,
// register, login, logout, password reset, third-party login/binding/register) and the app service's "more apps" and
// feedback requests (phone_api/return_url3.php).
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Accounts {
    /** The users by phone: user_id, phone, password, nickname, email, head_img. */
    static final Map<String, Map<String, String>> USERS = new LinkedHashMap<>();
    /** The SMS codes waiting to be used, by use ("1" register, "2" reset password) and phone. */
    static final Map<String, String> CODES = new LinkedHashMap<>();
    /** The last SMS each phone received: what its user reads. */
    public static final Map<String, String> INBOX = new LinkedHashMap<>();
    /** Third-party openids bound to a phone. */
    static final Map<String, String> OPENIDS = new LinkedHashMap<>();
    /** The feedback the app sent: contact, textinfo, v. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    private static int nextId = 2001;

    static void register(StubServer server) {
        Store store = server.store;
        if (store.data.has("accounts_users")) {
            for (JsonElement e : store.data.getAsJsonArray("accounts_users")) {
                Map<String, String> user = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(kv -> user.put(kv.getKey(), kv.getValue().getAsString()));
                USERS.put(user.get("phone"), user);
            }
        }
        server.route("/app_user/get_session_id/", req -> StubServer.Reply.json(
                map("flag", "1", "data", map("sid", store.newSession()))));
        server.route("/app_user/send_sms_code/", req -> StubServer.Reply.json(sendCode(req.get("username"), req.get("use"))));
        server.route("/app_user/verification_sms_code/", req -> StubServer.Reply.json(
                codeMatches(req.get("use"), req.get("username"), req.get("code"))
                        ? map("flag", "1", "infos", "验证成功") : map("flag", "-2", "infos", "验证码错误")));
        server.route("/app_user/register/", req -> StubServer.Reply.json(signUp(req)));
        server.route("/app_user/user_login/", req -> StubServer.Reply.json(login(store, req)));
        server.route("/app_user/logout/", req -> {
            bindSession(store, req.get("php_new_123sid"), "");
            return StubServer.Reply.json(map("flag", "1", "infos", "ok"));
        });
        server.route("/app_user/reset_password/", req -> StubServer.Reply.json(resetPassword(req)));
        server.route("/app_thirdparty/login/", req -> StubServer.Reply.json(thirdLogin(store, req)));
        server.route("/app_thirdparty/verify_phone/", req -> StubServer.Reply.json(user(req.get("username")) != null
                ? map("flag", "1", "infos", "该手机号已注册") : map("flag", "0", "infos", "该手机号未注册")));
        server.route("/app_thirdparty/binding/", req -> StubServer.Reply.json(thirdBind(store, req)));
        server.route("/app_thirdparty/register/", req -> StubServer.Reply.json(thirdRegister(store, req)));
        server.route("/phone_api/return_url3.php", req -> StubServer.Reply.json(appService(store, req)));
    }

    static synchronized Map<String, String> user(String phone) {
        return USERS.get(phone);
    }

    static void bindSession(Store store, String sid, String phone) {
        if (!sid.isEmpty()) {
            synchronized (store) {
                store.sessions.put(sid, phone);
            }
        }
    }

    static synchronized Map<String, Object> sendCode(String phone, String use) {
        if (!phone.matches("1\\d{10}")) {
            return map("flag", "-2", "infos", "手机号格式不正确");
        }
        if ("1".equals(use) && USERS.containsKey(phone)) {
            return map("flag", "-2", "infos", "该手机号已注册");
        }
        if ("2".equals(use) && !USERS.containsKey(phone)) {
            return map("flag", "-2", "infos", "该手机号未注册");
        }
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        CODES.put(use + ":" + phone, code);
        INBOX.put(phone, code);
        return map("flag", "1", "infos", "验证码已发送");
    }

    static synchronized boolean codeMatches(String use, String phone, String code) {
        return !code.isEmpty() && code.equals(CODES.get(use + ":" + phone));
    }

    static synchronized Map<String, Object> signUp(StubServer.Req req) {
        String phone = req.get("username"), password = req.get("password");
        if (!codeMatches("1", phone, req.get("code"))) {
            return map("flag", "0", "infos", "验证码错误");
        }
        if (USERS.containsKey(phone)) {
            return map("flag", "0", "infos", "该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 16) {
            return map("flag", "0", "infos", "密码长度为6-16位");
        }
        CODES.remove("1:" + phone);
        newUser(phone, password, "");
        return map("flag", "1", "infos", "注册成功");
    }

    static Map<String, String> newUser(String phone, String password, String nickname) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(nextId++));
        user.put("phone", phone);
        user.put("password", password);
        user.put("nickname", nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        user.put("email", "");
        user.put("head_img", "");
        USERS.put(phone, user);
        return user;
    }

    static synchronized Map<String, Object> login(Store store, StubServer.Req req) {
        Map<String, String> user = USERS.get(req.get("username"));
        if (user == null || !user.get("password").equals(req.get("password"))) {
            return map("flag", "0", "infos", "用户名或密码错误");
        }
        bindSession(store, req.get("php_new_123sid"), user.get("phone"));
        return map("flag", "1", "infos", "登录成功", "data", map("head_portrait", user.get("head_img"),
                "nickname", user.get("nickname"), "email", user.get("email"), "phone", user.get("phone"),
                "user_id", user.get("user_id")));
    }

    static synchronized Map<String, Object> resetPassword(StubServer.Req req) {
        String phone = req.get("phone"), password = req.get("new_password");
        if (!codeMatches("2", phone, req.get("code"))) {
            return map("flag", "-2", "infos", "验证码错误");
        }
        if (password.length() < 6 || password.length() > 20) {
            return map("flag", "0", "infos", "密码长度为6-20位");
        }
        CODES.remove("2:" + phone);
        USERS.get(phone).put("password", password);
        return map("flag", "1", "infos", "修改成功");
    }

    /** A signed-in third-party or bound user: data.user_info as the app reads it; the session now belongs to the user. */
    static Map<String, Object> signedIn(Store store, StubServer.Req req, Map<String, String> user) {
        bindSession(store, req.get("php_new_123sid"), user.get("phone"));
        return map("flag", "1", "infos", "登录成功", "data", map("user_info", map("email", user.get("email"),
                "head_img", user.get("head_img"), "nickname", user.get("nickname"), "phone", user.get("phone"))));
    }

    static synchronized Map<String, Object> thirdLogin(Store store, StubServer.Req req) {
        String openid = req.get("openid");
        if (openid.isEmpty()) {
            return map("flag", "0", "infos", "缺少openid");
        }
        String phone = OPENIDS.get(openid);
        return phone == null ? map("flag", "7", "infos", "请绑定手机号") : signedIn(store, req, USERS.get(phone));
    }

    static synchronized Map<String, Object> thirdBind(Store store, StubServer.Req req) {
        Map<String, String> user = USERS.get(req.get("username"));
        if (req.get("openid").isEmpty()) {
            return map("flag", "0", "infos", "缺少openid");
        }
        if (user == null || !user.get("password").equals(req.get("password"))) {
            return map("flag", "0", "infos", "手机号或密码错误");
        }
        OPENIDS.put(req.get("openid"), user.get("phone"));
        return signedIn(store, req, user);
    }

    static synchronized Map<String, Object> thirdRegister(Store store, StubServer.Req req) {
        String phone = req.get("username"), password = req.get("password");
        if (req.get("openid").isEmpty()) {
            return map("flag", "0", "infos", "缺少openid");
        }
        if (!codeMatches("1", phone, req.get("code"))) {
            return map("flag", "-2", "infos", "验证码错误");
        }
        if (USERS.containsKey(phone)) {
            return map("flag", "0", "infos", "该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 16) {
            return map("flag", "0", "infos", "密码长度为6-16位");
        }
        CODES.remove("1:" + phone);
        Map<String, String> user = newUser(phone, password, req.get("nickname"));
        OPENIDS.put(req.get("openid"), phone);
        return signedIn(store, req, user);
    }

    /** phone_api/return_url3.php: the app service's requests, told apart by request_type. */
    static Map<String, Object> appService(Store store, StubServer.Req req) {
        switch (req.get("request_type")) {
            case "pelvavex_more_app": {
                List<Map<String, String>> apps = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("accounts_more_apps")) {
                    JsonObject app = e.getAsJsonObject();
                    if (app.get("s").getAsString().equals(req.get("s"))) {
                        Map<String, String> info = new LinkedHashMap<>();
                        app.entrySet().forEach(kv -> info.put(kv.getKey(), kv.getValue().getAsString()));
                        apps.add(info);
                    }
                }
                return map("result", apps.isEmpty() ? "false" : "true", "info", apps);
            }
            case "pelvavex_app_feedback":
                if (req.get("textinfo").trim().isEmpty()) {
                    return map("result", "false", "info", "反馈内容为空");
                }
                synchronized (FEEDBACK) {
                    Map<String, String> feedback = new LinkedHashMap<>();
                    feedback.put("contact", req.get("contact"));
                    feedback.put("textinfo", req.get("textinfo"));
                    feedback.put("v", req.get("v"));
                    FEEDBACK.add(feedback);
                }
                return map("result", "true", "info", "提交成功");
            default:
                return map("result", "false", "info", "未知的请求");
        }
    }
}
