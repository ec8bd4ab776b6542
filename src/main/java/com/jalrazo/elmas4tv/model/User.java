/*
 * Holds the user id that DatabaseHelper reads; it is null when the user table is empty.
 */
package com.jalrazo.elmas4tv.model;

public class User {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
