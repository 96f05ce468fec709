// Part of the server stand-in (see StubServer): the course shop: lists, goods, cart, orders, collections.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's endpoints (www.courseshop.example, shop.example, www.shopdemo.example, all on port 9090 over https).
 * Every request carries token_id, timestamp and sign = md5(token_id + timestamp + key); a logged-in user adds the sid
 * that the login server handed out. Carts, collections and orders belong to the phone logged in with that sid.
 * Orders: state 1 unpaid, 2 paid, 3 cancelled. Paying is a billing service: no call of the app pays an order; an
 * order stays unpaid unless a test's own call to {@link #pay} sets it as paid.
 */
public class Shop {
    static final String SIGN_KEY = "YOUR_MD5_KEY";
    static final int PAGE_SIZE = 10;

    /** Cart lines by phone: course_id, class_id, num, checked. */
    public static final Map<String, List<Map<String, Object>>> carts = new LinkedHashMap<>();
    /** Collected course ids by phone. */
    public static final Map<String, List<String>> collections = new LinkedHashMap<>();
    /** All orders: order_no, phone, course_id, class_id, num, order_amount, state. */
    public static final List<Map<String, Object>> orders = new ArrayList<>();

    private static JsonObject data;
    private static Store store;

    static void register(StubServer server) {
        store = server.store;
        data = server.store.data;
        synchronized (orders) {
            orders.clear();
            for (JsonElement e : data.getAsJsonArray("shop_orders")) {
                JsonObject o = e.getAsJsonObject();
                orders.add(new LinkedHashMap<>(map("order_no", str(o, "order_no"), "phone", str(o, "phone"),
                        "course_id", str(o, "course_id"), "class_id", str(o, "class_id"), "num", o.get("num").getAsInt(),
                        "order_amount", str(o, "order_amount"), "state", o.get("state").getAsInt())));
            }
        }
        server.route("/CourseApi/Courses", signed(Shop::courses));
        server.route("/CourseApi/CourseInfo", signed(Shop::courseInfo));
        server.route("/CourseApi/GetActionCourses", signed(Shop::promotion));
        server.route("/CourseApi/Collection", signed(loggedIn(Shop::collect)));
        server.route("/CourseApi/GetCollection", signed(loggedIn(Shop::collectionList)));
        server.route("/ShopcartApi/AddToCart", signed(loggedIn(Shop::addToCart)));
        server.route("/ShopcartApi/Cartlist", signed(loggedIn(Shop::cartList)));
        server.route("/ShopcartApi/UpdateCart", signed(loggedIn(Shop::updateCart)));
        server.route("/OrderApi/CreateOrder", signed(loggedIn(Shop::createOrder)));
        server.route("/OrderApi/OrderList", signed(loggedIn(Shop::orderList)));
    }

    /** The billing side: sets an unpaid order as paid. Only tests call this. */
    public static boolean pay(String orderNo) {
        synchronized (orders) {
            for (Map<String, Object> o : orders) {
                if (o.get("order_no").equals(orderNo) && (int) o.get("state") == 1) {
                    o.put("state", 2);
                    return true;
                }
            }
        }
        return false;
    }

    interface UserHandler {
        StubServer.Reply handle(StubServer.Req req, String phone) throws Exception;
    }

    static StubServer.Reply fail(String msg) {
        return StubServer.Reply.json(map("status", 0, "msg", msg));
    }

    static StubServer.Handler signed(StubServer.Handler h) {
        return req -> {
            String expected = md5(req.get("token_id") + req.get("timestamp") + SIGN_KEY);
            if (req.get("token_id").isEmpty() || !expected.equals(req.get("sign"))) {
                return fail("签名错误");
            }
            return h.handle(req);
        };
    }

    static StubServer.Handler loggedIn(UserHandler h) {
        return req -> {
            String phone = phone(req);
            if (phone == null) {
                return fail("请先登录");
            }
            return h.handle(req, phone);
        };
    }

    /** The phone logged in with the request's sid, or null. */
    static String phone(StubServer.Req req) {
        synchronized (store) {
            String phone = store.sessions.get(req.get("sid"));
            return phone == null || phone.isEmpty() ? null : phone;
        }
    }

    // ---- courses ----

    static JsonObject course(String courseId) {
        for (JsonElement e : data.getAsJsonArray("shop_courses")) {
            if (str(e.getAsJsonObject(), "course_id").equals(courseId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject classOf(JsonObject course, String classId) {
        for (JsonElement e : course.getAsJsonArray("classes")) {
            if (str(e.getAsJsonObject(), "class_id").equals(classId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject firstClass(JsonObject course) {
        return course.getAsJsonArray("classes").get(0).getAsJsonObject();
    }

    /** A course as the lists show it: name, image, days, price and old price of its first class. */
    static Map<String, Object> listItem(JsonObject c) {
        JsonObject cl = firstClass(c);
        return map("course_id", str(c, "course_id"), "course_name", str(c, "course_name"), "img_url", str(c, "img_url"),
                "class_days", str(cl, "class_days"), "course_price", str(cl, "price"), "old_price", str(cl, "old_price"),
                "course_length", str(cl, "course_length"));
    }

    static StubServer.Reply courses(StubServer.Req req) {
        String province = req.get("province"), keywords = req.get("keywords").trim();
        boolean byPrice = req.params.containsKey("price_min") || req.params.containsKey("price_max");
        double min = num(req.get("price_min"), 0), max = num(req.get("price_max"), Double.MAX_VALUE);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shop_courses")) {
            JsonObject c = e.getAsJsonObject();
            double price = num(str(firstClass(c), "price"), 0);
            if ((province.isEmpty() || province.equals(str(c, "province")))
                    && (!byPrice || (price >= min && price <= max))
                    && (keywords.isEmpty() || str(c, "course_name").contains(keywords) || str(c, "city_name").contains(keywords))) {
                found.add(listItem(c));
            }
        }
        int page = Math.max(1, req.getInt("page", 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE), to = Math.min(found.size(), from + PAGE_SIZE);
        if (from == to) {
            return fail("没有更多数据了");
        }
        return StubServer.Reply.json(map("status", 1, "data", found.subList(from, to)));
    }

    static StubServer.Reply courseInfo(StubServer.Req req) {
        JsonObject c = course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<Map<String, Object>> classes = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("classes")) {
            JsonObject cl = e.getAsJsonObject();
            classes.add(map("class_id", str(cl, "class_id"), "price", str(cl, "price"), "old_price", str(cl, "old_price"),
                    "price_desc", str(cl, "price_desc"), "course_length", str(cl, "course_length"),
                    "course_content", str(cl, "course_content"), "class_days", str(cl, "class_days")));
        }
        List<Map<String, Object>> privileges = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shop_promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("course_ids").toString().contains("\"" + str(c, "course_id") + "\"")) {
                privileges.add(map("act_name", str(p, "act_name"), "active_id", str(p, "active_id")));
            }
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shop_courses")) {
            JsonObject other = e.getAsJsonObject();
            if (other != c && str(other, "province").equals(str(c, "province")) && recommend.size() < 2) {
                recommend.add(listItem(other));
            }
        }
        String phone = phone(req);
        int inCart = 0;
        if (phone != null) {
            synchronized (carts) {
                for (Map<String, Object> line : carts.getOrDefault(phone, new ArrayList<>())) {
                    inCart += (int) line.get("num");
                }
            }
        }
        Map<String, Object> school = map("school_id", str(c, "school_id"), "city_name", str(c, "city_name"),
                "sc_name", str(c, "sc_name"), "class_list", classes);
        return StubServer.Reply.json(map("status", 1, "msg", "", "data", map("course_id", str(c, "course_id"),
                "course_name", str(c, "course_name"), "img_url", str(c, "img_url"), "desc", str(c, "desc"),
                "is_earnest", str(c, "is_earnest"), "shopcart_num", String.valueOf(inCart),
                "school", Arrays.asList(school), "privileges", privileges, "recommend", recommend)));
    }

    static StubServer.Reply promotion(StubServer.Req req) {
        for (JsonElement e : data.getAsJsonArray("shop_promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "active_id").equals(req.get("active_id"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement id : p.getAsJsonArray("course_ids")) {
                    JsonObject c = course(id.getAsString());
                    if (c != null) {
                        list.add(listItem(c));
                    }
                }
                return StubServer.Reply.json(map("status", 1, "data", map("act_name", str(p, "act_name"),
                        "suit_price", str(p, "suit_price"), "end_time", str(p, "end_time"),
                        "description", str(p, "description"), "list", list)));
            }
        }
        return fail("活动不存在");
    }

    // ---- collections ----

    static StubServer.Reply collect(StubServer.Req req, String phone) {
        String courseId = req.get("course_id");
        if (course(courseId) == null) {
            return fail("课程不存在");
        }
        synchronized (collections) {
            List<String> mine = collections.computeIfAbsent(phone, k -> new ArrayList<>());
            if (mine.contains(courseId)) {
                return fail("已经收藏过了");
            }
            mine.add(courseId);
        }
        return StubServer.Reply.json(map("status", 1, "msg", "收藏成功"));
    }

    static StubServer.Reply collectionList(StubServer.Req req, String phone) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (collections) {
            for (String id : collections.getOrDefault(phone, new ArrayList<>())) {
                Map<String, Object> item = listItem(course(id));
                list.add(item);
            }
        }
        return StubServer.Reply.json(map("status", 1, "data", list));
    }

    // ---- cart ----

    static StubServer.Reply addToCart(StubServer.Req req, String phone) {
        JsonObject c = course(req.get("course_id"));
        if (c == null || classOf(c, req.get("class_id")) == null || !str(c, "school_id").equals(req.get("school_id"))) {
            return fail("课程不存在");
        }
        synchronized (carts) {
            List<Map<String, Object>> cart = carts.computeIfAbsent(phone, k -> new ArrayList<>());
            for (Map<String, Object> line : cart) {
                if (line.get("class_id").equals(req.get("class_id"))) {
                    line.put("num", (int) line.get("num") + 1);
                    return StubServer.Reply.json(map("status", 1, "msg", "已加入购物车"));
                }
            }
            cart.add(new LinkedHashMap<>(map("course_id", str(c, "course_id"), "class_id", req.get("class_id"),
                    "num", 1, "checked", "1")));
        }
        return StubServer.Reply.json(map("status", 1, "msg", "已加入购物车"));
    }

    static StubServer.Reply cartList(StubServer.Req req, String phone) {
        List<Map<String, Object>> list = new ArrayList<>();
        double total = 0;
        int count = 0;
        synchronized (carts) {
            for (Map<String, Object> line : carts.getOrDefault(phone, new ArrayList<>())) {
                JsonObject c = course((String) line.get("course_id"));
                JsonObject cl = classOf(c, (String) line.get("class_id"));
                int n = (int) line.get("num");
                count += n;
                if ("1".equals(line.get("checked"))) {
                    total += num(str(cl, "price"), 0) * n;
                }
                list.add(map("course_id", str(c, "course_id"), "class_id", str(cl, "class_id"),
                        "class_name", str(c, "course_name"), "price", str(cl, "price"), "img_url", str(c, "img_url"),
                        "course_length", str(cl, "course_length"), "num", String.valueOf(n), "checked", line.get("checked")));
            }
        }
        return StubServer.Reply.json(map("status", 1, "msg", "", "data", map("total_amount", money(total),
                "shopCart_num", String.valueOf(count), "class_list", list)));
    }

    static StubServer.Reply updateCart(StubServer.Req req, String phone) {
        String action = req.get("actiontype");
        List<String> ids = Arrays.asList(req.get("class_id").split(","));
        int changed = 0;
        synchronized (carts) {
            List<Map<String, Object>> cart = carts.getOrDefault(phone, new ArrayList<>());
            for (Map<String, Object> line : new ArrayList<>(cart)) {
                if (!ids.contains(line.get("class_id"))) {
                    continue;
                }
                changed++;
                int n = (int) line.get("num");
                switch (action) {
                    case "add":
                        line.put("num", n + 1);
                        break;
                    case "minus":
                        if (n <= 1) {
                            return fail("数量不能少于1");
                        }
                        line.put("num", n - 1);
                        break;
                    case "del":
                        cart.remove(line);
                        break;
                    case "check":
                        line.put("checked", "1".equals(req.get("checked")) ? "1" : "0");
                        break;
                    default:
                        return fail("不支持的操作");
                }
            }
        }
        return changed == 0 ? fail("课程不在购物车中") : StubServer.Reply.json(map("status", 1, "msg", "操作成功"));
    }

    // ---- orders ----

    /** Makes one unpaid order of the cart's checked lines and takes them out of the cart. */
    static StubServer.Reply createOrder(StubServer.Req req, String phone) {
        List<Map<String, Object>> made = new ArrayList<>();
        synchronized (carts) {
            List<Map<String, Object>> cart = carts.getOrDefault(phone, new ArrayList<>());
            for (Map<String, Object> line : new ArrayList<>(cart)) {
                if (!"1".equals(line.get("checked"))) {
                    continue;
                }
                JsonObject cl = classOf(course((String) line.get("course_id")), (String) line.get("class_id"));
                int n = (int) line.get("num");
                synchronized (orders) {
                    String no = String.format("SO%d%04d", System.currentTimeMillis(), orders.size() + 1);
                    Map<String, Object> order = new LinkedHashMap<>(map("order_no", no, "phone", phone,
                            "course_id", line.get("course_id"), "class_id", line.get("class_id"), "num", n,
                            "order_amount", money(num(str(cl, "price"), 0) * n), "state", 1));
                    orders.add(order);
                    made.add(order);
                }
                cart.remove(line);
            }
        }
        if (made.isEmpty()) {
            return fail("请选择要购买的课程");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : made) {
            list.add(map("order_no", o.get("order_no"), "order_amount", o.get("order_amount")));
        }
        return StubServer.Reply.json(map("status", 1, "msg", "下单成功", "data", list));
    }

    static StubServer.Reply orderList(StubServer.Req req, String phone) {
        int state = req.getInt("type", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, Object> o : orders) {
                if (o.get("phone").equals(phone) && (int) o.get("state") == state) {
                    JsonObject c = course((String) o.get("course_id"));
                    list.add(map("order_no", o.get("order_no"), "course_name", str(c, "course_name"),
                            "img_url", str(c, "img_url"), "num", o.get("num"), "order_amount", o.get("order_amount"),
                            "state", o.get("state")));
                }
            }
        }
        return StubServer.Reply.json(map("status", 1, "data", list));
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
