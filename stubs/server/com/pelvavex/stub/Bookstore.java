// Part of the server stand-in (see StubServer): the earlier generation's bookstore and course shop: books, cart, addresses, orders, payment (nothing is paid unless a test sets it); its api.php routes go into Earlier.ROUTES.
package com.pelvavex.stub;

class Bookstore {
    static void register(StubServer server) {
    }
}
