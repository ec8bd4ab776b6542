/*
 * Room entity for the player_history table that stores one position value per media ID. MediaID is
 * the primary key, so the table holds at most one row for each ID. MediaPosition is kept as a
 * plain long.
 */
package com.jalrazo.elmas4tv.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "player_history")
public class PlayerHistoryModel {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "MediaID")
    private String mediaID;
    @ColumnInfo(name = "MediaPosition")
    private long mediaPosition;


    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public long getMediaPosition() {
        return mediaPosition;
    }

    public void setMediaPosition(long mediaPosition) {
        this.mediaPosition = mediaPosition;
    }

}
