/*
 * Static helpers that read app settings from the "appConfig", "push" and "login_status"
 * SharedPreferences files, read stored subscription, user and configuration records through a
 * fresh DatabaseHelper, and refresh the subscription record from the server. Every preference read
 * goes through MyAppClass.getContext() rather than the passed context, so MyAppClass.onCreate must
 * have run first. updateSubscriptionStatus writes the ActiveStatus record asynchronously, while
 * isActivePlan, isValid and getSubscriptionStatus read whatever was last stored. The time helpers
 * return epoch milliseconds cut to the whole minute, which isValid compares against the stored
 * expiry.
 */
package com.jalrazo.elmas4tv.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalrazo.elmas4tv.Config;
import com.jalrazo.elmas4tv.R;
import com.jalrazo.elmas4tv.database.DatabaseHelper;
import com.jalrazo.elmas4tv.model.ActiveStatus;
import com.jalrazo.elmas4tv.network.RetrofitClient;
import com.jalrazo.elmas4tv.network.api.SubscriptionApi;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PreferenceUtils {


    public static final String TAG = "PreferenceUtils";

    /**
     * Each boolean reader returns false when its key has never been written.
     */
    public static boolean resetflag(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE)
                .getBoolean("resetflag", false);
    }

    public static boolean HasActivePlanD(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE)
                .getBoolean("hasactiveplan", false);
    }

    public static boolean DeviceEnabled(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE)
                .getBoolean("deviceenabled", false);
    }

    /**
     * The country flag is stored as a boolean: true gives "ir", while false or a missing key gives
     * "other".
     */
    public static String getcountrycode(Context context) {
        boolean res = MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE)
                .getBoolean("countrycode", false);
        String country = "other";


        if (res) {
            country = "ir";
        }

        return country;
    }

    /**
     * Returns true only when the stored string equals the app_version resource. A missing key
     * reads as "0", and any exception during the lookup also yields false.
     */
    public static boolean VersionControl(Context context) {
        SharedPreferences pref = MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE);
        try {
            String firstTime = pref.getString("VersionControl", "0");
            if (firstTime.equals(context.getResources().getString(R.string.app_version))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * The status comes from the stored ActiveStatus record, not from the network. Only the exact,
     * case-sensitive string "active" counts.
     */
    public static boolean isActivePlan(Context context) {
        String Status = getSubscriptionStatus(context);
        Log.e("Status", Status);
        if (Status.equals("active")) {
            return true;
        } else {
            return false;
        }
    }



    public static String appversion(Context context) {
        return MyAppClass.getContext().getSharedPreferences("push",
                        MODE_PRIVATE)
                .getString("appversion", "unknown");
    }



    public static boolean isLoggedIn(Context context) {
        SharedPreferences pref = MyAppClass.getContext().getSharedPreferences("login_status",
                MODE_PRIVATE);
        boolean logged_in = pref.getBoolean("login_status", false);
        return logged_in;
    }

    /**
     * These string readers return "0" when the key is missing. ChangeHost treats "0" from Domain
     * as "not set".
     */
    public static String paymenttext(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("paymenttext", "0");
    }

    public static String supportlink(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("supportlink", "0");
    }

    public static String animationtext(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("animationtext", "0");
    }

    public static String animationlink(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("animationlink", "0");
    }

    public static String paybarcode(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("paybarcode", "0");
    }

    /**
     * Returns 0 when no value has been stored.
     */
    public static int showbarcode(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getInt("showbarcode", 0);
    }

    /**
     * Unlike the "0" defaults, adsuf, adsup and paylink fall back to Config.Domain when unset.
     */
    public static String adsuf(Context context) {
        SharedPreferences pref = MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE);
        String adsuf = pref.getString("adsuf", Config.Domain);


        return adsuf;
    }

    public static String paylink(Context context) {
        SharedPreferences pref = MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE);
        String paylink = pref.getString("paylink", Config.Domain);


        return paylink;
    }

    /**
     * Reads the mandatory-login flag from the configuration record saved in the database.
     */
    public static boolean isMandatoryLogin(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        boolean MandatoryLogin = databaseHelper.getConfigurationData().getAppConfig().getMandatoryLogin();
        return MandatoryLogin;
    }


    public static String Domain(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("Domain", "0");
    }


    public static String API_SERVER_URL(Context context) {
        return MyAppClass.getContext().getSharedPreferences("appConfig",
                        MODE_PRIVATE)
                .getString("API_SERVER_URL", "0");
    }



    /**
     * Reads the status of the ActiveStatus record that updateSubscriptionStatus last inserted.
     */
    public static String getSubscriptionStatus(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String subscriptionStatus = databaseHelper.getActiveStatusData().getStatus();
        return subscriptionStatus;
    }

    public static String adsup(Context context) {
        SharedPreferences pref = MyAppClass.getContext().getSharedPreferences("appConfig",
                MODE_PRIVATE);
        String adsup = pref.getString("adsup", Config.Domain);


        return adsup;
    }


    public static long getCurrentTime() {

        // Formatting to minute precision and parsing back drops seconds and milliseconds. For
        // example, 10:15:42.500 local time becomes 10:15:00.000.
        String dateTimeString = new SimpleDateFormat("yyyy:MM:dd:HH:mm").format(new Date());
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy:MM:dd:HH:mm").parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses the same minute truncation, then adds two hours, so 10:15:42 becomes 12:15:00 of the
     * same day.
     */
    public static long getExpireTime() {

        String dateTimeString = new SimpleDateFormat("yyyy:MM:dd:HH:mm").format(new Date());
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy:MM:dd:HH:mm").parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, 2);
        return calendar.getTimeInMillis();
    }

    /**
     * True only when the stored expiry is strictly later than the current minute; an equal value
     * gives false. The stored value must parse as a long, or parseLong throws
     * NumberFormatException to the caller.
     */
    public static boolean isValid(Context context) {
        String GetTime = getUpdateTime(context);
        long Now = getCurrentTime();
        if (Long.parseLong(GetTime) > Now) {
            return true;
        } else {
            return false;
        }
    }

    private static String getUpdateTime(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // The expiry is turned into a string here and parsed back to a long in isValid.
        String expireTime = String.valueOf(databaseHelper.getActiveStatusData().getExpireTime());
        return expireTime;
    }

    /**
     * The request runs asynchronously: this method returns before any response arrives, so a read
     * made right after the call still sees the old record.
     */
    public static void updateSubscriptionStatus(Context context) {

        // Get user id
        String userId = getUserId(context);

        // The user id from the stored user record identifies whose status is requested.
        Retrofit retrofit = RetrofitClient.getRetrofitInstance();

        SubscriptionApi subscriptionApi = retrofit.create(SubscriptionApi.class);
        Call<ActiveStatus> call = subscriptionApi.getActiveStatus("1661e8b60126d9f9", userId);
        call.enqueue(new Callback<ActiveStatus>() {
            @Override
            public void onResponse(Call<ActiveStatus> call, Response<ActiveStatus> response) {
                int statusCode = response.code();
                // Only HTTP 200 changes stored data. Other codes and network failures leave the
                // previous record in place.
                if (statusCode == 200) {
                    ActiveStatus activeStatus = response.body();
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    // Old rows are deleted before the new body is inserted, so the table reflects
                    // only the latest successful response.
                    databaseHelper.deleteAllActiveStatusData();
                    databaseHelper.insertActiveStatusData(activeStatus);
                }
            }

            @Override
            public void onFailure(Call<ActiveStatus> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Removes the stored subscription record. isActivePlan and isValid then read whatever
     * DatabaseHelper returns for an empty table.
     */
    public static void clearSubscriptionSavedData(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.deleteAllActiveStatusData();
    }

    public static String getUserId(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        return databaseHelper.getUserData().getUserId();
    }


    public static String ChangeHost(String url) {
        try {
            String nowhost = Domain(MyAppClass.getContext()).replace("http://", "");
            if (nowhost.equals("0")) return url;
            URL urlimage = new URL(url);


            String host = urlimage.getHost();
            // String.replace swaps every occurrence of the host text in the url, including any
            // copies inside the path or query.
            String newhost = url.replace(host, nowhost);
            return newhost;
        } catch (Exception e) {
            return url;
        }

    }
}
