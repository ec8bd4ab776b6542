/*
 * Stores the user id, a mandatory-login flag, and a subscription status with its expiry in a local
 * SQLite file at version 1. Each value has its own table, created in onCreate. Every read and
 * write opens the database, runs one statement and closes it again. The readers take only the
 * first row into a fresh model object, so an empty table leaves that object's fields at their
 * defaults. onUpgrade does nothing, so raising DATABASE_VERSION keeps the old tables as they are.
 */
package com.jalrazo.elmas4tv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrazo.elmas4tv.model.ActiveStatus;
import com.jalrazo.elmas4tv.model.AppConfig;
import com.jalrazo.elmas4tv.model.Configuration;
import com.jalrazo.elmas4tv.model.User;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;

/**
 * The app's database: the logged-in user, the configuration and the subscription status. A getter
 * on an empty table gives an empty object.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "elmas4tv.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // None of the tables has a key, so each insert adds a row rather than replacing one.
        db.execSQL("CREATE TABLE user (user_id TEXT)");
        db.execSQL("CREATE TABLE configuration (mandatory_login INTEGER)");
        db.execSQL("CREATE TABLE active_status (status TEXT, expire_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public User getUserData() {
        User user = new User();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT user_id FROM user", null);
        if (cursor.moveToFirst()) {
            // With no row, userId stays null.
            user.setUserId(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return user;
    }

    public Configuration getConfigurationData() {
        AppConfig appConfig = new AppConfig();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT mandatory_login FROM configuration", null);
        if (cursor.moveToFirst()) {
            // Any stored value other than 1 reads as false, and so does an empty table.
            appConfig.setMandatoryLogin(cursor.getInt(0) == 1);
        }
        cursor.close();
        db.close();
        Configuration configuration = new Configuration();
        configuration.setAppConfig(appConfig);
        return configuration;
    }

    public ActiveStatus getActiveStatusData() {
        ActiveStatus activeStatus = new ActiveStatus();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT status, expire_time FROM active_status", null);
        if (cursor.moveToFirst()) {
            // With no row, status stays null and expireTime stays 0.
            activeStatus.setStatus(cursor.getString(0));
            activeStatus.setExpireTime(cursor.getLong(1));
        }
        cursor.close();
        db.close();
        return activeStatus;
    }

    /**
     * Stores the status to be fresh until PreferenceUtils.getExpireTime(), which isValid checks.
     */
    public void insertActiveStatusData(ActiveStatus activeStatus) {
        ContentValues values = new ContentValues();
        values.put("status", activeStatus.getStatus());
        // expire_time comes from PreferenceUtils, not from the argument, so the ActiveStatus's own
        // expireTime is not stored.
        values.put("expire_time", PreferenceUtils.getExpireTime());
        SQLiteDatabase db = getWritableDatabase();
        // Nothing is deleted first. Callers that want a single row clear the table with
        // deleteAllActiveStatusData before inserting; otherwise getActiveStatusData reads
        // whichever row the unordered SELECT returns first.
        db.insert("active_status", null, values);
        db.close();
    }

    public void deleteAllActiveStatusData() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row.
        db.delete("active_status", null, null);
        db.close();
    }
}
