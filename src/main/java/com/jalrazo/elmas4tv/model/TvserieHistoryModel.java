/*
 * Room entity for the tvserie_history table, keyed by MediaID so the table holds at most one row
 * per media ID. Each row stores a position value together with a video ID and a season ID.
 */
package com.jalrazo.elmas4tv.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tvserie_history")
public class TvserieHistoryModel {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "MediaID")
    private String mediaID;
    @ColumnInfo(name = "MediaPosition")
    private long mediaPosition;
    private String videoID;

    public String getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(String seasonID) {
        this.seasonID = seasonID;
    }

    private String seasonID;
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

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

}
