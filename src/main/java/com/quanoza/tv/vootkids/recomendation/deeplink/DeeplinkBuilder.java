/*
 * Builds and parses the URIs behind recommendation entries and the home-screen channel. Builders
 * encode fields as ordered path segments after a fixed scheme and host, and parseDeeplink reads
 * them back by the same indexes into a DeeplinkAction, so segment order in the build methods and
 * the get...Segment helpers must stay in step. A URI whose first segment is not playback, browse
 * or program_info goes to DeepLinkHandler's parser, and its identifier picks the action. The "src"
 * query parameter carries the source through both paths.
 */
package com.quanoza.tv.vootkids.recomendation.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager;
import com.quanoza.tv.vootkids.util.DeepLinkHandler;
import com.quanoza.tv.vootkids.util.DeepLinkUtils;
import com.quanoza.tv.vootkids.util.DebugLog;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DeeplinkBuilder {

  /**
   * Common result type of parseDeeplink; each subclass returns one fixed action string, which
   * callers can switch on.
   */
  public interface DeeplinkAction {

    String getAction();
  }

  public static class BrowseAction implements DeeplinkAction {

    private final String browseId;

    private BrowseAction(String browseId) {
      this.browseId = browseId;
    }

    @Override
    public String getAction() {
      return "browse";
    }
  }

  /**
   * Created only by parseDeeplink through the private constructor; getMediaId returns the videoUrl
   * field, which holds path segment 4 or the handler model's id.
   */
  public static class PlaybackAction implements DeeplinkAction {

    private final String title;
    private final String videoUrl;
    private final String category;
    private final long programId;
    /**
     * Holds -1 for links made by buildPlaybackLink, and the model's watched duration for links
     * parsed by DeepLinkHandler.
     */
    private final long watchNextId;
    private final long id;
    private final String subtitle;
    private final String source;

    public String getSource() {
      return source;
    }

    public long getWatchNextId() {
      return watchNextId;
    }

    public String getMediaId() {
      return videoUrl;
    }

    /**
     * For links parsed by DeepLinkHandler this holds the model's media type, not a subtitle.
     */
    public String getSubtitle() {
      return subtitle;
    }

    private PlaybackAction(long id, long programId, long watchNextId, String videoUrl, String title, String category, String subtitle,
        String source) {
      this.id = id;
      this.programId = programId;
      this.watchNextId = watchNextId;
      this.videoUrl = videoUrl;
      this.title = title;
      this.category = category;
      this.subtitle = subtitle;
      this.source = source;
    }

    @Override
    public String getAction() {
      return "playback";
    }
  }

  /**
   * Produced only for handler identifier "300": tabId comes from the model's URL and tabTitle from
   * its search query.
   */
  public static class TabSelectionAction implements DeeplinkAction {

    private final String tabTitle;
    private final String tabId;
    private final String source;

    public TabSelectionAction(String tabId, String tabTitle, String source) {
      this.tabId = tabId;
      this.tabTitle = tabTitle;
      this.source = source;
    }

    public String getTabTitle() {
      return tabTitle;
    }

    public String getTabId() {
      return tabId;
    }

    @Override
    public String getAction() {
      return "tab_selection";
    }
  }

  /**
   * Same fields as PlaybackAction, except that rowId is filled from path segment 1.
   */
  public static class ProgramInfoAction implements DeeplinkAction {

    private final String title;
    private final String category;
    private final long programId;
    private final long watchNextId;
    private final long rowId;
    private final String mediaId;
    private final String subtitle;
    private final String source;

    public String getMediaId() {
      return mediaId;
    }

    public String getSubtitle() {
      return subtitle;
    }

    private ProgramInfoAction(long rowId, long programId, long watchNextId, String mediaId,
        String title, String category, String subtitle, String source) {
      this.rowId = rowId;
      this.programId = programId;
      this.watchNextId = watchNextId;
      this.mediaId = mediaId;
      this.title = title;
      this.category = category;
      this.subtitle = subtitle;
      this.source = source;
    }

    @Override
    public String getAction() {
      return "program_info";
    }
  }

  /**
   * android.net.Uri is immutable, so this returns a new Uri; a null uri gives null instead of
   * throwing.
   */
  public static Uri appendSearchQuery(Uri uri, String query) {
    if (uri == null) {
      return null;
    }

    return uri.buildUpon().appendQueryParameter("search_query", query).build();
  }

  /**
   * Adding "src" to a uri that already has it leaves two values, and getSourceParam reads only the
   * first.
   */
  public static Uri appendSource(Uri uri, String source) {
    if (uri == null) {
      return null;
    }

    return uri.buildUpon().appendQueryParameter("src", source).build();
  }

  /**
   * Returns null when mediaId is null or type is empty; for ("123", "SHOW") the path is the show
   * path name, "200", "123", and for ("123", "MOVIE") it is the movies path name, "100", "123".
   */
  public static Uri buildAppLink(String mediaId, String type) {

    if (mediaId != null) {

      DebugLog.logDebug("appLinkUriBuilder", "mediaId :" + mediaId
          + "type :" + type);
      if (!TextUtils.isEmpty(type)) {

        return buildMediaUri(mediaId, toPathType(type), toVersionCode(type));
      }
    }

    return null;
  }

  public static Uri buildBrowseUri(String browseId) {
    return Uri.parse("voottvkids_recommendation://app/browse").buildUpon()
        .appendPath(browseId)
        .build();
  }

  private static Uri buildMediaUri(String mediaId, String pathType, String versionCode) {
    return Uri.parse("vootkidsviacom18://www.vootkids.com/")
        .buildUpon()
        .appendPath(pathType)
        .appendPath(String.valueOf(versionCode))
        .appendPath(mediaId)
        .build();
  }

  /**
   * Segment layout: 0 "playback", 1 id, 2 programId, 3 watchNextId, 4 videoUrl, 5 title, 6
   * category, 7 subtitle, matching the parse helpers; String.valueOf turns a null string into the
   * text "null", which parses back as "null", not as null.
   */
  private static Uri buildPlaybackUri(long id, long programId, long watchNextId, String videoUrl,
      String title, String category, String subtitle, String source) {
    Uri.Builder builder = Uri.parse(
        "voottvkids_recommendation://app/playback").buildUpon()
        .appendPath(String.valueOf(id))
        .appendPath(String.valueOf(programId))
        .appendPath(String.valueOf(watchNextId))
        .appendPath(String.valueOf(videoUrl))
        .appendPath(String.valueOf(title))
        .appendPath(String.valueOf(category))
        .appendPath(String.valueOf(subtitle));
    // The source is left out when null or empty, so parsing such a link gives a null source.
    if (!TextUtils.isEmpty(source)) {
      builder.appendQueryParameter("src", source);
    }

    return builder.build();
  }

  /**
   * watchNextId is fixed at -1, so the parsed PlaybackAction reports -1.
   */
  public static Uri buildPlaybackLink(
      long id,
      long programId,
      String videoUrl,
      String title,
      String category,
      String subtitle,
      String source) {
    DebugLog.logMessage("URI ::::" + buildPlaybackUri(id, programId, -1, videoUrl, title, category, subtitle, source));
    return buildPlaybackUri(id, programId, -1, videoUrl, title, category, subtitle, source);
  }

  /**
   * Same layout as playback up to category at index 6; there is no subtitle segment, so the parsed
   * ProgramInfoAction has a null subtitle.
   */
  private static Uri buildProgramInfoUri(
      long id, long programId, long watchNextId, String mediaId, String title, String category,
      String source) {
    return Uri.parse("voottvkids_recommendation://app/program_info").buildUpon()
        .appendPath(String.valueOf(id))
        .appendPath(String.valueOf(programId))
        .appendPath(String.valueOf(watchNextId))
        .appendPath(String.valueOf(mediaId))
        .appendPath(String.valueOf(title))
        .appendPath(String.valueOf(category))
        .appendQueryParameter("src", source)
        .build();
  }

  /**
   * watchNextId is fixed at -1 here as well.
   */
  public static Uri buildProgramInfoLink(
      long id, long programId, String mediaId, String title, String category, String source) {
    DebugLog.logMessage("URI ::::" + buildProgramInfoUri(id, programId, -1, mediaId,
        title, category, source));
    return buildProgramInfoUri(id, programId, -1, mediaId, title, category, source);
  }

  /**
   * Null or empty text gives the bare search URI; otherwise the text is added as "search_query".
   */
  public static Uri buildSearchUri(String uri) {
    DebugLog.logDebug("deeplink", "deeplink :" + uri);
    Uri searchBaseUri = Uri.parse("vootkidsviacom18://www.vootkids.com/").buildUpon()
        .appendPath("search")
        .build();
    if (!TextUtils.isEmpty(uri)) {
      searchBaseUri = appendSearchQuery(searchBaseUri, uri);
    }
    return searchBaseUri;
  }

  /**
   * The browse id is the segment right after "browse".
   */
  private static String getBrowseId(Uri uri) {
    return getPathSegment(uri, 1);
  }

  // Returns null when the uri has no segment at the given index.
  private static String getPathSegment(Uri uri, int index) {
    List<String> pathSegments = uri.getPathSegments();
    return (pathSegments.isEmpty() || pathSegments.size() <= index) ? null
        : pathSegments.get(index);
  }

  /**
   * Tests run in order playback, browse, program_info, each matching only the first path segment
   * exactly; anything else falls through to DeepLinkHandler.
   */
  public static DeeplinkAction parseDeeplink(Uri uri) {
    if (isPlaybackUri(uri)) {

      return new PlaybackAction(getIdSegment(uri), getProgramIdSegment(uri),
          getWatchNextIdSegment(uri), getMediaIdSegment(uri), getTitleSegment(uri),
          getCategorySegment(uri), getSubtitleSegment(uri), getSourceParam(uri));
    } else if (isBrowseUri(uri)) {
      return new BrowseAction(getBrowseId(uri));
    } else if (isProgramInfoUri(uri)) {
      return new ProgramInfoAction(getIdSegment(uri),
          getProgramIdSegment(uri), getWatchNextIdSegment(uri), getMediaIdSegment(uri),
          getTitleSegment(uri), getCategorySegment(uri), getSubtitleSegment(uri),
          getSourceParam(uri));
    } else {
      // The full uri string is parsed; a null model means the link is not recognised and null is
      // returned.
      DeepLinkHandler.DeeplinkModel model = DeepLinkHandler.DeepLinkParser.parseDeeplink(uri.toString());
      if (model != null) {
        // Identifier "100" gives a PlaybackAction, "200" a ProgramInfoAction and "300" a
        // TabSelectionAction; any other is reported to Crashlytics and gives null.
        if (model.getIdentifier()
            .equals("100")) {
          // Handler links carry no numeric ids or titles, so these are 0 and null, the watched
          // duration fills watchNextId and the media type fills the subtitle slot.
          return new PlaybackAction(0, 0, model.getWatchedDuration(), model.getId(), null, null,
              model.getMediaType(), getSourceParam(uri));
        } else if (model.getIdentifier()
            .equals("200")) {
          return new ProgramInfoAction(0, 0, model.getWatchedDuration(), model.getId(),
              null, null, model.getMediaType(), getSourceParam(uri));
        } else if (model.getIdentifier()
            .equals("300")) {
          return new TabSelectionAction(model.getUrl(), model.getSearchQuery(), getSourceParam(uri));
        } else {
          CrashlyticsManager.sendCrashlyticsErrorEvent("No action found for uri" + uri,
              "deeplink_uri_parsing_error",
              DroozerApplication.getAppContext());
          return null;
        }

      } else {
        return null;
      }
    }
  }

  /**
   * Segments 1 to 3 must exist and be numeric: a missing one makes requireNonNull throw
   * NullPointerException, and text such as "abc" makes Long.valueOf throw NumberFormatException.
   */
  private static long getProgramIdSegment(Uri uri) {
    String programIdStr = getPathSegment(uri, 2);
    return Long.valueOf(Objects.requireNonNull(programIdStr));
  }

  private static long getWatchNextIdSegment(Uri uri) {
    String watchNextIdStr = getPathSegment(uri, 3);
    return Long.valueOf(Objects.requireNonNull(watchNextIdStr));
  }

  private static long getIdSegment(Uri uri) {
    String idStr = getPathSegment(uri, 1);
    return Long.valueOf(Objects.requireNonNull(idStr));
  }

  private static String getMediaIdSegment(Uri uri) {
    return getPathSegment(uri, 4);
  }

  private static String getTitleSegment(Uri uri) {
    return getPathSegment(uri, 5);
  }

  private static String getCategorySegment(Uri uri) {
    return getPathSegment(uri, 6);
  }

  private static String getSubtitleSegment(Uri uri) {
    return getPathSegment(uri, 7);
  }

  /**
   * Returns the first "src" value, or null when the uri has no query or no "src" key.
   */
  private static String getSourceParam(Uri uri) {
    Set<String> queryParmNames = uri.getQueryParameterNames();
    if (!queryParmNames.isEmpty()) {
      for (String key : queryParmNames) {
        if (key.equals("src")) {

          return uri.getQueryParameter("src");
        }
      }
    }

    return null;
  }

  /**
   * An empty path gives false; matching is exact and case-sensitive, so "Browse" does not match.
   */
  private static boolean isBrowseUri(Uri uri) {
    if (uri.getPathSegments().isEmpty()) {
      return false;
    } else {
      String firstSegment = uri.getPathSegments().get(0);
      return "browse".equals(firstSegment);
    }
  }

  private static boolean isPlaybackUri(Uri uri) {
    if (uri.getPathSegments().isEmpty()) {
      return false;
    } else {
      String firstSegment = uri.getPathSegments().get(0);
      return "playback".equals(firstSegment);
    }
  }

  private static boolean isProgramInfoUri(Uri uri) {
    if (uri.getPathSegments().isEmpty()) {
      return false;
    } else {
      String firstSegment = uri.getPathSegments().get(0);
      return "program_info".equals(firstSegment);
    }
  }

  /**
   * Matching is case-sensitive, so anything other than "SHOW" or "MOVIE", "show" included, maps to
   * the episode type.
   */
  private static String toPathType(String assetType) {
    // assetType must be non-null; buildAppLink only calls this after checking that type is not
    // empty.
    if (assetType.equals("SHOW")) {
      return DeepLinkUtils.DeepLinkTypes.PathNames.getShow();
    } else if (assetType.equals("MOVIE")) {
      return DeepLinkUtils.DeepLinkTypes.PathNames.getMovies();
    } else {
      return DeepLinkUtils.DeepLinkTypes.PathNames.getEpisode();
    }
  }

  /**
   * Only "SHOW" gives "200"; "MOVIE" and every other type give "100".
   */
  private static String toVersionCode(String assetType) {
    if (assetType.equals("SHOW")) {
      return "200";
    } else {
      return "100";
    }
  }
}
