/*
 * Part of the stand-in HTTP server (see HttpStandIn): the user centre (login, password, phone, fund-account binding, info).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpServer;

/** The stand-in's paths for the user centre (login, password, phone, fund-account binding, info). */
final class UserCentreRoutes {

    private UserCentreRoutes() {
    }

    static void register(HttpServer server) {
    }
}
