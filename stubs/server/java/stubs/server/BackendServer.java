package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's backend: the content API and the hosts named in the downloaded config
 * (auth/profiles, gamification, recommendations and behavioural events, subscription status,
 * click-stream, parent-zone stats), the Firestore REST calls and Algolia search. Loopback only,
 * one server for all of them; every host in the config it serves points back at this server.
 *
 * Rules for every endpoint added here:
 * - Real behaviour from the seed (stubs/server/data) and from what earlier requests stored in the
 *   Store: sign-in checks the password, profiles are created and then listed, paging follows
 *   offset/limit, answers are checked against the right option, searches match the query.
 * - No canned answers that ignore the request. Check what the real service would check and answer
 *   with the error body the app parses ({"status":{"code","message"},"error"}, see Reply.error).
 * - Subscription / entitlement status is billing: it answers unpaid ("new") for every user unless
 *   a test's own call sets another status through a call that only tests use.
 * - Each endpoint is one row in the route table (routes()), its handler in a class per area.
 * - Requests are handled one at a time (the JDK server's own thread), so the Store needs no locks.
 *
 * Run: java -cp <classes+gson> stubs.server.BackendServer [port] [dataDir]; port 0 = any free
 * port; it prints its base URL. Tests: BackendServer.start(0), baseUrl(), stop().
 */
public final class BackendServer {

    /** A route's handler: the request in, the reply out. */
    public interface Handler {
        Reply handle(Request request);
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final DataMonkRoutes dataMonk = new DataMonkRoutes();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        routes();
        http.createContext("/", this::dispatch);
    }

    /** The route table: "METHOD path" to handler. Paths are the ones the app sends. */
    private void routes() {
        ConfigRoutes config = new ConfigRoutes(store, this::baseUrl);
        route("GET", ConfigRoutes.CONFIG_PATH, config::config);
        route("GET", ConfigRoutes.PARTNER_CONFIG_PATH, config::partnerConfig);
        route("GET", DataMonkRoutes.SESSION_PATH, dataMonk::session);
        route("POST", DataMonkRoutes.RECORD_ALL_PATH, dataMonk::recordAll);
        route("POST", DataMonkRoutes.USER_ATTRIBUTES_PATH, dataMonk::saveUserAttributes);
    }

    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Starts on 127.0.0.1 with the seed in stubs/server/data (or -Dstubs.server.data). */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubs.server.data", "stubs/server/data")));
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        Store store = Store.load(dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, store);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Scheme, loopback address and port, no trailing slash: http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** For tests: what the behavioural endpoints (#133, #134, #143) have received. */
    public DataMonkRoutes dataMonk() {
        return dataMonk;
    }

    public void stop() {
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.from(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler != null) {
                reply = handler.handle(request);
            } else if (knownPath(request.path)) {
                reply = Reply.error(405, "api/method-not-allowed", request.method + " is not allowed on " + request.path);
            } else {
                reply = Reply.error(404, "api/not-found", "No such endpoint: " + request.path);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, "api/failed", String.valueOf(e));
        }
        send(exchange, reply);
    }

    private boolean knownPath(String path) {
        for (String key : routes.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An HTTP status and a JSON body. */
    public static final class Reply {
        public final int status;
        public final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /** The error shape the app's BaseResponse parses: status.code, status.message and error. */
        public static Reply error(int httpStatus, String code, String message) {
            JsonObject status = new JsonObject();
            status.addProperty("code", code);
            status.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.add("status", status);
            body.addProperty("error", message);
            return new Reply(httpStatus, body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }
}
