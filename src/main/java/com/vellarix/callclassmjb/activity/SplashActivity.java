/*
 * Launch screen that either shows an agreement dialog or initializes the ad SDK and loads a splash
 * ad into the splash layout. onCreate reads a stored flag to choose the path. On the agreement
 * path, the ad load starts later, when a LoadAdEvent arrives over EventBus. Ad loading runs in two
 * async steps: SDK init, then a splash request with a 5000 ms timeout. Its errors, timeout, skip
 * and countdown end all lead to start2Main, which opens MainActivity and finishes this activity.
 * The activity stays registered with EventBus from onCreate to onDestroy so the event path can
 * reach it.
 */
package com.vellarix.callclassmjb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vellarix.callclassmjb.MainActivity;
import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.event.LoadAdEvent;
import com.vellarix.callclassmjb.fragment.AgreementFragment;
import com.vellarix.callclassmjb.manager.AppInfoSPManager;

import de.greenrobot.event.EventBus;

/**
 * Launch screen. It either shows the agreement dialog or loads a splash ad, and every ad outcome
 * except a null ad ends in MainActivity.
 */
public class SplashActivity extends FragmentActivity {

    /**
     * Milliseconds passed as the timeout to loadSplashAd; if no ad arrives in that time, onTimeout
     * fires and the app goes on to the main screen.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final String TAG = "SplashActivity";
    /**
     * Created in onCreate and used later inside the SDK init callback, so loadSplashAd must not
     * run before onCreate has assigned it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the stored first-enter flag: false sends the user to the agreement dialog, and true
     * loads the ad at once.
     */
    private boolean isFirstUse;

    /**
     * Filled by ButterKnife.bind in onCreate; the splash view is added to this container.
     */
    @BindView(R.id.splash)
    RelativeLayout splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks views up
        // from the window's decor view.
        setContentView(R.layout.activity_splash);
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // 初始化 ButterKnife
        ButterKnife.bind(this);
        // 注意！！！onCreate中获取TTAdNative
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // 判断此次启动是否是用户首次使用本APP
        isFirstUse = AppInfoSPManager.getInstance().getFirstEnterApp();
        if (!isFirstUse) {
            // 显示同意使用协议的对话框
            showAgreeDialog();
        } else {
            // 加载广告
            loadSplashAd();
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Initializes the SDK on each call and requests the ad only from the success callback, so
        // the request never runs before init has finished. Init gets the application context,
        // while the request goes through mTTAdNative, which was created from the activity.
        TTAdSdk.init(getApplicationContext(), new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false) //是否使用TextureView控件播放视频
                .appName("历历点名")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true)
                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Describes the request: a 1080 by 1920 image size, deep links allowed and a
                // normal load type.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setImageAcceptedSize(1080, 1920)
                        .build();

                // The listener answers on one of three paths. Error and timeout go straight to the
                // main screen. A loaded ad is shown and later leaves through its interaction
                // listener.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "" + code);
                        start2Main();
                    }

                    @Override
                    public void onTimeout() {
                        Log.d(TAG, "onTimeout");
                        start2Main();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.d(TAG, "开屏广告请求成功");
                        if (ad == null) {
                            return;
                        }
                        //获取SplashView
                        View view = ad.getSplashView();
                        Log.d(TAG, "开屏广告请求成功 " + view + " " + splash);
                        // The view is attached only if the layout is still bound and the activity
                        // is not finishing; otherwise the app moves on at once, and the
                        // interaction listener below is still set on the ad.
                        if (view != null && splash != null && !isFinishing()) {
                            splash.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            splash.addView(view);
                        } else {
                            start2Main();
                        }
                        //设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.d(TAG, "onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.d(TAG, "onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                Log.d(TAG, "onAdSkip");
                                start2Main();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.d(TAG, "onAdTimeOver");
                                start2Main();
                            }
                        });
                        // 下载类广告
                        if (ad.getInteractionType() == 4) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // Flag owned by this one listener and set on the first
                                // active-download progress callback; the other download callbacks
                                // do nothing.
                                boolean hasShow = false;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!hasShow) {
                                        hasShow = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
                }, AD_TIME_OUT);
            }

            // With no ad to show after an init failure, go on to the main screen.
            @Override
            public void fail(int code, String msg) {
                start2Main();
            }
        });
    }

    /**
     * Calling finish after startActivity takes the splash screen off the back stack, so pressing
     * back in MainActivity does not return here.
     */
    private void start2Main() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread when a LoadAdEvent is posted. Within this class, it
     * is the only way the ad load starts when onCreate took the agreement branch.
     */
    public void onEventMainThread(LoadAdEvent e) {
        loadSplashAd();
    }

    private void showAgreeDialog() {
        // The dialog is shown through this activity's fragment manager under the tag agreeToUse;
        // this class learns of its outcome only through LoadAdEvent.
        AgreementFragment fragment = AgreementFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "agreeToUse");
    }
}
