// Part of the server stand-in (see StubServer): the payment gateway of the com.brilavia SDK (a billing service: nothing is paid unless a test sets it).
package com.pelvavex.stub;

class Gateway {
    static void register(StubServer server) {
    }
}
