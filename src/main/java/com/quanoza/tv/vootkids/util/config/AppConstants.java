/*
 * Holds constants used across the app: keys, path segments, tab names, delays and the table of
 * screen-time choices. Several fields are not final and can be reassigned at runtime. The nested
 * Defaults and Paging classes copy values from the outer class.
 */
package com.quanoza.tv.vootkids.util.config;

public class AppConstants {
    public static String recommendGamificationKey = "recommend_gamification";
    public static String abExperimentsKey = "ab_experiments";

    /**
     * Parallel to screenTimeMinutes: a label names the minutes at the same index, so index 4, "1.5
     * HOURS", pairs with 90.0f. Both arrays have 12 entries and must be edited together.
     */
    public static final String[] screenTimeLabels = new String[]{
            "OFF",
            "10 MINUTES",
            "30 MINUTES",
            "1.0 HOUR",
            "1.5 HOURS",
            "2.0 HOURS",
            "2.5 HOURS",
            "3.0 HOURS",
            "3.5 HOURS",
            "4.0 HOURS",
            "4.5 HOURS",
            "5.0 HOURS"
    };
    public static final Float[] screenTimeMinutes = new Float[]{
            0.0f,
            10.0f,
            30.0f,
            60.0f,
            90.0f,
            120.0f,
            150.0f,
            180.0f,
            210.0f,
            240.0f,
            270.0f,
            300.0f
    };
    /**
     * 0.167 is an approximation of one sixth.
     */
    public static final Float ratioOneSixth = 0.167f;
    public static final Float firstScreenTimeMinutes = 10.0f;
    public static final Integer defaultLimit = 50;
    public static final Integer zeroValue = 0;
    public static final Integer indexFive = 5;
    public static final Object eventProfileBuddyKeyDownFocus = "event_profile_buddy_key_down_focus";
    public static final Integer defaultIndexFive = 5;
    public static String usersPath = "users";
    public static String profilesPath = "profiles";
    public static String myStuffTitle = "My Stuff";
    public static String watchTab = "watch";
    public static String listenTab = "listen";
    public static String readTab = "read";
    public static String searchTab = "search";
    /**
     * 15000 ms is 15 seconds and 300000 ms below is 5 minutes. Both fields are non-final and can
     * be reassigned.
     */
    public static long shortDelayMillis = 15000;
    public static long longDelayMillis = 300000;

    public static Boolean flagDefault = false;
    public static final Integer typeOne = 1;
    public static final Integer typeTwo = 2;
    public static final Integer typeThree = 3;
    // Age groups as the profile screens name them
    public static final Integer AGE_GROUP_ONE_INT = typeOne;
    public static final Integer AGE_GROUP_TWO_INT = typeTwo;
    public static final Integer AGE_GROUP_THREE_INT = typeThree;
    // A page shorter than this is the last one
    public static final Integer SECTION_PAGE_SIZE = indexFive;
    /**
     * Also 5, because it shares indexFive.
     */
    public static final Integer HOME_MAX_REWARDS = indexFive;

    /**
     * Copies the outer delays when Defaults is first initialized. A later reassignment of the
     * outer fields is not seen here, and changes made here do not flow back.
     */
    public static class Defaults {
        public static long shortDelayMillis = AppConstants.shortDelayMillis;
        public static long longDelayMillis = AppConstants.longDelayMillis;
    }

    /**
     * Holds the same value as the outer SECTION_PAGE_SIZE, which is 5.
     */
    public static class Paging {
        public static final Integer SECTION_PAGE_SIZE = AppConstants.SECTION_PAGE_SIZE;
    }
}
