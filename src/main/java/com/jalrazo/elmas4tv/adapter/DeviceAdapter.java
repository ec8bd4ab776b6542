/*
 * Shows the user's devices as cards in a RecyclerView and lets an active device be deactivated on
 * the server. onBindViewHolder fills each card from a DevicesModel. Type and description show '#'
 * as a space, the last login becomes a Persian calendar date, an icon is picked from the type, and
 * the status sets the background and the delete button. Tapping delete builds a URL from
 * Config.deviceinactivate and the device id. device_inactivate sends it through Volley behind a
 * progress dialog that cannot be cancelled, and on success repaints that one card as inactive
 * without reloading the list.
 */
package com.jalrazo.elmas4tv.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrazo.elmas4tv.Config;
import com.jalrazo.elmas4tv.R;
import com.jalrazo.elmas4tv.model.DevicesModel;
import com.jalrazo.elmas4tv.utils.ToastMsg;
import com.jalrazo.elmas4tv.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.OriginalViewHolder> {

    private List<DevicesModel> items = new ArrayList<>();
    /**
     * All cards share one dialog. Each delete tap replaces it before device_inactivate shows it,
     * and both Volley callbacks cancel whichever dialog is current at that moment.
     */
    private ProgressDialog dialog;
    private Context ctx;


    public DeviceAdapter(Context ctx, List<DevicesModel> items) {
        this.items = items;
        this.ctx = ctx;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView lastseen;
        private View lyt_parent;
        private ImageView imageView;
        private ImageView devicedelete;
        private TextView comment;

        public OriginalViewHolder(View v) {
            super(v);
            // name is bound to R.id.type and comment to R.id.model, so the device type goes to the
            // type view and the description to the model view.
            name = v.findViewById(R.id.type);
            lastseen = v.findViewById(R.id.lastseen);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            imageView = v.findViewById(R.id.device_img);
            devicedelete = v.findViewById(R.id.devicedelete_img);
            comment = v.findViewById(R.id.model);

        }
    }

    @Override
    public DeviceAdapter.OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_device, parent, false);
        return new DeviceAdapter.OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DeviceAdapter.OriginalViewHolder holder, int position) {
        // Holders are recycled, so the click listener is set again on every bind. It captures this
        // obj and holder, so a tap acts on the device bound most recently.
        final DevicesModel obj = items.get(position);

        holder.name.setText(obj.gettype().replace('#', ' '));


        holder.devicedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new ProgressDialog(ctx);
                dialog.setMessage("Please wait");
                dialog.setCancelable(false);

                // The query parts begin with "&&" and are appended straight to
                // Config.deviceinactivate. For id 12 the URL ends in "&&id=12&&mode=id".
                String deviceid = "&&id=" + obj.getId();
                String userid = "&&mode=id";
                String url = Config.deviceinactivate + deviceid + userid;


                device_inactivate(url, holder.lyt_parent, holder.devicedelete);
            }
        });


        PersianDate pdate = new PersianDate();


        // last_login is read as day-month-year with dashes, so "05-03-2023" gives day 5, month 3,
        // year 2023. A value with fewer than three parts, or with a part that is not a number,
        // throws while binding.
        String[] separated = obj.getlast_login().split("-");

        pdate.setGrgDay(Integer.parseInt(separated[0])); //set gregorian day in persian calendar
        pdate.setGrgMonth(Integer.parseInt(separated[1])); //set gregorian month in persian calendar
        pdate.setGrgYear(Integer.parseInt(separated[2])); //set gregorian year in persian calendar


        // The pattern "Y/m/d" prints the Persian year, month and day separated by slashes.
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");

        holder.lastseen.setText( "آخرین مشاهده: " + pdformater1.format(pdate));


        holder.comment.setText(obj.getdescription().replace('#', ' '));

        // Only the exact status "1" counts as active and gets the bordered card with a visible
        // delete button. Any other value gets the dark background and an INVISIBLE button, which
        // still keeps its space in the layout.
        if (obj.getstatus().equals("1")) {
            holder.lyt_parent.setBackgroundResource(R.drawable.device_border);
            holder.devicedelete.setVisibility(View.VISIBLE);
        } else {
            holder.lyt_parent.setBackgroundResource(R.color.customdark2);
            holder.devicedelete.setVisibility(View.INVISIBLE);
        }


        // The checks run in order on the lower-cased type and the first match wins, so "Android
        // TV" contains "tv" and gets the TV icon. A type that matches none of them leaves the
        // ImageView unchanged.
        if (obj.gettype().toLowerCase().contains("tv")) {
            holder.imageView.setImageResource(R.drawable.devicetv);
        } else if (obj.gettype().toLowerCase().contains("android")) {
            holder.imageView.setImageResource(R.drawable.androiddevice);
        } else if (obj.gettype().toLowerCase().contains("tablet")) {
            holder.imageView.setImageResource(R.drawable.tabletdevice);

        } else if (obj.gettype().toLowerCase().contains("iphone")) {
            holder.imageView.setImageResource(R.drawable.iphonedevice);

        } else if (obj.gettype().toLowerCase().contains("windows") ) {
            holder.imageView.setImageResource(R.drawable.windowsdevice);

        }


    }

    /**
     * v and devicedelete are the views of the card that was tapped. On success they get the same
     * look onBindViewHolder gives a status other than "1".
     */
    private void device_inactivate(String url, View v, ImageView devicedelete) {
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is cancelled before parsing, so it closes even when the response has
                // no "status" key and getString throws.
                dialog.cancel();

                try {
                    // A status other than "success" or "error" shows no message.
                    if (response.getString("status").equals("success")) {

                        new ToastMsg(ctx).toastIconSuccess("با موفقیت غیرفعال شد");

                        v.setBackgroundResource(R.color.customdark2);
                        devicedelete.setVisibility(View.INVISIBLE);

                    } else if (response.getString("status").equals("error")) {
                        // The server's "data" string is shown as the error text.
                        new ToastMsg(ctx).toastIconError(response.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the generic error_toast string.
                dialog.cancel();
                new ToastMsg(ctx).toastIconError(ctx.getString(R.string.error_toast));
            }
        });

        new VolleySingleton(ctx).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
