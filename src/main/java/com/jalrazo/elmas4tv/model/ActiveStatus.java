/*
 * Holds a subscription status string that Gson fills from the "status" key. It also holds an
 * expireTime with no @SerializedName, which DatabaseHelper fills from its own column when reading.
 */
package com.jalrazo.elmas4tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's subscription status as the API gives it; the expire time is the local one the app
 * stores with it.
 */
public class ActiveStatus {

    @SerializedName("status")
    @Expose
    private String status;
    private long expireTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

}
