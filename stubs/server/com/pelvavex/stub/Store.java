// Part of the server stand-in (see StubServer): the in-memory store, filled at start from the data files in
// stubs/server/data/ (one per area; their top-level keys are merged).
package com.pelvavex.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
    public static final String DATA_DIR = "stubs/server/data";
    static final SecureRandom RANDOM = new SecureRandom();

    /** The lists the servers hand out (courses, news, questions, ...), as the data files hold them. */
    public final JsonObject data;
    /** Session ids handed out, and the phone of the user logged in with each ("" before login). */
    public final Map<String, String> sessions = new LinkedHashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        JsonObject data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(DATA_DIR), "*.json")) {
            for (Path file : files) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        return new Store(data);
    }

    public synchronized String newSession() {
        String sid = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        sessions.put(sid, "");
        return sid;
    }
}
