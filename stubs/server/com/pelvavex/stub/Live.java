// Part of the server stand-in (see StubServer): live lectures: lists, rooms and the room socket.
package com.pelvavex.stub;

class Live {
    static void register(StubServer server) {
    }
}
