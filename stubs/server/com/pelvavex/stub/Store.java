// Part of the server stand-in (see StubServer): the in-memory store, filled from data.json at start.
package com.pelvavex.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
    public static final String DATA_FILE = "stubs/server/data.json";
    static final SecureRandom RANDOM = new SecureRandom();

    /** The read-only lists the servers hand out (courses, news, questions, ...), as data.json holds them. */
    public final JsonObject data;
    /** Session ids handed out, and the phone of the user logged in with each ("" before login). */
    public final Map<String, String> sessions = new LinkedHashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    public synchronized String newSession() {
        String sid = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        sessions.put(sid, "");
        return sid;
    }
}
