/*
 * Declares the app's Room database, its three DAO accessors and a lazily built process-wide
 * instance. getInstance builds the database once with three migrations and then returns the same
 * object. After closeInstance closes and clears it, the next call builds a new one.
 */
package com.quanoza.tv.vootkids.analytics.datamonk.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quanoza.tv.vootkids.data.dao.HomeRowItemDao;
import com.quanoza.tv.vootkids.data.model.dao.DaoPlayerShowLanguage;

/**
 * Room local database
 */

public abstract class VootKidsDatabase extends RoomDatabase {

  private static final String DBNAME = "voot_kids_tv_db";
  /**
   * Version 1 to 2 adds the per-profile show language table, keyed by child profile and show, plus
   * an index on the same two columns.
   */
  private static final Migration
      MIGRATION_1_2 =
      new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

          database.execSQL(
              "CREATE TABLE IF NOT EXISTS `tbl_play_show_language` (`child_profile_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `language_id` TEXT NOT NULL, PRIMARY KEY(`child_profile_id`, `show_id`))");
          database.execSQL(
              "CREATE  INDEX `index_tbl_play_show_language_child_profile_id_show_id` ON `tbl_play_show_language` (`child_profile_id`, `show_id`)");
        }
      };

  private static final Migration
      MIGRATION_2_3 =
      new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS watchHistoryTable (mediaId TEXT NOT NULL,title TEXT NOT NULL,ageRating TEXT NOT NULL,episodeNumber TEXT NOT NULL,season TEXT NOT NULL,horizontalPoster  TEXT NOT NULL,duration INTEGER NOT NULL,position INTEGER NOT NULL,profileId TEXT NOT NULL,lastModifiedTime TEXT NOT NULL,uri TEXT NOT NULL,PRIMARY KEY(mediaId))");
        }
      };

  /**
   * Covers a direct jump from 1 to 3 by running the statements of both earlier steps. Room takes
   * the migration that reaches furthest toward the target, so a version 1 database uses this one
   * instead of chaining 1_2 and 2_3.
   */
  private static final Migration
      MIGRATION_1_3 =
      new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS `tbl_play_show_language` (`child_profile_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `language_id` TEXT NOT NULL, PRIMARY KEY(`child_profile_id`, `show_id`))");
          database.execSQL(
              "CREATE  INDEX `index_tbl_play_show_language_child_profile_id_show_id` ON `tbl_play_show_language` (`child_profile_id`, `show_id`)");
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS watchHistoryTable (mediaId TEXT NOT NULL,title TEXT NOT NULL,ageRating TEXT NOT NULL,episodeNumber TEXT NOT NULL,season TEXT NOT NULL,horizontalPoster  TEXT NOT NULL,duration INTEGER NOT NULL,position INTEGER NOT NULL,profileId TEXT NOT NULL,lastModifiedTime TEXT NOT NULL,uri TEXT NOT NULL,PRIMARY KEY(mediaId))");
        }
      };

  private static VootKidsDatabase instance;

  private static VootKidsDatabase buildDatabase(final Context context) {
    // allowMainThreadQueries lets DAO calls run on the UI thread without Room's thread check
    // throwing.
    return Room.databaseBuilder(context, VootKidsDatabase.class, DBNAME).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_1_3)
        .allowMainThreadQueries()
        .build();
  }

  public abstract DataMonkDao getDataMonkDao();

  public abstract HomeRowItemDao getHomeRowItemDao();

  public abstract DaoPlayerShowLanguage getPlayerShowLanguageDao();

  /**
   * Singleton Pattern
   */

  public static synchronized VootKidsDatabase getInstance(Context context) {
    // Only the first call's context is used; later callers get the same instance whatever context
    // they pass.
    if (instance == null) {
      instance = buildDatabase(context);
    }
    return instance;
  }

  public void closeInstance() {

    // Locks the class object, the same monitor the static synchronized getInstance holds, so
    // closing cannot interleave with a build. It closes the shared instance, not necessarily the
    // object it is called on.
    synchronized (VootKidsDatabase.class) {
      if (instance != null) {
        instance.close();
        instance = null;
      }
    }
  }
}
