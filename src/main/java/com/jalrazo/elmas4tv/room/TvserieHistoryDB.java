/*
 * Declares the Room database that holds TvserieHistoryModel rows in tvserie_history and exposes
 * them through its DAO.
 */
package com.jalrazo.elmas4tv.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalrazo.elmas4tv.model.TvserieHistoryModel;

@Database(entities = {TvserieHistoryModel.class}, version = 1, exportSchema = false)
public abstract class TvserieHistoryDB extends RoomDatabase {
    public abstract TvserieHistoryDao tvserieHistoryDao();
}
