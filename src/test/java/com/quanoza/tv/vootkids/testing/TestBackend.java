package com.quanoza.tv.vootkids.testing;

import stubs.server.BackendServer;

/**
 * One backend stand-in for the whole test JVM, with the app pointed at it. The app keeps its
 * config in static state across Robolectric tests, so the server's address must not change.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("backend.url", server.baseUrl());
        }
        return server;
    }
}
