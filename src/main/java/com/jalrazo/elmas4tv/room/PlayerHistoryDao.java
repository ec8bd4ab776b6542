/*
 * Declares the Room operations on player_history: insert, update, clear, list all rows, and look
 * up one row by MediaID.
 */
package com.jalrazo.elmas4tv.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrazo.elmas4tv.model.PlayerHistoryModel;

import java.util.List;

@Dao
public interface PlayerHistoryDao {

    /**
     * REPLACE makes an insert with an existing key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo (PlayerHistoryModel playerHistoryModel);

    @Update
    void updateInfo(PlayerHistoryModel playerHistoryModel);

    @Query("DELETE FROM player_history")
    void deleteAll();

    @Query("SELECT * from player_history")
    public List<PlayerHistoryModel> getAllHistory();

    @Query("SELECT * from player_history where MediaID=:mediaid")
    public PlayerHistoryModel getHistory(String mediaid);

}
