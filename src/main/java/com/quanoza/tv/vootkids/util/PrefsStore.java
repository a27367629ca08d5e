/*
 * Reads and writes typed values in one private SharedPreferences file named Vega. Getters check
 * contains first and return a fixed default (false, 0, null or the caller's default) for a missing
 * key. Each setter writes one key and commits synchronously, while removal uses apply, which
 * writes in the background.
 */
package com.quanoza.tv.vootkids.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

public class PrefsStore {
    private static final Gson gson = new Gson();

    public static void removePreference(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        // A missing key reads as false, and a key stored with another type makes getBoolean throw
        // ClassCastException.
        return pref.contains(key) && pref.getBoolean(key, false);
    }

    public static int getIntPref(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        return pref.contains(key) ? pref.getInt(key, 0) : 0;
    }

    /**
     * Because of the contains check, defValue only matters for a missing key.
     */
    public static int getIntPrefWithDefault(Context context, String key, int defValue) {
        SharedPreferences pref = getPrefs(context);
        return pref.contains(key) ? pref.getInt(key, defValue) : defValue;
    }

    public static long getLongPref(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        return pref.contains(key) ? pref.getLong(key, 0) : 0;
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    private static SharedPreferences getPrefs(Context context) {
        // Every accessor reopens the file by name. The platform caches one instance per name, so
        // all these calls share the same object and its in-memory values.
        return context.getSharedPreferences("Vega", Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        return pref.contains(key) ? pref.getString(key, null) : null;
    }

    public static String getStringPrefWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences pref = getPrefs(context);
        return pref.contains(key) ? pref.getString(key, defaultValue) : defaultValue;
    }

    public static Set<String> getStringSetPref(Context context, String key) {
        SharedPreferences pref = getPrefs(context);
        // The set returned belongs to SharedPreferences and must not be modified; copy it before
        // making changes.
        return pref.contains(key) ? pref.getStringSet(key, null) : null;
    }

    /**
     * commit writes on the calling thread and returns once the value is stored, so a read straight
     * afterwards sees it.
     */
    @SuppressLint("CommitPrefEdits")
    public static void putBooleanPref(Context context, String key, boolean val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, val);
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public static void putIntPref(Context context, String key, int val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, val);
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public static void putLongPref(Context context, String key, Long val) {
        SharedPreferences.Editor editor = getEditor(context);
        // A null Long is stored as 0, so getLongPref cannot tell it apart from a real zero.
        if(val == null) {
            editor.putLong(key, 0);
        } else {
            editor.putLong(key, val);
        }
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public static void putStringPref(Context context, String key, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        // Putting a null string removes the key, so getStringPref then returns null.
        editor.putString(key, val);
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public static void putStringSetPref(Context context, String key, Set<String> val) {
        SharedPreferences.Editor editor = getEditor(context);
        // A null set writes nothing and leaves any earlier value for the key in place; the commit
        // still runs with no changes.
        if (val != null) {
            editor.putStringSet(key, val);
        }
        editor.commit();
    }
}
