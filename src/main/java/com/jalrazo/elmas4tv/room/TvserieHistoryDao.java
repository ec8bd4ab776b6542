/*
 * Declares the Room operations on tvserie_history: insert with replace, update, clear, list every
 * row, and fetch one row by MediaID.
 */
package com.jalrazo.elmas4tv.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrazo.elmas4tv.model.TvserieHistoryModel;

import java.util.List;

@Dao
public
interface TvserieHistoryDao {
    /**
     * On a key conflict the new row overwrites the old one, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo (TvserieHistoryModel tvserieHistoryModel);

    @Update
    void updateInfo(TvserieHistoryModel tvserieHistoryModel);

    @Query("DELETE FROM tvserie_history")
    void deleteAll();

    @Query("SELECT * from tvserie_history")
    public List<TvserieHistoryModel> getAllHistory();

    @Query("SELECT * from tvserie_history where MediaID=:mediaid")
    public TvserieHistoryModel getHistory(String mediaid);
}
