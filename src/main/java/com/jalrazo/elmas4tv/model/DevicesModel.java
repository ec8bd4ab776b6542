/*
 * Gson fills each field from the JSON key named in its @SerializedName, so lastLogin comes from
 * "last_login". There are no setters. DeviceAdapter reads last_login as day-month-year separated
 * by dashes.
 */
package com.jalrazo.elmas4tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One device of the user as the API gives it; status "1" is an active device.
 */
public class DevicesModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("last_login")
    @Expose
    private String lastLogin;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String gettype() {
        return type;
    }

    public String getlast_login() {
        return lastLogin;
    }

    public String getdescription() {
        return description;
    }

    public String getstatus() {
        return status;
    }

}
