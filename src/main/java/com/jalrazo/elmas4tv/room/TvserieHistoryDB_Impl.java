/*
 * Implements the Room database TvserieHistoryDB with one table, tvserie_history. Each row is keyed
 * by a media id and holds a required playback position plus optional video and season ids.
 * createOpenHelper builds the SQLite helper with a schema-version-1 callback that creates this
 * table and Room's master table with its identity hash, then on open gives Room the database and
 * starts change tracking. clearAllTables deletes every row in one transaction, and
 * tvserieHistoryDao creates its single DAO on first use.
 */
package com.jalrazo.elmas4tv.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvserieHistoryDB_Impl extends TvserieHistoryDB {
  private volatile TvserieHistoryDao _tvserieHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The identity hash and legacy hash passed after the delegate
    // are the same string and must match the value written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // MediaID is the primary key, so one media id keeps a single position; videoID and
        // seasonID may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvserie_history` (`MediaID` TEXT NOT NULL, `MediaPosition` INTEGER NOT NULL, `videoID` TEXT, `seasonID` TEXT, PRIMARY KEY(`MediaID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this hash back on every open, and a mismatch with the helper's hash stops the
        // open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff375b68c39bdd63199e45ebb17aaf53')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only tvserie_history is dropped when Room recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `tvserie_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be assigned before the tracker is set up, which uses it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Always valid, so no existing column layout is ever rejected.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff375b68c39bdd63199e45ebb17aaf53", "ff375b68c39bdd63199e45ebb17aaf53");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only tvserie_history, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tvserie_history");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls throw unless Room was configured to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tvserie_history`");
      // Marks the delete to commit; if an exception skips this line, endTransaction undoes it.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TvserieHistoryDao tvserieHistoryDao() {
    // Fast path without locking. The field is volatile and checked again under the lock, so only
    // one DAO is ever created.
    if (_tvserieHistoryDao != null) {
      return _tvserieHistoryDao;
    } else {
      synchronized(this) {
        if(_tvserieHistoryDao == null) {
          _tvserieHistoryDao = new TvserieHistoryDao_Impl(this);
        }
        return _tvserieHistoryDao;
      }
    }
  }
}
