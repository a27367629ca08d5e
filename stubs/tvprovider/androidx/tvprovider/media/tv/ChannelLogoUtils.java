// Stand-in for androidx.tvprovider.media.tv.ChannelLogoUtils (written from this project's callers).
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.OutputStream;

public final class ChannelLogoUtils {

    private ChannelLogoUtils() {
    }

    /** Writes the logo as PNG to the channel's logo URI; false when it cannot be written. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        Uri logoUri = TvContract.buildChannelLogoUri(channelId);
        try (OutputStream out = context.getContentResolver().openOutputStream(logoUri)) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
