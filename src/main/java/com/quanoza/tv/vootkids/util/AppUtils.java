/*
 * Stateless static utilities. They pick a configured version status for the device, format dates,
 * timestamps and payment or age labels, derive age groups and default birth dates, and read device
 * facts such as the IP address and SDK name. They also parse JSON, check installed packages and
 * validate email text. clearUserSession is the logout path. It records analytics for the outgoing
 * user, resets Mixpanel, saves the current profile as the previous user, and clears preferences
 * through resetAppState, in that order. It then clears the subscriber id and, when
 * isTataSkyPaytvInstalled returns true, the "partner_details" preference. Most labels come from
 * string resources of the application context, so DroozerApplication must be initialised before
 * they are called.
 */
package com.quanoza.tv.vootkids.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.data.model.config.BuildVersions;
import com.quanoza.tv.vootkids.data.model.config.OsSpecificVersion;
import com.quanoza.tv.vootkids.session.SessionStore;
import com.quanoza.tv.vootkids.util.config.AppConstants;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    // Returns the configured status of the given app version for this device type, or 0 if none.
    public static int getVersionStatus(String versionName, OsSpecificVersion osSpecificVersion) {
        if (osSpecificVersion == null) {
            return 0;
        }
        List<BuildVersions> buildVersions;
        // The device check chooses which version list applies. Any other device reads
        // getBuildVersions.
        if (AppHelper.isFireTvDevice()) {
            buildVersions = osSpecificVersion.getFireTvVersion();
        } else {
            buildVersions = osSpecificVersion.getBuildVersions();
        }
        if (buildVersions != null) {
            for (BuildVersions versions : buildVersions) {
                // Entries with status 0 are skipped, so a later entry with the same version and a
                // non-zero status can still match.
                if (TextUtils.equals(versionName, versions.getVersion()) && versions.getStatus() != 0) {
                    return versions.getStatus();
                }
            }
        }
        return 0;
    }

    /**
     * Clears everything in UserPrefs. clearUserSession reads the profile id before calling this,
     * because afterwards it would be gone.
     */
    private static void resetAppState() {
        UserPrefs.INSTANCE.clearChildNameMixPanel();
        UserPrefs.INSTANCE.clearAllPrefs();
    }

    public static String getAppType() {
        return "TV_APP";
    }

    // Converts a date from yyyy-MM-dd to dd/MM/yyyy.
    public static String convertDateFormat(String date) {
        // Null or empty input, or text that does not parse as yyyy-MM-dd, gives an empty string.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            return outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The mode is upper-cased first, so "cc" and "CC" both map to the credit card label. An empty
     * mode gives "", not defaultName. "IAP" and any unknown mode give defaultName.
     */
    public static String getPaymentModeName(String mode, String defaultName) {
        if (TextUtils.isEmpty(mode)) return "";
        switch (mode.toUpperCase()) {
            case "CC":
                return DroozerApplication.getAppContext().getResources().getString(R.string.credit_card);
            case "DC":
                return DroozerApplication.getAppContext().getResources().getString(R.string.debit_card);
            case "NB":
                return DroozerApplication.getAppContext().getResources().getString(R.string.net_banking);
            case "IAP":
            default:
                return defaultName;
        }
    }

    public static boolean isTestBuild() {
        return false;
    }

    /**
     * Age groups 1 to 3 map to label resources. Null or any other value gives "".
     */
    public static String getAgeGroupLabel(Integer ageGroup) {
        if (ageGroup != null) {
            switch (ageGroup.intValue()) {
                case 1:
                    return DroozerApplication.getAppContext().getResources().getString(R.string.age_2_4);
                case 2:
                    return DroozerApplication.getAppContext().getResources().getString(R.string.age_5_7);
                case 3:
                    return DroozerApplication.getAppContext().getResources().getString(R.string.age_8);
            }
        }
        return "";
    }

    public static String getBirthDateForAge(int ageGroup) {
        // The same resource string is used for both the month and the day parts, giving year-X-X
        // where the year comes from getYearForAge.
        return getYearForAge(ageGroup) + "-" +
                DroozerApplication.getAppContext().getResources().getString(R.string.default_birth_day_month)
                + "-" + DroozerApplication.getAppContext().getResources().getString(R.string.default_birth_day_month);
    }

    /**
     * Zero or negative timestamps give "". Anything with up to 13 digits is right-padded with
     * zeros to 13 digits, so a 10-digit seconds value such as 1600000000 becomes 1600000000000 and
     * is read as milliseconds. Longer values are used as they are.
     */
    public static String formatTimestamp(long timestamp) {
        String timestampString = "";
        if (timestamp > 0) {
            timestampString = String.valueOf(timestamp);
            String zeroPaddedStr = "0000000000000";
            if (timestampString.length() <= 13) {
                timestampString += zeroPaddedStr.substring(0, 13 - timestampString.length());
            }
            // The pattern is formatted with the default locale and Calendar's default time zone,
            // so the same timestamp can print a different day on devices in other zones.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(timestampString));
            return sdf.format(calendar.getTime());
        }
        return timestampString;
    }

    /**
     * Null or non-positive input gives 0. Conversion truncates, so 1999 ms gives 1 s.
     */
    public static long millisToSeconds(Long millis) {
        if (millis != null && millis > 0)
            return TimeUnit.MILLISECONDS.toSeconds(millis);
        else
            return 0;
    }

    // Returns the first non-loopback IPv4 address of the device, or null.
    public static String getDeviceIpAddress() {
        try {
            // Any exception while listing interfaces is caught below and gives null. The first
            // matching address is returned in the order the interfaces and addresses are
            // enumerated.
            if (NetworkInterface.getNetworkInterfaces() != null) {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMediaTypeName(int mediaType) {
        // The type ids come from ConfigManager and are checked in the order audio, episode, movie.
        // If two configured ids were equal, the earlier label would be returned. A type with no
        // match gives "".
        if (ConfigManager.getAudioType() != null && ConfigManager.getAudioType().intValue() == mediaType) {
            return "Audio Stories";
        }
        if (ConfigManager.getEpisodeType() != null && ConfigManager.getEpisodeType().intValue() == mediaType) {
            return "Full Episode";
        }
        if (ConfigManager.getMovieType() != null && ConfigManager.getMovieType().intValue() == mediaType) {
            return "Movie";
        }
        return "";
    }

    public static String getAndroidVersionName() {
        // Scans the public constants of Build.VERSION_CODES by reflection and returns the name of
        // the first one, in reflection order, whose int value equals SDK_INT. It returns "" when
        // none matches.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (Exception e) {
                // Not a readable int constant, so move on to the next field.
            }
        }
        return "";
    }

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /*
        Gets age group from date of birth of child. "dob" contains user date of birth in format YYYY-MM-DD
     */
    public static Integer getAgeGroupFromDob(String dob) {
        if (dob != null && !TextUtils.isEmpty(dob)) {
            try {
                // Only the year part is used, so age is the difference of calendar years and
                // ignores month and day. Someone born 6 years before the current year gets
                // typeTwo.
                String[] dobComponents = dob.split("-");
                int yearOfUser = Integer.parseInt(dobComponents[0]);
                Calendar calendar = Calendar.getInstance();
                int age = (calendar.get(Calendar.YEAR) - yearOfUser);
                if (age < 5) {
                    return new Integer(AppConstants.typeOne);
                } else if (5 <= age && age < 8) {
                    return new Integer(AppConstants.typeTwo);
                } else if (age >= 8) {
                    return new Integer(AppConstants.typeThree);
                }
            } catch (Exception ex) {
                // Any failure, such as a non-numeric year, falls back to typeOne, as does null or
                // empty input.
                return new Integer(AppConstants.typeOne);
            }
        }
        return new Integer(AppConstants.typeOne);
    }

    public static <T> T fromJson(String jsonString, Class<T> modelObject) {
        try {
            // Empty input, a null class, or any Throwable thrown during parsing gives null instead
            // of an exception.
            if (TextUtils.isEmpty(jsonString) || modelObject == null)
                return null;
            Gson gson = new Gson();
            return gson.fromJson(jsonString, modelObject);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isProductionBuild() {
        return true;
    }

    /**
     * to get the year of give age
     * eg: if current year is 2017 and age is 8 we will get 2009 as result
     */
    public static String getYearForAge(int age) {
        switch (age) {
            case 1:
                // Group 1 maps to 3 years before now and group 2 to 6 years before now. Group 3
                // and any unrecognised value map to 8 years before now.
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3);
            case 2:
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 6);
            case 3:
            default:
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 8);
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception becomes false.
            DroozerApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isOnSupportedDevice() {
        // True when a user is logged in, or when the isJioTvDevice check holds and UserPrefs
        // reports the device online.
        return UserPrefs.isLoggedIn(DroozerApplication.getAppContext()) ||
                (AppHelper.isJioTvDevice() &&
                        UserPrefs.isOnline(DroozerApplication.getAppContext()));
    }

    public static boolean isAnyTataSkyInstalled() {
        return isTataSkyUatInstalled() || isTataSkyPaytvInstalled();
    }

    public static boolean isTataSkyUatInstalled() {
        isPackageInstalled("com.tataskymore.open.uat");
        return false;
    }

    public static boolean isTataSkyPaytvInstalled() {
        return isPackageInstalled("tv.accedo.studio.paytv.tatasky");
    }

    //validate the email
    public static boolean isValidEmail(final String email) {
        if (email == null || email.length() == 0)
            return false;
        // Requires a local part, an @, a domain, and a final dot-separated part of two or more
        // letters. The ^ and $ anchors make find() behave as a whole-string match.
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

    public static void clearUserSession(String logoutReason) {
        // Add logout reasons.
        AnalyticsFacade.INSTANCE.trackLogoutReason(logoutReason);
        // Set all profiles data
        AnalyticsFacade.INSTANCE.trackProfileFields();
        // subscriber details
        AnalyticsFacade.INSTANCE.trackSubscriberFields();
        MixpanelTracker.INSTANCE.getMixpanel().reset();

        // Registered after reset(), because Mixpanel's reset clears previously registered super
        // properties.
        MixpanelTracker.registerSuperProperty("DeviceType", "TV");

        //set the current user as prev user
        UserPrefs.savePrevLoggedUser(DroozerApplication.getAppContext(), UserPrefs.getProfileId(DroozerApplication.getAppContext()));

        resetAppState();
        ModelFileCache.prefetchRecentItems();
        SessionStore.setSubscriberId(DroozerApplication.getAppContext(), null);
        if (isTataSkyPaytvInstalled()) {
            PrefsStore.removePreference(DroozerApplication.getAppContext(), "partner_details");
        }
    }
}
