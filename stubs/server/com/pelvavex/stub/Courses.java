// Part of the server stand-in (see StubServer): video courses, course details, lessons and m3u8 playlists.
package com.pelvavex.stub;

class Courses {
    static void register(StubServer server) {
    }
}
