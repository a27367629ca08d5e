package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the content host's app config (code 102, /app/config/v1/config.json) and partner
 * config (code 145, /app/config/v1/partnerConfig.json): seeds config.json and partner-config.json,
 * served with the origin of every absolute URL in them replaced by this server's base URL.
 */
public final class ConfigRoutes {

    static final String CONFIG_PATH = "/app/config/v1/config.json";
    static final String PARTNER_CONFIG_PATH = "/app/config/v1/partnerConfig.json";

    /** The device query the app sends with both configs (NetworkUtils.getDeviceHeaders). */
    private static final String[] DEVICE_PARAMS = {"os", "deviceType", "pId"};

    /** Scheme, host and port of an absolute http(s) URL. */
    private static final Pattern ORIGIN = Pattern.compile("^https?://[^/?#]+", Pattern.CASE_INSENSITIVE);

    private final Store store;
    private final Supplier<String> baseUrl;
    /** Set by tests only: the config service is down and answers every config request with an error. */
    private volatile boolean unavailable;
    /** Set by tests only: the Xiaomi payment flow switch of the served config (null: as seeded). */
    private volatile Boolean xiaomiPaymentFlow;

    ConfigRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    BackendServer.Reply config(Request request) {
        return serve(request, "config");
    }

    BackendServer.Reply partnerConfig(Request request) {
        return serve(request, "partner-config");
    }

    /** For tests only (no HTTP route): makes both config endpoints fail, or serve again. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** For tests only (no HTTP route): turns the config's Xiaomi payment flow on or off. */
    public void setXiaomiPaymentFlow(boolean enabled) {
        xiaomiPaymentFlow = enabled;
    }

    private BackendServer.Reply serve(Request request, String seedName) {
        if (unavailable) {
            return BackendServer.Reply.error(503, "api/failed", "The config service is unavailable");
        }
        BackendServer.Reply invalid = checkDevice(request);
        if (invalid != null) {
            return invalid;
        }
        JsonElement document = store.seed(seedName);
        if (xiaomiPaymentFlow != null && seedName.equals("config")) {
            document.getAsJsonObject().getAsJsonObject("assets").getAsJsonObject("parterDetails")
                    .getAsJsonObject("xiaomi").addProperty("paymentFlowIsEnabled", xiaomiPaymentFlow);
        }
        return BackendServer.Reply.ok(pointAt(document, baseUrl.get()));
    }

    /**
     * The configs are per device: without os, deviceType and pId in the query, or without the
     * platform header, the service answers 400 with the error body the app's ConfigModel parses.
     */
    private static BackendServer.Reply checkDevice(Request request) {
        List<String> missing = new ArrayList<>();
        for (String name : DEVICE_PARAMS) {
            if (isBlank(request.query.get(name))) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            return BackendServer.Reply.error(400, "api/failed", "Missing query parameter(s): " + String.join(", ", missing));
        }
        if (isBlank(request.header("platform"))) {
            return BackendServer.Reply.error(400, "api/failed", "Missing header: platform");
        }
        return null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Replaces the origin of every absolute http(s) URL string in the tree with base. */
    static JsonElement pointAt(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                entry.setValue(pointAt(entry.getValue(), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, pointAt(array.get(i), base));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (ORIGIN.matcher(value).find()) {
                // The app tells the gamification host from the others by host name (it sends the
                // gamer token only there), so that service answers as "localhost".
                String origin = value.startsWith("https://gamification.") ? base.replace("127.0.0.1", "localhost") : base;
                return new JsonPrimitive(ORIGIN.matcher(value).replaceFirst(Matcher.quoteReplacement(origin)));
            }
        }
        return element;
    }
}
