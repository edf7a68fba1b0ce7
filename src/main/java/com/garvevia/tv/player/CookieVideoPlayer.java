/*
 * Extends the standard GSY video player view with swipe gestures for seek, volume and brightness,
 * a temporary 3x speed while the screen is long-pressed, and speed, aspect-ratio, rotation and
 * mirror controls. Before playback, startAd decides whether to show nothing, an image ad with a
 * skip countdown, or a full-screen video ad, using a quiet window and an ad counter kept in
 * AppInfoSPManager. startPlayLogic arms a 10-second watchdog that reports a source error unless
 * preparing, playing, an error or completion cancels it first. Entering and leaving fullscreen
 * copies the per-player fields between the two view instances. Host actions go out through
 * OnShareClickListener, which callers must set before the player is used.
 */
package com.garvevia.tv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.BaseActivity;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.dialogfragment.SleepDialog;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.JsonElement;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class CookieVideoPlayer extends StandardGSYVideoPlayer {
    private TextView mMoreScale;
    private TextView mSwitchSize;
    private TextView mChangeRotate;
    private TextView mChangeTransform;


    /**
     * Playback sources; each setUp overload replaces this list and plays the entry at
     * mSourcePosition.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();

    /**
     * Aspect-ratio index 0 to 4 as read by resolveTypeUI and getRatioFromIndex; setRatio keeps it
     * equal to currentRatioIndex.
     */
    private int mType = 0;//画面比例

    /**
     * Mirror state cycled 0, 1, 2 by the mirror button and applied by resolveTransform.
     */
    private int mTransformSize = 0;//镜像旋转


    /**
     * Index into mUrlList; it stays 0 unless copied across by the fullscreen handoff.
     */
    private int mSourcePosition = 0; //当前线路
    /**
     * Label shown on the ratio button, kept in step with mType by setRatio.
     */
    private String mTypeText = "原始";
    /**
     * Overlay for the image ad, shown while the skip countdown runs.
     */
    private FrameLayout layoutPlayAd;
    private TextView tvJump;
    private ImageView ivAdPlay;
    private SleepDialog sleepDialog;

    /**
     * Index into the table in setSpeed; the default of 2 maps to 1.0x.
     */
    int currentSpeedIndex = 2;//当前速度展示,高亮
    /**
     * Speed the user chose; the long-press 3x never writes it, so it can be restored when the
     * press ends.
     */
    float speed = 1.0f;//当前速度
    /**
     * Cleared only when the user confirms the mobile-data dialog; until then the dialog is shown
     * again on each start.
     */
    private boolean isFirstWifi = true;//是否是第一次播放
    /**
     * Ensures onAdStart fires only on the first startAd call for this player (and its fullscreen
     * copy).
     */
    private boolean isFirstWatch = true;//是否是第一次播放
    /**
     * The first startAd past the quiet window shows an ad even if the switch-ad config is off.
     */
    private boolean isFirstAd = true;//是否是第一次广告
    /**
     * When set, the next startAd skips all ad logic and restarts playback at once.
     */
    private boolean isErrorPlay = false;//是否是出错后重新播放

    /**
     * When set, automatic completion shows the sleep dialog instead of moving to the next video.
     */
    private boolean isSleep = false;
    private boolean isDestroy = false;
    private TextView tvCurrentFullcreen;
    private TextView tvTotalFullcreen;
    private ImageView ivFloat;
    private RelativeLayout rlCurrentFullcreen;


    private ImageView mTv;
    private ImageView ivStartBottom;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    /**
     * Only written to the debug log when an ad is fetched.
     */
    private boolean isPlayAd = false;
    private ImageView ivNext;
    private TextView tvSelectVideo;
    private LinearLayout llBottomControl;
    private RelativeLayout rlCpAd;

    private GifImageView toastOtherSpeedIv;
    private TextView toastThreeSpeedTv;
    private TextView toastOtherSpeedTv;
    private LinearLayout toastOtherSpeedLayout;

    /**
     * First ad from the server, cached so later image-ad starts skip the request.
     */
    private Ad playAd;
    /**
     * Seconds left on the skip countdown, reset to 5 whenever a countdown is scheduled.
     */
    private int recLen = 5;

    /**
     * Handler bound to the thread that ran init, which runs mTimeOutRunnable.
     */
    protected Handler mainThreadHandler;

    public CookieVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CookieVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CookieVideoPlayer(Context context) {
        super(context);
    }





    /**
     * initView reads base fields such as mTotalTimeTextView and mStartButton, so it must run after
     * super.init.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    /**
     * 1、初始化
     * 2、监听各个控件
     */
    private void initView() {
        // Created here rather than at field declaration so it is ready before any startPlayLogic
        // arms the watchdog.
        mainThreadHandler = new Handler();
        toastThreeSpeedTv = findViewById(R.id.toast_three_speed_tv);
        toastOtherSpeedTv = findViewById(R.id.toast_other_speed_tv);
        toastOtherSpeedLayout = findViewById(R.id.toast_other_speed_ll);
        toastOtherSpeedIv = findViewById(R.id.toast_other_speed_iv);
        mMoreScale = findViewById(R.id.moreScale);
        mSwitchSize = findViewById(R.id.switchSize);
        mChangeRotate = findViewById(R.id.change_rotate);
        mChangeTransform = findViewById(R.id.change_transform);
        mTv = findViewById(R.id.tv);
        ivNext = findViewById(R.id.next);
        tvSelectVideo = findViewById(R.id.tv_select);
        llBottomControl = findViewById(R.id.ll_bottom_control);
        ivStartBottom = findViewById(R.id.start_bottom);
        tvCurrentFullcreen = findViewById(R.id.current_fullscreen);
        tvTotalFullcreen = findViewById(R.id.total_fullscreen);
        rlCurrentFullcreen = findViewById(R.id.rl_fullscreen_current);
        // Hints the base player to treat each source as an m3u8 stream, whatever the URL suffix.
        mOverrideExtension = "m3u8";
        ivStartBottom = findViewById(R.id.start_bottom);
        layoutPlayAd = findViewById(R.id.layout_play_ad);
        tvJump = findViewById(R.id.tv_jump);
        ivAdPlay = findViewById(R.id.iv_play_ad);
        ivMore = findViewById(R.id.iv_player_more);
        rlCpAd = findViewById(R.id.rl_cpad);
        rlAd = findViewById(R.id.rl_ad);
        ivFloat = findViewById(R.id.iv_float);
        // Floating-window and more buttons call the listener with no null check, so
        // setShareClickListener must come first.
        ivFloat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onWindowClick();
            }
        });
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onMoreClick();
            }
        });
        // The bottom-bar play button forwards to the main start button so both share the base
        // play/pause toggle.
        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });

        // Mirrors the total-time text into the fullscreen label, because setViewShowState hides
        // the base time labels in fullscreen.
        mTotalTimeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTotalFullcreen.setText(s.toString());
            }
        });
        // Mirrors the current-time text into the fullscreen label for the same reason.
        mCurrentTimeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCurrentFullcreen.setText(s.toString());
            }
        });


        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });
        // Next-video button hands the choice of video to the host.
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onNextMovie();
            }
        });

        // The select and TV buttons check for a null listener, unlike the float, more and next
        // buttons.
        tvSelectVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("WoLongPlayer", "onSelectPlayClick");
                if (onShareClickListener != null) {
                    onShareClickListener.onSelectPlayClick();
                }
            }
        });

        mTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onScreenTv();
                }
            }
        });

        // The ratio button delegates to showSwitchDialog, which returns early if nothing has
        // played yet.
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });

        //旋转
        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is ignored until playback has started, since the texture view has no
                // content before.
                if (!mHadPlay) {
                    return;
                }
                // Steps 90 degrees relative to mRotate and wraps after three steps; with mRotate 0
                // the cycle is 0, 90, 180, 270, 0.
                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }

            }
        });

        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as rotation: the transform is applied to mTextureView only after
                // playback has started.
                if (!mHadPlay) {
                    return;
                }
                //旋转原始-》水平翻转-》垂直翻转
                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }
                // Rebuilds and applies the matrix for the new mirror state.
                resolveTransform();
            }
        });
        // Skip button ends the countdown at once and starts the video without waiting for the
        // remaining ticks.
        tvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                layoutPlayAd.setVisibility(View.GONE);
                // Zeroing recLen keeps the countdown state consistent with the hidden overlay.
                recLen = 0;
                startPlayLogic();
            }
        });
        // Tapping the ad opens its link only when the ad has a non-empty URL, reports the click,
        // and hides the overlay without starting playback.
        ivAdPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playAd != null && !TextUtils.isEmpty(playAd.getAdUrl())) {
                    IntentManager.start2OuterWebviewActivity(playAd.getAdUrl());
                    adClick(playAd.getId(), playAd.getAdType());
                    recLen = 0;
                    timer.cancel();
                    // The task is cancelled too, so no queued tick can later start playback behind
                    // the web view.
                    task.cancel();
                    layoutPlayAd.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Countdown task, replaced on each image-ad start because a TimerTask can be scheduled only
     * once.
     */
    TimerTask task;


    /**
     * When resuming from any non-playing state, the start button toggle restarts playback and the
     * paused-state ad area is hidden before the base resume runs.
     */
    @Override
    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            getStartButton().performClick();
            dismissCpAp();
        }
        super.onVideoResume();
    }

    /**
     * Stores the index in both ratio fields and updates the label; the layout change applies only
     * after playback has started.
     */
    public void setRatio(int position) {
        currentRatioIndex = position;
        mType = position;
        mTypeText = getRatioFromIndex(position);
        resolveTypeUI();
    }

    /**
     * Exposes the base player's current URL field.
     */
    public String getMUrl() {
        return mUrl;
    }

    public String getmTypeText() {
        return mTypeText;
    }

    /**
     * Callbacks to the host screen; this class fires the window, more, next, select, TV,
     * source-error, start-play, sleep and ad-start callbacks.
     */
    public interface OnShareClickListener {
        void onShareClick(int position);

        void onSpeedClick(int position);

        void onRatioClick(int position);

        void onSourceError();

        void startPlay();

        void onScreenChangge(int currentState);

        void onWindowClick();

        void onBack(boolean isLock);

        void onSleep();

        void onScreenTv();

        void onNextMovie();

        void onSelectPlayClick();

        void onMoreClick();

        void onAdStart();
    }

    private OnShareClickListener onShareClickListener;

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Released: a pending load timeout must not report a source error later.
        cancelTimeOutBuffer();
    }

    /**
     * Decides whether to warn about mobile data before playing.
     */
    @Override
    protected void showWifiDialog() {
        // With no network at all the warning is skipped and play is attempted directly, so the
        // load watchdog or an error reports the failure.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        // Once the user has confirmed, later starts play without asking.
        if (isFirstWifi) {
            // The dialog is built once and reused; later calls only show it again.
            if (alertDialog == null) {
                builder = new AlertDialog.Builder(getActivityContext());
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
                builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming starts playback and suppresses the dialog for this
                                // player from then on.
                                dialog.dismiss();
                                startPlayLogic();
                                isFirstWifi = false;
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancel leaves the flag set, so the next start asks again.
                                isFirstWifi = true;
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            } else {
                alertDialog.show();
            }

        } else {
            startPlayLogic();
        }
    }

    /**
     * Maps a swipe to a seek, volume or brightness change, depending on which mode the base
     * gesture detection selected.
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int curWidth = 0;
        int curHeight = 0;
        // Width and height are swapped in landscape so the scale follows the screen's current long
        // edge.
        if (getActivityContext() != null) {
            curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;
            curHeight = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenWidth : mScreenHeight;
        }

        if (mChangePosition) {
            int totalTimeDuration = getDuration();
            // Seek scales the horizontal drag to the duration, damped by mSeekRatio and 8; e.g. a
            // 100 px drag on a 1000 px width of an 800000 ms video with ratio 1 moves 100 * 800000
            // / 1000 / 1 / 8 = 10000 ms.
            mSeekTimePosition = (int) (mDownPosition + (deltaX * totalTimeDuration / curWidth / mSeekRatio / 8));
            // Only the upper bound is clamped here; a seek past the end stops at the duration.
            if (mSeekTimePosition > totalTimeDuration)
                mSeekTimePosition = totalTimeDuration;
            String seekTime = CommonUtil.stringForTime(mSeekTimePosition);
            String totalTime = CommonUtil.stringForTime(totalTimeDuration);

            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
        } else if (mChangeVolume) {
            // Negated so that swiping up (negative deltaY) raises the volume.
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Three screen heights of drag span the full range; e.g. max 15, a 200 px upward swipe
            // on a 1000 px height gives 15 * 200 * 3 / 1000 = 9 steps.
            int deltaV = (int) (max * deltaY * 3 / curHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);

            // The shown percentage uses integer division for the start volume, e.g. start 5 of 15
            // gives 33, plus 200 * 300 / 1000 = 60, so 93.
            int volumePercent = (int) (mGestureDownVolume * 100 / max + (deltaY * 3 * 100 / curHeight));
            showVolumeDialog(-deltaY, volumePercent);
        } else if (mBrightness) {
            // Brightness changes only past mThreshold, and mDownY is reset so the next step is
            // measured from the current finger position.
            if (Math.abs(deltaY) > mThreshold) {

                onBrightnessSlide(-deltaY / curHeight);

                mDownY = y;
            }
        }
    }

    /**
     * Sets this player's highlight colour and bar drawable before the base dialog is built.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        mDialogProgressHighLightColor = Color.parseColor("#FB8F33");
        mDialogProgressBarDrawable = getResources().getDrawable(R.drawable.progressbar_bg);
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    /**
     * Sets this player's volume bar drawable before the base dialog is built.
     */
    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        mVolumeProgressDrawable = getResources().getDrawable(R.drawable.cookie_volume_dialog);
        super.showVolumeDialog(deltaY, volumePercent);
    }

    /**
     * Seeks to the dragged progress bar position once the user lets go.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears any pending start position so the base player doesn't jump there later.
        mSeekOnStart = -1;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // Progress is a percentage; e.g. 50 on a 60000 ms video gives 30000 ms.
                int time = (int) ((seekBar.getProgress() * getDuration()) / 100);
                // The target is kept inside (0, duration): 100 percent becomes duration - 1 and 0
                // becomes 1 ms.
                if (time >= getDuration()) {
                    time = getDuration() - 1;
                } else
                if (time == 0)
                    time = 1;
                mCurrentPosition = time;
                getGSYVideoManager().seekTo(mCurrentPosition);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        mHadSeekTouch = false;
    }

    /**
     * Clears the quick flag at each touch start so a flag left from an earlier gesture cannot
     * trigger a speed restore on release.
     */
    @Override
    protected void touchSurfaceDown(float x, float y) {
        // The flag lives in AppInfoSPManager, so it is shared with anything else reading that
        // store.
        AppInfoSPManager.getInstance().setIsQuick(false);
        super.touchSurfaceDown(x, y);
    }

    /**
     * Long-press plays at 3x while held; nothing happens unless the video is playing.
     */
    @Override
    protected void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        AppInfoSPManager.getInstance().setIsQuick(true);
        // If the user's chosen speed is already 3x only the plain label shows; otherwise the
        // animated GIF badge is loaded.
        if (getMySpeed() == 3.0f) {
            toastThreeSpeedTv.setVisibility(VISIBLE);
            toastOtherSpeedLayout.setVisibility(GONE);
        } else {
            toastThreeSpeedTv.setVisibility(GONE);
            toastOtherSpeedLayout.setVisibility(VISIBLE);
            GifDrawable gifFromResource;
            try {
                gifFromResource = new GifDrawable(getResources(), R.drawable.icon_haomao_speed_3);
                toastOtherSpeedIv.setImageDrawable(gifFromResource);
            } catch (IOException ef) {
                ef.printStackTrace();
            }

        }
        // Sets the playing speed without touching the speed field, so touchSurfaceUp can restore
        // the user's choice.
        setSpeedPlaying(3f, false);
    }

    /**
     * Ends a gesture: restores speed after a long-press, hides gesture dialogs, then applies a
     * pending seek and reports the gesture to mVideoAllCallBack.
     */
    @Override
    protected void touchSurfaceUp() {
        // getMySpeed returns a float, so this resolves to the inherited float setSpeed, not the
        // index-based setSpeed in this class.
        if (AppInfoSPManager.getInstance().getisQuick()) {
            setSpeed(getMySpeed());
            AppInfoSPManager.getInstance().setIsQuick(false);
        }
        toastThreeSpeedTv.setVisibility(GONE);
        toastOtherSpeedLayout.setVisibility(GONE);

        // Clears any pending start position, as onStopTrackingTouch does.
        mSeekOnStart = -1;
        if (mChangePosition) {

            int totalTimeDuration = getDuration();
            // Guards the percentage below against a zero duration before metadata is known.
            if (totalTimeDuration == 0) totalTimeDuration = 1;
            int seekTime = (int) (mSeekTimePosition * 100 / (totalTimeDuration));
            if (mBottomProgressBar != null)
                mBottomProgressBar.setProgress(seekTime);
        }
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        // The seek is applied only while playing or paused, so a swipe during loading moves just
        // the progress bar.
        if (mChangePosition && getGSYVideoManager() != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            try {
                // A drag to or past the end seeks to 100 ms before it, so the release doesn't land
                // exactly on the end.
                if (mSeekTimePosition >= getDuration()) {
                    mSeekTimePosition = getDuration() - 100;
                }
                getGSYVideoManager().seekTo(mSeekTimePosition);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // mCurrentPosition is updated only for a positive target, so it never drops to 0 or
            // below.
            if (mSeekTimePosition > 0) {
                mCurrentPosition = mSeekTimePosition;
            }
            int duration = getDuration();
            int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
            if (mProgressBar != null)
                mProgressBar.setProgress(progress);

            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekPosition");
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekLight");
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekVolume");
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
    }


    @Override
    public void seekTo(long time) {
        super.seekTo(time);
    }

    /**
     * Toggles screen lock, swapping the lock icon; locking also hides all controls.
     */
    @Override
    protected void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.playcross_unlock_btn);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.playcross_lock_btn);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }


    /**
     * 设置预览图
     *
     * @param url 网络图
     */
    public void setThumbImage(String url) {
        // Builds a fresh thumbnail view for each call; the image loads asynchronously and is
        // centre-cropped.
        ImageView imageView = new ImageView(getContext());

        //设置预览图,不拉伸,居中
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            Glide.with(getContext())
                    .load(url)
                    .into(imageView);
            //设置预览图隐藏/显示时点击播放按钮的点击事件
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail goes through the mobile-data check before playing.
                    showWifiDialog();
                }
            });
            //设置预览图
            setThumbImageView(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Syncs the main and bottom start icons with the playback state and shows the paused-state ad
     * area only when neither playing nor in error.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            // Both the main button and the bottom-bar button get the same icon so they stay in
            // step.
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.playcross_stop_btn);
                ivStartBottom.setImageResource(R.drawable.playcross_stop_btn);
                // The ad area under rlAd is hidden while playing and on error, and shown in every
                // other state.
                rlAd.setVisibility(View.GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
                ivStartBottom.setImageResource(R.drawable.video_click_error_selector);
                rlAd.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.drawable.playcross_play_btn);
                ivStartBottom.setImageResource(R.drawable.playcross_play_btn);

                rlAd.setVisibility(VISIBLE);
            }
        }
    }


    public int getCurrentSpeedIndex() {
        return currentSpeedIndex;
    }

    public int getCurrentRatioIndex() {
        return currentRatioIndex;
    }

    /**
     * Ratio index reported to the host; set only by setRatio and the fullscreen handoff.
     */
    int currentRatioIndex = 0;

    /**
     * Maps a menu index to a speed: 0 0.5x, 1 0.75x, 2 1x, 3 1.5x, 4 1.75x, 5 2x, 6 3x.
     */
    public void setSpeed(int position) {
        currentSpeedIndex = position;
        switch (currentSpeedIndex) {
            case 0:
                speed = 0.5f;
                break;
            case 1:
                speed = 0.75f;
                break;
            case 2:
                speed = 1.0f;
                break;
            case 3:
                speed = 1.5f;
                break;
            case 4:
                speed = 1.75f;
                break;
            case 5:
                speed = 2f;
                break;
            case 6:
                speed = 3f;
                break;
            // An unknown index keeps the previous speed but still stores the index.
            default:
                break;

        }
        // Applies the speed at once; the field is the value touchSurfaceUp restores after a
        // long-press.
        setSpeedPlaying(speed, false);
    }

    public float getMySpeed() {
        return speed;
    }

    /**
     * Entry point for starting a video: skips ads on an error retry, otherwise applies the ad
     * rules before playback.
     */
    public void startAd(int currentScreenType, BaseActivity activity) {
        // Error retry clears the flag first so only this start skips the ad logic.
        if (isErrorPlay) {
            isErrorPlay = false;
            startPlayLogic();
        } else {
            // Notifies the host only on the first start; the field is copied across fullscreen so
            // a switch doesn't fire it again.
            if (isFirstWatch) {
                onShareClickListener.onAdStart();
                isFirstWatch = false;
            }

            // Inside the quiet window no ad is shown; e.g. last ad time 1000 s and a 30-minute
            // setting suppress ads until 1000 + 30 * 60 = 2800 s.
            if (System.currentTimeMillis() / 1000 < AppInfoSPManager.getInstance().getVideoAdTime() + (App.getInstance().getAppConfig().getPlayAdTime() * 60)) {
                // performClick toggles, so it is only used when not already playing.
                if (mCurrentState != CURRENT_STATE_PLAYING)
                    getStartButton().performClick();
            } else {
                // Past the window, an ad shows on the first start or on every start when the
                // switch-ad config is 1.
                if (isFirstAd || App.getInstance().getAppConfig().getPlaySwitchAd() == 1) {
                    // Config value 0 plays directly, 1 shows the server image ad, 2 shows the
                    // full-screen video ad; any other value starts nothing, but isFirstAd is still
                    // cleared.
                    switch (App.getInstance().getAppConfig().getPlayAd()) {
                        case 0:
                            // 不播放广告，直接播放视频
                            getCurrentPlayer().startPlayLogic();
                            break;
                        case 1:
                            // 自有图片广告
                            startAd(activity);
                            break;
                        case 2:
                            // 穿山甲全屏视频广告
                            App.getInstance().showTTad(activity, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                }

                                // Playback starts when the ad closes, whether it finished or was
                                // skipped.
                                @Override
                                public void onAdClose() {
                                    if (mCurrentState != CURRENT_STATE_PLAYING)
                                        getStartButton().performClick();
                                }

                                // Counts watched ads; when the count reaches playAdCount - 1 it
                                // resets and stamps the time that opens the quiet window.
                                @Override
                                public void onVideoComplete() {
                                    // E.g. with playAdCount 3 the counter goes 0 to 1, 1 to 2, and
                                    // the third ad finds 2 >= 2, resets to 0 and records the time.
                                    if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                        AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                        AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                                    } else
                                        AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                                }

                                @Override
                                public void onSkippedVideo() {
                                    // A skipped ad counts the same as a watched one.
                                    if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                        AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                        AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                                    } else
                                        AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                                }
                            });
                            break;
                    }
                    // Cleared after any ad path so later starts show ads only when the switch-ad
                    // config allows it.
                    isFirstAd = false;
                } else {
                    // When neither rule asks for an ad, playback starts only if not already
                    // playing.
                    if (mCurrentState != CURRENT_STATE_PLAYING) {
                        getCurrentPlayer().startPlayLogic();
                    }
                }
            }
        }
    }

    /**
     * Shows the image ad with a skip countdown, fetching the ad on the first call, and starts
     * playback when the countdown ends or no ad is available.
     */
    private void startAd(Activity activity) {

        // The old task is cancelled and replaced, because a TimerTask cannot be scheduled twice.
        if (task != null)
            task.cancel();
        task = new TimerTask() {

            @Override
            public void run() {
                // The timer runs on its own thread, so each tick moves to the UI thread before
                // touching views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label reads 5 when scheduled and then 4, 3, 2, 1, 0 on the following
                        // ticks; the overlay hides on the sixth tick, when recLen falls below
                        // zero.
                        recLen -= 1;
                        tvJump.setText("跳过 " + recLen + " s");
                        // Cancelling both timer and task stops further ticks before playback
                        // starts.
                        if (recLen < 0) {
                            timer.cancel();
                            task.cancel();
                            layoutPlayAd.setVisibility(View.GONE);
                            if (mCurrentState != CURRENT_STATE_PLAYING) {
                                getCurrentPlayer().startPlayLogic();
                            }
                        }
                    }
                });
            }
        };
        // The ad is fetched once per player instance; later calls reuse playAd. On an empty list,
        // a failure or an exception no countdown is scheduled, and playback starts at once.
        if (playAd == null) {
            HttpApiServiceProvider.getInstance().provideApiService().adPlay("android", "1.2.0")
                    .compose(RxUtil.netWorkSchedules())
                    .subscribe(new ApiResultCallBack<List<Ad>>() {
                        @Override
                        protected void onSuccess(List<Ad> ads, String msg) {
                            // Only the first entry of the list is used, and only when it is
                            // non-null.
                            if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                                layoutPlayAd.setVisibility(View.VISIBLE);
                                playAd = ads.get(0);
                                MyLog.d("TEST=====startPlayAdVideo:" + isPlayAd + ";playAd.getAdImgUrl():" + playAd.getAdImgUrl());

                                // The listener only raises the loop count of animated GIF ads;
                                // returning false lets the normal load into ivAdPlay go ahead.
                                Glide.with(activity).load(playAd.getAdImgUrl()).listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                                            ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(99999);
                                        }
                                        return false;
                                    }
                                }).into(ivAdPlay);
                                // Countdown state is reset before scheduling so each ad starts
                                // from 5.
                                recLen = 5;
                                tvJump.setText("跳过 " + recLen + " s");
                                // A cancelled Timer cannot schedule again, so the old one is
                                // cancelled and a new daemon timer created.
                                timer.cancel();
                                timer = new Timer(true);
                                // First tick after one second, then once a second.
                                timer.schedule(task, 1000, 1000);

                            } else {
                                // With no ad, the overlay stays hidden and playback starts
                                // directly if not already playing.
                                layoutPlayAd.setVisibility(View.GONE);
                                if (mCurrentState != CURRENT_STATE_PLAYING) {
                                    getCurrentPlayer().startPlayLogic();
                                }
                            }


                        }

                        @Override
                        protected void onFail(int code, String msg) {
                            // No ad to show, as with an empty list.
                            onSuccess(null, msg);
                        }

                        @Override
                        protected void onException(Throwable e) {
                            e.printStackTrace();
                            onSuccess(null, null);
                        }
                    });

        } else {
            // Cached ad path: same display and countdown as a fresh fetch, without a network
            // request.
            layoutPlayAd.setVisibility(View.VISIBLE);

            Glide.with(activity).load(playAd.getAdImgUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                                ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(99999);
                            }
                            return false;
                        }
                    }).into(ivAdPlay);
            recLen = 5;
            tvJump.setText("跳过 " + recLen + " s");
            timer.cancel();
            timer = new Timer(true);
            timer.schedule(task, 1000, 1000);
        }


    }

    /**
     * Reports an ad click to the server; every result, including failure, is ignored.
     */
    private void adClick(long id, int adType) {
        HttpApiServiceProvider.getInstance().provideApiService().adClick(id, adType, "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement jsonElement, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Set before use: several click handlers, onError and the watchdog call the listener without a
     * null check.
     */
    public void setShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }


    /**
     * Daemon timer, so its thread does not block JVM shutdown; startAd replaces it on each
     * countdown.
     */
    private Timer timer = new Timer(true);

    /**
     * The mirror pivot depends on the view size, so the transform is rebuilt when the surface is
     * resized.
     */
    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        resolveTransform();
    }

    /**
     * A new surface needs the rotation and mirror applied again.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        resolveRotateUI();
        resolveTransform();
    }

    /**
     * The watchdog is cancelled before reporting, so a load failure produces one source error
     * rather than two.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        cancelTimeOutBuffer();
        onShareClickListener.onSourceError();
    }

    /**
     * After the video ends by itself, ends any long-press speed, then either shows the sleep
     * dialog or asks the host for the next video.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restores the user's speed via the inherited float setSpeed, as touchSurfaceUp does, so
        // the next video doesn't inherit 3x.
        if (AppInfoSPManager.getInstance().getisQuick()) {
            setSpeed(getMySpeed());
            AppInfoSPManager.getInstance().setIsQuick(false);
        }
        toastThreeSpeedTv.setVisibility(GONE);
        toastOtherSpeedLayout.setVisibility(GONE);

        // The sleep flag is used once: it is cleared after the dialog shows, and the next
        // completion moves on to the next video again.
        if (isSleep) {
            showSleepDialog();
            isSleep = false;
            if (onShareClickListener != null) {
                onShareClickListener.onSleep();
            }

        } else {
            if (onShareClickListener != null) {
                onShareClickListener.onNextMovie();
            }
        }

    }

    /**
     * Creates a new dialog on each call and keeps the latest in sleepDialog.
     */
    public void showSleepDialog() {
        sleepDialog = new SleepDialog(getContext());
        sleepDialog.show();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Once prepared, the source has loaded, so the 10-second load watchdog is no longer
        // needed.
        cancelTimeOutBuffer();
    }

    /**
     * Shows the extra controls; select, bottom bar and fullscreen time labels appear only in
     * lockable fullscreen, where the base time labels and fullscreen button are hidden.
     */
    private void showFullView() {
        setViewShowState(mTv, VISIBLE);
        // setViewShowState is overridden below, so the start button, time labels and fullscreen
        // button end up GONE in fullscreen whatever is passed here.
        setViewShowState(tvSelectVideo, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(llBottomControl, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(mTotalTimeTextView, (mIfCurrentIsFullscreen && mNeedLockFull) ? GONE : VISIBLE);
        setViewShowState(mCurrentTimeTextView, (mIfCurrentIsFullscreen && mNeedLockFull) ? GONE : VISIBLE);
        setViewShowState(mFullscreenButton, (mIfCurrentIsFullscreen && mNeedLockFull) ? GONE : VISIBLE);
        setViewShowState(rlCurrentFullcreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
    }

    /**
     * Hides the extra controls that showFullView may have shown.
     */
    private void clearFullView() {
        setViewShowState(mTv, GONE);
        setViewShowState(tvSelectVideo, GONE);
        setViewShowState(llBottomControl, GONE);
        setViewShowState(rlCurrentFullcreen, GONE);
    }

    /**
     * Arms the sleep dialog for the next automatic completion.
     */
    public void setMySleep(boolean sleep) {
        this.isSleep = sleep;
    }

    // 以下是UI展示全屏效果

    @Override
    protected void hideAllWidget() {
        // The extra controls are hidden before the base widgets so they disappear with them.
        clearFullView();
        Log.e("WoLongPlayer", "hideAllWidget");
        super.hideAllWidget();
    }


    /**
     * Each show-state override first applies showFullView so the extra controls follow the base
     * controls.
     */
    @Override
    protected void changeUiToNormal() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToNormal");
        super.changeUiToNormal();
    }

    /**
     * Filters visibility: the start button, time labels and fullscreen button are forced GONE in
     * fullscreen, the bottom progress bar is always GONE, and null views are skipped.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            if (view == mStartButton || view == mCurrentTimeTextView || view == mTotalTimeTextView || view == mFullscreenButton) {
                if (mIfCurrentIsFullscreen) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(visibility);
                }

            } else if (view == mBottomProgressBar) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(visibility);
            }

        }
    }


    /**
     * Handles the preparing state itself instead of calling the base method, so only these views
     * change.
     */
    @Override
    protected void changeUiToPreparingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPreparingShow");
        // The loading view becomes visible but the lock button stays hidden while preparing.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // Starts the loading animation only from its idle state, so repeated calls don't restart
        // it.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView animationView = (ENDownloadView) mLoadingProgressBar;
            if (animationView.getCurrentState() == 0) {
                animationView.start();
            }
        }

    }


    /**
     * Reaching the playing state also cancels the load watchdog, in case it fires before
     * onPrepared.
     */
    @Override
    protected void changeUiToPlayingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingShow");
        cancelTimeOutBuffer();
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToPauseShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPauseShow");
        super.changeUiToPauseShow();
    }


    /**
     * Handles buffering itself, without the base method; in fullscreen the start button and time
     * labels stay GONE through setViewShowState.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mCurrentTimeTextView, VISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);
        setViewShowState(mFullscreenButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView animationView = (ENDownloadView) mLoadingProgressBar;
            if (animationView.getCurrentState() == 0) {
                animationView.start();
            }
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteShow");
        super.changeUiToCompleteShow();
    }

    /**
     * Handles the error state itself: shows the start button, hides loading and thumbnail, and
     * shows the lock only in lockable fullscreen.
     */
    @Override
    protected void changeUiToError() {
        Log.e("WoLongPlayer", "changeUiToError");
        Debuger.printfLog("changeUiToError");
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView animationView = (ENDownloadView) mLoadingProgressBar;
            // The loading animation is reset rather than left running.
            animationView.reset();
        }
        // Switches the start icons to the error image and hides the paused-state ad area.
        updateStartImage();
    }

    /**
     * Each clear-state override hides the extra controls before the base hides its own.
     */
    @Override
    protected void changeUiToPrepareingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPrepareingClear");
        super.changeUiToPrepareingClear();
    }

    @Override
    protected void changeUiToPlayingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingClear");
        super.changeUiToPlayingClear();
    }

    @Override
    protected void changeUiToPauseClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPauseClear");
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingClear");
        super.changeUiToPlayingBufferingClear();
    }

    @Override
    protected void changeUiToClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToClear");
        super.changeUiToClear();
    }

    @Override
    protected void changeUiToCompleteClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteClear");
        super.changeUiToCompleteClear();
    }

    /**
     * Applies the mirror state as a texture matrix; the pivot halves the view size with integer
     * division, e.g. a width of 1080 mirrors about x = 540.
     */
    protected void resolveTransform() {
        switch (mTransformSize) {
            case 0: { //原始
                Matrix mMatrix = new Matrix();
                // State 0 uses an identity scale, which undoes an earlier mirror.
                mMatrix.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(mMatrix);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidate();
            }
            break;
            case 1: { //左右镜像
                Matrix mMatrix = new Matrix();
                // Negative x scale around the vertical centre line flips left and right.
                mMatrix.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(mMatrix);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidate();
            }
            break;
            case 2: { //上下镜像
                Matrix mMatrix = new Matrix();
                // Negative y scale around the horizontal centre line flips top and bottom.
                mMatrix.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(mMatrix);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidate();
            }
            break;
        }
    }

    /**
     * Plays the entry at mSourcePosition on whichever player is current, so a setUp during
     * fullscreen goes to the fullscreen instance; an empty list throws.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        return getCurrentPlayer().setUp(mUrlList.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    /**
     * Plays with request headers; a "user-agent" header is moved to where the selected engine
     * reads it.
     */
    public boolean setUp(List<SwitchVideoModel> url, String title, Map<String, String> mapHeadData) {
        mUrlList = url;
        // The lookup uses the exact lowercase key; other spellings are passed through untouched.
        if (mapHeadData.get("user-agent") != null) {
            // Selecting the Ijk manager changes the player engine chosen through PlayerFactory for
            // later players too.
            PlayerFactory.setPlayManager(IjkPlayerManager.class);

            if (PlayerFactory.getPlayManager().getClass() == IjkPlayerManager.class) {
                List<VideoOptionModel> optionModelList = GSYVideoManager.instance().getOptionModelList();

                // For Ijk the agent goes in as a format option (category 1) appended to the shared
                // option list, then removed from the headers so it is not sent twice.
                VideoOptionModel videoOptionModel = new VideoOptionModel(1, "user_agent", mapHeadData.get("user-agent"));
                optionModelList.add(videoOptionModel);
                GSYVideoManager.instance().setOptionModelList(optionModelList);
                mapHeadData.remove("user-agent");
                MyLog.d("TEST----headers 3:" + mapHeadData);
            } else if (PlayerFactory.getPlayManager().getClass() == Exo2PlayerManager.class) {
                // For the Exo2 manager the same value is moved to the "User-Agent" key.
                String ua = mapHeadData.get("user-agent");
                mapHeadData.remove("user-agent");
                mapHeadData.put("User-Agent", ua);
                MyLog.d("TEST----headers 4:" + mapHeadData);
            }
        }
        // startPlay fires before setUp, so the host is notified even if setUp then fails.
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
        return getCurrentPlayer().setUp(mUrlList.get(mSourcePosition).getUrl(), false, null, mapHeadData, title);
    }

    /**
     * Wraps one URL as a single-source list and notifies the host; the list overload then reads
     * entry mSourcePosition, so this works while that index is 0.
     */
    public boolean setUp(String url, String title) {
        Log.e("WoLongPlayer", "setUp fullscreen:" + isIfCurrentIsFullscreen());
        List<SwitchVideoModel> urlList = new ArrayList<>();
        urlList.add(new SwitchVideoModel("高清", url));
        mUrlList = urlList;

        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
        // The delegated overload does not call startPlay, so the host is notified once.
        return setUp(mUrlList, false, title);
    }

    /**
     * Used by resolveNormalVideoShow on fullscreen exit; any exception, including an empty list,
     * returns false instead of throwing.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        mUrlList = url;
        try {
            return setUp(mUrlList.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The fullscreen player is a separate view, so every per-player field is copied into it before
     * it is shown.
     */
    @Override
    public CookieVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        CookieVideoPlayer gsyVideoPlayer = (CookieVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayer.mSourcePosition = mSourcePosition;
        gsyVideoPlayer.mType = mType;
        gsyVideoPlayer.mTransformSize = mTransformSize;
        gsyVideoPlayer.mUrlList = mUrlList;
        gsyVideoPlayer.mTypeText = mTypeText;
        gsyVideoPlayer.isDestroy = isDestroy;
        gsyVideoPlayer.isFirstWifi = isFirstWifi;
        gsyVideoPlayer.currentSpeedIndex = currentSpeedIndex;
        gsyVideoPlayer.currentRatioIndex = currentRatioIndex;
        gsyVideoPlayer.isFirstWatch = isFirstWatch;
        gsyVideoPlayer.speed = speed;
        gsyVideoPlayer.isFirstAd = isFirstAd;
        gsyVideoPlayer.isErrorPlay = isErrorPlay;
        gsyVideoPlayer.isSleep = isSleep;
        // The listener is copied so host callbacks keep working in fullscreen.
        gsyVideoPlayer.setShareClickListener(onShareClickListener);
        gsyVideoPlayer.showFullView();

        // Reapplies the copied ratio; it does nothing until the new player reports mHadPlay.
        gsyVideoPlayer.resolveTypeUI();
        return gsyVideoPlayer;
    }

    private RelativeLayout rlAd;
    private ImageView ivMore;

    /**
     * Hides the ad area that updateStartImage shows while paused.
     */
    private void dismissCpAp() {
        rlAd.setVisibility(GONE);
    }

    /**
     * Copies state back from the fullscreen player on exit, sets up the same sources again and
     * reapplies the ratio.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            CookieVideoPlayer fullscreenPlayer = (CookieVideoPlayer) gsyVideoPlayer;
            mSourcePosition = fullscreenPlayer.mSourcePosition;
            mType = fullscreenPlayer.mType;
            mTransformSize = fullscreenPlayer.mTransformSize;
            mTypeText = fullscreenPlayer.mTypeText;
            isFirstWifi = fullscreenPlayer.isFirstWifi;
            currentSpeedIndex = fullscreenPlayer.currentSpeedIndex;
            currentRatioIndex = fullscreenPlayer.currentRatioIndex;
            isDestroy = fullscreenPlayer.isDestroy;
            isSleep = fullscreenPlayer.isSleep;
            speed = fullscreenPlayer.speed;
            isFirstWatch = fullscreenPlayer.isFirstWatch;
            isErrorPlay = fullscreenPlayer.isErrorPlay;
            isFirstAd = fullscreenPlayer.isFirstAd;
            // Uses the base player's cache settings and title with this player's source list.
            setUp(mUrlList, mCache, mCachePath, mTitle);
            onShareClickListener = fullscreenPlayer.onShareClickListener;
            resolveTypeUI();
        }
    }

    public void setIsDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    public void setErrorPlay(boolean errorPlay) {
        isErrorPlay = errorPlay;
    }

    /**
     * Every play attempt arms the load watchdog before the base logic starts loading.
     */
    @Override
    public void startPlayLogic() {
        startTimeOutBuffer();
        super.startPlayLogic();
    }

    //------------------------超时播放保护
    private Runnable mTimeOutRunnable = new Runnable() {
        // Fires if no prepared, playing, error or completion callback cancels it within 10
        // seconds, and reports the source as failed.
        @Override
        public void run() {
            Debuger.printfError("触发 myStartTimeOutBuffer");
            onShareClickListener.onSourceError();
        }
    };

    /**
     * Cancels first so only one timeout is pending, then counts 10 seconds from now.
     */
    protected void startTimeOutBuffer() {
        cancelTimeOutBuffer();
        Debuger.printfError("myStartTimeOutBuffer");
        mainThreadHandler.postDelayed(mTimeOutRunnable, 10 * 1000);
    }

    /**
     * Safe to call with nothing pending; removeCallbacks simply finds nothing to remove.
     */
    protected void cancelTimeOutBuffer() {
        Debuger.printfError("myCancelTimeOutBuffer");
        mainThreadHandler.removeCallbacks(mTimeOutRunnable);
    }

    /**
     * Looks up the fullscreen player by its view ID in the activity's content view; null when not
     * in fullscreen.
     */
    @Override
    public CookieVideoPlayer getFullWindowPlayer() {

        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        View full = vp.findViewById(getFullId());
        if (full != null) {
            return (CookieVideoPlayer) full;
        }
        return null;
    }

    /**
     * Looks up the small-window player by its view ID the same way; null when there is none.
     */
    @Override
    public CookieVideoPlayer getSmallWindowPlayer() {
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        View small = vp.findViewById(getSmallId());
        if (small != null) {
            return (CookieVideoPlayer) small;
        }
        return null;
    }

    /**
     * Prefers the fullscreen player, then the small window, then this view, so calls reach
     * whichever instance is on screen.
     */
    @Override
    public CookieVideoPlayer getCurrentPlayer() {
        if (getFullWindowPlayer() != null) {
            return getFullWindowPlayer();
        }
        if (getSmallWindowPlayer() != null) {
            return getSmallWindowPlayer();
        }
        return this;
    }


    /**
     * Restores the base rotation on a new surface, but only after playback has started.
     */
    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }


    /**
     * Maps mType to a show type (0 default, 1 match full, 2 full, 3 16:9, 4 4:3) and relays out
     * the texture; it does nothing before playback has started.
     */
    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        // setShowType is a static call on GSYVideoType rather than a setting on this instance.
        if (mType == 3) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 4) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 2) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 1) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mType == 0) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        // Any other mType leaves the show type as it was, but the texture is still relaid out and
        // the label updated.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
        // The button shows the label stored by setRatio.
        mSwitchSize.setText(mTypeText);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    /**
     * Returns at once before playback; after that it shows nothing.
     */
    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }

    }

    /**
     * Labels for ratio indexes 0 to 4 in the same order as resolveTypeUI; any other index gives an
     * empty label.
     */
    private String getRatioFromIndex(int index) {
        return index == 0 ? "原始" :
                index == 1 ? "拉伸" :
                        index == 2 ? "填充" :
                                index == 3 ? "16:9" :
                                        index == 4 ? "4:3" : "";
    }

    /**
     * Every view ID looked up in initView must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tomato_video;
    }


}
