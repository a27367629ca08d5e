package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the account settings of the auth service (119 update e-mail, 120 reset parent PIN,
 * 106 create parent PIN), the payment service's transaction list (140) and the profile usage
 * counters (138 add minutes, 139 read) with the daily limit of the profile's preferences. Accounts
 * are read through Store.accounts(), profiles through the profile area's state (ProfileRoutes).
 */
public final class SettingsRoutes {

    static final String UPDATE_ACCOUNT_PATH = "/auth/v2/update-account.json";
    static final String RESET_PIN_PATH = "/auth/v2/reset-pin.json";
    static final String CREATE_PIN_PATH = "/auth/v2/create-pin.json";
    static final String TRANSACTIONS_PATH = "/sms/smsv4/int/ps/v1/vootKids/transaction/list";
    static final String SET_USAGE_PATH = "/auth/v2/set-profile-usage.json";
    static final String GET_USAGE_PATH = "/auth/v2/get-profile-usage.json";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PIN = Pattern.compile("^[0-9]{4}$");

    private final Store store;
    private final Map<String, List<JsonObject>> transactions = new HashMap<>();
    /** Minutes per profile id: today's date and the minutes counted on it, and the total. */
    private final Map<String, long[]> usage = new HashMap<>();
    private final Map<String, LocalDate> usageDay = new HashMap<>();

    SettingsRoutes(Store store) {
        this.store = store;
    }

    /** Code 119: a new e-mail for the account; needs its live parent KS and an address no other account has. */
    BackendServer.Reply updateAccount(Request request) {
        JsonObject body = parse(request);
        JsonObject account = store.accounts().byId(text(body, "uId"));
        if (account == null) {
            return BackendServer.Reply.error(404, "user/not-found", "No such account");
        }
        BackendServer.Reply ks = checkParentKs(account, text(body, "parentKs"));
        if (ks != null) {
            return ks;
        }
        String email = text(body, "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return BackendServer.Reply.error(400, "user/invalid-email", "Please enter a valid e-mail address");
        }
        JsonObject owner = store.accounts().byEmailOrMobile(email.trim());
        if (owner != null && owner != account) {
            return BackendServer.Reply.error(400, "user/email-exists", "This e-mail address is already in use");
        }
        account.addProperty("email", email.trim());
        return ok("E-mail updated");
    }

    /** Code 120: the account named by mobileOrEmail changes its PIN when the old one is right. */
    BackendServer.Reply resetPin(Request request) {
        JsonObject body = parse(request);
        JsonObject account = store.accounts().byEmailOrMobile(text(body, "mobileOrEmail"));
        if (account == null) {
            return BackendServer.Reply.error(404, "user/not-found", "No such account");
        }
        if (!String.valueOf(text(body, "oldPin")).equals(text(account, "pin"))) {
            return BackendServer.Reply.error(400, "pin/incorrect", "The current PIN is incorrect");
        }
        String newPin = text(body, "newPin");
        if (newPin == null || !PIN.matcher(newPin).matches()) {
            return BackendServer.Reply.error(400, "pin/invalid", "The PIN must be 4 digits");
        }
        account.addProperty("pin", newPin);
        return ok("PIN changed");
    }

    /** Code 106: the account's first PIN; answered as a sign-in of the account (a new session). */
    BackendServer.Reply createPin(Request request) {
        JsonObject body = parse(request);
        JsonObject account = store.accounts().byId(text(body, "uId"));
        if (account == null) {
            return BackendServer.Reply.error(404, "user/not-found", "No such account");
        }
        String pin = text(body, "pin");
        if (pin == null || !PIN.matcher(pin).matches()) {
            return BackendServer.Reply.error(400, "pin/invalid", "The PIN must be 4 digits");
        }
        account.addProperty("pin", pin);
        Accounts.Session session = store.accounts().signIn(account);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", session.accessToken);
        token.addProperty("refreshToken", session.refreshToken);
        token.addProperty("expirationTime", session.expiresAtMillis / 1000);
        JsonObject reply = new JsonObject();
        reply.add("authToken", token);
        for (String name : new String[] {"uId", "kUserId", "householdId", "email", "mobile", "countryCode", "pin"}) {
            if (account.has(name)) {
                reply.add(name, account.get(name));
            }
        }
        reply.addProperty("ks", session.accessToken);
        reply.addProperty("parentKs", session.accessToken);
        return BackendServer.Reply.ok(reply);
    }

    /** Code 140: the payments of the account signed in with the "accesstoken" header, newest first. */
    BackendServer.Reply transactions(Request request) {
        JsonObject account = store.accounts().byToken(request.header("accesstoken"));
        if (account == null) {
            return BackendServer.Reply.error(401, "auth/invalid-token", "The access token is missing or not valid.");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> paid = transactions.getOrDefault(text(account, "uId"), new ArrayList<>());
        for (int i = paid.size() - 1; i >= 0; i--) {
            list.add(paid.get(i).deepCopy());
        }
        JsonObject results = new JsonObject();
        results.add("list", list);
        results.addProperty("pageSize", list.size());
        results.addProperty("total", list.size());
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return BackendServer.Reply.ok(reply);
    }

    /** Code 138: adds the minutes played (time) to the profile's day; 423 once the daily limit is reached. */
    BackendServer.Reply setUsage(Request request) {
        JsonObject body = parse(request);
        JsonObject profile = profile(text(body, "uId"), text(body, "profileId"));
        if (profile == null) {
            return BackendServer.Reply.error(404, "profile/not-found", "No such profile on this account");
        }
        long minutes;
        try {
            minutes = Long.parseLong(String.valueOf(text(body, "time")));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.error(400, "usage/invalid-time", "time must be a number of minutes");
        }
        if (minutes < 0) {
            return BackendServer.Reply.error(400, "usage/invalid-time", "time must not be negative");
        }
        long[] counted = counted(text(profile, "id"));
        counted[0] += minutes;
        counted[1] += minutes;
        return usageReply(profile, counted);
    }

    /** Code 139: the profile's minutes today and in all; 423 once the daily limit is reached. */
    BackendServer.Reply getUsage(Request request) {
        JsonObject body = parse(request);
        JsonObject profile = profile(text(body, "uId"), text(body, "profileId"));
        if (profile == null) {
            return BackendServer.Reply.error(404, "profile/not-found", "No such profile on this account");
        }
        return usageReply(profile, counted(text(profile, "id")));
    }

    /**
     * The parental preferences every new profile starts with (limits off), kept where the
     * creating request gave its own: the daily limit, the stats e-mail and the bed time.
     */
    static void fillDefaultPreferences(JsonObject profile) {
        if (!profile.has("preferences") || !profile.get("preferences").isJsonObject()) {
            profile.add("preferences", new JsonObject());
        }
        JsonObject preferences = profile.getAsJsonObject("preferences");
        JsonObject defaults = JsonParser.parseString("{\"dailyUsage\": {\"status\": false, \"limit\": 60},"
                + " \"statsEmail\": {\"enabled\": false, \"frequency\": \"weekly\"},"
                + " \"bedTime\": {\"usage\": false, \"days\": \"0000000\", \"sleep\": \"21:00\", \"wakeUp\": \"7:00\"}}").getAsJsonObject();
        for (String name : defaults.keySet()) {
            if (!preferences.has(name) || !preferences.get(name).isJsonObject()) {
                preferences.add(name, defaults.get(name));
            }
        }
    }

    /** For tests only (no HTTP route): a payment the billing service recorded for the account. */
    public void addTransaction(String uId, JsonObject transaction) {
        transactions.computeIfAbsent(uId, key -> new ArrayList<>()).add(transaction.deepCopy());
    }

    /** For tests: today's minutes counted for a profile. */
    public long minutesToday(String profileId) {
        return counted(profileId)[0];
    }

    private BackendServer.Reply usageReply(JsonObject profile, long[] counted) {
        float limit = dailyLimit(profile);
        JsonObject reply = new JsonObject();
        reply.addProperty("spentMinutesToday", counted[0]);
        reply.addProperty("spentMinutesTotal", counted[1]);
        reply.addProperty("dailyUsageLimit", limit);
        reply.addProperty("lastUpdatedAt", String.valueOf(System.currentTimeMillis()));
        if (limit > 0 && counted[0] >= limit) {
            BackendServer.Reply locked = BackendServer.Reply.error(423, "usage/daily-limit-reached", "Today's screen time is over");
            locked.body.getAsJsonObject().add("spentMinutesToday", reply.get("spentMinutesToday"));
            locked.body.getAsJsonObject().add("dailyUsageLimit", reply.get("dailyUsageLimit"));
            return locked;
        }
        return BackendServer.Reply.ok(reply);
    }

    /** The limit in minutes of preferences.dailyUsage while its status is on, else 0 (none). */
    private static float dailyLimit(JsonObject profile) {
        JsonObject preferences = profile.has("preferences") && profile.get("preferences").isJsonObject()
                ? profile.getAsJsonObject("preferences") : null;
        JsonObject daily = preferences != null && preferences.has("dailyUsage") && preferences.get("dailyUsage").isJsonObject()
                ? preferences.getAsJsonObject("dailyUsage") : null;
        if (daily == null || !"true".equals(text(daily, "status")) || text(daily, "limit") == null) {
            return 0;
        }
        return Float.parseFloat(text(daily, "limit"));
    }

    /** The counters of a profile, today's restarted when the day changed. */
    private long[] counted(String profileId) {
        long[] counted = usage.computeIfAbsent(profileId, key -> new long[2]);
        LocalDate today = LocalDate.now();
        if (!today.equals(usageDay.put(profileId, today))) {
            counted[0] = 0;
        }
        return counted;
    }

    private JsonObject profile(String uId, String profileId) {
        if (store.accounts().byId(uId) == null) {
            return null;
        }
        return store.area("profiles", ProfileRoutes.State::new).profile(uId, profileId);
    }

    /** The parent KS is the access token of one of the account's live sessions. */
    private BackendServer.Reply checkParentKs(JsonObject account, String ks) {
        JsonObject owner = store.accounts().byToken(ks);
        if (owner != account || store.area("profiles", ProfileRoutes.State::new).expiredKs.contains(ks)) {
            return BackendServer.Reply.error(417, "ks/invalid", "The parent KS is not valid for this account");
        }
        return null;
    }

    private static BackendServer.Reply ok(String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", "ok");
        status.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return BackendServer.Reply.ok(reply);
    }

    private static JsonObject parse(Request request) {
        try {
            JsonElement parsed = JsonParser.parseString(request.body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
