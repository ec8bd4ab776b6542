package com.jalrazo.elmas4tv;

import com.jalrazo.elmas4tv.model.VideoContent;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide static values: a login status key, a version string, a program-guide switch and a
 * shared mutable video list.
 */
public class Constants {

    // Global Constant
    public static boolean IS_ENABLE_PROGRAM_GUIDE = false;

    public static final String USER_LOGIN_STATUS = "login_status";

    public static final String Version ="3.0.0";


    // Constant for Many Activity
    public static List<VideoContent> movieList = new ArrayList<>();

}
