// Part of the server stand-in (see StubServer): the course shop: lists, goods, cart, orders, collections.
package com.pelvavex.stub;

class Shop {
    static void register(StubServer server) {
    }
}
