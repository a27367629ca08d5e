// Stand-in for Kaltura PlayKit com.kaltura.playkit.providers.ott.PhoenixMediaProvider (written from this project's callers).
package com.kaltura.playkit.providers.ott;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kaltura.netkit.connect.response.ResultElement;
import com.kaltura.netkit.utils.ErrorElement;
import com.kaltura.playkit.PKMediaEntry;
import com.kaltura.playkit.PKMediaFormat;
import com.kaltura.playkit.PKMediaSource;
import com.kaltura.playkit.providers.api.phoenix.APIDefines;
import com.kaltura.playkit.providers.base.OnMediaLoadCompletion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the media entry from what it is given, with no server: one source per requested format,
 * its url under the session provider's base url, carrying the session token. Phoenix asset ids are
 * numbers, so any other id is answered as an unknown asset. Answers come on the main looper.
 */
public class PhoenixMediaProvider {

    private static final String ERROR_ASSET_NOT_FOUND = "AssetNotFound";
    private static final String ERROR_NO_SESSION = "NoSessionProvider";

    private com.kaltura.netkit.utils.SessionProvider sessionProvider;
    private String assetId;
    private String protocol = "https";
    private APIDefines.PlaybackContextType contextType;
    private APIDefines.KalturaAssetType assetType;
    private final List<String> formats = new ArrayList<>();

    public PhoenixMediaProvider setSessionProvider(com.kaltura.netkit.utils.SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
        return this;
    }

    public PhoenixMediaProvider setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    public PhoenixMediaProvider setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public PhoenixMediaProvider setContextType(APIDefines.PlaybackContextType contextType) {
        this.contextType = contextType;
        return this;
    }

    public PhoenixMediaProvider setAssetType(APIDefines.KalturaAssetType assetType) {
        this.assetType = assetType;
        return this;
    }

    /** Null names are skipped. */
    public PhoenixMediaProvider setFormats(String... formats) {
        this.formats.clear();
        if (formats != null) {
            for (String format : formats) {
                if (format != null) {
                    this.formats.add(format);
                }
            }
        }
        return this;
    }

    public void load(final OnMediaLoadCompletion completion) {
        if (sessionProvider == null) {
            answer(completion, null, new ErrorElement("No session provider", ERROR_NO_SESSION));
            return;
        }
        if (assetId == null || !assetId.matches("[0-9]+")) {
            answer(completion, null, new ErrorElement("Asset not found: " + assetId, ERROR_ASSET_NOT_FOUND));
            return;
        }
        sessionProvider.getSessionToken(session -> {
            String ks = session == null ? null : session.getResult();
            answer(completion, buildEntry(ks), null);
        });
    }

    private PKMediaEntry buildEntry(String ks) {
        List<PKMediaSource> sources = new ArrayList<>();
        List<String> names = formats.isEmpty() ? java.util.Collections.singletonList("") : formats;
        Uri base = Uri.parse(String.valueOf(sessionProvider.baseUrl()));
        for (String format : names) {
            PKMediaFormat mediaFormat = formatOf(format);
            Uri.Builder url = base.buildUpon().scheme(protocol)
                    .appendPath("playManifest")
                    .appendPath("partnerId").appendPath(String.valueOf(sessionProvider.partnerId()))
                    .appendPath("assetId").appendPath(assetId)
                    .appendPath("contextType").appendPath(String.valueOf(contextType))
                    .appendPath("assetType").appendPath(String.valueOf(assetType));
            if (!format.isEmpty()) {
                url.appendPath("format").appendPath(format);
            }
            url.appendPath("a." + mediaFormat.pathExt);
            if (ks != null) {
                url.appendQueryParameter("ks", ks);
            }
            sources.add(new PKMediaSource().setId(assetId + (format.isEmpty() ? "" : "," + format))
                    .setUrl(url.build().toString()).setMediaFormat(mediaFormat));
        }
        return new PKMediaEntry().setId(assetId)
                .setMediaType(PKMediaEntry.MediaEntryType.Vod)
                .setSources(sources);
    }

    /** A format name naming dash, mp4 or mp3 gives that format; any other gives hls. */
    private static PKMediaFormat formatOf(String format) {
        String name = format.toLowerCase(Locale.ROOT);
        if (name.contains("dash")) {
            return PKMediaFormat.dash;
        }
        if (name.contains("mp4")) {
            return PKMediaFormat.mp4;
        }
        if (name.contains("mp3")) {
            return PKMediaFormat.mp3;
        }
        return PKMediaFormat.hls;
    }

    private static void answer(final OnMediaLoadCompletion completion, final PKMediaEntry entry,
                               final ErrorElement error) {
        final ResultElement<PKMediaEntry> result = new ResultElement<PKMediaEntry>() {
            @Override
            public PKMediaEntry getResponse() {
                return entry;
            }

            @Override
            public boolean isSuccess() {
                return error == null;
            }

            @Override
            public ErrorElement getError() {
                return error;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> completion.onComplete(result));
    }
}
