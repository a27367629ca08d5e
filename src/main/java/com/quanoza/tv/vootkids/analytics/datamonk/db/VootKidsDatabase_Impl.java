/*
 * Implements the Room database declared in VootKidsDatabase: it lazily creates the three DAOs,
 * tells Room which tables to watch for changes, and defines how the schema is created, checked and
 * wiped. createOpenHelper wraps a schema-version-3 delegate in RoomOpenHelper. That helper calls
 * createAllTables on a fresh file, and on an older file runs the migrations followed by
 * onValidateSchema. It also compares the identity hash stored in room_master_table with the one
 * passed in. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.quanoza.tv.vootkids.analytics.datamonk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quanoza.tv.vootkids.data.dao.HomeRowItemDao;
import com.quanoza.tv.vootkids.data.dao.HomeRowItemDao_Impl;
import com.quanoza.tv.vootkids.data.model.dao.DaoPlayerShowLanguage;
import com.quanoza.tv.vootkids.data.model.dao.DaoPlayerShowLanguage_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VootKidsDatabase_Impl extends VootKidsDatabase {
  // Volatile so that a DAO published inside the synchronized block is seen fully built by threads
  // reading it on the unlocked fast path.
  private volatile DataMonkDao _dataMonkDao;

  private volatile DaoPlayerShowLanguage _daoPlayerShowLanguage;

  private volatile HomeRowItemDao _homeRowItemDao;

  @Override
  public DataMonkDao getDataMonkDao() {
    // Double-checked creation: the unlocked read avoids locking once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_dataMonkDao != null) {
      return _dataMonkDao;
    } else {
      synchronized(this) {
        if(_dataMonkDao == null) {
          _dataMonkDao = new DataMonkDaoImpl(this);
        }
        return _dataMonkDao;
      }
    }
  }

  @Override
  public HomeRowItemDao getHomeRowItemDao() {
    if (_homeRowItemDao != null) {
      return _homeRowItemDao;
    } else {
      synchronized(this) {
        if(_homeRowItemDao == null) {
          _homeRowItemDao = new HomeRowItemDao_Impl(this);
        }
        return _homeRowItemDao;
      }
    }
  }

  @Override
  public DaoPlayerShowLanguage getPlayerShowLanguageDao() {
    if (_daoPlayerShowLanguage != null) {
      return _daoPlayerShowLanguage;
    } else {
      synchronized(this) {
        if(_daoPlayerShowLanguage == null) {
          _daoPlayerShowLanguage = new DaoPlayerShowLanguage_Impl(this);
        }
        return _daoPlayerShowLanguage;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of these three table names are notified when writes change them. No shadow tables
    // or views are involved, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_data_mock","tbl_play_show_language","watchHistoryTable");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; an existing file at a lower version goes through the
    // VootKidsDatabase migrations before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
          // Runs only for a fresh database file, and IF NOT EXISTS keeps each statement harmless
          // if its table already exists.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_data_mock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT, `category_type` TEXT, `dld` TEXT)");
          _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_play_show_language` (`child_profile_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `language_id` TEXT NOT NULL, PRIMARY KEY(`child_profile_id`, `show_id`))");
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_play_show_language_child_profile_id_show_id` ON `tbl_play_show_language` (`child_profile_id`, `show_id`)");
          _db.execSQL("CREATE TABLE IF NOT EXISTS `watchHistoryTable` (`mediaId` TEXT NOT NULL, `title` TEXT NOT NULL, `ageRating` TEXT NOT NULL, `episodeNumber` TEXT NOT NULL, `season` TEXT NOT NULL, `horizontalPoster` TEXT NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `lastModifiedTime` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`mediaId`))");
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // The hash written here must equal the first hash passed to RoomOpenHelper below. On
          // each open the stored value is compared with it, and a mismatch makes Room refuse the
          // file.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aebb2f386ba86b0dadc2603f6f492b69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the tables are dropped, then each registered callback
        // receives onDestructiveMigration on the same connection.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_data_mock`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_play_show_language`");
        _db.execSQL("DROP TABLE IF EXISTS `watchHistoryTable`");
        if (VootKidsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (VootKidsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection and the invalidation tracker are set before the callbacks run, so a
        // callback that queries the database already has change tracking active.
        VootKidsDatabase_Impl.this.mDatabase = _db;
        VootKidsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VootKidsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears leftover FTS sync triggers after a migration; this schema defines no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked by building the expected TableInfo and comparing it with what
        // TableInfo.read finds in the file. The first mismatch ends validation with false and an
        // Expected/Found message. Column arguments are name, type affinity, not-null, primary key
        // position (0 when the column is not part of the key), default value (null here) and where
        // the definition came from.
        final HashMap<String, TableInfo.Column> _columnsTblDataMock = new HashMap<String, TableInfo.Column>(4);
        _columnsTblDataMock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblDataMock.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, 1));
        _columnsTblDataMock.put("category_type", new TableInfo.Column("category_type", "TEXT", false, 0, null, 1));
        _columnsTblDataMock.put("dld", new TableInfo.Column("dld", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDataMock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDataMock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblDataMock = new TableInfo("tbl_data_mock", _columnsTblDataMock, _foreignKeysTblDataMock, _indicesTblDataMock);
        final TableInfo _existingTblDataMock = TableInfo.read(_db, "tbl_data_mock");
        if (! _infoTblDataMock.equals(_existingTblDataMock)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_data_mock(com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkBatchRequest).\n"
                  + " Expected:\n" + _infoTblDataMock + "\n"
                  + " Found:\n" + _existingTblDataMock);
        }
        final HashMap<String, TableInfo.Column> _columnsTblPlayShowLanguage = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 make child_profile_id and show_id a two-column primary key in that
        // order; swapping them would fail validation against the migrated table.
        _columnsTblPlayShowLanguage.put("child_profile_id", new TableInfo.Column("child_profile_id", "TEXT", true, 1, null, 1));
        _columnsTblPlayShowLanguage.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 2, null, 1));
        _columnsTblPlayShowLanguage.put("language_id", new TableInfo.Column("language_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPlayShowLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPlayShowLanguage = new HashSet<TableInfo.Index>(1);
        // The index must match by name, non-unique flag and column order, so it has to stay
        // identical to the one the migrations create.
        _indicesTblPlayShowLanguage.add(new TableInfo.Index("index_tbl_play_show_language_child_profile_id_show_id", false, Arrays.asList("child_profile_id", "show_id")));
        final TableInfo _infoTblPlayShowLanguage = new TableInfo("tbl_play_show_language", _columnsTblPlayShowLanguage, _foreignKeysTblPlayShowLanguage, _indicesTblPlayShowLanguage);
        final TableInfo _existingTblPlayShowLanguage = TableInfo.read(_db, "tbl_play_show_language");
        if (! _infoTblPlayShowLanguage.equals(_existingTblPlayShowLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_play_show_language(com.quanoza.tv.vootkids.data.model.db.PlayerShowLanguage).\n"
                  + " Expected:\n" + _infoTblPlayShowLanguage + "\n"
                  + " Found:\n" + _existingTblPlayShowLanguage);
        }
        final HashMap<String, TableInfo.Column> _columnsWatchHistoryTable = new HashMap<String, TableInfo.Column>(11);
        _columnsWatchHistoryTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        _columnsWatchHistoryTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("ageRating", new TableInfo.Column("ageRating", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("episodeNumber", new TableInfo.Column("episodeNumber", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("horizontalPoster", new TableInfo.Column("horizontalPoster", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsWatchHistoryTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsWatchHistoryTable.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchHistoryTable = new TableInfo("watchHistoryTable", _columnsWatchHistoryTable, _foreignKeysWatchHistoryTable, _indicesWatchHistoryTable);
        final TableInfo _existingWatchHistoryTable = TableInfo.read(_db, "watchHistoryTable");
        if (! _infoWatchHistoryTable.equals(_existingWatchHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "watchHistoryTable(com.quanoza.tv.vootkids.data.model.table.HomeRowItem).\n"
                  + " Expected:\n" + _infoWatchHistoryTable + "\n"
                  + " Found:\n" + _existingWatchHistoryTable);
        }
        // All three tables matched; a false result instead makes Room stop the open with the
        // message built above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aebb2f386ba86b0dadc2603f6f492b69", "2af7bb9067bdc18529d5ad7f598973e9");
    // The open helper is built with the configuration's own factory, name and context, with the
    // callback above handling create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though this database otherwise allows
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting from all three tables inside one transaction means a failure part-way leaves
      // every row in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_data_mock`");
      _db.execSQL("DELETE FROM `tbl_play_show_language`");
      _db.execSQL("DELETE FROM `watchHistoryTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed deletes. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  protected Map<Class<?>, List<Class<?>>> l() {
    // Lists the type converters each DAO needs, keyed by the DAO interface (not read by Room 2.2).
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DataMonkDao.class, DataMonkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DaoPlayerShowLanguage.class, DaoPlayerShowLanguage_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeRowItemDao.class, HomeRowItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
