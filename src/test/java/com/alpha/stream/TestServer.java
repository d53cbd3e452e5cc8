package com.alpha.stream;

import java.io.IOException;
import java.nio.file.Paths;

import stubserver.StubServer;

/** Starts the stub server of stubs/ once for the test run and points the app's hosts at it. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        // Later calls reuse the first server, so every test sees the same url.
        if (server == null) {
            server = StubServer.start(Paths.get("stubs/stubserver/data.json"), 0);
            System.setProperty("stream.server", server.url());
        }
        return server;
    }
}
