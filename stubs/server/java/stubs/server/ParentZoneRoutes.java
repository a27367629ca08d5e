package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the parent-zone statistics service (config parentZone.usageStats and
 * parentZone.recentActivity): what a child profile watched, heard and read in a period, and its
 * recently played items. Both are computed from the plays the app stored: the profile's Firestore
 * media documents (users/U/profiles/P/media/ID, written when playback starts, see PlayerRoutes),
 * with titles from the catalog.
 */
public final class ParentZoneRoutes {

    static final String USAGE_PATH = "/parentzone/usage";
    static final String RECENT_PATH = "/parentzone/recent";

    private static final int EPISODE = 2;
    private static final int EBOOK = 6;
    private static final int AUDIO = 7;

    private final Store store;
    private final CatalogRoutes catalog;
    private final PlayerRoutes player;

    ParentZoneRoutes(Store store, CatalogRoutes catalog, PlayerRoutes player) {
        this.store = store;
        this.catalog = catalog;
        this.player = player;
    }

    /**
     * Usage stats of a period (day: since midnight, week: 7 days, month: 30 days): per kind the
     * number of items played and the latest one's title and image. Needs the account's parent KS.
     */
    BackendServer.Reply usage(Request request) {
        String uId = request.query.get("uId");
        String profileId = request.query.get("profileId");
        JsonObject account = store.accounts().byId(uId);
        if (account == null || !hasProfile(uId, profileId)) {
            return BackendServer.Reply.error(404, "profile/not-found", "No such profile on this account");
        }
        String ks = request.query.get("ks");
        if (ks == null || store.accounts().byToken(ks) != account) {
            return BackendServer.Reply.error(417, "ks/invalid", "The parent KS is not valid for this account");
        }
        long since;
        String period = String.valueOf(request.query.get("period"));
        switch (period) {
            case "day":
                since = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                break;
            case "week":
                since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
                break;
            case "month":
                since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
                break;
            default:
                return BackendServer.Reply.error(400, "usage/invalid-period", "period must be day, week or month");
        }
        List<JsonObject> played = played(uId, profileId, since);
        JsonObject items = new JsonObject();
        items.add("EPISODETYPE", kind(played, EPISODE));
        items.add("EBOOKTYPE", kind(played, EBOOK));
        items.add("AUDIOTYPE", kind(played, AUDIO));
        JsonObject assets = new JsonObject();
        assets.add("items", items);
        JsonObject reply = new JsonObject();
        reply.add("assets", assets);
        return BackendServer.Reply.ok(reply);
    }

    /** The profile's played items, latest first, each once. The KS is the profile's or the parent's. */
    BackendServer.Reply recent(Request request) {
        String uId = request.query.get("uId");
        String profileId = request.query.get("profileId");
        JsonObject account = store.accounts().byId(uId);
        if (account == null || !hasProfile(uId, profileId)) {
            return BackendServer.Reply.error(404, "profile/not-found", "No such profile on this account");
        }
        String ks = request.query.get("ks");
        if (ks == null || !(ks.startsWith("child-ks-" + profileId + "-") || store.accounts().byToken(ks) == account)) {
            return BackendServer.Reply.error(417, "ks/invalid", "The KS is not valid for this profile");
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : played(uId, profileId, 0)) {
            list.add(item);
        }
        JsonObject assets = new JsonObject();
        assets.addProperty("title", "Recent activity");
        assets.add("items", list);
        assets.addProperty("totalItems", list.size());
        JsonObject reply = new JsonObject();
        reply.add("assets", assets);
        return BackendServer.Reply.ok(reply);
    }

    /** Catalog items with a media document under the profile stamped at or after since, latest first. */
    private List<JsonObject> played(String uId, String profileId, long since) {
        List<JsonObject> items = new ArrayList<>();
        List<Long> stamps = new ArrayList<>();
        for (JsonObject item : catalog.items()) {
            JsonObject document = player.document("users/" + uId + "/profiles/" + profileId + "/media/" + item.get("mId").getAsString());
            JsonObject fields = document == null ? null : document.getAsJsonObject("fields");
            if (fields == null || !fields.has("timestamp")) {
                continue;
            }
            long stamp = fields.getAsJsonObject("timestamp").get("integerValue").getAsLong();
            if (stamp < since) {
                continue;
            }
            int at = 0;
            while (at < stamps.size() && stamps.get(at) >= stamp) {
                at++;
            }
            stamps.add(at, stamp);
            items.add(at, item);
        }
        return items;
    }

    /** One kind's line: how many were played, and the latest one's title and image. */
    private static JsonObject kind(List<JsonObject> played, int mediaType) {
        JsonObject line = new JsonObject();
        int count = 0;
        for (JsonObject item : played) {
            if (item.has("mediaType") && item.get("mediaType").getAsInt() == mediaType) {
                if (count == 0) {
                    line.add("title", item.get("title"));
                    line.add("imgURL", item.get("imgURL"));
                }
                count++;
            }
        }
        line.addProperty("count", count);
        return line;
    }

    private boolean hasProfile(String uId, String profileId) {
        return store.area("profiles", ProfileRoutes.State::new).profile(uId, profileId) != null;
    }
}
