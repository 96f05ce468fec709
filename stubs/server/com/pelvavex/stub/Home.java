// Part of the server stand-in (see StubServer): the home tab, version check and the user tab.
package com.pelvavex.stub;

class Home {
    static void register(StubServer server) {
    }
}
