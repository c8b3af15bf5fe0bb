/*
 * Part of the stand-in HTTP server (see HttpStandIn): the trade library (session, login, orders, queries, bank transfer).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpServer;

/** The stand-in's paths for the trade library (session, login, orders, queries, bank transfer). */
final class DealLibRoutes {

    private DealLibRoutes() {
    }

    static void register(HttpServer server) {
    }
}
