// Part of the server stand-in (see StubServer): the question bank: categories, papers, answers, reports.
package com.pelvavex.stub;

class QuestionBank {
    static void register(StubServer server) {
    }
}
