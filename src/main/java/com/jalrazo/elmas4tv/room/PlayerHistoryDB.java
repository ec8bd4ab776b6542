/*
 * Declares the Room database that holds PlayerHistoryModel rows in player_history and exposes them
 * through its DAO.
 */
package com.jalrazo.elmas4tv.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalrazo.elmas4tv.model.PlayerHistoryModel;

@Database(entities = {PlayerHistoryModel.class}, version = 1, exportSchema = false)
public abstract class PlayerHistoryDB extends RoomDatabase {
    public abstract PlayerHistoryDao playerHistoryDao();
}
