/*
 * Shows a message as a long toast in the context passed to the constructor; the success and the
 * error method do exactly the same.
 */
package com.jalrazo.elmas4tv.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {

    private Context context;

    public ToastMsg(Context context) {
        this.context = context;
    }

    public void toastIconSuccess(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void toastIconError(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
