/*
 * Assembles analytics events as JSON strings that combine app, device, user, session and battery
 * data. buildEventJson drives the work: it calls the private build helpers, each of which returns
 * a JSONObject or null on failure, and nests their results under fixed keys. The "analytics"
 * shared preferences supply the ip and session id, which this class only reads. A non-null event
 * name yields a full event with a timestamp, metrics and merged attributes; a null name yields a
 * shorter record with the device id at the top level.
 */
package com.zendanor.readersdk.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zendanor.readersdk.R;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Event;
import com.zendanor.readersdk.model.UserDetail;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEventBuilder {

    Point screenSize;
    SharedPreferences preferences;
    Context context;
    Analytics analytics;
    UserDetail userDetail;

    public AnalyticsEventBuilder(Context context) {
        this.context = context;
        screenSize = new Point();
        // Private preferences file (mode 0), read by buildUserInfo for "ip" and by buildEventJson
        // for "session_id".
        preferences = context.getSharedPreferences("analytics", 0);
        analytics = new Analytics();
        userDetail = new UserDetail();
    }

    /**
     * A JSONException drops the whole object and returns null; buildEventJson's put then leaves
     * out the "device" key, since org.json removes a key that is put with a null value.
     */
    private JSONObject buildDeviceInfo() {
        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject locale = new JSONObject();

            locale.put("language", Locale.getDefault().getLanguage());
            locale.put("country", Locale.getDefault().getDisplayCountry());
            locale.put("code", Locale.getDefault().getCountry());
            deviceInfo.put("locale", locale);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("make", Build.MANUFACTURER);
            JSONObject platform = new JSONObject();
            platform.put("name", "ANDROID");
            platform.put("version", Build.VERSION.RELEASE);
            deviceInfo.put("platform", platform);

            deviceInfo.put("screenWidth", getScreenWidth());
            deviceInfo.put("screenHeight", getScreenHeight());
            // Only ORIENTATION_LANDSCAPE maps to "landscape"; portrait, square and undefined
            // orientations all report "portrait".
            deviceInfo.put("displayOrientation", context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
            return deviceInfo;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject buildUserInfo() {


        try {
            JSONObject userInfo = new JSONObject();
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            userInfo.put("appUUID", android_id);
            userInfo.put("fileFormat", "epub");
            // With no stored ip the value is null, so org.json leaves the "ip" key out of the
            // object.
            userInfo.put("ip", preferences.getString("ip", null));

            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast without registering a receiver and scales
     * it to a percentage: level 45 with scale 50 gives 4500 / 50 = 90.0. Missing extras fall back
     * to 50.0. Any exception thrown here is caught by buildMetrics, which then returns null.
     */
    private double getBatteryLevel() {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return 50.0;
        }
        return (double) (level * 100) / scale;
    }

    private JSONObject buildMetrics() {

        try {
            JSONObject metrics = new JSONObject();
            double batteryLevel = getBatteryLevel();
            metrics.put("battery", batteryLevel);

            return metrics;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject buildApplicationInfo() {

        try {
            JSONObject applicationInfo = new JSONObject();
            applicationInfo.put("title", context.getResources().getString(R.string.app_name));
            applicationInfo.put("version_name", context.getResources().getString(R.string.version));
            applicationInfo.put("application_sdk_version", context.getResources().getString(R.string.reader_sdk_version));

            return applicationInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both size methods read the default display's metrics again on each call, so the values
     * follow rotation: the width is the current horizontal extent, not a fixed side of the device.
     */
    public int getScreenWidth() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        return width;
    }

    public int getScreenHeight() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        return height;
    }

    /**
     * The analytics and userDetail parameters, not the fields with the same names, supply the
     * tenant and user ids. Any exception in either branch is caught and logged, and the method
     * then returns null instead of a string.
     */
    public String buildEventJson(String eventName, Book book, Event events, JSONObject eventAttributes, Analytics analytics, UserDetail userDetail) {

        JSONObject eventJson;
        try {
            if (eventName != null) {

                eventJson = new JSONObject();
                JSONObject userInfo = buildUserInfo();

                // The book id is written under both bookId and productId, and the tenant id under
                // both tenantId and siteId. If buildUserInfo returned null, none of these ids are
                // added.
                if (userInfo != null) {
                    userInfo.put("bookId", book.getBookId());
                    userInfo.put("productId", book.getBookId());
                    userInfo.put("userId", userDetail.getUserId());
                    userInfo.put("profileId", userDetail.getProfileId());
                    userInfo.put("tenantId", analytics.getTenantId());
                    userInfo.put("siteId", analytics.getTenantId());

                }

                eventJson.put("application", buildApplicationInfo());
                eventJson.put("device", buildDeviceInfo());
                eventJson.put("event_version", "3.0");
                eventJson.put("event_timestamp", System.currentTimeMillis());
                eventJson.put("event_type", events.getEventType());
                // When no session id is stored, the event reports the session as "UNKNOWN" rather
                // than leaving the key out.
                JSONObject session = new JSONObject();
                session.put("session_id", preferences.getString("session_id", "UNKNOWN"));//provide session id in prefs
                eventJson.put("session", session);
                JSONObject metrics = buildMetrics();

                if (metrics != null) {
                    // bookOpenTime is stamped with the moment this JSON is built, in milliseconds
                    // since the epoch, not with a stored open time.
                    metrics.put("bookOpenTime", System.currentTimeMillis());
                }
                eventJson.put("metrics", metrics);

                JSONObject attributes = new JSONObject();

                if (eventAttributes != null) {
                    // Caller attributes are copied first and user info second, so on a shared key
                    // the user info value wins; for example, a caller's "bookId" is replaced by
                    // the book's id.
                    for (JSONObject jsonObject : new JSONObject[]{eventAttributes, userInfo}) {
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            attributes.put(key, jsonObject.get(key));
                        }
                    }

                    eventJson.put("attributes", attributes);
                } else {
                    // Without caller attributes, the user info object itself becomes "attributes",
                    // and the key is omitted if that object is null.
                    eventJson.put("attributes", userInfo);

                }

                return eventJson.toString();

            } else {
                // The null-name branch sends no timestamp, metrics, user ids or attributes, and it
                // places the device id at the top level as appUUID.
                eventJson = new JSONObject();
                String android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);


                eventJson.put("application", buildApplicationInfo());

                eventJson.put("appUUID", android_id);
                eventJson.put("device", buildDeviceInfo());
                eventJson.put("event_version", "3.0");
                eventJson.put("event_type", events.getEventType());
                JSONObject session = new JSONObject();
                session.put("session_id", preferences.getString("session_id", "UNKNOWN"));
                eventJson.put("session", session);

                return eventJson.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
