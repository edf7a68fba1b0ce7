package com.vellarix.callclassmjb.util;

import android.widget.Toast;

import com.vellarix.callclassmjb.App;

public class ToastManager {

    public static void showToast(int resourceId) {
        showToast(App.getContext().getResources().getString(resourceId));
    }

    public static void showToast(int resourceId, int duration) {
        showCustomToast(App.getContext().getResources().getString(resourceId), duration);
    }

    public static void showToast(String message) {
        showCustomToast(message, 0);
    }

    public static void showToast(String message, int duration) {
        showCustomToast(message, duration);
    }

    public static void showLongToast(String message) {
        showCustomToast(message, 1);
    }

    public static void showLongToast(int resourceId) {
        showCustomToast(App.getContext().getResources().getString(resourceId), 1);
    }

    /**
     * 0 and 1 match Toast.LENGTH_SHORT and LENGTH_LONG. Negative values become short. Values above
     * 1 are passed through unchanged.
     */
    private static void showCustomToast(String message, int duration) {
        if (duration <= 0) {
            duration = 0;
        }
        Toast.makeText(App.getContext(), message, duration).show();
    }
}
