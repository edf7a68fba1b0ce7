/*
 * Stand-in for the ad SDK (an ad service, not served by any registry): only the members that the
 * app calls. It shows no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads placeholder ads. Results arrive on the main looper, as the real service's would; without
 * init every load fails.
 */
public class TTAdNative {

    static final int ERROR_NOT_INITIALISED = -1;
    private static final String NOT_INITIALISED = "TTAdSdk.init has not run";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Delivers the splash ad at once; its countdown starts then. The timeout is not reached.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (!TTAdSdk.isInitialised()) {
            listener.onError(ERROR_NOT_INITIALISED, NOT_INITIALISED);
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
        ad.startCountdown(handler);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.isInitialised()) {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                } else {
                    listener.onError(ERROR_NOT_INITIALISED, NOT_INITIALISED);
                }
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
