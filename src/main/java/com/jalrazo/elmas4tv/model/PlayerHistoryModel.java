package com.jalrazo.elmas4tv.model;

/**
 * Saved playback position for one media item, keyed by mediaID.
 */
public class PlayerHistoryModel {

    private String mediaID;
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

    public void setMediaPosition(long mediaPoition) {
        this.mediaPosition = mediaPoition;
    }

}
