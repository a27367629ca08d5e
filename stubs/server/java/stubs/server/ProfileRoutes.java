package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Stands in for the child profiles of the auth service (codes 112 list, 124 create, 122 update,
 * 121 delete, 109 switch, 136 KS renewal), the avatar set (110) and the favourite characters (123,
 * paged). The profile tokens that create and switch hand out are what the gamer login (126,
 * GameRoutes) accepts. Profiles are stored per account
 * in the Store; the account limit is the config's AUTH_NEW.AUTH_MAX_PROFILES. Accounts and their
 * sessions (the parent KS is a session's access token) are read through Store.accounts().
 */
public final class ProfileRoutes {

    static final String AVATARS_PATH = "/app/ui/v1/avatars.json";
    static final String CHARACTERS_PATH = "/app/curated/v1/kidsCharacters.json";
    static final String PROFILES_PATH = "/auth/v2/profiles.json";
    static final String CREATE_PATH = "/auth/v2/create-profile.json";
    static final String UPDATE_PATH = "/auth/v2/update-profile.json";
    static final String DELETE_PATH = "/auth/v2/delete-profile.json";
    static final String SWITCH_PATH = "/auth/v2/switch-profile.json";
    static final String REFRESH_KS_PATH = "/auth/v2/refresh-ks.json";

    /** What the profile requests store, kept in the Store. */
    static final class State {
        final Map<String, List<JsonObject>> profilesByAccount = new HashMap<>();
        final Set<String> expiredKs = new HashSet<>();
        /** Profile token to profile id, handed out by create and switch; GameRoutes reads it. */
        final Map<String, String> profileTokens = new HashMap<>();
        int nextId = 1;

        /** The account's stored profile with that id, or null. */
        JsonObject profile(String uId, String profileId) {
            List<JsonObject> profiles = profilesByAccount.get(uId);
            if (profiles != null && profileId != null) {
                for (JsonObject profile : profiles) {
                    if (profileId.equals(text(profile, "id"))) {
                        return profile;
                    }
                }
            }
            return null;
        }
    }

    private final Store store;
    private final Supplier<String> baseUrl;

    ProfileRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    private State state() {
        return store.area("profiles", State::new);
    }

    /** Code 110: the avatar set; its image base points at this server. */
    BackendServer.Reply avatars(Request request) {
        return BackendServer.Reply.ok(ConfigRoutes.pointAt(seed().get("avatars"), baseUrl.get()));
    }

    /** Code 123: characters, most popular first when asked, paged by offSet (items) and limit. */
    BackendServer.Reply characters(Request request) {
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(request.query.getOrDefault("offSet", "0"));
            limit = Integer.parseInt(request.query.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.error(400, "api/invalid-paging", "offSet and limit must be numbers");
        }
        if (offset < 0 || limit <= 0) {
            return BackendServer.Reply.error(400, "api/invalid-paging", "offSet must be >= 0 and limit > 0");
        }
        JsonObject characters = seed().getAsJsonObject("characters");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : characters.getAsJsonArray("items")) {
            items.add(item.getAsJsonObject());
        }
        if ("mostPopular".equals(request.query.get("sortBy"))) {
            items.sort((a, b) -> Integer.compare(b.get("popularity").getAsInt(), a.get("popularity").getAsInt()));
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            page.add(items.get(i));
        }
        JsonObject assets = new JsonObject();
        assets.add("title", characters.get("title"));
        assets.addProperty("totalItems", items.size());
        assets.add("items", page);
        JsonObject body = new JsonObject();
        body.add("assets", ConfigRoutes.pointAt(assets, baseUrl.get()));
        return BackendServer.Reply.ok(body);
    }

    /** Code 112: the account's profiles. */
    BackendServer.Reply profiles(Request request) {
        JsonObject body = parse(request);
        String uId = text(body, "uId");
        if (account(uId) == null) {
            return noAccount();
        }
        JsonArray list = new JsonArray();
        for (JsonObject profile : profilesOf(uId)) {
            list.add(publicProfile(profile));
        }
        JsonObject reply = new JsonObject();
        reply.add("profiles", list);
        return BackendServer.Reply.ok(reply);
    }

    /** Code 124: a new profile for the account, up to the limit; answered as a switch to it. */
    BackendServer.Reply create(Request request) {
        JsonObject body = parse(request);
        String uId = text(body, "uId");
        if (account(uId) == null) {
            return noAccount();
        }
        if (state().expiredKs.contains(text(body, "parentKS"))) {
            return BackendServer.Reply.error(498, "ks/expired", "The parent KS has expired");
        }
        BackendServer.Reply ks = checkParentKs(uId, text(body, "parentKS"));
        if (ks != null) {
            return ks;
        }
        JsonObject given = body.has("profile") && body.get("profile").isJsonObject() ? body.getAsJsonObject("profile") : null;
        String name = text(given, "name");
        if (name == null || name.trim().length() < 2) {
            return BackendServer.Reply.error(400, "profile/invalid-name", "A profile name needs at least 2 characters");
        }
        if (text(given, "dob") == null) {
            return BackendServer.Reply.error(400, "profile/invalid-dob", "A date of birth is required");
        }
        List<JsonObject> profiles = profilesOf(uId);
        if (profiles.size() >= maxProfiles()) {
            return BackendServer.Reply.error(400, "profile/limit-reached", "An account can have at most " + maxProfiles() + " profiles");
        }
        JsonObject profile = new JsonObject();
        int number = state().nextId++;
        profile.addProperty("id", "p" + number);
        profile.addProperty("kUserId", 5000 + number);
        profile.addProperty("householdId", Math.abs(uId.hashCode() % 100000));
        profile.addProperty("kToken", "child-ktoken-" + number);
        profile.addProperty("kTokenId", "child-ktokenid-" + number);
        applyFields(profile, given);
        SettingsRoutes.fillDefaultPreferences(profile);
        profiles.add(profile);
        return BackendServer.Reply.ok(session(profile));
    }

    /** Code 122: changes the given fields of one of the account's profiles. */
    BackendServer.Reply update(Request request) {
        JsonObject body = parse(request);
        String uId = text(body, "uId");
        if (account(uId) == null) {
            return noAccount();
        }
        JsonObject profile = find(uId, text(body, "profileId"));
        if (profile == null) {
            return noProfile();
        }
        JsonObject given = body.has("profile") && body.get("profile").isJsonObject() ? body.getAsJsonObject("profile") : new JsonObject();
        String name = text(given, "name");
        if (given.has("name") && (name == null || name.trim().length() < 2)) {
            return BackendServer.Reply.error(400, "profile/invalid-name", "A profile name needs at least 2 characters");
        }
        applyFields(profile, given);
        return BackendServer.Reply.ok(publicProfile(profile));
    }

    /** Code 121: removes a profile; needs the account's current parent KS. */
    BackendServer.Reply delete(Request request) {
        JsonObject body = parse(request);
        String uId = text(body, "uId");
        if (account(uId) == null) {
            return noAccount();
        }
        BackendServer.Reply ks = checkParentKs(uId, text(body, "parentKs"));
        if (ks != null) {
            return ks;
        }
        JsonObject profile = find(uId, text(body, "profileId"));
        if (profile == null) {
            return noProfile();
        }
        profilesOf(uId).remove(profile);
        state().profileTokens.values().removeIf(id -> id.equals(text(profile, "id")));
        JsonObject status = new JsonObject();
        status.addProperty("code", "ok");
        status.addProperty("message", "Profile deleted");
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return BackendServer.Reply.ok(reply);
    }

    /** Code 109: switches the device to a profile of the account and hands out its tokens. */
    BackendServer.Reply switchProfile(Request request) {
        JsonObject body = parse(request);
        String uId = text(body, "uId");
        if (account(uId) == null) {
            return noAccount();
        }
        JsonObject profile = find(uId, text(body, "profileId"));
        if (profile == null) {
            return noProfile();
        }
        return BackendServer.Reply.ok(session(profile));
    }

    /**
     * Code 136: a new KS for the parent (kTokenId = uId, kToken = the account's kToken: a new
     * session) or for a child profile (the kToken and kTokenId its switch handed out).
     */
    BackendServer.Reply refreshKs(Request request) {
        JsonObject body = parse(request);
        String kToken = text(body, "kToken");
        String kTokenId = text(body, "kTokenId");
        if (kToken == null || kTokenId == null) {
            return BackendServer.Reply.error(400, "ks/invalid-token", "kToken and kTokenId are required");
        }
        JsonObject reply = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        JsonObject account = account(kTokenId);
        if (account != null && kToken.equals(text(account, "kToken"))) {
            reply.addProperty("ks", store.accounts().signIn(account).accessToken);
            reply.add("kUserId", account.get("kUserId"));
        }
        for (List<JsonObject> profiles : state().profilesByAccount.values()) {
            for (JsonObject profile : profiles) {
                if (kToken.equals(text(profile, "kToken")) && kTokenId.equals(text(profile, "kTokenId"))) {
                    reply.addProperty("ks", "child-ks-" + text(profile, "id") + "-" + UUID.randomUUID());
                    reply.addProperty("kUserId", text(profile, "kUserId"));
                }
            }
        }
        if (!reply.has("ks")) {
            return BackendServer.Reply.error(401, "ks/invalid-token", "Unknown kToken");
        }
        reply.addProperty("createdAt", now);
        reply.addProperty("expiresAt", now + 7 * 24 * 3600);
        return BackendServer.Reply.ok(reply);
    }

    /** For tests: this parent KS stops being accepted, as when it expires. */
    public void expireParentKs(String ks) {
        state().expiredKs.add(ks);
    }

    /** For tests: copies of the account's stored profiles. */
    public List<JsonObject> storedProfiles(String uId) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject profile : profilesOf(uId)) {
            copy.add(profile.deepCopy());
        }
        return copy;
    }

    /** The parent KS is the access token of one of the account's live sessions. */
    private BackendServer.Reply checkParentKs(String uId, String ks) {
        JsonObject owner = store.accounts().byToken(ks);
        if (owner == null || !uId.equals(text(owner, "uId")) || state().expiredKs.contains(ks)) {
            return BackendServer.Reply.error(417, "ks/invalid", "The parent KS is not valid for this account");
        }
        return null;
    }

    /** The profile with a fresh profile token and KS, shaped as the switch reply. */
    private JsonObject session(JsonObject profile) {
        String token = "profile-token-" + UUID.randomUUID();
        state().profileTokens.put(token, text(profile, "id"));
        JsonObject reply = publicProfile(profile);
        reply.add("kUserId", profile.get("kUserId"));
        reply.add("householdId", profile.get("householdId"));
        reply.add("kToken", profile.get("kToken"));
        reply.add("kTokenId", profile.get("kTokenId"));
        reply.addProperty("ks", "child-ks-" + text(profile, "id") + "-" + UUID.randomUUID());
        reply.addProperty("profileToken", token);
        return reply;
    }

    private static JsonObject publicProfile(JsonObject profile) {
        JsonObject copy = new JsonObject();
        for (String field : new String[]{"id", "name", "dob", "ageGroupId", "buddy", "preferences"}) {
            if (profile.has(field)) {
                copy.add(field, profile.get(field).deepCopy());
            }
        }
        return copy;
    }

    private static void applyFields(JsonObject profile, JsonObject given) {
        for (String field : new String[]{"name", "dob", "ageGroupId", "buddy", "preferences"}) {
            if (given.has(field) && !given.get(field).isJsonNull()) {
                JsonElement value = given.get(field).deepCopy();
                if (field.equals("name")) {
                    value = new com.google.gson.JsonPrimitive(value.getAsString().trim());
                }
                profile.add(field, value);
            }
        }
    }

    private JsonObject find(String uId, String profileId) {
        for (JsonObject profile : profilesOf(uId)) {
            if (profileId != null && profileId.equals(text(profile, "id"))) {
                return profile;
            }
        }
        return null;
    }

    private List<JsonObject> profilesOf(String uId) {
        return state().profilesByAccount.computeIfAbsent(uId, key -> new ArrayList<>());
    }

    private int maxProfiles() {
        JsonObject auth = store.seed("config").getAsJsonObject().getAsJsonObject("assets").getAsJsonObject("AUTH_NEW");
        return auth.get("AUTH_MAX_PROFILES").getAsInt();
    }

    private JsonObject seed() {
        return store.seed("profiles").getAsJsonObject();
    }

    private JsonObject account(String uId) {
        return store.accounts().byId(uId);
    }

    private static BackendServer.Reply noAccount() {
        return BackendServer.Reply.error(404, "user/not-found", "No such account");
    }

    private static BackendServer.Reply noProfile() {
        return BackendServer.Reply.error(404, "profile/not-found", "No such profile on this account");
    }

    private static JsonObject parse(Request request) {
        try {
            JsonElement parsed = JsonParser.parseString(request.body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        if (object == null) {
            return null;
        }
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
