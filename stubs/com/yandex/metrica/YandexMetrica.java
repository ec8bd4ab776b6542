/*
 * Stand-in for AppMetrica's YandexMetrica, which is not used here: every served version rejects the
 * app's placeholder key. It holds the members MyAppClass calls and sends nothing.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    /**
     * Empty here, whereas the real activate starts the SDK.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
