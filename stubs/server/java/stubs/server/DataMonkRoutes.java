package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the behavioural (DataMonk) service under the config's BEHAVIOURAL_URL (/re):
 * code 134 hands out session ids, code 133 records a batch of events, code 143 saves a profile's
 * user attributes. What they receive is kept for the life of the server; tests read it back.
 */
public final class DataMonkRoutes {

    static final String RECORD_ALL_PATH = "/re/service/behaviour/recordAll";
    static final String SESSION_PATH = "/re/service/system/generate/session";
    static final String USER_ATTRIBUTES_PATH = "/re/service/user/attributes/save";

    private final Set<String> sessions = new LinkedHashSet<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, JsonObject> userAttributes = new LinkedHashMap<>();

    /** Code 134: a new session id, remembered so later batches can be matched to it. */
    BackendServer.Reply session(Request request) {
        String sessionId = UUID.randomUUID().toString();
        sessions.add(sessionId);
        JsonObject body = new JsonObject();
        body.addProperty("token", sessionId);
        return BackendServer.Reply.ok(body);
    }

    /**
     * Code 133: the body is a JSON array of events, each an object with an eventId. A batch that is
     * not such an array is refused whole and nothing of it is stored. The reply names the batch's
     * session and whether this service had not issued it (then it is started now).
     */
    BackendServer.Reply recordAll(Request request) {
        JsonArray batch;
        try {
            JsonElement parsed = JsonParser.parseString(request.body);
            if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
                return BackendServer.Reply.error(400, "behaviour/invalid-batch", "The body must be a non-empty array of events");
            }
            batch = parsed.getAsJsonArray();
        } catch (JsonSyntaxException e) {
            return BackendServer.Reply.error(400, "behaviour/invalid-batch", "The body is not JSON");
        }
        for (JsonElement event : batch) {
            if (!event.isJsonObject() || !event.getAsJsonObject().has("eventId")) {
                return BackendServer.Reply.error(400, "behaviour/invalid-event", "Every event needs an eventId");
            }
        }
        String sessionId = null;
        for (JsonElement event : batch) {
            records.add(event.getAsJsonObject());
            JsonElement id = event.getAsJsonObject().get("sessionId");
            if (sessionId == null && id != null && id.isJsonPrimitive()) {
                sessionId = id.getAsString();
            }
        }
        boolean newSession = sessionId == null || !sessions.contains(sessionId);
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        sessions.add(sessionId);
        JsonObject entity = new JsonObject();
        entity.addProperty("newSession", newSession);
        entity.addProperty("sessionId", sessionId);
        JsonObject body = new JsonObject();
        body.add("entity", entity);
        body.addProperty("message", "Recorded " + batch.size() + " events");
        return BackendServer.Reply.ok(body);
    }

    /** Code 143: a profile's attributes; userId and profileId are required, a later save replaces. */
    BackendServer.Reply saveUserAttributes(Request request) {
        JsonObject user;
        try {
            JsonElement parsed = JsonParser.parseString(request.body);
            if (!parsed.isJsonObject()) {
                return BackendServer.Reply.error(400, "user/invalid", "The body must be an object");
            }
            user = parsed.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            return BackendServer.Reply.error(400, "user/invalid", "The body is not JSON");
        }
        if (!hasText(user, "userId") || !hasText(user, "profileId")) {
            return BackendServer.Reply.error(400, "user/invalid", "userId and profileId are required");
        }
        userAttributes.put(user.get("profileId").getAsString(), user);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Saved");
        return BackendServer.Reply.ok(body);
    }

    private static boolean hasText(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty();
    }

    /** For tests: copies of every event recorded so far, in arrival order. */
    public List<JsonObject> records() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject record : records) {
            copy.add(record.deepCopy());
        }
        return copy;
    }

    /** For tests: the session ids handed out or started so far. */
    public Set<String> sessions() {
        return new LinkedHashSet<>(sessions);
    }

    /** For tests: the attributes last saved for a profile, or null. */
    public JsonObject userAttributes(String profileId) {
        JsonObject user = userAttributes.get(profileId);
        return user == null ? null : user.deepCopy();
    }
}
