/*
 * Room row for one language choice, keyed by show and child profile together.
 */
package com.quanoza.tv.vootkids.data.model.db

import androidx.room.Entity

@Entity(tableName = "player_show_language", primaryKeys = ["showId","childProfileID"])
class PlayerShowLanguage {

    var showId: String? = null

    /**
     * Rows left null here are the ones getProfiles reports.
     */
    var languageId: String? = null

    var childProfileID: String? = null

}
