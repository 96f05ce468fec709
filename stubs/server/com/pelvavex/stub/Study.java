// Part of the server stand-in (see StubServer): the earlier generation's daily exams and questions, exam calendar, schools, teachers, lectures and settings; its return_url.php request types go into Earlier.REQUEST_TYPES.
package com.pelvavex.stub;

class Study {
    static void register(StubServer server) {
    }
}
