/*
 * Answers programme, channel, episode and search-tray requests from the catalog and seed data, and
 * imitates Algolia's single-query and multi-query search over records built from catalog items on
 * each call.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Stands in for the programme pages and search: programme details (code 116
 * /app/programInfo/v1/details.json; e-book 153 and series 156 /app/programInfo/v2/details.json),
 * channel details (117 /app/programInfo/v1/tvChannelInfo.json) and a series' episodes paged by
 * offSet/limit, filtered by season and sorted by order, all from the catalog (CatalogRoutes); the
 * search page's trays (113 /app/ui/v1/tabs/search.json) from the seed search.json; and Algolia's
 * search protocol (one query: POST /1/indexes/{index}/query, several: POST MULTI_QUERY_PATH)
 * over the catalog's titles, with hitsPerPage, page and the type filters the app sends.
 */
final class SearchRoutes {

    static final String DETAILS_PATH = "/app/programInfo/v1/details.json";
    static final String DETAILS_V2_PATH = "/app/programInfo/v2/details.json";
    static final String CHANNEL_PATH = "/app/programInfo/v1/tvChannelInfo.json";
    static final String EPISODES_PATH = "/app/programInfo/v1/episodes.json";
    static final String SEARCH_TRAYS_PATH = "/app/ui/v1/tabs/search.json";
    static final String MULTI_QUERY_PATH = "/1/indexes/*/queries";

    /** mediaType numbers of the seed catalog (config.json OTT). */
    private static final int EPISODE = 2;
    private static final int SERIES = 3;
    private static final int LINEAR = 4;

    /** Algolia's mediaType and contentType per catalog mediaType; linear channels are not indexed. */
    private static final Map<Integer, String[]> ALGOLIA_TYPES = new LinkedHashMap<>();

    static {
        ALGOLIA_TYPES.put(EPISODE, new String[]{"episode", "Full Episode"});
        ALGOLIA_TYPES.put(SERIES, new String[]{"series", "Series"});
        ALGOLIA_TYPES.put(5, new String[]{"movie", "Movie"});
        ALGOLIA_TYPES.put(6, new String[]{"ebook", "ebook"});
        ALGOLIA_TYPES.put(7, new String[]{"kids_audio_story", "Audio Stories"});
    }

    private final Store store;
    private final CatalogRoutes catalog;
    private final Supplier<String> baseUrl;
    private final String indexName;
    private final String searchKey;

    SearchRoutes(Store store, CatalogRoutes catalog, Supplier<String> baseUrl) {
        this.store = store;
        this.catalog = catalog;
        this.baseUrl = baseUrl;
        JsonObject algolia = store.seed("config").getAsJsonObject().getAsJsonObject("assets").getAsJsonObject("algoliaSearch");
        this.indexName = algolia.get("index").getAsString();
        this.searchKey = algolia.get("search_api_key").getAsString();
    }

    /** The one-index query path of the configured index. */
    String queryPath() {
        return "/1/indexes/" + indexName + "/query";
    }

    /**
     * Codes 116, 153, 156: a header tray with the item (its seasons for a series), then for a
     * series its episodes tray (dynamic, paged through episodes.json), then a recommendation tray.
     */
    BackendServer.Reply details(Request request) {
        String mediaId = request.query.get("mediaId");
        if (isBlank(mediaId) || isBlank(request.query.get("pId"))) {
            return BackendServer.Reply.error(400, "api/failed", "mediaId and pId are required");
        }
        JsonObject item = catalog.item(mediaId);
        String mediaTypeId = request.query.get("mediaTypeId");
        if (item == null || !item.has("mediaType")
                || (mediaTypeId != null && !mediaTypeId.equals(item.get("mediaType").getAsString()))) {
            return BackendServer.Reply.error(404, "api/not-found", "No media " + mediaId + " of type " + mediaTypeId);
        }
        JsonArray trays = new JsonArray();
        JsonObject header = tray(item.get("title").getAsString(), "mediaDetail", "mediaDetail", "default");
        JsonArray headerItems = new JsonArray();
        headerItems.add(item);
        header.add("assets", assetsList(item.get("title").getAsString(), headerItems, 1));
        header.addProperty("totalItems", 1);
        if (item.has("seasons")) {
            header.add("seasons", item.get("seasons"));
        }
        trays.add(header);
        if (item.get("mediaType").getAsInt() == SERIES) {
            JsonObject episodes = tray("Episodes", "tvEpisodesTray", "landscapeTray", "dynamic");
            episodes.addProperty("paginationType", "offset");
            episodes.addProperty("nextPageAPI", baseUrl.get() + EPISODES_PATH
                    + "?refSeriesId=@refSeriesId@&limit=@limit@&offSet=@offSet@");
            trays.add(episodes);
        }
        JsonObject more = tray("More like this", "recommended", "landscapeTray", "recommendation");
        JsonObject dataMonk = new JsonObject();
        dataMonk.addProperty("widgetType", "RECOMMENDED_FOR_YOU");
        more.add("dataMonk", dataMonk);
        trays.add(more);
        JsonObject body = new JsonObject();
        body.add("assets", trays);
        return BackendServer.Reply.ok(body);
    }

    /** Code 117: the linear channel of the sbu as a header, then what else it shows (by views). */
    BackendServer.Reply channel(Request request) {
        String sbu = request.query.get("sbu");
        if (isBlank(sbu) || isBlank(request.query.get("pId"))) {
            return BackendServer.Reply.error(400, "api/failed", "sbu and pId are required");
        }
        JsonObject channel = null;
        for (JsonObject item : catalog.items()) {
            if (number(item, "mediaType") == LINEAR && sbu.equals(text(item, "sbu"))) {
                channel = item;
            }
        }
        if (channel == null) {
            return BackendServer.Reply.error(404, "api/not-found", "No channel for sbu " + sbu);
        }
        JsonObject header = tray(channel.get("title").getAsString(), "mediaDetail", "mediaDetail", "default");
        JsonArray headerItems = new JsonArray();
        headerItems.add(channel);
        header.add("assets", assetsList(channel.get("title").getAsString(), headerItems, 1));
        header.addProperty("totalItems", 1);
        JsonArray shows = new JsonArray();
        for (JsonObject item : catalog.items()) {
            // characters share the sbu but have no media type: they are not on the schedule
            if (sbu.equals(text(item, "sbu")) && number(item, "mediaType") != LINEAR && number(item, "mediaType") != 0) {
                shows.add(item);
            }
        }
        JsonObject schedule = tray("On the channel", "schedule", "landscapeTray", "default");
        schedule.add("assets", assetsList("On the channel", shows, shows.size()));
        schedule.addProperty("totalItems", shows.size());
        JsonArray trays = new JsonArray();
        trays.add(header);
        trays.add(schedule);
        JsonObject body = new JsonObject();
        body.add("assets", trays);
        return BackendServer.Reply.ok(body);
    }

    /** A series' episodes: season filters, order 0 = oldest first, 1 = newest first, then offSet/limit. */
    BackendServer.Reply episodes(Request request) {
        String seriesId = request.query.get("refSeriesId");
        JsonObject series = seriesId == null ? null : catalog.item(seriesId);
        if (series == null || number(series, "mediaType") != SERIES) {
            return BackendServer.Reply.error(404, "api/not-found", "No series " + seriesId);
        }
        int limit;
        int offset;
        int order;
        try {
            limit = Integer.parseInt(request.query.get("limit"));
            offset = Integer.parseInt(request.query.get("offSet"));
            order = request.query.containsKey("order") ? Integer.parseInt(request.query.get("order")) : 0;
        } catch (NumberFormatException e) {
            return BackendServer.Reply.error(400, "api/failed", "limit, offSet and order must be numbers");
        }
        if (limit <= 0 || offset < 0) {
            return BackendServer.Reply.error(400, "api/failed", "limit must be positive and offSet not negative");
        }
        String season = request.query.get("season");
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonObject item : catalog.items()) {
            if (seriesId.equals(text(item, "refSeriesId")) && (season == null || season.equals(text(item, "season")))) {
                episodes.add(item);
            }
        }
        Comparator<JsonObject> oldestFirst = Comparator.comparingInt((JsonObject item) -> number(item, "season"))
                .thenComparingInt(item -> number(item, "episodeNo"));
        episodes.sort(order == 1 ? oldestFirst.reversed() : oldestFirst);
        JsonArray page = new JsonArray();
        for (int i = offset; i < episodes.size() && i < offset + limit; i++) {
            page.add(episodes.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("assets", assets(series.get("title").getAsString(), page, episodes.size()));
        return BackendServer.Reply.ok(body);
    }

    /**
     * Code 113: the search page's trays from search.json. A tray naming a catalog tray pages through
     * it; algoliaSource trays are filled by the app's searches, localStorage from its recent ones.
     */
    BackendServer.Reply searchTrays(Request request) {
        if (isBlank(request.query.get("pId")) || isBlank(request.header("platform"))) {
            return BackendServer.Reply.error(400, "api/failed", "The pId query parameter and the platform header are required");
        }
        JsonArray trays = new JsonArray();
        for (JsonElement element : store.seed("search").getAsJsonObject().getAsJsonArray("trays")) {
            JsonObject tray = element.getAsJsonObject();
            JsonElement catalogTray = tray.remove("catalogTray");
            if (catalogTray != null) {
                tray.addProperty("totalItems", catalog.trayItems(catalogTray.getAsString()).size());
                tray.addProperty("nextPageAPI", baseUrl.get() + CatalogRoutes.TRAY_PATH + "?trayId="
                        + catalogTray.getAsString() + "&limit=@limit@&offSet=@offSet@");
            }
            trays.add(tray);
        }
        JsonObject body = new JsonObject();
        body.add("assets", ConfigRoutes.pointAt(trays, baseUrl.get()));
        return BackendServer.Reply.ok(body);
    }

    /** Algolia, one query on the configured index: body {"params": "query=..&page=..&hitsPerPage=..&filters=.."}. */
    BackendServer.Reply query(Request request) {
        BackendServer.Reply denied = checkKey(request);
        if (denied != null) {
            return denied;
        }
        JsonObject body = parseObject(request.body);
        if (body == null || !body.has("params")) {
            return algoliaError(400, "The body must be an object with params");
        }
        return BackendServer.Reply.ok(search(body.get("params").getAsString()));
    }

    /** Algolia, several queries: body {"requests": [{"indexName", "params"}, ...]}, results in order. */
    BackendServer.Reply queries(Request request) {
        BackendServer.Reply denied = checkKey(request);
        if (denied != null) {
            return denied;
        }
        JsonObject body = parseObject(request.body);
        if (body == null || !body.has("requests") || !body.get("requests").isJsonArray()) {
            return algoliaError(400, "The body must be an object with requests");
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("requests")) {
            JsonObject one = element.getAsJsonObject();
            if (!indexName.equals(text(one, "indexName"))) {
                return algoliaError(404, "Index " + text(one, "indexName") + " does not exist");
            }
            JsonObject result = search(one.has("params") ? one.get("params").getAsString() : "");
            result.addProperty("index", indexName);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return BackendServer.Reply.ok(answer);
    }

    /** Hits: records whose title words start with every word of the query, filtered, by views. */
    private JsonObject search(String params) {
        // Only query, page, hitsPerPage and filters are read from the params string; any other
        // search parameter Algolia accepts, such as attributesToRetrieve, is ignored here.
        Map<String, String> query = form(params);
        String text = query.getOrDefault("query", "");
        int hitsPerPage = query.containsKey("hitsPerPage") ? Integer.parseInt(query.get("hitsPerPage")) : 20;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject item : catalog.items()) {
            JsonObject record = record(item);
            if (record != null && matches(record, text) && passes(record, query.get("filters"))) {
                matches.add(record);
            }
        }
        // Hits are ordered by views alone, highest first. Algolia first ranks by its textual
        // relevance criteria, such as typos and word proximity, before any custom ranking.
        matches.sort(Comparator.comparingInt((JsonObject record) -> -number(record, "views")));
        JsonArray hits = new JsonArray();
        for (int i = page * hitsPerPage; i < matches.size() && i < (page + 1) * hitsPerPage; i++) {
            hits.add(matches.get(i));
        }
        // The result lacks fields Algolia returns with every search, such as processingTimeMS.
        JsonObject result = new JsonObject();
        result.add("hits", hits);
        result.addProperty("nbHits", matches.size());
        result.addProperty("page", page);
        result.addProperty("nbPages", (matches.size() + hitsPerPage - 1) / hitsPerPage);
        result.addProperty("hitsPerPage", hitsPerPage);
        result.addProperty("query", text);
        result.addProperty("params", params);
        return result;
    }

    /** A catalog item as an index record (AlgoliaSearchItem's keys), or null when not indexed. */
    private static JsonObject record(JsonObject item) {
        String[] types = item.has("mediaType") ? ALGOLIA_TYPES.get(item.get("mediaType").getAsInt()) : null;
        if (types == null) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("objectID", item.get("mId").getAsString());
        record.addProperty("title", text(item, "title"));
        record.addProperty("mediaType", types[0]);
        record.addProperty("contentType", types[1]);
        record.addProperty("tvAppImage", text(item, "imgURL"));
        record.addProperty("kidsCharacterImage", text(item, "imgURL"));
        record.addProperty("bgImgURL", text(item, "bgImgURL"));
        record.addProperty("contentSynopsis", text(item, "desc"));
        record.addProperty("refSeriesTitle", text(item, "refSeriesTitle"));
        record.addProperty("season", text(item, "season"));
        record.addProperty("genre", text(item, "genre"));
        record.addProperty("sbu", text(item, "sbu"));
        if (item.has("duration")) {
            record.addProperty("contentDuration", item.get("duration").getAsInt());
        }
        if (item.has("episodeNo")) {
            record.addProperty("episodeNo", item.get("episodeNo").getAsInt());
        }
        if (item.has("author")) {
            JsonArray author = new JsonArray();
            author.add(item.get("author").getAsString());
            record.add("author", author);
        }
        record.add("assetType", item.get("assetType"));
        record.addProperty("views", number(item, "views"));
        return record;
    }

    /** Every query word is the start of a word of the title or of the series title (case ignored). */
    private static boolean matches(JsonObject record, String query) {
        String words = " " + (Objects.toString(text(record, "title"), "") + " " + Objects.toString(text(record, "refSeriesTitle"), ""))
                .toLowerCase(Locale.ROOT);
        // Every query word must be an exact prefix of a title word, with no typo tolerance.
        // Algolia tolerates typos by default and, by default, treats only the last query word as a
        // prefix.
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !words.contains(" " + word)) {
                return false;
            }
        }
        return true;
    }

    /** Filters of the form attribute:"value" joined by OR; no filter passes everything. */
    private static boolean passes(JsonObject record, String filters) {
        if (isBlank(filters)) {
            return true;
        }
        // Only attribute:"value" equalities joined by " OR " are understood. Algolia's filter
        // syntax also takes AND, NOT, parentheses and numeric comparisons, which this code does
        // not evaluate.
        for (String part : filters.split(" OR ")) {
            int colon = part.indexOf(':');
            String attribute = part.substring(0, colon).trim();
            String value = part.substring(colon + 1).trim().replace("\"", "");
            if (value.equalsIgnoreCase(text(record, attribute))) {
                return true;
            }
        }
        return false;
    }

    /** Algolia answers 403 unless the application id is given and the key is the search key. */
    private BackendServer.Reply checkKey(Request request) {
        // Any non-blank application id is accepted, and only the key is compared. Algolia also
        // requires the application id to be the right one for the key.
        if (isBlank(request.header("X-Algolia-Application-Id")) || !searchKey.equals(request.header("X-Algolia-API-Key"))) {
            return algoliaError(403, "Invalid Application-ID or API key");
        }
        return null;
    }

    private static BackendServer.Reply algoliaError(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("status", status);
        return new BackendServer.Reply(status, body);
    }

    private static Map<String, String> form(String params) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static JsonObject tray(String title, String trayName, String trayLayout, String contentType) {
        JsonObject tray = new JsonObject();
        tray.addProperty("title", title);
        tray.addProperty("trayName", trayName);
        tray.addProperty("trayLayout", trayLayout);
        tray.addProperty("trayContentType", contentType);
        return tray;
    }

    private static JsonArray assetsList(String title, JsonArray items, int totalItems) {
        JsonArray list = new JsonArray();
        list.add(assets(title, items, totalItems));
        return list;
    }

    private static JsonObject assets(String title, JsonArray items, int totalItems) {
        JsonObject assets = new JsonObject();
        assets.addProperty("title", title);
        assets.add("items", items);
        assets.addProperty("totalItems", totalItems);
        return assets;
    }

    private static int number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? Integer.parseInt(value.getAsString()) : 0;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
