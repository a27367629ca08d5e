/*
 * Room access to a table of per-show, per-child-profile language choices: look up one choice,
 * count them, list profiles that lack one, save, update or delete. Saving replaces on a key clash,
 * so a second save for the same show and profile overwrites the first, while updating touches only
 * rows that already exist.
 */
package com.quanoza.tv.vootkids.data.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quanoza.tv.vootkids.data.model.db.PlayerShowLanguage

@Dao
interface DaoPlayerShowLanguage {
    /**
     * Both ids are LIKE patterns, so wildcard characters in either argument widen the match.
     */
    @Query("SELECT languageId FROM player_show_language where showId like :showId and childProfileID like :childProfileId")
    fun getPlayerShowLanguage(childProfileId: String, showId : String) : String

    /**
     * COUNT(languageId) skips rows whose languageId is null, so it can be lower than the number of
     * rows.
     */
    @Query("SELECT COUNT(languageId) FROM player_show_language")
    fun getCount() : Int?

    @Query("SELECT DISTINCT childProfileID FROM player_show_language WHERE languageId is null")
    fun getProfiles() : List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePlayerShowLanguage(playerShowLanguage: PlayerShowLanguage)

    @Query("DELETE FROM player_show_language")
    fun deleteAllLanguages()

    /**
     * Removes every show's row for the matching profile in one statement.
     */
    @Query("DELETE FROM player_show_language WHERE childProfileID like :profileId")
    fun deletePlayerShowLanguage(profileId: String)

    /**
     * When no row matches, nothing is inserted, unlike savePlayerShowLanguage.
     */
    @Query("UPDATE player_show_language SET languageId = :languageId WHERE showId like :showId and childProfileID like :childProfileID")
    fun updatePlayerShowLanguage(childProfileID: String, showId: String, languageId: String)
}
