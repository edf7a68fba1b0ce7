/*
 * Sends debug messages to the system log under one shared tag.
 */
package com.vellarix.callclassmjb.util;

import android.util.Log;

public class MyLog {

    private static final String TAG = "callclass";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
