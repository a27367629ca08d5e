/*
 * Implements the DataMonkDao Room interface over the table tbl_data_mock, which holds
 * DataMonkRecord rows with an id, an event id, a category type and a dld payload kept as JSON
 * text. Inserts and batch deletes go through adapters built once in the constructor, and each call
 * runs inside its own transaction. getAll and count run pooled queries and map the cursor by hand.
 * DataMonkJsonConverter turns dld into JSON on write and parses it back on read, so the two
 * directions must stay in step.
 */
package com.quanoza.tv.vootkids.analytics.datamonk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataMonkDaoImpl implements DataMonkDao {
  /**
   * Database that every adapter and query here runs against; both adapters are bound to it at
   * construction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataMonkRecord> __insertionAdapterOfDataMockRecord;

  private final EntityDeletionOrUpdateAdapter<DataMonkRecord> __deletionAdapterOfDataMockRecord;

  public DataMonkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataMockRecord = new EntityInsertionAdapter<DataMonkRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record whose id was never set is inserted
        // without an explicit key, while a nonzero id is stored as given; OR ABORT makes a
        // conflicting row throw instead of replacing the existing one.
        return "INSERT OR ABORT INTO `tbl_data_mock` (`id`,`event_id`,`category_type`,`dld`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataMonkRecord value) {
        // Bind positions are 1-based and follow the column order of the INSERT above; null strings
        // must go through bindNull.
        stmt.bindLong(1, value.getId());
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getCategoryType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryType());
        }
        final String _tmp;
        // The dld object is stored as JSON text; a null dld yields null here, so the column gets
        // NULL.
        _tmp = DataMonkJsonConverter.toJson(value.getDld());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfDataMockRecord = new EntityDeletionOrUpdateAdapter<DataMonkRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_data_mock` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataMonkRecord value) {
        // Rows are matched by id alone, so a record deletes only the row that has exactly its id.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * No Room type converters are declared; dld is converted inline through DataMonkJsonConverter
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DataMonkRecord dataMock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally block makes endTransaction() run even when the insert throws;
    // setTransactionSuccessful() is reached only after a successful insert.
    try {
      __insertionAdapterOfDataMockRecord.insert(dataMock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataMonkRecord> getAll() {
    final String _sql = "SELECT * FROM tbl_data_mock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws
      // IllegalArgumentException rather than returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
      final int _cursorIndexOfDld = CursorUtil.getColumnIndexOrThrow(_cursor, "dld");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<DataMonkRecord> _result = new ArrayList<DataMonkRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataMonkRecord _item;
        _item = new DataMonkRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpCategoryType;
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _tmpCategoryType = null;
        } else {
          _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
        }
        _item.setCategoryType(_tmpCategoryType);
        final DataMonkRequest _tmpDld;
        final String _tmp;
        // A NULL dld column stays null, because fromJson returns null for null input.
        if (_cursor.isNull(_cursorIndexOfDld)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDld);
        }
        _tmpDld = DataMonkJsonConverter.fromJson(_tmp);
        _item.setDld(_tmpDld);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called on every exit path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) from tbl_data_mock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<DataMonkRecord> dataMocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per record. An empty list deletes nothing and still
      // commits. If any delete throws, setTransactionSuccessful is skipped, so the whole batch is
      // rolled back.
      __deletionAdapterOfDataMockRecord.handleMultiple(dataMocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
