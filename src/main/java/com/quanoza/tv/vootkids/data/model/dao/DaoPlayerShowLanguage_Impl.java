/*
 * Room DAO implementation for tbl_play_show_language, which stores a language id per child profile
 * id and show id. The constructor builds one insert adapter and three shared statements for
 * delete, delete all and update. Each write asserts it is not in a suspending transaction, runs in
 * its own transaction and releases its statement in finally. Each read binds a pooled
 * RoomSQLiteQuery, reads a cursor, then closes the cursor and releases the query. Null arguments
 * are bound as SQL NULL, which never satisfies an equality test in a WHERE clause.
 */
package com.quanoza.tv.vootkids.data.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanoza.tv.vootkids.data.model.db.PlayerShowLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoPlayerShowLanguage_Impl implements DaoPlayerShowLanguage {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused. INSERT OR REPLACE makes a row that breaks a uniqueness constraint of
   * the table replace the older row instead of failing.
   */
  private final EntityInsertionAdapter<PlayerShowLanguage> __insertionAdapterOfPlayerShowLanguage;

  /**
   * SharedSQLiteStatement compiles its query once and hands the same statement out through
   * acquire, so each use must end with release.
   */
  private final SharedSQLiteStatement __deleteStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  private final SharedSQLiteStatement __updateStatement;

  public DaoPlayerShowLanguage_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerShowLanguage = new EntityInsertionAdapter<PlayerShowLanguage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_play_show_language` (`child_profile_id`,`show_id`,`language_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerShowLanguage value) {
        // Positions 1 to 3 follow the column list in the INSERT; a null value is bound as SQL NULL
        // rather than passed to bindString.
        if (value.getChildProfileID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChildProfileID());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguageId());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_play_show_language WHERE child_profile_id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_play_show_language";
        return _query;
      }
    };
    this.__updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run language, show, child, as they appear in SET and then WHERE.
        final String _query = "UPDATE tbl_play_show_language SET language_id=? WHERE show_id = ? AND child_profile_id=?";
        return _query;
      }
    };
  }

  @Override
  public void savePlayerShowLanguage(PlayerShowLanguage playerShowLanguage) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if an exception skips it,
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerShowLanguage.insert(playerShowLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlayerShowLanguage(String childProfileID) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the release in finally hands the statement back even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    // A null id binds NULL, and child_profile_id = NULL is never true, so no row is deleted.
    if (childProfileID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, childProfileID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllLanguages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updatePlayerShowLanguage(String childID, String showId, String selectedLangId) {
    // Arguments arrive as child, show, language but are bound as 1 language, 2 show, 3 child to
    // match the SQL. If no row matches, nothing changes and no row is created;
    // savePlayerShowLanguage is what adds a row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    if (selectedLangId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, selectedLangId);
    }
    if (showId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, showId);
    }
    if (childID == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, childID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatement.release(_stmt);
    }
  }

  @Override
  public String getPlayerShowLanguage(String childID, String showId) {
    final String _sql = "SELECT language_id from tbl_play_show_language WHERE child_profile_id = ? AND show_id = ?";
    // Pooled query sized for two arguments; it is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (childID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childID);
    }
    _argIndex = 2;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    String _result = null;
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read. With no matching row, or a NULL column, the result is null, so
      // a caller cannot tell a missing row from a stored null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getCount() {
    // COUNT(*) always yields exactly one row, so an empty table gives 0 here, not null.
    final String _sql = "SELECT COUNT(*) from tbl_play_show_language";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    Integer _result = null;
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getProfiles() {
    // DISTINCT returns each child profile id once, and a stored NULL id comes back as a null list
    // entry.
    final String _sql = "SELECT DISTINCT child_profile_id from tbl_play_show_language";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // List capacity is taken from the cursor's row count; an empty table gives an empty list,
      // never null.
      List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column bound or read here is a String or a count.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
