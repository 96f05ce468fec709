// Part of the server stand-in (see StubServer): the earlier-generation screens: bookstore, course shop, daily exams, calendar, schools, teachers, lectures, settings.
package com.pelvavex.stub;

class Earlier {
    static void register(StubServer server) {
    }
}
