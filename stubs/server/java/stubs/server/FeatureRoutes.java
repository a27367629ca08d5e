/*
 * Keeps a set of turned-on feature ids per account, filled first from the seed's turnedOn map.
 * fetch and update both answer 404 unless uId names an existing account. Each answered feature is
 * a copy of its seed entry, with status set to true only when that account has it turned on.
 * update applies entries in order and stops with 404 at the first unknown id, keeping the changes
 * made before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the account features of the auth service (148 fetch, 149 update): each feature of
 * the seed (features.json) has its status per account, off as seeded until the account turns it on.
 */
public final class FeatureRoutes {

    static final String FETCH_PATH = "/auth/v2/fetch-features.json";
    static final String UPDATE_PATH = "/auth/v2/update-features.json";

    private final Store store;
    private final Map<String, JsonObject> features = new HashMap<>();
    /** Feature ids turned on, per account id. */
    private final Map<String, Set<String>> turnedOn = new HashMap<>();

    FeatureRoutes(Store store) {
        this.store = store;
        for (JsonElement feature : store.seed("features").getAsJsonObject().getAsJsonArray("features")) {
            features.put(feature.getAsJsonObject().get("id").getAsString(), feature.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> account : store.seed("features").getAsJsonObject().getAsJsonObject("turnedOn").entrySet()) {
            for (JsonElement id : account.getValue().getAsJsonArray()) {
                turnedOn.computeIfAbsent(account.getKey(), key -> new HashSet<>()).add(id.getAsString());
            }
        }
    }

    /** Code 148: the account's status of each feature asked for (by id); unknown ids are left out. */
    BackendServer.Reply fetch(Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String uId = body.has("uId") ? body.get("uId").getAsString() : null;
        if (store.accounts().byId(uId) == null) {
            return BackendServer.Reply.error(404, "user/not-found", "No such account");
        }
        JsonArray ids = body.has("features") ? body.getAsJsonArray("features") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            if (features.containsKey(id.getAsString())) {
                list.add(status(uId, id.getAsString()));
            }
        }
        return reply(list);
    }

    /** Code 149: sets the account's status of the features sent ({id, status}); answers them as stored. */
    BackendServer.Reply update(Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String uId = body.has("uId") ? body.get("uId").getAsString() : null;
        if (store.accounts().byId(uId) == null) {
            return BackendServer.Reply.error(404, "user/not-found", "No such account");
        }
        JsonArray list = new JsonArray();
        for (JsonElement sent : body.has("features") ? body.getAsJsonArray("features") : new JsonArray()) {
            String id = sent.getAsJsonObject().get("id").getAsString();
            if (!features.containsKey(id)) {
                return BackendServer.Reply.error(404, "feature/not-found", "No feature " + id);
            }
            Set<String> on = turnedOn.computeIfAbsent(uId, key -> new HashSet<>());
            if (sent.getAsJsonObject().get("status").getAsBoolean()) {
                on.add(id);
            } else {
                on.remove(id);
            }
            list.add(status(uId, id));
        }
        return reply(list);
    }

    private JsonObject status(String uId, String id) {
        JsonObject feature = features.get(id).deepCopy();
        if (turnedOn.getOrDefault(uId, Set.of()).contains(id)) {
            feature.addProperty("status", true);
        }
        return feature;
    }

    private static BackendServer.Reply reply(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add("features", list);
        return BackendServer.Reply.ok(reply);
    }
}
