/*
 * Stand-in for the ad SDK (an ad service, not served by any registry): only the members that the
 * app calls. It shows no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Init always succeeds; ads load only after it.
 */
public class TTAdSdk {

    private static volatile boolean initialised;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initialised = true;
        callback.success();
    }

    static boolean isInitialised() {
        return initialised;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
