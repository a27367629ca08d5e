/*
 * Reads and writes language, background-music and stream-quality choices as string prefs in
 * PrefsStore, returning a string-resource default when a stored value is missing or empty. Two
 * getters fall back through another setting first: player language falls back to the default
 * language, and player stream quality falls back to the general stream quality. The key strings
 * must stay unchanged, or values saved earlier will no longer be found.
 */
package com.quanoza.tv.vootkids.util

import android.content.Context
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication

object LanguagePrefs {
    @JvmStatic
    fun getDefaultLanguage(context: Context): String {
        val code = PrefsStore.getStringPref(context, "pref_preferred_langauge")
        return if (code.isNullOrEmpty()) context.getString(R.string.en) else code
    }

    @JvmStatic
    fun setDefaultLanguage(context: Context, code: String?) {
        // Storing null or an empty string makes getDefaultLanguage fall back to R.string.en.
        PrefsStore.putStringPref(context, "pref_preferred_langauge", code)
    }

    @JvmStatic
    fun getUiLanguage(context: Context): String {
        val code = PrefsStore.getStringPref(context, "ui_language")
        return if (code.isNullOrEmpty()) context.getString(R.string.english) else code
    }

    @JvmStatic
    fun setUiLanguage(context: Context, code: String?) {
        PrefsStore.putStringPref(context, "ui_language", code)
    }

    @JvmStatic
    fun getPreferredLanguage(context: Context): String {
        val code = PrefsStore.getStringPref(context, "pref_player_preferred_langauge")
        // Example: with no player language stored and "hi" stored as the default, this returns
        // "hi"; with neither stored, it returns the R.string.en text.
        return if (code.isNullOrEmpty()) getDefaultLanguage(context) else code
    }

    @JvmStatic
    fun setPlayerPreferredLanguage(context: Context, code: String?) {
        PrefsStore.putStringPref(context, "pref_player_preferred_langauge", code)
    }

    @JvmStatic
    fun getBackgroundMusic(context: Context): String {
        val code = PrefsStore.getStringPref(context, "pref_background_music")
        return if (code.isNullOrEmpty()) context.getString(R.string.on) else code
    }

    @JvmStatic
    fun setBackgroundMusic(context: Context, code: String?) {
        PrefsStore.putStringPref(context, "pref_background_music", code)
    }

    @JvmStatic
    fun getStreamQuality(context: Context): String {
        val code = PrefsStore.getStringPref(context, "pref_stream_quality")
        return if (code.isNullOrEmpty()) context.getString(R.string.auto_id) else code
    }

    @JvmStatic
    fun setStreamQuality(context: Context, code: String?) {
        PrefsStore.putStringPref(context, "pref_stream_quality", code)
    }

    @JvmStatic
    fun getPlayerStreamQuality(context: Context): String {
        val code = PrefsStore.getStringPref(context, "pref_player_stream_quality")
        return if (code.isNullOrEmpty()) getStreamQuality(context) else code
    }

    @JvmStatic
    fun setPlayerStreamQuality(context: Context, code: String?) {
        PrefsStore.putStringPref(context, "pref_player_stream_quality", code)
    }

    @JvmStatic
    val currentLanguageCode: String
        get() {
            // Uses the application context, so it needs no caller context. It returns the
            // ConfigManager result for the default language, or an empty string when that result
            // is null or empty.
            val ctx = DroozerApplication.getAppContext()
            val code = ConfigManager.getLanguageName(getDefaultLanguage(ctx))
            return if (code.isNullOrEmpty()) "" else code
        }
}
