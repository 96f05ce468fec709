// Part of the server stand-in (see StubServer): live lectures: today's lectures, the free courses and signing up to
// one, each lecture's room (password, the user's gifts, the teacher and who is in, the chat, leaving) and the rooms'
// WebSocket server, which relays what a client sends to the other clients of its room.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvavex.stub.StubServer.Reply;
import com.pelvavex.stub.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class Live {
    /** A lecture's room: who is in, who gave its password, its chat, its teacher's gifts and its socket clients. */
    public static class Room {
        public final String cid, map, password;
        public final JsonObject lesson, teacher;
        public final Set<String> members = new LinkedHashSet<>();
        final Set<String> passed = new LinkedHashSet<>();
        public final List<Map<String, Object>> chat = new ArrayList<>();
        int flowers, gold;
        /** The whiteboard's current page ("E,..."), handed to each client that joins the board. */
        String page;
        final List<Peer> chatPeers = new ArrayList<>(), boardPeers = new ArrayList<>();

        Room(JsonObject lesson, JsonObject teacher) {
            this.lesson = lesson;
            this.teacher = teacher;
            cid = lesson.get("cid").getAsString();
            map = lesson.get("map").getAsString();
            password = lesson.get("password").getAsString();
            flowers = teacher.get("bf").getAsInt();
            gold = teacher.get("bg").getAsInt();
            for (JsonElement e : lesson.getAsJsonArray("chat")) {
                chat.add(map("username", e.getAsJsonObject().get("username").getAsString(),
                        "text", e.getAsJsonObject().get("text").getAsString()));
            }
        }

        public synchronized int clients(boolean board) {
            return (board ? boardPeers : chatPeers).size();
        }
    }

    static final String VIDEO = "/app_lesson_v1/lesson_get_video/";
    static final long MINUTE = 60;

    static StubServer server;
    static JsonObject data;
    /** Lectures with their start and end (seconds), set from the data file's minutes from the server's start. */
    static final List<JsonObject> lessons = new ArrayList<>();
    public static final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Each user's flowers and gold coins ([flowers, gold]), by session id. */
    static final Map<String, int[]> gifts = new HashMap<>();
    /** The courses each signed-up user (by phone) has joined: the same as the course servers' sign-ups. */
    public static final Map<String, Set<String>> enrolments = Courses.enrolled;

    static void register(StubServer s) {
        server = s;
        data = s.store.data;
        long now = System.currentTimeMillis() / 1000;
        JsonObject teachers = data.getAsJsonObject("live_teachers");
        for (JsonElement e : data.getAsJsonArray("live_lessons")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            long start = now + l.get("start_min").getAsLong() * MINUTE;
            l.addProperty("zhibo_start_time", start);
            l.addProperty("zhibo_end_time", start + l.get("minutes").getAsLong() * MINUTE);
            lessons.add(l);
            rooms.put(l.get("cid").getAsString(), new Room(l, teachers.getAsJsonObject(l.get("teacher").getAsString())));
        }
        s.route("/app_index_v1/index_zhibo/", Live::today);
        s.route("/app_course_v1/course_get_list/", Live::courses);
        StubServer.Handler courseSignUp = s.find("/app_course_v1/course_add_user/");
        s.route("/app_course_v1/course_add_user/", req -> course(req.get("course_id")) == null && courseSignUp != null
                ? courseSignUp.handle(req) : signUp(req));
        StubServer.Handler video = s.find(VIDEO);
        s.route(VIDEO, req -> lesson(req, video));
        s.route("/login/getroomdata/", Live::roomData);
        s.route("/login/checkpassword/*", Live::checkPassword);
        s.route("/login/getmastlist/", Live::teacher);
        s.route("/login/getchatlist/*", Live::chatList);
        s.route("/login/sendchat/*", Live::sendChat);
        s.route("/login/exitroom/", Live::exitRoom);
        JsonObject sockets = data.getAsJsonObject("live_sockets");
        listen(port(sockets.getAsJsonArray("cp")), false);
        listen(port(sockets.getAsJsonArray("fp")), true);
    }

    /** A live course: one of the course catalogue's (Courses) that the live screens list. */
    static JsonObject course(String id) {
        for (JsonElement e : data.getAsJsonArray("live_courses")) {
            if (e.getAsString().equals(id)) {
                return Courses.course(data, id);
            }
        }
        return null;
    }

    static boolean free(JsonObject course) {
        return course != null && Double.parseDouble(course.get("preferential").getAsString()) == 0;
    }

    /** Whether an item is for the request's exam type and region (an empty value on either side takes all). */
    static boolean matches(JsonObject item, Req req) {
        String type = req.get("type_job_pid"), region = req.get("region_code");
        String itemRegion = item.get("region_code").getAsString();
        return (type.isEmpty() || type.equals(item.get("type_job_pid").getAsString()))
                && (region.isEmpty() || itemRegion.isEmpty() || region.equals(itemRegion));
    }

    /** 1 not started, 4 starting within half an hour, 2 live, 3 over. */
    static String status(JsonObject l, long now) {
        long start = l.get("zhibo_start_time").getAsLong(), end = l.get("zhibo_end_time").getAsLong();
        return now >= end ? "3" : now >= start ? "2" : now >= start - 30 * MINUTE ? "4" : "1";
    }

    /** Today's lectures: those whose time falls on today, for the exam type and region, free ones when is_free=1. */
    static synchronized Reply today(Req req) {
        ZoneId zone = ZoneId.systemDefault();
        long dayStart = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond(), dayEnd = dayStart + 24 * 60 * MINUTE;
        long now = System.currentTimeMillis() / 1000;
        List<Object> list = new ArrayList<>();
        for (JsonObject l : lessons) {
            long start = l.get("zhibo_start_time").getAsLong(), end = l.get("zhibo_end_time").getAsLong();
            if (start >= dayEnd || end <= dayStart || !matches(l, req)
                    || ("1".equals(req.get("is_free")) && !free(course(l.get("course_id").getAsString())))) {
                continue;
            }
            list.add(map("id", l.get("id").getAsString(), "course_id", l.get("course_id").getAsString(),
                    "title", l.get("title").getAsString(),
                    "teacher_name", data.getAsJsonObject("live_teachers").getAsJsonObject(l.get("teacher").getAsString())
                            .get("n").getAsString(),
                    "image", l.get("image").getAsString(), "zhibo_start_time", String.valueOf(start),
                    "zhibo_end_time", String.valueOf(end), "zhibo_status", status(l, now)));
        }
        return Reply.json(map("flag", "1", "infos", list.isEmpty() ? "今日暂无直播" : "ok", "data", list));
    }

    /** The course list: by exam type and region, free ones when is_free=1, ten a page. */
    static synchronized Reply courses(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("live_courses")) {
            JsonObject c = course(e.getAsString());
            if (matches(c, req) && (!"1".equals(req.get("is_free")) || free(c))) {
                found.add(c);
            }
        }
        int page = Math.max(1, req.getInt("page", 1)), from = Math.min(found.size(), (page - 1) * 10);
        return Reply.json(map("flag", "1", "data", map("list", found.subList(from, Math.min(found.size(), from + 10)))));
    }

    static String phone(String sid) {
        synchronized (server.store) {
            String phone = server.store.sessions.get(sid);
            return phone == null ? "" : phone;
        }
    }

    /** Signing up to a free course: only a logged-in user, only once. */
    static synchronized Reply signUp(Req req) {
        String phone = phone(req.get("php_new_123sid"));
        if (phone.isEmpty()) {
            return Reply.json(map("flag", "-1", "infos", "请先登录"));
        }
        JsonObject c = course(req.get("course_id"));
        if (c == null) {
            return Reply.json(map("flag", "0", "infos", "课程不存在"));
        }
        if (!free(c)) {
            return Reply.json(map("flag", "0", "infos", "该课程需购买后学习"));
        }
        Set<String> mine = enrolments.computeIfAbsent(phone, k -> new LinkedHashSet<>());
        if (!mine.add(c.get("id").getAsString())) {
            return Reply.json(map("flag", "0", "infos", "您已报名该课程"));
        }
        c.addProperty("sale_num", String.valueOf(Integer.parseInt(c.get("sale_num").getAsString()) + 1));
        return Reply.json(map("flag", "1", "infos", "报名成功"));
    }

    /** A lesson's video: for a live lecture its room (cid, map) and times; other lessons go to the course videos. */
    static synchronized Reply lesson(Req req, StubServer.Handler video) throws Exception {
        for (JsonObject l : lessons) {
            if (l.get("id").getAsString().equals(req.get("lesson_id"))) {
                return Reply.json(map("flag", "1", "data", map("cid", l.get("cid").getAsString(),
                        "map", l.get("map").getAsString(), "zhibo_start_time", l.get("zhibo_start_time").getAsString(),
                        "zhibo_end_time", l.get("zhibo_end_time").getAsString(), "lesson_title", l.get("title").getAsString())));
            }
        }
        return video != null ? video.handle(req) : Reply.json(map("flag", "0", "infos", "课时不存在"));
    }

    static int[] gifts(String sid) {
        return gifts.computeIfAbsent(sid, k -> new int[]{data.getAsJsonObject("live_user_gifts").get("flowernum").getAsInt(),
                data.getAsJsonObject("live_user_gifts").get("goldnum").getAsInt()});
    }

    /** Entering a room: a room with a password asks for it ("p") until this user has given it. */
    static synchronized Reply roomData(Req req) {
        Room room = rooms.get(req.get("cid"));
        String sid = req.get("php_new_123sid");
        if (room == null || !room.map.equals(req.get("map"))) {
            return Reply.json(map("status", "n", "infos", "房间不存在"));
        }
        if (!room.password.isEmpty() && !room.passed.contains(sid)) {
            return Reply.json(map("status", "p"));
        }
        room.members.add(sid);
        int[] mine = gifts(sid);
        JsonObject sockets = data.getAsJsonObject("live_sockets");
        return Reply.json(map("status", "y", "cid", room.cid,
                "user", map("flowernum", String.valueOf(mine[0]), "goldnum", String.valueOf(mine[1])),
                "cp", sockets.getAsJsonArray("cp"), "fp", sockets.getAsJsonArray("fp")));
    }

    /** Path values after the route: /login/checkpassword/cid/{cid}/php_new_123sid/{sid}/password/{password}. */
    static Map<String, String> pathParams(Req req, String prefix) {
        Map<String, String> p = new HashMap<>();
        String[] parts = req.path.substring(prefix.length()).split("/");
        for (int i = 0; i + 1 < parts.length; i += 2) {
            p.put(parts[i], URLDecoder.decode(parts[i + 1], StandardCharsets.UTF_8));
        }
        return p;
    }

    static synchronized Reply checkPassword(Req req) {
        Map<String, String> p = pathParams(req, "/login/checkpassword/");
        Room room = rooms.get(p.get("cid"));
        if (room == null || !room.password.equals(p.get("password"))) {
            return Reply.json(map("status", "n", "infos", "密码错误"));
        }
        room.passed.add(p.get("php_new_123sid"));
        return Reply.json(map("status", "y"));
    }

    /** The room's teacher, the gifts given to them, its slides and how many are in. */
    static synchronized Reply teacher(Req req) {
        Room room = rooms.get(req.get("cid"));
        if (room == null) {
            return Reply.json(map("retcode", 0, "m", "房间不存在"));
        }
        return Reply.json(map("retcode", 1, "m", "ok", "role", "0",
                "data", map("n", room.teacher.get("n").getAsString(), "h", room.teacher.get("h").getAsString(),
                        "bf", String.valueOf(room.flowers), "bg", String.valueOf(room.gold)),
                "twool", map("roomnum", String.valueOf(room.members.size()), "files", room.lesson.getAsJsonArray("files"))));
    }

    static synchronized Reply chatList(Req req) {
        Room room = rooms.get(pathParams(req, "/login/getchatlist/").get("cid"));
        if (room == null) {
            return Reply.json(map("flag", "0", "infos", "房间不存在", "list", new ArrayList<>()));
        }
        List<Map<String, Object>> chat = room.chat;
        return Reply.json(map("flag", "1", "list", chat.subList(Math.max(0, chat.size() - 20), chat.size())));
    }

    /**
     * A chat line or a gift ([face32] a flower, [face31] a gold coin, taken from the sender's own) from one who is in
     * the room: kept, and sent to the room's chat clients.
     */
    static Reply sendChat(Req req) {
        String sid = pathParams(req, "/login/sendchat/").get("php_new_123sid");
        String text = req.get("text").trim();
        byte[] frame;
        List<Peer> peers;
        synchronized (Live.class) {
            Room room = rooms.get(req.get("cid"));
            if (room == null || !room.members.contains(sid)) {
                return Reply.json(map("flag", "0", "infos", "请先进入直播间"));
            }
            if (text.isEmpty()) {
                return Reply.json(map("flag", "0", "infos", "内容不能为空"));
            }
            int gift = "[face32]".equals(text) ? 0 : "[face31]".equals(text) ? 1 : -1;
            if (gift >= 0) {
                int[] mine = gifts(sid);
                if (mine[gift] == 0) {
                    return Reply.json(map("flag", "0", "infos", gift == 0 ? "鲜花不足" : "金币不足"));
                }
                mine[gift]--;
                if (gift == 0) {
                    room.flowers++;
                } else {
                    room.gold++;
                }
            }
            String phone = phone(sid);
            Map<String, Object> line = map("username", phone.isEmpty() ? "游客" : phone, "text", text);
            room.chat.add(line);
            List<Object> list = new ArrayList<>();
            list.add(line);
            frame = deflate("OM," + StubServer.GSON.toJson(map("list", list)));
            synchronized (room) {
                peers = new ArrayList<>(room.chatPeers);
            }
        }
        for (Peer p : peers) {
            p.send(2, frame);
        }
        return Reply.json(map("flag", "1", "infos", "ok"));
    }

    static synchronized Reply exitRoom(Req req) {
        Room room = rooms.get(req.get("cid"));
        if (room != null) {
            room.members.remove(req.get("php_new_123sid"));
        }
        return Reply.json(map("flag", "1", "infos", "ok"));
    }

    /* ---------------- the rooms' WebSocket server (RFC 6455) ---------------- */

    /** zlib, as the app's SocketUtils.unjzlib reads the binary frames. */
    public static byte[] deflate(String s) {
        Deflater d = new Deflater();
        d.setInput(s.getBytes(StandardCharsets.UTF_8));
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) {
            out.write(buf, 0, d.deflate(buf));
        }
        d.end();
        return out.toByteArray();
    }

    static String inflate(byte[] b) {
        Inflater in = new Inflater();
        in.setInput(b);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!in.finished()) {
                int n = in.inflate(buf);
                if (n == 0 && (in.needsInput() || in.needsDictionary())) {
                    return null;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            in.end();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static int port(JsonArray addresses) {
        String a = addresses.get(0).getAsString();
        return Integer.parseInt(a.substring(a.lastIndexOf(':') + 1));
    }

    static void listen(int port, boolean board) {
        ServerSocket ss;
        try {
            ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("live socket port " + port, e);
        }
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = ss.accept();
                    Thread c = new Thread(() -> new Peer(s, board).run(), "live-socket-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "live-socket-" + port);
        t.setDaemon(true);
        t.start();
    }

    /** One client of a room's chat or whiteboard socket. */
    static class Peer {
        final Socket socket;
        final boolean board;
        Room room;
        OutputStream out;

        Peer(Socket socket, boolean board) {
            this.socket = socket;
            this.board = board;
        }

        void run() {
            try (Socket s = socket) {
                InputStream in = s.getInputStream();
                out = s.getOutputStream();
                if (!handshake(in)) {
                    return;
                }
                synchronized (room) {
                    (board ? room.boardPeers : room.chatPeers).add(this);
                }
                if (board) {
                    String page;
                    synchronized (room) {
                        page = room.page;
                    }
                    if (page != null) {
                        send(1, page.getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    send(1, "1".getBytes(StandardCharsets.UTF_8));
                }
                readFrames(in);
            } catch (IOException e) {
                // the client went away
            } finally {
                if (room != null) {
                    synchronized (room) {
                        (board ? room.boardPeers : room.chatPeers).remove(this);
                    }
                }
            }
        }

        boolean handshake(InputStream in) throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String[] lines = head.toString(StandardCharsets.UTF_8).split("\r\n");
            String[] request = lines[0].split(" ");
            String key = null;
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            String cid = null;
            if (request.length > 1 && request[1].contains("?")) {
                for (String pair : request[1].substring(request[1].indexOf('?') + 1).split("&")) {
                    if (pair.startsWith("cid=")) {
                        cid = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                    }
                }
            }
            synchronized (Live.class) {
                room = cid == null ? null : rooms.get(cid);
            }
            // Only the key and the room are checked here. RFC 6455 also has the server check the
            // Upgrade, Connection and Sec-WebSocket-Version headers, and refuse an unsupported
            // version with an HTTP error that carries a Sec-WebSocket-Version header.
            if (key == null || room == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                room = null;
                return false;
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        }

        static int read(InputStream in) throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            return b;
        }

        void readFrames(InputStream in) throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOpcode = 0;
            while (true) {
                int b0 = read(in), b1 = read(in);
                boolean fin = (b0 & 0x80) != 0;
                // The three RSV bits of b0 are never looked at here. Under RFC 6455 the connection
                // fails when any of them is set without a negotiated extension.
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (read(in) << 8) | read(in);
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | read(in);
                    }
                }
                byte[] mask = new byte[4];
                // An unmasked frame is read as it is here. Under RFC 6455 a server closes the
                // connection when a client sends a frame that is not masked.
                boolean masked = (b1 & 0x80) != 0;
                if (masked) {
                    for (int i = 0; i < 4; i++) {
                        mask[i] = (byte) read(in);
                    }
                }
                byte[] payload = new byte[(int) len];
                for (int i = 0; i < len; i++) {
                    payload[i] = (byte) (read(in) ^ (masked ? mask[i % 4] : 0));
                }
                if (opcode == 8) {
                    send(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                } else if (opcode == 9) {
                    send(10, payload);
                } else if (opcode == 1 || opcode == 2 || opcode == 0) {
                    if (opcode != 0) {
                        messageOpcode = opcode;
                        message.reset();
                    }
                    message.write(payload);
                    if (fin) {
                        relay(messageOpcode, message.toByteArray());
                    }
                }
            }
        }

        /** To the room's other clients on this socket, as it came; the whiteboard keeps its current page. */
        void relay(int opcode, byte[] payload) {
            List<Peer> others;
            synchronized (room) {
                if (board) {
                    String text = opcode == 1 ? new String(payload, StandardCharsets.UTF_8) : inflate(payload);
                    if (text != null && text.startsWith("E,")) {
                        room.page = text;
                    }
                }
                others = new ArrayList<>(board ? room.boardPeers : room.chatPeers);
            }
            others.remove(this);
            for (Peer p : others) {
                p.send(opcode, payload);
            }
        }

        synchronized void send(int opcode, byte[] payload) {
            try {
                out.write(0x80 | opcode);
                int n = payload.length;
                if (n < 126) {
                    out.write(n);
                } else if (n < 65536) {
                    out.write(126);
                    out.write(n >>> 8);
                    out.write(n & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) {
                        out.write(i >= 4 ? 0 : (n >>> (8 * i)) & 0xff);
                    }
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closed already
                }
            }
        }
    }
}
