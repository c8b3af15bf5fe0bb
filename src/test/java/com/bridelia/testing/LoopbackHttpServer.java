package com.bridelia.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test stand-in for the trade HTTP servers, on 127.0.0.1 only: answers GET/POST paths with the JSON
 * set for them (404 otherwise) and records each request line.
 */
public class LoopbackHttpServer {
    private final ServerSocket serverSocket;
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    public LoopbackHttpServer() throws IOException {
        serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        serve(serverSocket.accept());
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "LoopbackHttpServer");
        t.setDaemon(true);
        t.start();
    }

    /** Base URL ending in "/", as the config files give it. */
    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    public LoopbackHttpServer answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** Waits up to 10 s for a request whose line contains the text; returns that line or null. */
    public String awaitRequest(String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String r : requests) {
                if (r.contains(part)) {
                    return r;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line = in.readLine();
            String h;
            while ((h = in.readLine()) != null && h.length() > 0) {
                // headers are not needed
            }
            if (line == null) {
                return;
            }
            requests.add(line);
            String target = line.split(" ")[1];
            String path = target.substring(target.lastIndexOf('/') + 1).split("\\?")[0];
            String body = answers.get(path);
            byte[] bytes = (body == null ? "" : body).getBytes("UTF-8");
            String head = "HTTP/1.1 " + (body == null ? "404 Not Found" : "200 OK") + "\r\n"
                    + "Content-Type: application/json;charset=UTF-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n";
            OutputStream out = s.getOutputStream();
            out.write(head.getBytes("UTF-8"));
            out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }
}
