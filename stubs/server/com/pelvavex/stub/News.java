// Part of the server stand-in (see StubServer): headlines, information, exam news, cities and the find tab.
package com.pelvavex.stub;

class News {
    static void register(StubServer server) {
    }
}
