/*
 * Part of the stand-in HTTP server (see HttpStandIn): the download server of the app's update packages.
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's paths for update packages: GET /update/NAME gives the package published under
 * NAME (404 when none is), as the update dialog's download link names it.
 */
public final class UpdateRoutes {
    private static final Map<String, byte[]> packages = new ConcurrentHashMap<String, byte[]>();

    private UpdateRoutes() {
    }

    /** Publishes a package for download as /update/NAME. */
    public static void publish(String name, byte[] data) {
        packages.put(name, data.clone());
    }

    static void register(HttpServer server) {
        server.createContext("/update/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    byte[] data = packages.get(ex.getRequestURI().getPath().substring("/update/".length()));
                    if (data == null) {
                        ex.sendResponseHeaders(404, -1);
                        return;
                    }
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    ex.sendResponseHeaders(200, data.length);
                    OutputStream out = ex.getResponseBody();
                    out.write(data);
                    out.close();
                } finally {
                    ex.close();
                }
            }
        });
    }
}
