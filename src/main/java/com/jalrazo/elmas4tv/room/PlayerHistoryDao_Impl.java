/*
 * Implements the player-history DAO on top of a RoomDatabase handle. The constructor builds an
 * insert adapter, an update adapter and a shared delete statement once, and the matching write
 * method reuses each of them. Every write runs in a transaction that is marked successful only
 * after its statement returns, so an exception rolls it back. Reads bind their arguments into a
 * pooled query, copy each cursor row into a PlayerHistoryModel, then close the cursor and release
 * the query in finally.
 */
package com.jalrazo.elmas4tv.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrazo.elmas4tv.model.PlayerHistoryModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerHistoryDao_Impl implements PlayerHistoryDao {
  // Database handle used by every method for transactions and queries; the adapters and statement
  // built below are tied to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerHistoryModel> __insertionAdapterOfPlayerHistoryModel;

  private final EntityDeletionOrUpdateAdapter<PlayerHistoryModel> __updateAdapterOfPlayerHistoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayerHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used only by insertInfo; with OR REPLACE, inserting MediaID "m1" at position 1000 and then
    // at 2500 leaves a single "m1" row at 2500.
    this.__insertionAdapterOfPlayerHistoryModel = new EntityInsertionAdapter<PlayerHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `player_history` (`MediaID`,`MediaPosition`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerHistoryModel value) {
        // A null MediaID is bound as SQL NULL instead of being passed to bindString; MediaPosition
        // is a long and is always bound.
        if (value.getMediaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaID());
        }
        stmt.bindLong(2, value.getMediaPosition());
      }
    };
    // MediaID is bound twice: once in SET and once in WHERE, so the row is found by its current
    // MediaID and its key is rewritten to the same value.
    this.__updateAdapterOfPlayerHistoryModel = new EntityDeletionOrUpdateAdapter<PlayerHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `player_history` SET `MediaID` = ?,`MediaPosition` = ? WHERE `MediaID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerHistoryModel value) {
        if (value.getMediaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaID());
        }
        stmt.bindLong(2, value.getMediaPosition());
        if (value.getMediaID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaID());
        }
      }
    };
    // Lets repeated deleteAll calls reuse one prepared DELETE while it is not in use, instead of
    // preparing it again each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM player_history";
        return _query;
      }
    };
  }

  @Override
  public void insertInfo(final PlayerHistoryModel playerHistoryModel) {
    // Room rejects this call on the main thread unless the database allows it; if the insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerHistoryModel.insert(playerHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final PlayerHistoryModel playerHistoryModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a MediaID with no row returns normally
      // and changes nothing.
      __updateAdapterOfPlayerHistoryModel.handle(playerHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // no other caller gets it while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PlayerHistoryModel> getAllHistory() {
    final String _sql = "SELECT * from player_history";
    // Takes no bind arguments; the finally block closes the cursor before it returns the pooled
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and the lookup throws if the table lacks the
      // column.
      final int _cursorIndexOfMediaID = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaID");
      final int _cursorIndexOfMediaPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaPosition");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<PlayerHistoryModel> _result = new ArrayList<PlayerHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerHistoryModel _item;
        _item = new PlayerHistoryModel();
        final String _tmpMediaID;
        _tmpMediaID = _cursor.getString(_cursorIndexOfMediaID);
        _item.setMediaID(_tmpMediaID);
        final long _tmpMediaPosition;
        _tmpMediaPosition = _cursor.getLong(_cursorIndexOfMediaPosition);
        _item.setMediaPosition(_tmpMediaPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlayerHistoryModel getHistory(final String mediaid) {
    final String _sql = "SELECT * from player_history where MediaID=?";
    // A null mediaid is bound as NULL, and because NULL never compares equal in SQL, that lookup
    // always returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mediaid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaID = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaID");
      final int _cursorIndexOfMediaPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaPosition");
      final PlayerHistoryModel _result;
      // Only the first row is read; with no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new PlayerHistoryModel();
        final String _tmpMediaID;
        _tmpMediaID = _cursor.getString(_cursorIndexOfMediaID);
        _result.setMediaID(_tmpMediaID);
        final long _tmpMediaPosition;
        _tmpMediaPosition = _cursor.getLong(_cursorIndexOfMediaPosition);
        _result.setMediaPosition(_tmpMediaPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
