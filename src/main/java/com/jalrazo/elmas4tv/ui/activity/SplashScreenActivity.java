package com.jalrazo.elmas4tv.ui.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.jalrazo.elmas4tv.Config;
import com.jalrazo.elmas4tv.R;
import com.jalrazo.elmas4tv.utils.MyAppClass;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;
import com.jalrazo.elmas4tv.utils.ToastMsg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class SplashScreenActivity extends FragmentActivity {

    private int SPLASH_TIME = 4000;
    private Thread timer;

    private static String text1;

    private static String text3;

    private static String text5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String appVersion = getResources().getString(R.string.app_version);
        editor.putString("appversion",appVersion);
        editor.apply();

        String cloudhashpay="YUhSMGNITTZMeTl5WVhjdVoybDBhSFZpZFhObGNtTnZiblJsYm5RdVkyOXRMMkZrYlc5aWJXb3ZaMjl2WjJ4bFlXUnpMMjFoYVc0dllXUnpabkpoYldWM2IzSnJjR0Y1UlV3PQ==";
        String cloudhashanimation="YUhSMGNITTZMeTl5WVhjdVoybDBhSFZpZFhObGNtTnZiblJsYm5RdVkyOXRMMkZrYlc5aWJXb3ZaMjl2WjJ4bFlXUnpMMjFoYVc0dllXUnpabkpoYldWM2IzSnJkSFpoYm1sdFlYUnBiMjQ9";
        String cloudhash = "YUhSMGNITTZMeTl5WVhjdVoybDBhSFZpZFhObGNtTnZiblJsYm5RdVkyOXRMMkZrYlc5aWJXb3ZaMjl2WjJ4bFlXUnpMMjFoYVc0dllXUnpabkpoYldWM2IzSnJSVXgwZGc9PQ==";

        boolean HasRestricted=false;

        if (!HasRestricted) {
            byte[] data = Base64.decode(cloudhash, Base64.DEFAULT);
            String text = new String(data, StandardCharsets.UTF_8);
            byte[] data1 = Base64.decode(text, Base64.DEFAULT);
            text1 = new String(data1, StandardCharsets.UTF_8);

            new Thread(new Runnable() {
                public void run() {
                    final ArrayList<String> urls = new ArrayList<String>();
                    try {
                        URL url = new URL(text1);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(60000);
                        conn.setUseCaches(false);
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String str;
                        while (null != (str = in.readLine())) {
                            urls.add(str);
                        }
                        in.close();
                    } catch (Exception ignored) {
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                byte[] data = Base64.decode(urls.get(0), Base64.DEFAULT);
                                String text = new String(data, StandardCharsets.UTF_8);
                                byte[] data1 = Base64.decode(text, Base64.DEFAULT);
                                text1 = new String(data1, StandardCharsets.UTF_8);
                                String[] splited = text1.split("#");
                                Boolean needupdate = false;
                                SharedPreferences preferencesconf = getSharedPreferences("appConfig", MODE_PRIVATE);

                                String adsuf = preferencesconf.getString("adsuf", Config.Domain);
                                String adsup = preferencesconf.getString("adsup", Config.Domain);


                                if (!splited[0].equals(adsuf) && splited[1].equals("1")
                                        || !splited[2].equals(adsup) && splited[3].equals("1")) {
                                    needupdate = true;
                                }
                                // update begin
                                if (needupdate) {
                                    SharedPreferences preferencesconfupdate = getSharedPreferences("appConfig", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = preferencesconfupdate.edit();
                                    edit.putString("adsuf", splited[0]);
                                    edit.putString("adsup", splited[2]);
                                    edit.apply();
                                }
                                // update end
                                boolean activePlan = false;
                                try {
                                    activePlan = PreferenceUtils.isActivePlan(MyAppClass.getContext());
                                }catch (Exception ignored){
                                }
                                if (PreferenceUtils.adsuf(MyAppClass.getContext()).length()>10 && PreferenceUtils.adsup(MyAppClass.getContext()).length()>10){
                                    if (!activePlan && !PreferenceUtils.HasActivePlanD(MyAppClass.getContext()) ) {
                                        SharedPreferences preferences = getSharedPreferences("appConfig", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        Config.Domain = PreferenceUtils.adsuf(MyAppClass.getContext());
                                        Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
                                        editor.putString("Domain", Config.Domain);
                                        editor.putString("API_SERVER_URL", Config.API_SERVER_URL);
                                        editor.apply();

                                    }else {
                                        SharedPreferences preferences = getSharedPreferences("appConfig", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("hasactiveplan", true);// user has an active plan
                                        Config.Domain = PreferenceUtils.adsup(MyAppClass.getContext());
                                        Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
                                        editor.putString("Domain", Config.Domain);
                                        editor.putString("API_SERVER_URL", Config.API_SERVER_URL);
                                        editor.apply();
                                     }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }).start();
        } else {
            SharedPreferences preferences = getSharedPreferences("appConfig", MODE_PRIVATE);
            editor = preferences.edit();
            Config.Domain = PreferenceUtils.adsuf(MyAppClass.getContext());
            Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
            editor.putString("Domain", Config.Domain);
            editor.putString("API_SERVER_URL", Config.API_SERVER_URL);
            editor.apply();

        }

        byte[] data2 = Base64.decode(cloudhashpay, Base64.DEFAULT);
        String text2 = new String(data2, StandardCharsets.UTF_8);
        byte[] data3 = Base64.decode(text2, Base64.DEFAULT);
        text3 = new String(data3, StandardCharsets.UTF_8);

        new Thread(new Runnable() {
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                try {
                    URL url = new URL(text3);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(60000);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    String str;
                    while ((str = in.readLine()) != null) {
                        urls.add(str);
                    }
                    in.close();
                    new ToastMsg(SplashScreenActivity.this).toastIconError("error");
                } catch (Exception ignored) {
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            byte[] data = Base64.decode(urls.get(0), Base64.DEFAULT);
                            String text = new String(data, StandardCharsets.UTF_8);
                            byte[] data1 = Base64.decode(text, Base64.DEFAULT);
                            text3 = new String(data1, StandardCharsets.UTF_8);
                            String[] splited = text3.split("#");
                            Boolean needupdate = false;
                            SharedPreferences preferencesconf = getSharedPreferences("appConfig", MODE_PRIVATE);

                            String oldpaybarcode = preferencesconf.getString("paybarcode", "0");
                            String oldpaylink = preferencesconf.getString("paylink", "0");
                            SharedPreferences preferencesupdate = getSharedPreferences("appConfig", MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferencesupdate.edit();

                            String supportlink="";
                            try {
                                supportlink=splited[4];
                            }catch (Exception ignored){ }
                            edit.putString("supportlink", supportlink);

                            Boolean deviceenabled= false;
                            try {
                                if(splited[5].equals("1")){
                                    deviceenabled=true;
                                }
                            }catch (Exception ignored){
                                deviceenabled = false;
                            }
                            edit.putBoolean("deviceenabled", deviceenabled);

                            String versioncontrol="";
                            try {
                                versioncontrol=splited[6];
                            }catch (Exception ignored){ }

                            edit.putString("VersionControl", versioncontrol);

                            if (!splited[0].equals(oldpaybarcode)
                                    || !splited[1].equals(oldpaylink)) {

                                edit.putString("paybarcode", splited[0]);
                                edit.putString("paylink", splited[1]);

                                int showinstruction=0;
                                try {
                                    showinstruction=Integer.parseInt(splited[2]);
                                }catch (Exception ignored){ }
                                edit.putInt("showbarcode", showinstruction);

                                String ptext="";
                                try {
                                    ptext=splited[3];
                                }catch (Exception ignored){ }
                                edit.putString("paymenttext", ptext);

                            }
                            edit.apply();
                            edit.commit();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }).start();

        byte[] data4 = Base64.decode(cloudhashanimation, Base64.DEFAULT);
        String text4 = new String(data4, StandardCharsets.UTF_8);
        byte[] data5 = Base64.decode(text4, Base64.DEFAULT);
        text5 = new String(data5, StandardCharsets.UTF_8);

        new Thread(new Runnable() {
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                try {
                    URL url = new URL(text5);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(60000);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    String str;
                    while ((str = in.readLine()) != null) {
                        urls.add(str);
                    }
                    in.close();
                    new ToastMsg(SplashScreenActivity.this).toastIconError("error");
                } catch (Exception ignored) {
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            byte[] data = Base64.decode(urls.get(0), Base64.DEFAULT);
                            String text = new String(data, StandardCharsets.UTF_8);
                            byte[] data1 = Base64.decode(text, Base64.DEFAULT);
                            text3 = new String(data1, StandardCharsets.UTF_8);
                            String[] splited = text3.split("#");

                            SharedPreferences preferencesupdate = getSharedPreferences("appConfig", MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferencesupdate.edit();

                            String animlink = "";
                            try {
                                animlink=splited[0];
                            }catch (Exception ignored){}
                            edit.putString("animationlink", animlink);

                            String animtext = "";
                            try {
                                animtext=splited[1];
                            }catch (Exception ignored){}
                            edit.putString("animationtext", animtext);

                            edit.apply();
                            edit.commit();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }).start();

        String geourl="https://iplist.cc/api";
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                try {
                    URL url = new URL(geourl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(60000);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    String str;
                    while ((str = in.readLine()) != null) {
                        urls.add(str);
                    }
                    in.close();
                } catch (Exception ignored) {
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            Boolean countrycode = false;
                            for(int i=0;i<urls.size();i++){
                                if(urls.get(i).toLowerCase().contains("countrycode")){
                                    if(urls.get(i).toLowerCase().matches(".*\"countrycode\"\\s*:\\s*\"ir\".*")){
                                        countrycode=true;
                                    }
                                    break;
                                }
                            }
                            SharedPreferences preferencesupdate = getSharedPreferences("appConfig", MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferencesupdate.edit();
                            edit.putBoolean("countrycode", countrycode);
                            edit.apply();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }).start();


    }

    public boolean CheckRestrictedPrograms() {
        boolean temp=false;
        try {
            if (isPackageExisted("app.greyshirts.sslcapture") ||
                    isPackageExisted("com.guoshi.httpcanary") ||
                    isPackageExisted("appsniffer.online") ||
                    isPackageExisted("com.packagesniffer.frtparlak") ||
                    isPackageExisted("com.minhui.wifianalyzer")) {
                temp=true;
            }
        }catch (Exception ignored){ }

        if(isPackageExisted("com.gretech.gomplayerko")){
            temp=false;
        }
        return temp;
    }

    public boolean isPackageExisted(String targetPackage){
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


}
