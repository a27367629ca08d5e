// Stand-in for Kaltura PlayKit com.kaltura.playkit.providers.ott.PhoenixMediaProvider (written from this project's callers).
package com.kaltura.playkit.providers.ott;

import android.os.Handler;
import android.os.Looper;

import com.kaltura.netkit.connect.response.ResultElement;
import com.kaltura.netkit.utils.ErrorElement;
import com.kaltura.playkit.PKMediaEntry;
import com.kaltura.playkit.PKMediaFormat;
import com.kaltura.playkit.PKMediaSource;
import com.kaltura.playkit.providers.api.phoenix.APIDefines;
import com.kaltura.playkit.providers.base.OnMediaLoadCompletion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks the OTT service (the session provider's base url) for the asset's playback context, as the
 * real provider does: POST api_v3/service/asset/action/getPlaybackContext with the session token.
 * The answer's sources of the requested formats (all when none is requested) become the media
 * entry; an error answer, or a message such as NotEntitled, is passed on as the result's error
 * with its code. The request runs on its own thread; answers come on the main looper.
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
        sessionProvider.getSessionToken(session -> {
            final String ks = session == null ? null : session.getResult();
            new Thread(() -> requestContext(completion, ks), "PhoenixMediaProvider").start();
        });
    }

    private void requestContext(OnMediaLoadCompletion completion, String ks) {
        try {
            String base = String.valueOf(sessionProvider.baseUrl());
            URL url = new URL(base + (base.endsWith("/") ? "" : "/") + "api_v3/service/asset/action/getPlaybackContext");
            JSONObject params = new JSONObject()
                    .put("objectType", "KalturaPlaybackContextOptions")
                    .put("context", String.valueOf(contextType))
                    .put("mediaProtocol", protocol);
            JSONObject body = new JSONObject()
                    .put("ks", ks == null ? JSONObject.NULL : ks)
                    .put("partnerId", sessionProvider.partnerId())
                    .put("assetId", assetId == null ? JSONObject.NULL : assetId)
                    .put("assetType", String.valueOf(assetType))
                    .put("contextDataParams", params);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
            String text;
            try (InputStream stream = in) {
                text = stream == null ? "{}" : new String(readAll(stream), StandardCharsets.UTF_8);
            }
            JSONObject result = new JSONObject(text).optJSONObject("result");
            JSONObject error = result == null ? null : result.optJSONObject("error");
            JSONArray messages = result == null ? null : result.optJSONArray("messages");
            if (result == null) {
                answer(completion, null, new ErrorElement("No playback context", ERROR_ASSET_NOT_FOUND));
            } else if (error != null) {
                answer(completion, null, new ErrorElement(error.optString("message"), error.optString("code")));
            } else if (messages != null && messages.length() > 0) {
                JSONObject message = messages.getJSONObject(0);
                answer(completion, null, new ErrorElement(message.optString("message"), message.optString("code")));
            } else {
                answer(completion, buildEntry(result), null);
            }
        } catch (IOException | JSONException e) {
            answer(completion, null, new ErrorElement(String.valueOf(e), "ConnectionFailed"));
        }
    }

    private PKMediaEntry buildEntry(JSONObject context) throws JSONException {
        List<PKMediaSource> sources = new ArrayList<>();
        long duration = 0;
        JSONArray answered = context.optJSONArray("sources");
        for (int i = 0; answered != null && i < answered.length(); i++) {
            JSONObject source = answered.getJSONObject(i);
            String format = source.optString("type");
            if (!formats.isEmpty() && !formats.contains(format)) {
                continue;
            }
            duration = Math.max(duration, source.optLong("duration"));
            // Each source's DRM data is not read here, so the sources carry no DRM parameters,
            // unlike PlayKit's provider, which adds the DRM schemes listed in the answer to each
            // source.
            sources.add(new PKMediaSource().setId(source.optString("id"))
                    .setUrl(source.optString("url")).setMediaFormat(formatOf(format)));
        }
        return new PKMediaEntry().setId(assetId)
                .setMediaType(PKMediaEntry.MediaEntryType.Vod)
                .setDuration(duration)
                .setSources(sources);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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
