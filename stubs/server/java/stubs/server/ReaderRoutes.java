package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stands in for the picture-book CDN and its re-authorisation call (reader SDK, AuthApi). A book's
 * files (seed readerbooks.json, files under data/readerbooks/ID/: config.xml, images/, audio/) are
 * served under /readerbooks/ID/GRANT/...; only the book's current grant opens them, any other gets
 * a 403. GET /readerbooks/ID/authorize with the book's key in X-Jwt-Token answers the current
 * content path (contentUrl.online) and the key (contentUrl.token) as the reader parses them.
 */
public final class ReaderRoutes {

    static final String PREFIX = "/readerbooks/";
    private static final String AUTHORIZE = "authorize";

    private final Path files = Paths.get(System.getProperty("stubs.server.data", "stubs/server/data"), "readerbooks");
    private final Supplier<String> baseUrl;
    /** Book id to its key, from the seed. */
    private final Map<String, String> keys = new LinkedHashMap<>();
    /** Book id to the number of its current grant. */
    private final Map<String, Integer> grants = new LinkedHashMap<>();

    ReaderRoutes(Store store, Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        for (JsonElement book : store.seed("readerbooks").getAsJsonArray()) {
            keys.put(book.getAsJsonObject().get("bookId").getAsString(), book.getAsJsonObject().get("apiKey").getAsString());
            grants.put(book.getAsJsonObject().get("bookId").getAsString(), 1);
        }
    }

    /** For tests: the book's content path under its current grant (folder URL ending in "/"). */
    public String contentPath(String bookId) {
        return baseUrl.get() + PREFIX + bookId + "/g" + grants.getOrDefault(bookId, 1) + "/";
    }

    /** For tests: the book's re-authorisation endpoint (the host passes it as apiEndPointUrl). */
    public String authorizeUrl(String bookId) {
        return baseUrl.get() + PREFIX + bookId + "/" + AUTHORIZE;
    }

    /** For tests: the book's key, which the host passes as apiKey. */
    public String key(String bookId) {
        return keys.get(bookId);
    }

    /** For tests only (no HTTP route): the book's grant runs out, so its current paths answer 403. */
    public void expireGrant(String bookId) {
        grants.put(bookId, grants.get(bookId) + 1);
    }

    BackendServer.Reply get(Request request) {
        String[] parts = request.path.substring(PREFIX.length()).split("/", 3);
        String bookId = parts[0];
        if (!keys.containsKey(bookId)) {
            return BackendServer.Reply.error(404, "api/not-found", "No book " + bookId);
        }
        if (parts.length == 2 && parts[1].equals(AUTHORIZE)) {
            return authorize(bookId, request.header("X-Jwt-Token"));
        }
        if (parts.length < 3) {
            return BackendServer.Reply.error(404, "api/not-found", "No file " + request.path);
        }
        if (!parts[1].equals("g" + grants.get(bookId))) {
            return BackendServer.Reply.error(403, "api/forbidden", "The grant " + parts[1] + " is not valid for " + bookId);
        }
        Path file = files.resolve(bookId).resolve(parts[2]).normalize();
        if (!file.startsWith(files.resolve(bookId)) || !Files.isRegularFile(file)) {
            return BackendServer.Reply.error(404, "api/not-found", "No file " + request.path);
        }
        try {
            return BackendServer.Reply.file(Files.readAllBytes(file), contentType(file.getFileName().toString()));
        } catch (IOException e) {
            return BackendServer.Reply.error(500, "api/failed", String.valueOf(e));
        }
    }

    private BackendServer.Reply authorize(String bookId, String key) {
        if (key == null || !key.equals(keys.get(bookId))) {
            return BackendServer.Reply.error(401, "api/unauthorized", "A valid X-Jwt-Token is required for " + bookId);
        }
        JsonObject contentUrl = new JsonObject();
        contentUrl.addProperty("assetRevisionId", 1);
        contentUrl.addProperty("callbackUrl", contentPath(bookId) + "config.xml");
        contentUrl.addProperty("cdnType", "direct");
        contentUrl.addProperty("contentType", "application/xml");
        contentUrl.addProperty("online", contentPath(bookId) + "config.xml");
        contentUrl.addProperty("token", keys.get(bookId));
        JsonObject data = new JsonObject();
        data.add("contentUrl", contentUrl);
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.add("data", data);
        return BackendServer.Reply.ok(body);
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".wav")) {
            return "audio/wav";
        } else if (name.endsWith(".xml")) {
            return "application/xml";
        }
        return "application/octet-stream";
    }
}
