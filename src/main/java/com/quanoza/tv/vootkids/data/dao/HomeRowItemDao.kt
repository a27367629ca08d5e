/*
 * Room data access for cached home rows: read every row for a profile, insert or replace one row,
 * or delete one.
 */
package com.quanoza.tv.vootkids.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quanoza.tv.vootkids.data.model.table.HomeRowItem

@Dao
interface HomeRowItemDao {
    /**
     * LIKE treats the profile id as a pattern, so % or _ inside it widen the match, and SQLite's
     * LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM cached_home_row where profileId like :profileId")
    fun getProfileHistoryVideos(profileId: String) : List<HomeRowItem>

    /**
     * REPLACE overwrites any row that shares the primary key instead of failing on the clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHomeRow(homeRowItem: HomeRowItem)

    @Delete
    fun deleteHomeRow(homeRowItem: HomeRowItem)
}
