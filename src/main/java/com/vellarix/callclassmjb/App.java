/*
 * Keeps the running Application in a static field so any code can reach an app-wide Context, and
 * loads and shows full-screen video ads. onCreate must run before getInstance or getContext is
 * used. Ad loading reports back through callbacks, and the caller's listener gets either the ad's
 * interaction events or a bare onAdClose when loading fails.
 */
package com.vellarix.callclassmjb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 应用入口：保存全局Context，播放全屏视频广告
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so static callers such as DBManager can reach a Context; before onCreate,
        // instance is null and getContext would throw.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Loads a full-screen video ad and shows it with the caller's listener. If no ad loads, the
     * listener's onAdClose still runs, so whatever waits behind the ad goes on.
     */
    public void showTTad(final Activity activity,
                         final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The result arrives through the callback object below rather than as a return value.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The error code and message are dropped; the caller only sees a close.
                        listener.onAdClose();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The listener is attached before showing so that it receives this show's
                        // events.
                        ad.setFullScreenVideoAdInteractionListener(listener);
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}
