/*
 * Shows short or long toasts from text or a string resource. Every call ends in showCustomToast,
 * which normalizes the duration and uses the application context, so no Activity is needed.
 */
package com.vellarix.callclassmjb.util;

import android.widget.Toast;

import com.vellarix.callclassmjb.App;

public class ToastManager {

    public static void showToast(int resourceId) {
        // Resolves the resource to text, then takes the text overload, which shows it for
        // LENGTH_SHORT.
        showToast(App.getContext().getResources().getString(resourceId));
    }

    public static void showToast(int resourceId, int duration) {
        showCustomToast(App.getContext().getResources().getString(resourceId), duration);
    }

    public static void showToast(String message) {
        showCustomToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        showCustomToast(message, duration);
    }

    public static void showLongToast(String message) {
        showCustomToast(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resourceId) {
        showCustomToast(App.getContext().getResources().getString(resourceId), Toast.LENGTH_LONG);
    }

    /**
     * Negative values become Toast.LENGTH_SHORT. LENGTH_LONG and values above it are passed through
     * unchanged.
     */
    private static void showCustomToast(String message, int duration) {
        if (duration <= Toast.LENGTH_SHORT) {
            duration = Toast.LENGTH_SHORT;
        }
        Toast.makeText(App.getContext(), message, duration).show();
    }
}
