/*
 * Room data access for watchHistoryTable rows held as HomeRowItem. Inserting replaces on conflict,
 * deleting matches on mediaId, and one query returns every row for a profile. Each write opens and
 * closes its own transaction, and the read maps each cursor row, column by column, into a new
 * HomeRowItem. Both adapters are built once in the constructor and reuse their compiled
 * statements. Null strings are bound as SQL NULL, while duration and position are bound as plain
 * longs.
 */
package com.quanoza.tv.vootkids.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanoza.tv.vootkids.data.model.table.HomeRowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeRowItemDao_Impl implements HomeRowItemDao {
    /**
     * Shared by both adapters and the query. Every method first checks that no suspending
     * transaction is open before it uses the database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<HomeRowItem> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<HomeRowItem> deletionAdapter;

    public HomeRowItemDao_Impl(RoomDatabase database) {
        this.database = database;
        // Built once here; each insert acquires this adapter's statement, binds the item and runs
        // it.
        this.insertionAdapter = new EntityInsertionAdapter<HomeRowItem>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a table constraint replaces the stored row
                // and its old values. The column order here must match the bind
                // indexes 1 to 11 below.
                return "INSERT OR REPLACE INTO `watchHistoryTable` (`mediaId`,`title`,`ageRating`,`episodeNumber`,`season`,`horizontalPoster`,`duration`,`position`,`profileId`,`lastModifiedTime`,`uri`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeRowItem value) {
                // Null strings are bound as SQL NULL because bindString rejects null. The same
                // pattern repeats for each text column.
                if (value.getMediaId() == null) {
                    statement.bindNull( 1);
                } else {
                    statement.bindString(1, value.getMediaId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull( 2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getAgeRating() == null) {
                    statement.bindNull( 3);
                } else {
                    statement.bindString(3, value.getAgeRating());
                }
                if (value.getEpisodeNumber() == null) {
                    statement.bindNull( 4);
                } else {
                    statement.bindString(4, value.getEpisodeNumber());
                }
                if (value.getSeason() == null) {
                    statement.bindNull( 5);
                } else {
                    statement.bindString(5, value.getSeason());
                }
                if (value.getHorizontalPoster() == null) {
                    statement.bindNull( 6);
                } else {
                    statement.bindString(6, value.getHorizontalPoster());
                }
                // Duration and position are bound with no null check, as plain long values.
                statement.bindLong( 7, value.getDuration());
                statement.bindLong( 8, value.getPosition());
                if (value.getProfileId() == null) {
                    statement.bindNull( 9);
                } else {
                    statement.bindString(9, value.getProfileId());
                }
                if (value.getLastModifiedTime() == null) {
                    statement.bindNull( 10);
                } else {
                    statement.bindString(10, value.getLastModifiedTime());
                }
                if (value.getUri() == null) {
                    statement.bindNull( 11);
                } else {
                    statement.bindString(11, value.getUri());
                }
            }
        };
        // Deletes by mediaId alone, so removing one item drops every row with that mediaId,
        // whatever its profileId.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HomeRowItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `watchHistoryTable` WHERE `mediaId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeRowItem value) {
                // A null mediaId binds NULL, and because mediaId = NULL is never true in SQL,
                // nothing is deleted.
                if (value.getMediaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMediaId());
                }
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a String or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertHomeRow(HomeRowItem item) {
        // Throws if a suspending transaction is open, since this blocking call cannot join it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(item);
            // Marking success before endTransaction makes it commit. If insert throws, this line
            // is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteHomeRow(HomeRowItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the item's mediaId and runs the DELETE; the number of rows removed is
            // discarded here.
            deletionAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<HomeRowItem> getProfileHistoryVideos(String profileId) {
        final String sql = "SELECT * FROM watchHistoryTable WHERE profileId = ?";
        // Takes a pooled query object sized for one argument; the release in the finally returns
        // it to the pool.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null profileId binds NULL, and profileId = NULL matches no row, so the result is an
        // empty list rather than the rows with no profile.
        if (profileId == null) {
            statement.bindNull( 1);
        } else {
            statement.bindString(1, profileId);
        }
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal, and false skips copying the
        // cursor into memory.
        final Cursor cursor = DBUtil.query( database, statement, false, null);
        try {
            // Each index is looked up by name once, so the column order of SELECT * does not
            // matter; a missing column throws.
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episodeNumber");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            final int _cursorIndexOfHorizontalPoster = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalPoster");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            // getCount only sizes the list; the loop still adds one item for each row.
            final List<HomeRowItem> _result = new ArrayList<HomeRowItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final HomeRowItem _item;
                final String _tmpMediaId;
                if (cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = cursor.getString(_cursorIndexOfMediaId);
                }
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpAgeRating;
                if (cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = cursor.getString(_cursorIndexOfAgeRating);
                }
                final String _tmpEpisodeNumber;
                if (cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                    _tmpEpisodeNumber = null;
                } else {
                    _tmpEpisodeNumber = cursor.getString(_cursorIndexOfEpisodeNumber);
                }
                final String _tmpSeason;
                if (cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpHorizontalPoster;
                if (cursor.isNull(_cursorIndexOfHorizontalPoster)) {
                    _tmpHorizontalPoster = null;
                } else {
                    _tmpHorizontalPoster = cursor.getString(_cursorIndexOfHorizontalPoster);
                }
                final long _tmpDuration;
                // getLong returns 0 for a NULL duration or position, so those come back as 0
                // rather than null.
                _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                final long _tmpPosition;
                _tmpPosition = cursor.getLong(_cursorIndexOfPosition);
                final String _tmpProfileId;
                if (cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpLastModifiedTime;
                if (cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmpLastModifiedTime = null;
                } else {
                    _tmpLastModifiedTime = cursor.getString(_cursorIndexOfLastModifiedTime);
                }
                final String _tmpUri;
                if (cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = cursor.getString(_cursorIndexOfUri);
                }
                // Arguments are passed in the table's column order, from mediaId through uri.
                _item = new HomeRowItem(_tmpMediaId,_tmpTitle,_tmpAgeRating,_tmpEpisodeNumber,_tmpSeason,_tmpHorizontalPoster,_tmpDuration,_tmpPosition,_tmpProfileId,_tmpLastModifiedTime,_tmpUri);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws, so the pooled
            // query is never held on to.
            cursor.close();
            statement.release();
        }
    }
}
