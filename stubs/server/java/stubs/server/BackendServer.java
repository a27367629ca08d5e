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
    private GameRoutes game;
    private ConfigRoutes config;
    private CatalogRoutes catalog;
    private ProfileRoutes profiles;
    private SettingsRoutes settings;
    private PlayerRoutes player;
    private ReaderRoutes reader;
    private BillingRoutes billing;
    /** "METHOD prefix" to handler, for paths that carry ids (Firestore documents, media files). */
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    /** Whether a call is being answered now: a test waits for it. */
    private volatile boolean answering;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        routes();
        http.createContext("/", this::dispatch);
    }

    /** The route table: "METHOD path" to handler. Paths are the ones the app sends. */
    private void routes() {
        config = new ConfigRoutes(store, this::baseUrl);
        route("GET", ConfigRoutes.CONFIG_PATH, config::config);
        route("GET", ConfigRoutes.PARTNER_CONFIG_PATH, config::partnerConfig);
        route("GET", DataMonkRoutes.SESSION_PATH, dataMonk::session);
        route("POST", DataMonkRoutes.RECORD_ALL_PATH, dataMonk::recordAll);
        route("POST", DataMonkRoutes.USER_ATTRIBUTES_PATH, dataMonk::saveUserAttributes);
        game = new GameRoutes(store);
        route("POST", GameRoutes.LOGIN_PATH, game::login);
        route("POST", GameRoutes.REFRESH_PATH, game::refresh);
        route("GET", GameRoutes.SKILLS_PATH, game::skills);
        route("GET", GameRoutes.NEXT_QUESTION_PATH, game::nextQuestion);
        route("PUT", GameRoutes.ANSWER_PATH, game::answer);
        route("GET", GameRoutes.PROGRESS_PATH, game::progress);
        route("GET", GameRoutes.REWARDS_PATH, game::rewards);
        route("GET", GameRoutes.REWARD_DETAILS_PATH, game::rewardDetails);
        AuthRoutes auth = new AuthRoutes(store.accounts(), this::baseUrl);
        route("POST", AuthRoutes.ACTIVATION_CODE_PATH, auth::activationCode);
        route("POST", AuthRoutes.LOGIN_PATH, auth::login);
        route("POST", AuthRoutes.PARTNER_SIGN_IN_PATH, auth::partnerSignIn);
        route("POST", AuthRoutes.ACTIVATE_PATH, auth::activate);
        route("GET", AuthRoutes.SUBSCRIPTION_STATUS_PATH, auth::subscriptionStatus);
        profiles = new ProfileRoutes(store, this::baseUrl);
        route("GET", ProfileRoutes.AVATARS_PATH, profiles::avatars);
        route("GET", ProfileRoutes.CHARACTERS_PATH, profiles::characters);
        route("POST", ProfileRoutes.PROFILES_PATH, profiles::profiles);
        route("POST", ProfileRoutes.CREATE_PATH, profiles::create);
        route("POST", ProfileRoutes.UPDATE_PATH, profiles::update);
        route("POST", ProfileRoutes.DELETE_PATH, profiles::delete);
        route("POST", ProfileRoutes.SWITCH_PATH, profiles::switchProfile);
        route("POST", ProfileRoutes.REFRESH_KS_PATH, profiles::refreshKs);
        settings = new SettingsRoutes(store);
        route("POST", SettingsRoutes.UPDATE_ACCOUNT_PATH, settings::updateAccount);
        route("POST", SettingsRoutes.RESET_PIN_PATH, settings::resetPin);
        route("POST", SettingsRoutes.CREATE_PIN_PATH, settings::createPin);
        route("GET", SettingsRoutes.TRANSACTIONS_PATH, settings::transactions);
        route("POST", SettingsRoutes.SET_USAGE_PATH, settings::setUsage);
        route("POST", SettingsRoutes.GET_USAGE_PATH, settings::getUsage);
        FeatureRoutes features = new FeatureRoutes(store);
        route("POST", FeatureRoutes.FETCH_PATH, features::fetch);
        route("POST", FeatureRoutes.UPDATE_PATH, features::update);
        catalog = new CatalogRoutes(store, this::baseUrl);
        route("GET", CatalogRoutes.TABS_PATH, catalog::tabs);
        route("GET", CatalogRoutes.PAGE_PATH, catalog::page);
        route("GET", CatalogRoutes.TRAY_PATH, catalog::trayPage);
        route("POST", CatalogRoutes.RECOMMENDATIONS_PATH, catalog::recommendations);
        reader = new ReaderRoutes(store, this::baseUrl);
        player = new PlayerRoutes(store, catalog, reader, this::baseUrl);
        route("GET", PlayerRoutes.PLAYBACK_PATH, player::playback);
        route("GET", PlayerRoutes.EBOOK_PLAYBACK_PATH, player::playback);
        route("GET", PlayerRoutes.RELATED_PATH, player::relatedPage);
        route("GET", PlayerRoutes.IS_FAVOURITE_PATH, player::isFavourite);
        route("POST", PlayerRoutes.MULTI_SET_PATH, player::multiSet);
        route("POST", PlayerRoutes.CLICK_STREAM_PATH, player::clickStream);
        route("POST", PlayerRoutes.PHOENIX_CONTEXT_PATH, player::playbackContext);
        routePrefix("GET", PlayerRoutes.MEDIA_PREFIX, player::ebookDownload);
        for (String method : new String[]{"GET", "PATCH", "DELETE", "POST"}) {
            routePrefix(method, PlayerRoutes.FIRESTORE_PREFIX, player::firestore);
        }
        ParentZoneRoutes parentZone = new ParentZoneRoutes(store, catalog, player);
        route("GET", ParentZoneRoutes.USAGE_PATH, parentZone::usage);
        route("GET", ParentZoneRoutes.RECENT_PATH, parentZone::recent);
        billing = new BillingRoutes(store);
        for (String method : new String[]{"GET", "POST", "PUT"}) {
            routePrefix(method, BillingRoutes.PREFIX, billing::handle);
        }
        routePrefix("GET", ReaderRoutes.PREFIX, reader::get);
        SearchRoutes search = new SearchRoutes(store, catalog, this::baseUrl);
        route("GET", SearchRoutes.DETAILS_PATH, search::details);
        route("GET", SearchRoutes.DETAILS_V2_PATH, search::details);
        route("GET", SearchRoutes.CHANNEL_PATH, search::channel);
        route("GET", SearchRoutes.EPISODES_PATH, search::episodes);
        route("GET", SearchRoutes.SEARCH_TRAYS_PATH, search::searchTrays);
        route("POST", search.queryPath(), search::query);
        route("POST", SearchRoutes.MULTI_QUERY_PATH, search::queries);
    }

    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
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

    /** For tests: forgets what earlier requests stored, so each test starts from the seed. */
    public synchronized void reset() {
        store.clear();
        routes.clear();
        prefixRoutes.clear();
        routes();
    }

    /** For tests: what the behavioural endpoints (#133, #134, #143) have received. */
    public DataMonkRoutes dataMonk() {
        return dataMonk;
    }

    /** The catalog (tabs, trays, items) and its lookups, for other routes and tests. */
    public CatalogRoutes catalog() {
        return catalog;
    }

    /** For tests: the accounts and sessions (Accounts.setSubscriptionStatus sets a billing status). */
    public Accounts accounts() {
        return store.accounts();
    }

    /** For tests: the profile area (stored profiles, expiring a parent KS). */
    public ProfileRoutes profiles() {
        return profiles;
    }

    /** For tests: what the player's endpoints stored (heartbeats, Firestore documents). */
    public PlayerRoutes player() {
        return player;
    }

    /** For tests: the config endpoints (#102, #145). */
    public ConfigRoutes config() {
        return config;
    }

    /** For tests: account settings, transactions and profile usage (SettingsRoutes). */
    public SettingsRoutes settings() {
        return settings;
    }

    /** For tests: the gamification service (#126-#131, #135, #137). */
    public GameRoutes game() {
        return game;
    }

    /** For tests: the billing-core service (BillingRoutes.setEntitlement sets a status). */
    public BillingRoutes billing() {
        return billing;
    }

    /** For tests: the picture books of the reader SDK (content paths, keys, expiring a grant). */
    public ReaderRoutes reader() {
        return reader;
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: true while a call is being answered. */
    public boolean answering() {
        return answering;
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        answering = true;
        try {
            answer(exchange);
        } finally {
            answering = false;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.from(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            for (Map.Entry<String, Handler> prefix : prefixRoutes.entrySet()) {
                if (handler == null && (request.method + " " + request.path).startsWith(prefix.getKey())) {
                    handler = prefix.getValue();
                }
            }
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
        byte[] body = reply.bytes != null ? reply.bytes : reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An HTTP status and a JSON body. */
    public static final class Reply {
        public final int status;
        public final JsonElement body;
        /** A file's bytes and type, sent instead of a JSON body. */
        public final byte[] bytes;
        public final String contentType;

        public Reply(int status, JsonElement body) {
            this(status, body, null, null);
        }

        private Reply(int status, JsonElement body, byte[] bytes, String contentType) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        public static Reply file(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType);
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
