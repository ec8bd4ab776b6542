/*
 * Central static configuration: the server domain, API key, login feature switches and endpoint
 * URLs built from the domain and a secret-key query string, plus mutable static fields shared
 * across the app for the current episode, season, series list and a toast.
 */
package com.jalrazo.elmas4tv;

import android.widget.Toast;

import com.jalrazo.elmas4tv.model.Episode;

import java.util.ArrayList;

public class Config {

    public static final String API_KEY = "YOUR_API_KEY";
    public static final String PURCHASE_CODE = "YOUR_PURCHASE_CODE";

    /**
     * Mutable global state: any code may set the current episode and season here and any other
     * code reads them.
     */
    public static String currentepisode;
    public static  String currentseason;
    public static  Episode currentEpisode;



    public static final String TERMS_URL = "http://api-server.example/terms/";

    //Enable / Disable Google Login
    //Enable / Disable Phone Login
    public static final boolean ENABLE_GOOGLE_LOGIN = false;
    public static final boolean ENABLE_PHONE_LOGIN = false;

    public static Toast cutoast;

    /** Enter Server URL (or) IP where your api folder exist **/
    public static String Domain = "http://api-server.example";
    /**
     * Static fields initialize in textual order, so each URL below captures Domain at class load;
     * reassigning Domain afterwards leaves them unchanged.
     */
    public static String API_SERVER_URL = Domain + "/elmas/rest-api/";
    public static String API_SECRET_KEY = "api_secret_key="+Config.API_KEY;
    public static String API_SERVER_URL_notrest = Domain + "/elmas/api/";



    public static ArrayList<Episode>  currentTvseries= new ArrayList<>();


    public static String ROOT_SERVER_URL_PAYMENT_ZARIN = Domain + "/elmas/pay_zarin/";
    public static  String deviceByUser = API_SERVER_URL_notrest + "get_device_by_user_id?" + Config.API_SECRET_KEY ;

    /**
     * The string ends in "email=", so callers append the address to complete the request.
     */
    public static  String passResetUrl = API_SERVER_URL_notrest + "password_reset?" + Config.API_SECRET_KEY +"&&email=" ;

    public static  String devicecheck = ROOT_SERVER_URL_PAYMENT_ZARIN + "check_device.php?" + Config.API_SECRET_KEY  ;

    public static  String deviceinactivate = ROOT_SERVER_URL_PAYMENT_ZARIN + "device_deactivate.php?" + Config.API_SECRET_KEY  ;
    public static  String devicelogout = ROOT_SERVER_URL_PAYMENT_ZARIN + "device_logout.php?" + Config.API_SECRET_KEY  ;


}
