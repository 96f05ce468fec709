// Part of the server stand-in (see StubServer): the account endpoints of the login servers.
package com.pelvavex.stub;

import static com.pelvavex.stub.StubServer.map;

class Accounts {
    static void register(StubServer server) {
        Store store = server.store;
        server.route("/app_user/get_session_id/", req -> StubServer.Reply.json(
                map("flag", "1", "data", map("sid", store.newSession()))));
    }
}
