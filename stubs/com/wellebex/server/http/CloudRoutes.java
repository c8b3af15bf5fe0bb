/*
 * Part of the stand-in HTTP server (see HttpStandIn): the cloud server (token, hashmac).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpServer;

/** The stand-in's paths for the cloud server (token, hashmac). */
final class CloudRoutes {

    private CloudRoutes() {
    }

    static void register(HttpServer server) {
    }
}
