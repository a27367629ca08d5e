/*
 * Keeps a language id per child profile and show in the playerShowLanguageDao of the
 * VootKidsDatabase singleton. Saving reads the child id from SessionPrefs, checks for an existing
 * row with getShowLanguage, then inserts or updates. syncLanguageProfiles removes rows for
 * profiles the server no longer lists, and deleteLanguageProfile wipes all rows. The class holds
 * no state and fetches the database on every call.
 */
package com.quanoza.tv.vootkids.data.model.table

import android.text.TextUtils
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.db.VootKidsDatabase
import com.quanoza.tv.vootkids.data.model.db.PlayerShowLanguage
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.util.PrefsStore
import com.quanoza.tv.vootkids.util.SessionPrefs

class PlayerShowLanguageData {

    /**
     * Acts only when the session user id and profile id are both set and differ case-sensitively.
     * For example, "p1" and "P1" count as different, so the preference and all rows are cleared.
     */
    fun deleteLanguageProfile() {
        if (SessionPrefs.getSessionUserId(DroozerApplication.getContext()) != null && SessionPrefs.getProfileId(DroozerApplication.getContext()) != null) {
            val sameProfile = SessionPrefs.getProfileId(DroozerApplication.getContext()).equals(SessionPrefs.getSessionUserId(DroozerApplication.getContext()), false)
            if (!sameProfile) {
                PrefsStore.removePreference(DroozerApplication.getContext(), "pref_preferred_langauge")
                VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.deleteAllLanguages()
            }
        }
    }

    /**
     * A null id is ignored, but an empty string still reaches the DAO.
     */
    fun deleteProfileShowLanguage(childId: String?) {
        if (childId != null) VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.deletePlayerShowLanguage(childId)
    }

    fun getShowLanguage(childId: String?, showId: String?): String? {
        // The !! assertions cannot fail because isEmpty has already rejected null. A null result
        // means either the input was missing or no row was found.
        return if (!TextUtils.isEmpty(childId) && !TextUtils.isEmpty(showId)) VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.getPlayerShowLanguage(childId!!, showId!!) else null
    }

    fun insertLanguage(selectedLanguage: PlayerShowLanguage) {
        // Any empty field skips the save without an error.
        if (!TextUtils.isEmpty(selectedLanguage.childProfileID) && !TextUtils.isEmpty(selectedLanguage.languageId) && !TextUtils.isEmpty(selectedLanguage.showId)) VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.savePlayerShowLanguage(selectedLanguage)
    }

    fun savePlayerShowLanguage(selectedLanguageId: String?, showId: String?) {
        val childId: String? = SessionPrefs.getChildProfileId(DroozerApplication.getContext())
        if (!TextUtils.isEmpty(childId) && !TextUtils.isEmpty(selectedLanguageId) && !TextUtils.isEmpty(showId)) {
            val showLanguage = PlayerShowLanguage()
            showLanguage.childProfileID = childId
            showLanguage.showId = showId
            showLanguage.languageId = selectedLanguageId
            // A null lookup leads to an insert; any stored value leads to an update.
            if (getShowLanguage(childId, showId) == null) {
                insertLanguage(showLanguage)
            } else {
                updateLanguage(showLanguage)
            }
        }
    }

    /**
     * For example, stored ids ["a","b"] with server ids ["a"] delete only "b"'s rows. An empty
     * server list deletes the rows of every stored profile.
     */
    fun syncLanguageProfiles(serverProfiles: List<Profile>) {
        val currentProfiles = VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.getProfiles()
        val serverProfileIds: MutableList<String?> = java.util.ArrayList<String?>(serverProfiles.size)
        for (profile in serverProfiles) {
            serverProfileIds.add(profile.id)
        }

        currentProfiles?.let {
            for (it in currentProfiles) {
                if (it != null) {
                    if (!serverProfileIds.contains(it)) {
                        deleteProfileShowLanguage(it)
                    }
                }
            }
        }
    }

    fun updateLanguage(selectedLanguage: PlayerShowLanguage) {
        // Uses the same guard as insertLanguage, and passes the fields separately rather than the
        // whole object.
        if (!TextUtils.isEmpty(selectedLanguage.childProfileID) && !TextUtils.isEmpty(selectedLanguage.languageId) && !TextUtils.isEmpty(selectedLanguage.showId)) VootKidsDatabase.getInstance(DroozerApplication.getContext()).playerShowLanguageDao.updatePlayerShowLanguage(selectedLanguage.childProfileID!!, selectedLanguage.showId!!, selectedLanguage.languageId!!)
    }

    companion object {
        /**
         * Returns a new object on each call, which is harmless because the class keeps no fields.
         */
        fun getInstance(): PlayerShowLanguageData {
            return PlayerShowLanguageData()
        }
    }
}
