/*
 * Starts Firebase Analytics and AppMetrica when the application process is created, and keeps a
 * static reference to the Application so code without a Context of its own can reach one through
 * getContext().
 */
package com.jalrazo.elmas4tv.utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyAppClass extends Application {
    /**
     * Shared by every static caller, for example each PreferenceUtils reader; it stays null until
     * onCreate finishes.
     */
    private static Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Создание конфигурации для инициализации.
        YandexMetricaConfig config =
                YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build();

        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);

        YandexMetrica.enableActivityAutoTracking(this);
             // This is assigned only after the analytics setup, so getContext() returns null to
             // any code that runs before this line.
             mContext = this; // Initialize the context in onCreate
    }


    // Static method to access the context
    public static Context getContext() {
        return mContext;
    }
}
