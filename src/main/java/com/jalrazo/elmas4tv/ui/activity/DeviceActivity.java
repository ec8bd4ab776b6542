/*
 * Builds a full-screen vertical RecyclerView in code and, on creation, asks Volley for the user's
 * device list from Config.deviceByUser plus the stored user id. Gson maps the JSON array to
 * DevicesModel objects, which are handed to a new DeviceAdapter. A failed request shows the
 * generic error toast and leaves the list empty.
 */
package com.jalrazo.elmas4tv.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrazo.elmas4tv.Config;
import com.jalrazo.elmas4tv.R;
import com.jalrazo.elmas4tv.adapter.DeviceAdapter;
import com.jalrazo.elmas4tv.model.DevicesModel;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;
import com.jalrazo.elmas4tv.utils.ToastMsg;
import com.jalrazo.elmas4tv.utils.VolleySingleton;

import org.json.JSONArray;

import java.util.List;

/**
 * Lists the logged-in user's devices, where the active ones can be deactivated.
 */
public class DeviceActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        // "&&user_id=" is appended straight to Config.deviceByUser, and the id is read once here,
        // so for id 7 the URL ends in "&&user_id=7".
        String url = Config.deviceByUser + "&&user_id=" + PreferenceUtils.getUserId(this);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The TypeToken keeps the List<DevicesModel> element type that erasure would
                // otherwise lose, so Gson builds DevicesModel objects rather than maps.
                List<DevicesModel> devices = new Gson().fromJson(response.toString(),
                        new TypeToken<List<DevicesModel>>() {}.getType());
                // The adapter is set only when the response arrives, so the RecyclerView is blank
                // until then.
                recyclerView.setAdapter(new DeviceAdapter(DeviceActivity.this, devices));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                new ToastMsg(DeviceActivity.this).toastIconError(getString(R.string.error_toast));
            }
        });
        new VolleySingleton(this).addToRequestQueue(request);
    }
}
