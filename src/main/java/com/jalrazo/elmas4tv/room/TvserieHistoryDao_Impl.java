/*
 * Implements the TV-series history DAO on a RoomDatabase handle, mapping four columns: MediaID,
 * MediaPosition, videoID and seasonID. The constructor prepares an insert adapter, an update
 * adapter and a shared delete statement once, and the write methods reuse them. Each write runs in
 * a transaction that commits only if its statement returns. Reads bind arguments into a pooled
 * query, copy every cursor column into a TvserieHistoryModel, and in finally close the cursor
 * before releasing the query.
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

import com.jalrazo.elmas4tv.model.TvserieHistoryModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvserieHistoryDao_Impl implements TvserieHistoryDao {
  // Handle behind every transaction and query here; the adapters and delete statement are bound to
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TvserieHistoryModel> __insertionAdapterOfTvserieHistoryModel;

  private final EntityDeletionOrUpdateAdapter<TvserieHistoryModel> __updateAdapterOfTvserieHistoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TvserieHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Backs insertInfo; with OR REPLACE, inserting "m1" with video "v1" and then "m1" with video
    // "v2" leaves one "m1" row holding "v2" and the second position.
    this.__insertionAdapterOfTvserieHistoryModel = new EntityInsertionAdapter<TvserieHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tvserie_history` (`MediaID`,`MediaPosition`,`videoID`,`seasonID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvserieHistoryModel value) {
        // Each string column is bound as NULL when its getter returns null; MediaPosition is a
        // primitive long and is always bound.
        if (value.getMediaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaID());
        }
        stmt.bindLong(2, value.getMediaPosition());
        if (value.getVideoID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoID());
        }
        if (value.getSeasonID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeasonID());
        }
      }
    };
    // Rewrites all four columns of the row whose MediaID equals the entity's MediaID, so videoID
    // and seasonID change too, even to NULL if the entity leaves them unset.
    this.__updateAdapterOfTvserieHistoryModel = new EntityDeletionOrUpdateAdapter<TvserieHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tvserie_history` SET `MediaID` = ?,`MediaPosition` = ?,`videoID` = ?,`seasonID` = ? WHERE `MediaID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvserieHistoryModel value) {
        if (value.getMediaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaID());
        }
        stmt.bindLong(2, value.getMediaPosition());
        if (value.getVideoID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoID());
        }
        if (value.getSeasonID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeasonID());
        }
        // Fifth placeholder is the WHERE key; it repeats MediaID, so the key in SET stays the same
        // value it is matched by.
        if (value.getMediaID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaID());
        }
      }
    };
    // Shared prepared DELETE, reused by deleteAll while no other call holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvserie_history";
        return _query;
      }
    };
  }

  @Override
  public void insertInfo(final TvserieHistoryModel tvserieHistoryModel) {
    // Room rejects this on the main thread unless the database allows it; an exception from insert
    // skips setTransactionSuccessful, so endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvserieHistoryModel.insert(tvserieHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final TvserieHistoryModel tvserieHistoryModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored, so an update for a missing MediaID returns quietly
      // with nothing written.
      __updateAdapterOfTvserieHistoryModel.handle(tvserieHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the statement is not
    // handed out again while it is running.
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
  public List<TvserieHistoryModel> getAllHistory() {
    final String _sql = "SELECT * from tvserie_history";
    // No arguments to bind; the pooled query is released in finally, after the cursor has been
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaID = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaID");
      final int _cursorIndexOfMediaPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaPosition");
      // Each index is looked up once by name and throws if the column is absent, so a renamed
      // column fails here instead of during the row loop.
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
      final int _cursorIndexOfSeasonID = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonID");
      // Sized to the row count; an empty table yields an empty list rather than null.
      final List<TvserieHistoryModel> _result = new ArrayList<TvserieHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TvserieHistoryModel _item;
        _item = new TvserieHistoryModel();
        final String _tmpMediaID;
        _tmpMediaID = _cursor.getString(_cursorIndexOfMediaID);
        _item.setMediaID(_tmpMediaID);
        final long _tmpMediaPosition;
        _tmpMediaPosition = _cursor.getLong(_cursorIndexOfMediaPosition);
        _item.setMediaPosition(_tmpMediaPosition);
        final String _tmpVideoID;
        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
        _item.setVideoID(_tmpVideoID);
        final String _tmpSeasonID;
        _tmpSeasonID = _cursor.getString(_cursorIndexOfSeasonID);
        _item.setSeasonID(_tmpSeasonID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TvserieHistoryModel getHistory(final String mediaid) {
    final String _sql = "SELECT * from tvserie_history where MediaID=?";
    // A null mediaid becomes a NULL bind, and NULL never equals a stored value in SQL, so that
    // call always returns null.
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
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
      final int _cursorIndexOfSeasonID = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonID");
      final TvserieHistoryModel _result;
      // Only the first matching row is mapped; if nothing matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new TvserieHistoryModel();
        final String _tmpMediaID;
        _tmpMediaID = _cursor.getString(_cursorIndexOfMediaID);
        _result.setMediaID(_tmpMediaID);
        final long _tmpMediaPosition;
        _tmpMediaPosition = _cursor.getLong(_cursorIndexOfMediaPosition);
        _result.setMediaPosition(_tmpMediaPosition);
        final String _tmpVideoID;
        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
        _result.setVideoID(_tmpVideoID);
        final String _tmpSeasonID;
        _tmpSeasonID = _cursor.getString(_cursorIndexOfSeasonID);
        _result.setSeasonID(_tmpSeasonID);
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
