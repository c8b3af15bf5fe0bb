/*
 * Part of the stand-in HTTP server (see HttpStandIn): account opening (phone check, machine time, offline forms).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpServer;

/** The stand-in's paths for account opening (phone check, machine time, offline forms). */
final class AccountOpeningRoutes {

    private AccountOpeningRoutes() {
    }

    static void register(HttpServer server) {
    }
}
