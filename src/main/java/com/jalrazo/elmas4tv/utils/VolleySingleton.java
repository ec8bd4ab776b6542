/*
 * Each constructor call creates the static queue only if none exists yet, built on the application
 * context so that no activity is held by it, and every instance then adds to that single queue.
 */
package com.jalrazo.elmas4tv.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the whole app, made on first use.
 */
public class VolleySingleton {

    private static RequestQueue requestQueue;

    public VolleySingleton(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
