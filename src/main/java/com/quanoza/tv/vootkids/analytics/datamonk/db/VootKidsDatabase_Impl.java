package com.quanoza.tv.vootkids.analytics.datamonk.db;

import androidx.room.b0;
import androidx.room.i0;
import androidx.room.s0;
import androidx.room.z0.g_2;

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
  // These fields use volatile with double-checked locking. Each DAO is created once, and a fully
  // built instance is visible to other threads without taking the lock.
  private volatile DataMonkDao _dataMonkDao;

  private volatile DaoPlayerShowLanguage _daoPlayerShowLanguage;

  private volatile HomeRowItemDao _homeRowItemDao;

  @Override
  public DataMonkDao getDataMonkDao() {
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
  protected i0 f() {
    // There are no shadow tables or views. The three names must match the tables created below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i0(this, _shadowTablesMap, _viewTables, "tbl_data_mock","tbl_play_show_language","watchHistoryTable");
  }

  @Override
  protected b.s.a.c_2 g(b0 configuration) {
    // 3 is the schema version. It must equal the target version of the newest migration in
    // VootKidsDatabase.
    final s0 _openCallback = new s0(configuration, new s0.a(3) {
      @Override
      public void a(b.s.a.b_2 _db) {
          // These statements build all three tables in their version 3 shape. IF NOT EXISTS leaves
          // any table that is already present untouched.
          _db.l("CREATE TABLE IF NOT EXISTS `tbl_data_mock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT, `category_type` TEXT, `dld` TEXT)");
          _db.l("CREATE TABLE IF NOT EXISTS `tbl_play_show_language` (`child_profile_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `language_id` TEXT NOT NULL, PRIMARY KEY(`child_profile_id`, `show_id`))");
          _db.l("CREATE INDEX IF NOT EXISTS `index_tbl_play_show_language_child_profile_id_show_id` ON `tbl_play_show_language` (`child_profile_id`, `show_id`)");
          _db.l("CREATE TABLE IF NOT EXISTS `watchHistoryTable` (`mediaId` TEXT NOT NULL, `title` TEXT NOT NULL, `ageRating` TEXT NOT NULL, `episodeNumber` TEXT NOT NULL, `season` TEXT NOT NULL, `horizontalPoster` TEXT NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `lastModifiedTime` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`mediaId`))");
          _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // The hash written here is the same literal as the first hash passed after this
          // callback. Keep the two identical.
          _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aebb2f386ba86b0dadc2603f6f492b69')");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Drops all three tables, so every stored batch request, show language choice and watch
        // history row is lost.
        _db.l("DROP TABLE IF EXISTS `tbl_data_mock`");
        _db.l("DROP TABLE IF EXISTS `tbl_play_show_language`");
        _db.l("DROP TABLE IF EXISTS `watchHistoryTable`");
        if (VootKidsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (VootKidsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        VootKidsDatabase_Impl.this.a_4 = _db;
        VootKidsDatabase_Impl.this.q(_db);
        if (VootKidsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VootKidsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VootKidsDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.s.a.b_2 _db) {
      }

      @Override
      public void f(b.s.a.b_2 _db) {
        androidx.room.z0.c_2.a(_db);
      }

      @Override
      protected s0.b_2 g(b.s.a.b_2 _db) {
        // Compares each table as found in the file with its expected columns, keys and indices.
        // The first mismatch returns false with both descriptions, and all three tables must match
        // for true.
        final HashMap<String, g_2.a> _columnsTblDataMock = new HashMap<String, g_2.a>(4);
        _columnsTblDataMock.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsTblDataMock.put("event_id", new g_2.a("event_id", "TEXT", false, 0, null, 1));
        _columnsTblDataMock.put("category_type", new g_2.a("category_type", "TEXT", false, 0, null, 1));
        _columnsTblDataMock.put("dld", new g_2.a("dld", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTblDataMock = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTblDataMock = new HashSet<g_2.d_2>(0);
        final g_2 _infoTblDataMock = new g_2("tbl_data_mock", _columnsTblDataMock, _foreignKeysTblDataMock, _indicesTblDataMock);
        final g_2 _existingTblDataMock = g_2.a(_db, "tbl_data_mock");
        if (! _infoTblDataMock.equals(_existingTblDataMock)) {
          return new s0.b_2(false, "tbl_data_mock(com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkBatchRequest).\n"
                  + " Expected:\n" + _infoTblDataMock + "\n"
                  + " Found:\n" + _existingTblDataMock);
        }
        // The index on child_profile_id and show_id must also be present, or this table counts as
        // changed.
        final HashMap<String, g_2.a> _columnsTblPlayShowLanguage = new HashMap<String, g_2.a>(3);
        _columnsTblPlayShowLanguage.put("child_profile_id", new g_2.a("child_profile_id", "TEXT", true, 1, null, 1));
        _columnsTblPlayShowLanguage.put("show_id", new g_2.a("show_id", "TEXT", true, 2, null, 1));
        _columnsTblPlayShowLanguage.put("language_id", new g_2.a("language_id", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTblPlayShowLanguage = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTblPlayShowLanguage = new HashSet<g_2.d_2>(1);
        _indicesTblPlayShowLanguage.add(new g_2.d_2("index_tbl_play_show_language_child_profile_id_show_id", false, Arrays.asList("child_profile_id", "show_id")));
        final g_2 _infoTblPlayShowLanguage = new g_2("tbl_play_show_language", _columnsTblPlayShowLanguage, _foreignKeysTblPlayShowLanguage, _indicesTblPlayShowLanguage);
        final g_2 _existingTblPlayShowLanguage = g_2.a(_db, "tbl_play_show_language");
        if (! _infoTblPlayShowLanguage.equals(_existingTblPlayShowLanguage)) {
          return new s0.b_2(false, "tbl_play_show_language(com.quanoza.tv.vootkids.data.model.db.PlayerShowLanguage).\n"
                  + " Expected:\n" + _infoTblPlayShowLanguage + "\n"
                  + " Found:\n" + _existingTblPlayShowLanguage);
        }
        // Eleven columns, all NOT NULL, with mediaId as the only key, matching the CREATE
        // statement above.
        final HashMap<String, g_2.a> _columnsWatchHistoryTable = new HashMap<String, g_2.a>(11);
        _columnsWatchHistoryTable.put("mediaId", new g_2.a("mediaId", "TEXT", true, 1, null, 1));
        _columnsWatchHistoryTable.put("title", new g_2.a("title", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("ageRating", new g_2.a("ageRating", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("episodeNumber", new g_2.a("episodeNumber", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("season", new g_2.a("season", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("horizontalPoster", new g_2.a("horizontalPoster", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("duration", new g_2.a("duration", "INTEGER", true, 0, null, 1));
        _columnsWatchHistoryTable.put("position", new g_2.a("position", "INTEGER", true, 0, null, 1));
        _columnsWatchHistoryTable.put("profileId", new g_2.a("profileId", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("lastModifiedTime", new g_2.a("lastModifiedTime", "TEXT", true, 0, null, 1));
        _columnsWatchHistoryTable.put("uri", new g_2.a("uri", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysWatchHistoryTable = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesWatchHistoryTable = new HashSet<g_2.d_2>(0);
        final g_2 _infoWatchHistoryTable = new g_2("watchHistoryTable", _columnsWatchHistoryTable, _foreignKeysWatchHistoryTable, _indicesWatchHistoryTable);
        final g_2 _existingWatchHistoryTable = g_2.a(_db, "watchHistoryTable");
        if (! _infoWatchHistoryTable.equals(_existingWatchHistoryTable)) {
          return new s0.b_2(false, "watchHistoryTable(com.quanoza.tv.vootkids.data.model.table.HomeRowItem).\n"
                  + " Expected:\n" + _infoWatchHistoryTable + "\n"
                  + " Found:\n" + _existingWatchHistoryTable);
        }
        return new s0.b_2(true, null);
      }
    }, "aebb2f386ba86b0dadc2603f6f492b69", "2af7bb9067bdc18529d5ad7f598973e9");
    final b.s.a.c_2.b_2 _sqliteConfig = b.s.a.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final b.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> l() {
    // Lists the type converters each DAO needs, keyed by the DAO interface.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DataMonkDao.class, DataMonkDaoImpl.getDependencies());
    _typeConvertersMap.put(DaoPlayerShowLanguage.class, DaoPlayerShowLanguage_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeRowItemDao.class, HomeRowItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
