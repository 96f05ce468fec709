// Part of the server stand-in (see StubServer): the earlier generation's bookstore and course shop: books, cart, addresses, orders, payment (nothing is paid unless a test sets it); its api.php routes go into Earlier.ROUTES.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bookstore (tsid) and the course shop (sid) share the routes of one api.php (app/app, app/app/info, app/cart,
 * app/cart/add, app/cart/update): a request carrying the course shop's "sid" goes to the course shop, any other to
 * the bookstore. Their adverts (app/app/appGg) carry no parameter at all: the course shop's host (m.courses.example)
 * asks for the course adverts, every other host for the book adverts.
 * Carts belong to the session id; addresses, customer details and orders to the email logged in with it
 * (Earlier.SESSIONS; requests of a session nobody is logged in with are refused). Paying is a billing service: an
 * order stays unpaid unless a test's own call to {@link #pay} sets it as paid.
 */
public class Bookstore {
    static final String COURSE_HOST = "m.courses.example";
    static final String BOOK_INFO = "http://m.books.example/api.php?route=app/app/info&product_id=";
    static final String CLASS_INFO = "http://m.courses.example/api.php?route=app/app/info&category_id=";

    /** Book carts by tsid: product_id -> quantity. */
    public static final Map<String, Map<String, Integer>> bookCarts = new LinkedHashMap<>();
    /** Course carts by sid: lines with key, category_id, product_id, option, quantity (suits: valuebox_id, products). */
    public static final Map<String, List<Map<String, Object>>> classCarts = new LinkedHashMap<>();
    /** Shipping addresses by email. */
    public static final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    /** Student details of the course shop by email: username, tel, ic, note. */
    public static final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    /** All orders of both shops: order_id, order_no, email, shop ("book"/"class"), total, paid, ... */
    public static final List<Map<String, Object>> orders = new ArrayList<>();
    /** Coupon codes used in orders. */
    static final List<String> usedCoupons = new ArrayList<>();

    private static JsonObject data;
    private static int nextId = 1;

    static void register(StubServer server) {
        data = server.store.data;
        Map<String, StubServer.Handler> r = Earlier.ROUTES;
        r.put("app/app", req -> isClass(req) ? classList(req) : coreBooks(req));
        r.put("app/app/appGg", req -> StubServer.Reply.json(COURSE_HOST.equals(req.host)
                ? data.get("courseshop_adverts") : bookAdverts()));
        r.put("app/app/showGglist", req -> advertBooks(req.get("aid")));
        r.put("app/app/info", req -> isClass(req) || req.params.containsKey("category_id") ? classInfo(req) : bookInfo(req));
        r.put("app/category/getList", req -> categories());
        r.put("app/cart", req -> isClass(req) ? classCart(req) : bookCart(req));
        r.put("app/cart/add", req -> isClass(req) ? classCartAdd(req) : bookCartAdd(req));
        r.put("app/cart/update", req -> isClass(req) ? classCartUpdate(req) : bookCartUpdate(req));
        r.put("app/cart/delete", Bookstore::classCartDelete);
        r.put("app/shipping_address", req -> userAddresses(req));
        r.put("app/shipping_address/getAddress", req -> StubServer.Reply.json(data.get("bookstore_regions")));
        r.put("app/shipping_address/update", Bookstore::updateAddress);
        r.put("app/shipping_method", req -> StubServer.Reply.json(shippingMethods(req.get("total"))));
        r.put("app/order", Bookstore::bookOrder);
        r.put("app/order/getOrderwzf", req -> bookOrders(req, false));
        r.put("app/order/getOrderyzf", req -> bookOrders(req, true));
        r.put("app/order/info", Bookstore::bookOrderInfo);
        r.put("app/app/valuepack", req -> suits(req.get("category_id"), req.get("area_code")));
        r.put("app/checkout", Bookstore::checkout);
        r.put("app/checkout/coupon", Bookstore::coupon);
        r.put("app/checkout/updateaddress", Bookstore::updateCustomer);
        r.put("app/checkout/addorder", Bookstore::addOrder);
        r.put("app/account/UserPayment", req -> classOrders(req, false));
        r.put("app/account/UserOrderPorduct", req -> classOrders(req, true));
        r.put("app/account/OrderInfo", Bookstore::classOrderInfo);

        // index.php?route=...: a category's books and the search
        StubServer.Handler other = server.find("/index.php");
        server.route("/index.php", req -> {
            if ("app/category".equals(req.get("route"))) {
                return categoryBooks(req);
            } else if ("app/app".equals(req.get("route"))) {
                return searchBooks(req);
            }
            return other != null ? other.handle(req) : Earlier.notFound("index.php?route=" + req.get("route"));
        });
        // the pay page of an order: order_no (bookstore) or order_id (course shop)
        server.route("/checkout/paying/getPaying", req -> {
            Map<String, Object> o = req.params.containsKey("order_no") ? order("order_no", req.get("order_no"))
                    : order("order_id", req.get("order_id"));
            String text = o == null ? "没有该订单" : "订单 " + o.get("order_no") + " 金额 ￥" + o.get("total")
                    + (Boolean.TRUE.equals(o.get("paid")) ? " 已支付" : " 未支付");
            return StubServer.Reply.text("text/html; charset=utf-8", "<html><body><p>" + text + "</p></body></html>");
        });
    }

    /** A test's own call: the order (by order_no or order_id) is paid. */
    public static synchronized boolean pay(String orderNoOrId) {
        Map<String, Object> o = order("order_no", orderNoOrId);
        o = o != null ? o : order("order_id", orderNoOrId);
        if (o != null) {
            o.put("paid", true);
        }
        return o != null;
    }

    /** What the accounts server's login records: the sessions (course shop and bookstore) belong to the email. */
    public static void signIn(String email, String... sessions) {
        synchronized (Earlier.SESSIONS) {
            for (String sid : sessions) {
                Earlier.SESSIONS.put(sid, email);
            }
        }
    }

    static boolean isClass(StubServer.Req req) {
        return req.params.containsKey("sid");
    }

    /** The email logged in with the request's session (sid or tsid), null when nobody is. */
    static String user(StubServer.Req req) {
        String sid = isClass(req) ? req.get("sid") : req.get("tsid");
        synchronized (Earlier.SESSIONS) {
            String email = Earlier.SESSIONS.get(sid);
            return email == null || email.isEmpty() ? null : email;
        }
    }

    static boolean knownSession(String sid) {
        synchronized (Earlier.SESSIONS) {
            return Earlier.SESSIONS.containsKey(sid);
        }
    }

    // ---------------------------------------------------------------- bookstore: books

    static List<JsonObject> books() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_books")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject book(String id) {
        for (JsonObject b : books()) {
            if (Earlier.str(b, "product_id").equals(id)) {
                return b;
            }
        }
        return null;
    }

    static Map<String, Object> bookItem(JsonObject b) {
        return map("product_id", Earlier.str(b, "product_id"), "thumb", Earlier.str(b, "thumb"), "name", Earlier.str(b, "name"),
                "market_price", Earlier.str(b, "market_price"), "shop_price", Earlier.str(b, "shop_price"),
                "discount", Earlier.str(b, "discount"));
    }

    /** The price a book sells at: its activity price when it has one. */
    static double bookPrice(JsonObject b) {
        double promote = num(Earlier.str(b, "promote_price"));
        return promote != 0 ? promote : num(Earlier.str(b, "shop_price"));
    }

    static List<Object> page(List<?> all, StubServer.Req req) {
        int p = Math.max(1, req.getInt("p", 1)), n = Math.max(1, req.getInt("n", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (p - 1) * n; i < all.size() && i < p * n; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // app/app: the core books, a page at a time: [{num: books on this page, list}]
    static StubServer.Reply coreBooks(StubServer.Req req) {
        List<Object> core = new ArrayList<>();
        for (JsonObject b : books()) {
            if (b.has("core") && b.get("core").getAsBoolean()) {
                core.add(bookItem(b));
            }
        }
        List<Object> list = page(core, req);
        return StubServer.Reply.json(List.of(map("num", String.valueOf(list.size()), "list", list)));
    }

    static List<Object> bookAdverts() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_adverts")) {
            JsonObject a = e.getAsJsonObject();
            list.add(map("aid", Earlier.str(a, "aid"), "app_image", Earlier.str(a, "app_image"), "comment", Earlier.str(a, "comment")));
        }
        return list;
    }

    static StubServer.Reply advertBooks(String aid) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_adverts")) {
            JsonObject a = e.getAsJsonObject();
            if (Earlier.str(a, "aid").equals(aid)) {
                for (JsonElement id : a.getAsJsonArray("books")) {
                    list.add(bookItem(book(id.getAsString())));
                }
            }
        }
        return StubServer.Reply.json(map("num", String.valueOf(list.size()), "list", list));
    }

    static StubServer.Reply categories() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_categories")) {
            JsonObject c = e.getAsJsonObject();
            String id = Earlier.str(c, "category_id");
            list.add(map("category_id", id, "name", Earlier.str(c, "name"),
                    "href", "http://m.books.example/index.php?route=app/category&category_id=" + id));
        }
        return StubServer.Reply.json(List.of(map("category_all", list)));
    }

    // index.php?route=app/category: a category's books, filtered by province (txt_area) and exam stage (txt_stage)
    static StubServer.Reply categoryBooks(StubServer.Req req) {
        List<Object> found = new ArrayList<>();
        for (JsonObject b : books()) {
            if (Earlier.str(b, "category_id").equals(req.get("category_id"))
                    && (req.get("txt_area").isEmpty() || Earlier.str(b, "area").equals(req.get("txt_area")))
                    && (req.get("txt_stage").isEmpty() || Earlier.str(b, "stage").equals(req.get("txt_stage")))) {
                found.add(bookItem(b));
            }
        }
        Map<String, Object> reply = map("num", String.valueOf(found.size()));
        List<Object> areas = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_areas")) {
            areas.add(e);
        }
        reply.put("area_course", areas);
        reply.put("stage", data.get("bookstore_stages"));
        List<Object> list = page(found, req);
        if (!list.isEmpty()) {
            reply.put("list", list);
        }
        return StubServer.Reply.json(reply);
    }

    // index.php?route=app/app&s=: the books whose name or author holds the keyword
    static StubServer.Reply searchBooks(StubServer.Req req) {
        String key = req.get("s").trim();
        List<Object> found = new ArrayList<>();
        for (JsonObject b : books()) {
            if (!key.isEmpty() && (Earlier.str(b, "name").contains(key) || Earlier.str(b, "author").contains(key))) {
                found.add(bookItem(b));
            }
        }
        return StubServer.Reply.json(map("num", String.valueOf(found.size()), "list", page(found, req)));
    }

    // app/app/info&product_id=: a book, its pictures, and its packages (the books of a package when it is one)
    static StubServer.Reply bookInfo(StubServer.Req req) {
        JsonObject b = book(req.get("product_id"));
        if (b == null) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        String id = Earlier.str(b, "product_id");
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[] {"product_id", "quantity", "image", "market_price", "shop_price", "discount", "province",
                "exam_stage", "exam_course", "is_package", "package_ids", "name", "description", "edit_recommend", "directory",
                "author_desc", "preface", "abstract", "author", "press", "press_data", "edition", "book_pages", "word_number",
                "print_time", "format", "paper", "impression", "isbn", "packaging", "category_id"}) {
            info.put(k, Earlier.str(b, k));
        }
        info.put("image", Earlier.str(b, "thumb"));
        info.put("province", Earlier.str(b, "area"));
        info.put("exam_stage", Earlier.str(b, "stage"));
        info.put("is_package", b.has("is_package") ? Earlier.str(b, "is_package") : "0");
        List<Object> packages = new ArrayList<>();
        if ("1".equals(info.get("is_package"))) {
            for (String pid : Earlier.str(b, "package_ids").split(",")) {
                packages.add(packageItem(book(pid.trim())));
            }
        } else {
            for (JsonObject p : books()) {
                if (List.of(Earlier.str(p, "package_ids").split(",")).contains(id)) {
                    packages.add(packageItem(p));
                }
            }
        }
        return StubServer.Reply.json(map("info", info, "images", b.get("images"), "promote_price", Earlier.str(b, "promote_price"),
                "activitydiscount", Earlier.str(b, "activitydiscount"), "product_package", packages));
    }

    static Map<String, Object> packageItem(JsonObject p) {
        Map<String, Object> m = bookItem(p);
        m.put("image", Earlier.str(p, "thumb"));
        m.put("href", BOOK_INFO + Earlier.str(p, "product_id"));
        List<Object> propacks = new ArrayList<>();
        double sum = 0;
        if (p.has("package_ids")) {
            for (String pid : Earlier.str(p, "package_ids").split(",")) {
                JsonObject b = book(pid.trim());
                Map<String, Object> pro = bookItem(b);
                pro.put("is_package", "0");
                pro.put("package_ids", "");
                pro.put("image", Earlier.str(b, "thumb"));
                pro.put("paper", Earlier.str(b, "paper"));
                pro.put("num", "1");
                pro.put("href", BOOK_INFO + pid.trim());
                propacks.add(pro);
                sum += num(Earlier.str(b, "shop_price"));
            }
        }
        m.put("lisheng", propacks.isEmpty() ? "" : money(sum - num(Earlier.str(p, "shop_price"))));
        m.put("propacks", propacks);
        return m;
    }

    // ---------------------------------------------------------------- bookstore: cart

    static Map<String, Integer> bookCartOf(String tsid) {
        return bookCarts.computeIfAbsent(tsid, k -> new LinkedHashMap<>());
    }

    // app/cart&tsid=: the cart ({studytotle, productstotle, list}); with remove=product_id the line is removed ({flag})
    static synchronized StubServer.Reply bookCart(StubServer.Req req) {
        String tsid = req.get("tsid");
        if (!knownSession(tsid)) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        Map<String, Integer> cart = bookCartOf(tsid);
        if (req.params.containsKey("remove")) {
            return StubServer.Reply.json(map("flag", cart.remove(req.get("remove")) != null ? "1" : "0"));
        }
        int count = 0;
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject b = book(e.getKey());
            count += e.getValue();
            total += bookPrice(b) * e.getValue();
            list.add(map("key", e.getKey(), "thumb", Earlier.str(b, "thumb"), "name", Earlier.str(b, "name"),
                    "quantity", String.valueOf(e.getValue()), "price", money(bookPrice(b)), "href", BOOK_INFO + e.getKey(),
                    "remove", e.getKey()));
        }
        return StubServer.Reply.json(map("studytotle", String.valueOf(count), "productstotle", money(total), "list", list));
    }

    // app/cart/add&product_id=&quantity=&tsid=: only a book in stock goes in
    static synchronized StubServer.Reply bookCartAdd(StubServer.Req req) {
        JsonObject b = book(req.get("product_id"));
        int qty = req.getInt("quantity", 1);
        Map<String, Integer> cart = knownSession(req.get("tsid")) ? bookCartOf(req.get("tsid")) : null;
        if (b == null || cart == null || qty < 1 || cart.getOrDefault(req.get("product_id"), 0) + qty > num(Earlier.str(b, "quantity"))) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        cart.merge(req.get("product_id"), qty, Integer::sum);
        return StubServer.Reply.json(map("flag", "1"));
    }

    // app/cart/update&product_id=&quantity=&tsid=: a line's new quantity, within the stock
    static synchronized StubServer.Reply bookCartUpdate(StubServer.Req req) {
        Map<String, Integer> cart = knownSession(req.get("tsid")) ? bookCartOf(req.get("tsid")) : null;
        String id = req.get("product_id");
        int qty = req.getInt("quantity", 0);
        JsonObject b = book(id);
        if (cart == null || !cart.containsKey(id) || qty < 1 || qty > num(Earlier.str(b, "quantity"))) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        cart.put(id, qty);
        return StubServer.Reply.json(map("flag", "1"));
    }

    // ---------------------------------------------------------------- bookstore: addresses, shipping, orders

    static Map<String, Object> region(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (Earlier.str(o, "region_id").equals(id)) {
                return map("name", Earlier.str(o, "region_name"), "o", o);
            }
        }
        return null;
    }

    static StubServer.Reply userAddresses(StubServer.Req req) {
        String email = user(req);
        if (email == null) {
            return StubServer.Reply.json(map("flag", "0", "err", "请先登录"));
        }
        synchronized (Bookstore.class) {
            return StubServer.Reply.json(addresses.getOrDefault(email, List.of()));
        }
    }

    // app/shipping_address/update[&address_id=] (form): adds or changes an address of the user
    static synchronized StubServer.Reply updateAddress(StubServer.Req req) {
        String email = user(req);
        Map<String, Object> zone = region(data.getAsJsonArray("bookstore_regions"), req.get("zone_id"));
        Map<String, Object> city = zone == null ? null : region(((JsonObject) zone.get("o")).getAsJsonArray("city"), req.get("city"));
        Map<String, Object> district = city == null ? null
                : region(((JsonObject) city.get("o")).getAsJsonArray("district"), req.get("district"));
        List<Map<String, Object>> list = email == null ? null : addresses.computeIfAbsent(email, k -> new ArrayList<>());
        Map<String, Object> address = null;
        if (list != null && !req.get("address_id").isEmpty()) {
            for (Map<String, Object> a : list) {
                if (a.get("address_id").equals(req.get("address_id"))) {
                    address = a;
                }
            }
            if (address == null) {
                list = null;
            }
        }
        if (list == null || district == null || req.get("firstname").trim().isEmpty() || req.get("address_1").trim().isEmpty()
                || !req.get("telephone").matches("\\d{11}")) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        if (address == null) {
            address = map("address_id", String.valueOf(nextId++));
            list.add(address);
        }
        address.putAll(map("firstname", req.get("firstname").trim(), "address_1", req.get("address_1").trim(),
                "postcode", req.get("postcode").trim(), "telephone", req.get("telephone"), "mobile_phone", req.get("telephone"),
                "country_id", "44", "zone_id", req.get("zone_id"), "zone", zone.get("name"), "city_id", req.get("city"),
                "city", city.get("name"), "district", req.get("district"), "district_cod", district.get("name")));
        return StubServer.Reply.json(map("flag", "1"));
    }

    // app/shipping_method&total=: the ways of delivery with their cost for an order of that amount
    static List<Object> shippingMethods(String total) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstore_shipping")) {
            JsonObject s = e.getAsJsonObject();
            boolean free = s.has("free_over") && num(total) >= num(Earlier.str(s, "free_over"));
            list.add(map("title", Earlier.str(s, "title"), "quote", free ? "0.00" : Earlier.str(s, "quote"),
                    "sort_order", Earlier.str(s, "sort_order"), "desc", Earlier.str(s, "desc"), "code", Earlier.str(s, "code")));
        }
        return list;
    }

    // app/order: the cart becomes an unpaid order to the chosen address by the chosen delivery ({product_total, order_no})
    static synchronized StubServer.Reply bookOrder(StubServer.Req req) {
        String email = user(req);
        Map<String, Integer> cart = bookCarts.get(req.get("tsid"));
        Map<String, Object> address = null;
        for (Map<String, Object> a : email == null ? List.<Map<String, Object>>of() : addresses.getOrDefault(email, List.of())) {
            if (a.get("address_id").equals(req.get("shipping_address_id"))) {
                address = a;
            }
        }
        if (address == null || cart == null || cart.isEmpty()) {
            return StubServer.Reply.json(map("flag", "0", "err", email == null ? "请先登录" : "订单信息不完整"));
        }
        List<Object> products = new ArrayList<>();
        double goods = 0;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject b = book(e.getKey());
            goods += bookPrice(b) * e.getValue();
            products.add(map("product_id", e.getKey(), "name", Earlier.str(b, "name"), "quantity", String.valueOf(e.getValue()),
                    "price", money(bookPrice(b))));
        }
        Map<String, Object> method = null;
        for (Object m : shippingMethods(money(goods))) {
            if (((Map<?, ?>) m).get("code").equals(req.get("shipping_methodcode"))) {
                method = (Map<String, Object>) m;
            }
        }
        if (method == null) {
            return StubServer.Reply.json(map("flag", "0", "err", "请选择配送方式"));
        }
        int id = nextId++;
        String total = money(goods + num((String) method.get("quote")));
        orders.add(map("shop", "book", "email", email, "order_id", String.valueOf(id),
                "order_no", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", id),
                "date_added", now(), "total", total, "paid", false, "products", products,
                "firstname", address.get("firstname"), "telephone", address.get("telephone"),
                "address", address.get("zone") + " " + address.get("city") + " " + address.get("district_cod") + " " + address.get("address_1"),
                "shipping_method", method.get("title") + " " + method.get("quote") + "元"));
        cart.clear();
        Map<String, Object> o = orders.get(orders.size() - 1);
        return StubServer.Reply.json(map("product_total", total, "order_no", o.get("order_no")));
    }

    static synchronized StubServer.Reply bookOrders(StubServer.Req req, boolean paid) {
        String email = user(req);
        List<Object> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if ("book".equals(o.get("shop")) && o.get("email").equals(email) && o.get("paid").equals(paid)) {
                mine.add(map("order_id", o.get("order_id"), "order_no", o.get("order_no"), "date_added", o.get("date_added"),
                        "total", o.get("total"), "status", paid ? "已支付" : "未支付", "products", o.get("products")));
            }
        }
        return StubServer.Reply.json(map("num", mine.size(), "list", page(mine, req)));
    }

    static synchronized StubServer.Reply bookOrderInfo(StubServer.Req req) {
        Map<String, Object> o = order("order_id", req.get("order_id"));
        if (o == null || !"book".equals(o.get("shop")) || !o.get("email").equals(user(req))) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        return StubServer.Reply.json(map("order_no", o.get("order_no"), "firstname", o.get("firstname"),
                "telephone", o.get("telephone"), "address", o.get("address"), "shipping_method", o.get("shipping_method"),
                "total", o.get("total"), "products", o.get("products")));
    }

    static Map<String, Object> order(String key, String value) {
        for (Map<String, Object> o : orders) {
            if (o.get(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- course shop: classes

    static List<JsonObject> classes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courseshop_classes")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject clazz(String categoryId) {
        for (JsonObject c : classes()) {
            if (Earlier.str(c, "category_id").equals(categoryId)) {
                return c;
            }
        }
        return null;
    }

    /** A class's sessions (product_id, name, class_state, school_id, branch) in one branch, or in all when area is empty. */
    static List<Map<String, Object>> products(JsonObject c, String area) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("branches")) {
            JsonObject br = e.getAsJsonObject();
            if (area.isEmpty() || Earlier.str(br, "id").equals(area)) {
                for (JsonElement p : br.getAsJsonArray("products")) {
                    JsonObject po = p.getAsJsonObject();
                    list.add(map("product_id", Earlier.str(po, "product_id"), "school_id", Earlier.str(br, "id"),
                            "name", Earlier.str(po, "name"), "class_state", Earlier.str(po, "class_state"),
                            "href", CLASS_INFO + Earlier.str(c, "category_id") + "&product_id=" + Earlier.str(po, "product_id"),
                            "branch", br));
                }
            }
        }
        return list;
    }

    static boolean matches(String filter, String value) {
        return filter.isEmpty() || "0".equals(filter) || filter.equals(value);
    }

    // app/app&sid=: the classes by zone, exam type, teaching type and exam stage ("0": all), or by keyword (s)
    static StubServer.Reply classList(StubServer.Req req) {
        List<Object> found = new ArrayList<>();
        boolean filtered = req.params.containsKey("zones") || req.params.containsKey("s");
        for (JsonObject c : classes()) {
            boolean ok = filtered ? matches(req.get("zones"), Earlier.str(c, "zone"))
                    && matches(req.get("exam_type"), Earlier.str(c, "exam_type"))
                    && matches(req.get("give_types"), Earlier.str(c, "give_type"))
                    && matches(req.get("exam_gradations"), Earlier.str(c, "exam_gradation"))
                    && Earlier.str(c, "name").contains(req.get("s").trim())
                    : c.has("core") && c.get("core").getAsBoolean();
            if (ok) {
                found.add(map("category_id", Earlier.str(c, "category_id"), "name", Earlier.str(c, "name"),
                        "realprice", Earlier.str(c, "realprice"), "hour", Earlier.str(c, "hour"), "zone_name", Earlier.str(c, "zone_name"),
                        "href", CLASS_INFO + Earlier.str(c, "category_id")));
            }
        }
        List<Object> list = page(found, req);
        return StubServer.Reply.json(list.isEmpty() ? map("num", "0") : map("num", String.valueOf(list.size()), "list", list));
    }

    // app/app/info&category_id=[&product_id=][&area_code=]: a class, its branches and the sessions of one branch
    static StubServer.Reply classInfo(StubServer.Req req) {
        JsonObject c = clazz(req.get("category_id"));
        if (c == null) {
            return StubServer.Reply.json(map("flag", "0"));
        }
        String area = req.get("area_code");
        if (area.isEmpty()) {
            for (Map<String, Object> p : products(c, "")) {
                if (area.isEmpty() || p.get("product_id").equals(req.get("product_id"))) {
                    area = (String) p.get("school_id");
                }
            }
        }
        List<Object> areas = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("branches")) {
            JsonObject br = e.getAsJsonObject();
            areas.add(map("id", Earlier.str(br, "id"), "title", Earlier.str(br, "title"),
                    "href", CLASS_INFO + Earlier.str(c, "category_id") + "&area_code=" + Earlier.str(br, "id")));
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : products(c, area)) {
            p.remove("branch");
            products.add(p);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[] {"category_id", "name", "text1", "text2", "text3", "price", "realprice", "pay_money", "stay",
                "foodprice", "code", "hour", "bktime", "class_area", "people_num", "exam_km_name"}) {
            info.put(k, Earlier.str(c, k));
        }
        info.put("quantity", "1");
        info.put("exam_type", Earlier.str(c, "exam_type_name"));
        info.put("exam_gradation", Earlier.str(c, "exam_gradation_name"));
        info.put("give_type", Earlier.str(c, "give_type_name"));
        info.put("area_code", areas);
        info.put("product", products);
        return StubServer.Reply.json(map("class_state", "1", "is_yhzh", Earlier.str(c, "is_yhzh"), "kcdh", Earlier.str(c, "kcdh"),
                "info", info));
    }

    // app/app/valuepack&category_id=&area_code=: the suits holding the class, each class with its sessions in that branch
    static StubServer.Reply suits(String categoryId, String area) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courseshop_suits")) {
            JsonObject s = e.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            s.getAsJsonArray("categories").forEach(id -> ids.add(id.getAsString()));
            if (!ids.contains(categoryId)) {
                continue;
            }
            List<Object> cates = new ArrayList<>();
            for (String id : ids) {
                JsonObject c = clazz(id);
                List<Object> products = new ArrayList<>();
                List<Map<String, Object>> inArea = products(c, area);
                for (Map<String, Object> p : inArea.isEmpty() ? products(c, "") : inArea) {
                    products.add(map("product_id", p.get("product_id"), "school_id", p.get("school_id"), "name", p.get("name"),
                            "class_state", p.get("class_state")));
                }
                cates.add(map("category_id", id, "name", Earlier.str(c, "name"), "price", Earlier.str(c, "realprice"),
                        "data_product", products));
            }
            list.add(map("valuebox_id", Earlier.str(s, "valuebox_id"), "name", Earlier.str(s, "name"), "price", Earlier.str(s, "price"),
                    "kcdh", Earlier.str(s, "kcdh"), "categorystr", cates));
        }
        return StubServer.Reply.json(list);
    }

    // ---------------------------------------------------------------- course shop: cart

    static List<Map<String, Object>> classCartOf(String sid) {
        return classCarts.computeIfAbsent(sid, k -> new ArrayList<>());
    }

    /** The session (product_id) of a class, null when the class has no such session. */
    static Map<String, Object> session(JsonObject c, String productId) {
        for (Map<String, Object> p : c == null ? List.<Map<String, Object>>of() : products(c, "")) {
            if (p.get("product_id").equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** Price of one place in a class with its options (meals_stay_deposit, "1" taken): the fee plus meals and stay. */
    static double classPrice(JsonObject c, String option) {
        String[] o = (option + "_0_0").split("_");
        return num(Earlier.str(c, "realprice")) + ("1".equals(o[0]) ? num(Earlier.str(c, "foodprice")) : 0)
                + ("1".equals(o[1]) ? num(Earlier.str(c, "stay")) : 0);
    }

    static double suitPrice(Map<String, Object> line) {
        for (JsonElement e : data.getAsJsonArray("courseshop_suits")) {
            if (Earlier.str(e.getAsJsonObject(), "valuebox_id").equals(line.get("valuebox_id"))) {
                return num(Earlier.str(e.getAsJsonObject(), "price"));
            }
        }
        return 0;
    }

    static double lineTotal(Map<String, Object> line) {
        int qty = (Integer) line.get("quantity");
        return qty * (line.containsKey("valuebox_id") ? suitPrice(line)
                : classPrice(clazz((String) line.get("category_id")), (String) line.get("option")));
    }

    // app/cart/add: a session of a class with its options (product_id=pid_catid&option=), or a suit (valuebox_id, data_product[]) ({err})
    static synchronized StubServer.Reply classCartAdd(StubServer.Req req) {
        if (!knownSession(req.get("sid"))) {
            return StubServer.Reply.json(map("err", "会话已失效"));
        }
        List<Map<String, Object>> cart = classCartOf(req.get("sid"));
        if (req.params.containsKey("valuebox_id")) {
            JsonObject suit = null;
            for (JsonElement e : data.getAsJsonArray("courseshop_suits")) {
                if (Earlier.str(e.getAsJsonObject(), "valuebox_id").equals(req.get("valuebox_id"))) {
                    suit = e.getAsJsonObject();
                }
            }
            List<String> chosen = formValues(req.body, "data_product[]");
            List<String> ids = new ArrayList<>();
            if (suit != null) {
                suit.getAsJsonArray("categories").forEach(id -> ids.add(id.getAsString()));
            }
            List<Object> products = new ArrayList<>();
            for (String pc : chosen) {
                String[] a = pc.split("_");
                Map<String, Object> p = a.length == 2 && ids.remove(a[1]) ? session(clazz(a[1]), a[0]) : null;
                if (p == null) {
                    return StubServer.Reply.json(map("err", "套装班次有误"));
                }
                products.add(map("product_id", a[0], "category_id", a[1], "name", Earlier.str(clazz(a[1]), "name") + " " + p.get("name")));
            }
            if (suit == null || !ids.isEmpty()) {
                return StubServer.Reply.json(map("err", "套装班次有误"));
            }
            cart.add(map("valuebox_id", Earlier.str(suit, "valuebox_id"), "name", Earlier.str(suit, "name"), "quantity", 1,
                    "products", products));
            return StubServer.Reply.json(map("err", ""));
        }
        String[] a = req.get("product_id").split("_");
        JsonObject c = a.length == 2 ? clazz(a[1]) : null;
        if (session(c, a[0]) == null) {
            return StubServer.Reply.json(map("err", "没有该班次"));
        }
        String key = req.get("product_id") + "," + req.get("option");
        for (Map<String, Object> line : cart) {
            if (key.equals(line.get("key"))) {
                line.put("quantity", (Integer) line.get("quantity") + 1);
                return StubServer.Reply.json(map("err", ""));
            }
        }
        cart.add(map("key", key, "product_id", a[0], "category_id", a[1], "option", req.get("option"), "quantity", 1));
        return StubServer.Reply.json(map("err", ""));
    }

    /** The values a urlencoded form body gives a repeated field (data_product[]). */
    static List<String> formValues(String body, String name) {
        List<String> values = new ArrayList<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static List<Object> normalLines(List<Map<String, Object>> cart) {
        List<Object> n = new ArrayList<>();
        for (Map<String, Object> line : cart) {
            if (line.containsKey("valuebox_id")) {
                continue;
            }
            JsonObject c = clazz((String) line.get("category_id"));
            Map<String, Object> p = session(c, (String) line.get("product_id"));
            double price = classPrice(c, (String) line.get("option")), total = lineTotal(line);
            boolean deposit = ((String) line.get("option")).endsWith("_1") && num(Earlier.str(c, "pay_money")) > 0;
            n.add(map("product_id", line.get("product_id"), "category_id", line.get("category_id"), "option", line.get("option"),
                    "name", Earlier.str(c, "name") + " " + p.get("name"),
                    "product_adde", ((JsonObject) p.get("branch")).get("address").getAsString(),
                    "quantity", String.valueOf(line.get("quantity")), "price", money(price), "realprice", money(price),
                    "nopay_money", deposit ? money(total - (Integer) line.get("quantity") * num(Earlier.str(c, "pay_money"))) : "0.00",
                    "favorableselect", "0", "favorable", money(num(Earlier.str(c, "favorable"))), "total", money(total)));
        }
        return n;
    }

    static List<Object> suitLines(List<Map<String, Object>> cart) {
        List<Object> s = new ArrayList<>();
        for (Map<String, Object> line : cart) {
            if (line.containsKey("valuebox_id")) {
                s.add(map("valuebox_id", line.get("valuebox_id"), "name", line.get("name"), "price", money(suitPrice(line)),
                        "realprice", money(suitPrice(line)), "quantity", String.valueOf(line.get("quantity")), "total", money(lineTotal(line))));
            }
        }
        return s;
    }

    /** The cart as the cart and the checkout read it: counts, total, istj/issp and the lines (n: classes, s: suits). */
    static Map<String, Object> classCartScan(List<Map<String, Object>> cart) {
        int count = 0;
        double total = 0;
        for (Map<String, Object> line : cart) {
            count += (Integer) line.get("quantity");
            total += lineTotal(line);
        }
        List<Object> n = normalLines(cart), s = suitLines(cart);
        return map("studytotle", String.valueOf(count), "productstotle", money(total), "istj", s.isEmpty() ? "0" : "1",
                "issp", n.isEmpty() ? "0" : "1", "list", map("n", n, "s", s));
    }

    static synchronized StubServer.Reply classCart(StubServer.Req req) {
        return StubServer.Reply.json(List.of(classCartScan(classCartOf(req.get("sid")))));
    }

    /** A cart line by the cart screen's key: "pid_catid,option" for a class, "s_i" for the i-th suit. */
    static Map<String, Object> classLine(List<Map<String, Object>> cart, String d) {
        int suit = 0;
        for (Map<String, Object> line : cart) {
            if (line.containsKey("valuebox_id") ? ("s_" + suit++).equals(d) : d.equals(line.get("key"))) {
                return line;
            }
        }
        return null;
    }

    // app/cart/update&d=&qyt=&sid=: a line's new quantity ({qyt, realprice})
    static synchronized StubServer.Reply classCartUpdate(StubServer.Req req) {
        Map<String, Object> line = classLine(classCartOf(req.get("sid")), req.get("d"));
        int qty = req.getInt("qyt", 0);
        if (line == null || qty < 1) {
            return StubServer.Reply.json(map("err", "修改失败"));
        }
        line.put("quantity", qty);
        return StubServer.Reply.json(map("qyt", String.valueOf(qty), "realprice", money(lineTotal(line) / qty)));
    }

    // app/cart/delete&d=&sid=: removes a line ({code: 1})
    static synchronized StubServer.Reply classCartDelete(StubServer.Req req) {
        List<Map<String, Object>> cart = classCartOf(req.get("sid"));
        return StubServer.Reply.json(map("code", cart.remove(classLine(cart, req.get("d"))) ? 1 : 0));
    }

    // ---------------------------------------------------------------- course shop: checkout and orders

    // app/checkout&sid=: the cart with the student details saved for the user
    static synchronized StubServer.Reply checkout(StubServer.Req req) {
        Map<String, Object> order = classCartScan(classCartOf(req.get("sid")));
        String email = user(req);
        Map<String, Object> customer = email == null ? null : customers.get(email);
        order.put("address_id", customer == null ? "0" : "1");
        if (customer != null) {
            Map<String, Object> c = new LinkedHashMap<>(customer);
            c.put("address_id", "1");
            c.put("customer_id", email);
            order.put("addresses", c);
        }
        return StubServer.Reply.json(order);
    }

    // app/checkout/coupon&code=&pid=&sid=: whether a coupon holds for the session (product id) in the cart ({t, v|err})
    static synchronized StubServer.Reply coupon(StubServer.Req req) {
        JsonObject coupon = couponOf(req.get("code"));
        String category = null;
        for (Map<String, Object> line : classCartOf(req.get("sid"))) {
            if (req.get("pid").equals(line.get("product_id"))) {
                category = (String) line.get("category_id");
            }
        }
        if (coupon == null || usedCoupons.contains(req.get("code"))) {
            return StubServer.Reply.json(map("t", "false", "err", "优惠券密码无效"));
        }
        if (category == null || coupon.has("category_id") && !Earlier.str(coupon, "category_id").equals(category)) {
            return StubServer.Reply.json(map("t", "false", "err", "该优惠券不能用于此课程"));
        }
        return StubServer.Reply.json(map("t", "true", "v", Earlier.str(coupon, "value")));
    }

    static JsonObject couponOf(String code) {
        for (JsonElement e : data.getAsJsonArray("courseshop_coupons")) {
            if (Earlier.str(e.getAsJsonObject(), "code").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // app/checkout/updateaddress (form): saves the student's details ({flag})
    static synchronized StubServer.Reply updateCustomer(StubServer.Req req) {
        String email = user(req);
        if (email == null) {
            return StubServer.Reply.json(map("flag", "0", "err", "请先登录"));
        }
        if (req.get("username").trim().isEmpty() || !req.get("tel").matches("\\d{11}") || req.get("ic").trim().isEmpty()) {
            return StubServer.Reply.json(map("flag", "0", "err", "学员信息不完整"));
        }
        customers.put(email, map("username", req.get("username").trim(), "tel", req.get("tel"), "ic", req.get("ic").trim(),
                "note", req.get("note")));
        return StubServer.Reply.json(map("flag", "1"));
    }

    // app/checkout/addorder (form): the cart becomes an unpaid order, less the chosen discounts ({order_id, total, date_added})
    static synchronized StubServer.Reply addOrder(StubServer.Req req) {
        String email = user(req);
        List<Map<String, Object>> cart = classCartOf(req.get("sid"));
        Map<String, Object> customer = email == null ? null : customers.get(email);
        if (customer == null || cart.isEmpty()) {
            return StubServer.Reply.json(map("err", email == null ? "请先登录" : "购物车是空的"));
        }
        double total = 0;
        List<Object> zh = new ArrayList<>();
        List<String> coupons = new ArrayList<>();
        String name = "", classState = "", address = "";
        for (Map<String, Object> line : cart) {
            total += lineTotal(line);
            if (line.containsKey("valuebox_id")) {
                zh.addAll((List<?>) line.get("products"));
                continue;
            }
            JsonObject c = clazz((String) line.get("category_id"));
            Map<String, Object> p = session(c, (String) line.get("product_id"));
            name = Earlier.str(c, "name") + " " + p.get("name");
            classState = (String) p.get("class_state");
            address = ((JsonObject) p.get("branch")).get("address").getAsString();
            zh.add(map("name", name));
            String pid = (String) line.get("product_id");
            if ("1".equals(req.get("favorable[" + pid + "]"))) {
                total -= num(Earlier.str(c, "favorable")) * (Integer) line.get("quantity");
            } else if ("2".equals(req.get("favorable[" + pid + "]"))) {
                for (String code : formValues(req.body, "coupon[" + pid + "][]")) {
                    JsonObject coupon = couponOf(code);
                    if (coupon != null && !usedCoupons.contains(code) && !coupons.contains(code)
                            && (!coupon.has("category_id") || Earlier.str(coupon, "category_id").equals(line.get("category_id")))) {
                        coupons.add(code);
                        total -= num(Earlier.str(coupon, "value"));
                    }
                }
            }
        }
        if (zh.size() == 1) {
            zh.clear();
        }
        int id = nextId++;
        usedCoupons.addAll(coupons);
        Map<String, Object> o = map("shop", "class", "email", email, "order_id", String.valueOf(id),
                "order_no", String.valueOf(id), "date_added", now(), "total", money(Math.max(0, total)), "paid", false,
                "name", name, "class_state", zh.isEmpty() ? classState : "", "product_adde", zh.isEmpty() ? address : "", "zh", zh);
        o.putAll(customer);
        orders.add(o);
        cart.clear();
        return StubServer.Reply.json(map("order_id", o.get("order_id"), "total", o.get("total"), "date_added", o.get("date_added")));
    }

    static synchronized StubServer.Reply classOrders(StubServer.Req req, boolean paid) {
        String email = user(req);
        List<Object> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if ("class".equals(o.get("shop")) && o.get("email").equals(email) && o.get("paid").equals(paid)) {
                mine.add(map("order_product_id", o.get("order_id"), "date_added", o.get("date_added"), "total", o.get("total"),
                        "name", o.get("name"), "zh", o.get("zh")));
            }
        }
        return StubServer.Reply.json(map("num", mine.size(), "list", page(mine, req)));
    }

    static synchronized StubServer.Reply classOrderInfo(StubServer.Req req) {
        Map<String, Object> o = order("order_id", req.get("order_product_id"));
        if (o == null || !"class".equals(o.get("shop")) || !o.get("email").equals(user(req))) {
            return StubServer.Reply.json(map("t", false, "err", "没有该订单"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[] {"username", "ic", "tel", "total", "name", "class_state", "product_adde"}) {
            info.put(k, o.get(k));
        }
        info.put("order_product_status", Boolean.TRUE.equals(o.get("paid")) ? "2" : "1");
        info.put("zhbcs", o.get("zh"));
        return StubServer.Reply.json(map("t", true, "info", info));
    }

    // ----------------------------------------------------------------

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
