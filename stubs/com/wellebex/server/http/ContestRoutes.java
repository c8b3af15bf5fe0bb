/*
 * Part of the stand-in HTTP server (see HttpStandIn): the stocks contest (session, login, orders, positions).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpServer;

/** The stand-in's paths for the stocks contest (session, login, orders, positions). */
final class ContestRoutes {

    private ContestRoutes() {
    }

    static void register(HttpServer server) {
    }
}
