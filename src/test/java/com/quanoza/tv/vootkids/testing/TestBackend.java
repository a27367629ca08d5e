package com.quanoza.tv.vootkids.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** A POST of the test's own to the stand-in (as another device would make it): the JSON reply. */
    public static JsonObject post(String path, String body) throws Exception {
        return send("POST", path, body, null);
    }

    /** A call of the test's own to the stand-in; an error status fails the test with the reply. */
    public static JsonObject send(String method, String path, String body, String authorization) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(get().baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (authorization != null) {
            http.setRequestProperty("Authorization", authorization);
        }
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = http.getResponseCode();
        try (InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) {
                throw new AssertionError(path + " answered " + code + ": " + text);
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** True while the stand-in answers a call of the app's. */
    static synchronized boolean answering() {
        return server != null && server.answering();
    }
}
