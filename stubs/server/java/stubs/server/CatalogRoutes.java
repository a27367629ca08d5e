/*
 * Builds id indexes of items and trays from the "catalog" seed when constructed, then answers four
 * routes from them. tabs lists each tab and swaps its tray list for a page URL. page lists a tab's
 * trays, with optional inline first items and a tray URL. trayPage slices a tray's items by
 * offSet/limit, or from pageIndex times pageSize. recommendations filters items by page type or by
 * relation to an item, drops items already in trays of the same widget, and ranks later episodes
 * of the same series first, then by views descending, before paging (a limit of zero or less means
 * all). Every item goes out through served(), which deep-copies it and rewrites URL origins to the
 * base URL with ConfigRoutes.pointAt.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stands in for the content host's catalog: the home tabs (code 101, /app/ui/v2/tabs.json), a tab's
 * page of trays (the tab's nextPageUrl), a tray's items paged by offSet/limit (the tray's
 * nextPageAPI) and the DataMonk recommendations (code 132, the RE apiDomain), all from the seed
 * catalog.json. Other routes read the catalog through item(), trayItems() and items().
 */
public final class CatalogRoutes {

    static final String TABS_PATH = "/app/ui/v2/tabs.json";
    static final String PAGE_PATH = "/app/ui/v2/page.json";
    static final String TRAY_PATH = "/app/ui/v2/tray.json";
    static final String RECOMMENDATIONS_PATH = "/re/recommendations";

    private static final String[] DEVICE_PARAMS = {"os", "deviceType", "pId"};

    private final Supplier<String> baseUrl;
    private final JsonObject catalog;
    private final Map<String, JsonObject> itemsById = new LinkedHashMap<>();
    private final Map<String, JsonObject> traysById = new LinkedHashMap<>();

    CatalogRoutes(Store store, Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        this.catalog = store.seed("catalog").getAsJsonObject();
        for (JsonElement item : catalog.getAsJsonArray("items")) {
            itemsById.put(item.getAsJsonObject().get("mId").getAsString(), item.getAsJsonObject());
        }
        for (JsonElement tab : catalog.getAsJsonArray("tabs")) {
            JsonArray trays = tab.getAsJsonObject().getAsJsonArray("trays");
            if (trays != null) {
                for (JsonElement tray : trays) {
                    traysById.put(tray.getAsJsonObject().get("trayId").getAsString(), tray.getAsJsonObject());
                }
            }
        }
    }

    /** An item as the app receives it (URLs on this server), or null when the id is unknown. */
    public JsonObject item(String id) {
        JsonObject item = itemsById.get(id);
        return item == null ? null : served(item);
    }

    /** A tray's items in order, as the app receives them; empty when the tray is unknown. */
    public List<JsonObject> trayItems(String trayId) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject tray = traysById.get(trayId);
        if (tray != null) {
            for (JsonElement id : tray.getAsJsonArray("items")) {
                items.add(served(itemsById.get(id.getAsString())));
            }
        }
        return items;
    }

    /** Every item of the catalog, in seed order, as the app receives them. */
    public List<JsonObject> items() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : itemsById.values()) {
            items.add(served(item));
        }
        return items;
    }

    /** Code 101: the tabs of the device's home, each with its page URL when it has trays. */
    BackendServer.Reply tabs(Request request) {
        List<String> missing = new ArrayList<>();
        for (String name : DEVICE_PARAMS) {
            if (isBlank(request.query.get(name))) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            return BackendServer.Reply.error(400, "api/failed", "Missing query parameter(s): " + String.join(", ", missing));
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("tabs")) {
            JsonObject tab = element.getAsJsonObject().deepCopy();
            if (tab.remove("trays") != null) {
                tab.addProperty("nextPageUrl", baseUrl.get() + PAGE_PATH + "?tabId=" + tab.get("tabId").getAsString());
            }
            tabs.add(tab);
        }
        JsonObject body = new JsonObject();
        body.add("assets", ConfigRoutes.pointAt(tabs, baseUrl.get()));
        return BackendServer.Reply.ok(body);
    }

    /** A tab's page: one entry per tray, with its first items inline where the tray says so. */
    BackendServer.Reply page(Request request) {
        JsonObject tab = null;
        for (JsonElement element : catalog.getAsJsonArray("tabs")) {
            if (element.getAsJsonObject().get("tabId").getAsString().equals(request.query.get("tabId"))
                    && element.getAsJsonObject().has("trays")) {
                tab = element.getAsJsonObject();
            }
        }
        if (tab == null) {
            return BackendServer.Reply.error(404, "api/not-found", "No page for tab " + request.query.get("tabId"));
        }
        JsonArray trays = new JsonArray();
        for (JsonElement element : tab.getAsJsonArray("trays")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject tray = seed.deepCopy();
            tray.remove("items");
            tray.remove("inline");
            String trayId = seed.get("trayId").getAsString();
            int total = seed.getAsJsonArray("items").size();
            if (seed.has("inline")) {
                JsonArray inline = new JsonArray();
                for (JsonObject item : trayItems(trayId).subList(0, seed.get("inline").getAsInt())) {
                    inline.add(item);
                }
                tray.add("assets", JsonParser.parseString("[]"));
                tray.getAsJsonArray("assets").add(assets(seed.get("title").getAsString(), inline, total));
            }
            if (total > 0) {
                tray.addProperty("totalItems", total);
                tray.addProperty("nextPageAPI", baseUrl.get() + TRAY_PATH + "?trayId=" + trayId);
            }
            trays.add(tray);
        }
        JsonObject body = new JsonObject();
        body.add("assets", trays);
        return BackendServer.Reply.ok(body);
    }

    /** A tray's items from offSet, at most limit of them (or pageIndex/pageSize for index paging). */
    BackendServer.Reply trayPage(Request request) {
        JsonObject tray = traysById.get(request.query.get("trayId"));
        if (tray == null) {
            return BackendServer.Reply.error(404, "api/not-found", "No tray " + request.query.get("trayId"));
        }
        int limit;
        int offset;
        try {
            if (request.query.containsKey("pageSize")) {
                limit = Integer.parseInt(request.query.get("pageSize"));
                offset = Integer.parseInt(request.query.get("pageIndex")) * limit;
            } else {
                limit = Integer.parseInt(request.query.get("limit"));
                offset = Integer.parseInt(request.query.get("offSet"));
            }
        } catch (NumberFormatException e) {
            return BackendServer.Reply.error(400, "api/failed", "limit and offSet must be numbers");
        }
        if (limit <= 0 || offset < 0) {
            return BackendServer.Reply.error(400, "api/failed", "limit must be positive and offSet not negative");
        }
        List<JsonObject> items = trayItems(tray.get("trayId").getAsString());
        JsonObject body = new JsonObject();
        body.add("assets", assets(tray.get("title").getAsString(), page(items, offset, limit), items.size()));
        return BackendServer.Reply.ok(body);
    }

    /**
     * Code 132: recommendations for a profile, ranked by views (after an episode, the next episodes
     * of its series first). A page type of WATCH, LISTEN or READ
     * recommends that kind of item; a request about an item recommends the items sharing its series
     * or characters. Items a tray of the same widget already shows are not recommended again. The page follows offset/limit; the followupId names the request it answers.
     */
    BackendServer.Reply recommendations(Request request) {
        JsonObject ask;
        try {
            JsonElement parsed = JsonParser.parseString(request.body);
            if (!parsed.isJsonObject()) {
                return BackendServer.Reply.error(400, "re/invalid", "The body must be an object");
            }
            ask = parsed.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            return BackendServer.Reply.error(400, "re/invalid", "The body is not JSON");
        }
        if (isBlank(text(ask, "userId")) || isBlank(text(ask, "profileId"))) {
            return BackendServer.Reply.error(400, "re/invalid", "userId and profileId are required");
        }
        String pageType = text(ask, "pageType");
        String itemId = text(ask, "itemId");
        String widget = ask.has("widgetTypes") && ask.get("widgetTypes").isJsonArray() && ask.getAsJsonArray("widgetTypes").size() > 0
                ? text(ask.getAsJsonArray("widgetTypes").get(0)) : null;
        int offset = ask.has("offset") ? ask.get("offset").getAsInt() : 0;
        int limit = ask.has("limit") ? ask.get("limit").getAsInt() : 0;
        List<JsonObject> picks = new ArrayList<>();
        JsonObject about = itemId == null ? null : itemsById.get(itemId);
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject tray : traysById.values()) {
            if (tray.has("dataMonk") && tray.getAsJsonObject("dataMonk").get("widgetType").getAsString().equals(widget)) {
                tray.getAsJsonArray("items").forEach(shown::add);
            }
        }
        for (JsonObject item : itemsById.values()) {
            if (item.has("isKidsCharacters") || item == about || shown.contains(item.get("mId"))) {
                continue;
            }
            if (about != null ? related(about, item) : kindOf(pageType, number(item, "mediaType"))) {
                picks.add(item);
            }
        }
        picks.sort(Comparator.comparing((JsonObject item) -> !laterEpisode(about, item))
                .thenComparingInt(item -> laterEpisode(about, item) ? episodeOrder(item) : -number(item, "views")));
        JsonArray served = new JsonArray();
        for (JsonElement item : page(picks, offset, limit <= 0 ? picks.size() : limit)) {
            served.add(served(item.getAsJsonObject()));
        }
        JsonObject widgets = catalog.getAsJsonObject("widgets");
        String title = widget != null && widgets.has(widget) ? widgets.get(widget).getAsString() : "Recommended";
        JsonObject body = new JsonObject();
        body.add("assets", JsonParser.parseString("[]"));
        body.getAsJsonArray("assets").add(assets(title, served, picks.size()));
        body.addProperty("followupId", pageType + ":" + widget + ":" + text(ask, "profileId") + ":" + offset);
        body.addProperty("pageType", pageType);
        return BackendServer.Reply.ok(body);
    }

    private static boolean kindOf(String pageType, int mediaType) {
        if ("LISTEN".equalsIgnoreCase(pageType)) {
            return mediaType == 7;
        }
        if ("READ".equalsIgnoreCase(pageType)) {
            return mediaType == 6;
        }
        return mediaType >= 2 && mediaType <= 5;
    }

    private static boolean related(JsonObject about, JsonObject item) {
        String series = about.has("refSeriesId") ? about.get("refSeriesId").getAsString() : about.get("mId").getAsString();
        if (item.has("refSeriesId") && item.get("refSeriesId").getAsString().equals(series)) {
            return true;
        }
        if (about.has("characters") && item.has("characters")) {
            for (JsonElement character : item.getAsJsonArray("characters")) {
                if (about.getAsJsonArray("characters").contains(character)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean laterEpisode(JsonObject about, JsonObject item) {
        return about != null && about.has("refSeriesId") && item.has("refSeriesId")
                && item.get("refSeriesId").equals(about.get("refSeriesId")) && episodeOrder(item) > episodeOrder(about);
    }

    private static int episodeOrder(JsonObject episode) {
        return number(episode, "season") * 1000 + number(episode, "episodeNo");
    }

    private static JsonArray page(List<JsonObject> items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonObject assets(String title, JsonArray items, int totalItems) {
        JsonObject assets = new JsonObject();
        assets.addProperty("title", title);
        assets.add("items", items);
        assets.addProperty("totalItems", totalItems);
        return assets;
    }

    private JsonObject served(JsonObject item) {
        return ConfigRoutes.pointAt(item.deepCopy(), baseUrl.get()).getAsJsonObject();
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsInt() : 0;
    }

    private static String text(JsonObject object, String name) {
        return text(object.get(name));
    }

    private static String text(JsonElement value) {
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
