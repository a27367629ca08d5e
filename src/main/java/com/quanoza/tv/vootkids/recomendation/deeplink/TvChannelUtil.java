/*
 * Finds or creates the app's "Recommendation" preview channel in the TV provider and returns its
 * row id, or -1 when the insert gives no uri. The channel's app-link intent is DeeplinkBuilder's
 * browse URI, so opening the channel parses back to a BrowseAction with id "Recommendation".
 * drawableToBitmap turns the app icon into the channel logo.
 */
package com.quanoza.tv.vootkids.recomendation.deeplink;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;

import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.ChannelLogoUtils;
import androidx.tvprovider.media.tv.TvContractCompat;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.util.DebugLog;

public class TvChannelUtil {

  /**
   * Columns read by Channel.fromCursor; the lookup matches on display_name.
   */
  private static final String[] CHANNEL_PROJECTION = {
      "_id",
      "display_name",
      "browsable"
  };

  /**
   * BitmapFactory cannot decode vector XML, so a VectorDrawable is drawn onto a canvas at its
   * intrinsic size; other drawables, or a vector that fails to draw, fall back to decodeResource.
   */
  public static Bitmap drawableToBitmap(Context context, int drawableRes) {
    Drawable drawable = context.getDrawable(drawableRes);

    if (drawable instanceof VectorDrawable) {
      try {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
      } catch (Exception e) {
        DebugLog.logException(e);
        e.printStackTrace();
      }

    }

    return BitmapFactory.decodeResource(context.getResources(), drawableRes);
  }

  /**
   * Matches by display name, so the name given to the builder below must stay the same as the one
   * compared here, or a new channel is made on each call.
   */
  public static long getOrCreateChannel(Context context) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      cursor = resolver.query(TvContractCompat.Channels.CONTENT_URI, CHANNEL_PROJECTION,
          null, null, null);
      // moveToFirst is false on an empty result, which skips the scan and goes on to creation.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          Channel channel = Channel.fromCursor(cursor);
          if ("Recommendation".equals(channel.getDisplayName())) {
            long channelId = channel.getId();
            DebugLog.logDebug("TvUtil", "Channel already exists. Returning channel "
                + channelId + " from TV Provider.");
            // The finally block still closes the cursor on this early return.
            return channelId;
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      // A query failure is logged and treated as no channel found, so a new channel is created.
      DebugLog.logException(e);
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    Uri browseUri = Uri.parse(DeeplinkBuilder.buildBrowseUri("Recommendation").toString());
    // Create the channel
    Channel.Builder builder = new Channel.Builder();
    builder.setType("TYPE_PREVIEW")
        .setDisplayName("Recommendation")
        .setDescription("Recommendation description")
        .setAppLinkIntentUri(browseUri);
    DebugLog.logDebug("TvUtil", "Creating channel: Recommendation");
    Uri channelUri = null;
    try {
      channelUri = context.getContentResolver().insert(TvContractCompat.Channels.CONTENT_URI,
          builder.build().toContentValues());
      DebugLog.logDebug("TvUtil", "channel insert at " + channelUri);
    } catch (Exception e) {
      DebugLog.logException(e);
      e.printStackTrace();
    }
    if (channelUri != null) {
      // The new channel's id is the last segment of the returned content uri.
      long channelId = ContentUris.parseId(channelUri);
      DebugLog.logDebug("TvUtil", "channel id " + channelId);
      // Update channel logo.
      Bitmap channelLogo = drawableToBitmap(context,
          R.drawable.app_icon);
      ChannelLogoUtils.storeChannelLogo(context, channelId, channelLogo);
      // Asks the system to show the channel on the home screen; the logo is stored first, so it
      // appears with the channel.
      TvContractCompat.requestChannelBrowsable(context, channelId);
      return channelId;
    } else {
      // The insert threw or returned null, so no channel id is available.
      return -1;
    }
  }
}
