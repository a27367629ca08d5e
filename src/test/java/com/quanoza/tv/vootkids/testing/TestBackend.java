package com.quanoza.tv.vootkids.testing;

import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/**
 * One backend stand-in for the whole test JVM, with the app pointed at it. The app keeps its
 * config in static state across Robolectric tests, so the server's address must not change; what
 * the server stored is forgotten between tests.
 */
public final class TestBackend {

    private static BackendServer server;
    private static Object testApplication;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("backend.url", server.baseUrl());
        }
        // Robolectric makes a new Application for each test: the first call in a test starts it from the seed.
        Object app = RuntimeEnvironment.getApplication();
        if (app != testApplication) {
            testApplication = app;
            server.reset();
        }
        return server;
    }

    /** True while the stand-in answers a call of the app's. */
    static synchronized boolean answering() {
        return server != null && server.answering();
    }
}
