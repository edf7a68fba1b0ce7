/*
 * Plays one downloaded episode of a video from local storage and shows that video's details,
 * suggestions, favourite state and player menus around it. onCreate reads the videoId,
 * downloadPath and jishu extras. getMovie then loads the details from the server or, when offline,
 * from the stored download record, and setData starts playback of downloadPath. The selected
 * episode lives in selectPos, selectPlayUrl and selectSource, and finish and onNewIntent write
 * these, plus the player position, into history through saveHistoryMovie. Episodes whose source is
 * 100 or above are first resolved to a real url through the Flutter sign and url exchange in
 * getRealPlayUrl.
 */
package com.garvevia.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SelectSpeedAdapter;
import com.garvevia.tv.adapter.SelectVideoItemAdapterFullScreen;
import com.garvevia.tv.adapter.SelectVideoItemAdapterPortrait;
import com.garvevia.tv.adapter.VideoDetailCommentAdapter;
import com.garvevia.tv.adapter.VideoDownloadDetailRecommendMovieAdapter;
import com.garvevia.tv.adapter.VideoPlayAdapter1;
import com.garvevia.tv.adapter.VideoPlayCrossFunctionAdapter;
import com.garvevia.tv.adapter.VideoSleepFunctionAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.Speed;
import com.garvevia.tv.bean.TvVideoDetailPlay;
import com.garvevia.tv.bean.VideoDeitailSuggestResult;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailComment;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.dialogfragment.VideoSelectDialogFragment;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshDownloadedEvent;
import com.garvevia.tv.event.RefreshHistoryEvent;
import com.garvevia.tv.event.VideoPlayEvent1;
import com.garvevia.tv.fragment.SelectVideoItemDownloadFragment;
import com.garvevia.tv.fragment.SelectVideoItemFragment;
import com.garvevia.tv.fragment.VideoDetailRecomendMoreFragment;
import com.garvevia.tv.fragment.ViewVideoDetailFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.httprequest.HttpAPI;
import com.garvevia.tv.httprequest.HttpRequestCallBack;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMovie;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.permission.PermissionGuardDialogUtil;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.player.SwitchVideoModel;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.util.floatUtil.FloatWindow;
import com.garvevia.tv.widget.AbstractPopupWindow;
import com.garvevia.tv.widget.FloatPlayerView;
import com.garvevia.tv.widget.MyPopupWindow;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

@RuntimePermissions
public class VideoDownloadDetailActivity extends BaseActivity implements VideoPlayAdapter1.OnButtonClickListener, VideoDetailCommentAdapter.OnContentClickListener, CookieVideoPlayer.OnShareClickListener,
        View.OnClickListener, SelectVideoItemAdapterPortrait.OnButtonClickListener, SelectVideoItemAdapterFullScreen.OnButtonClickListener, SelectSpeedAdapter.OnSpeedClickListener,
        VideoSelectDialogFragment.OnVideoFunctionSelectListener {

    @BindView(R.id.rl_video_player)
    RelativeLayout rlVideoPlayer;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoplayer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.recycleView_ji)
    RecyclerView recycleViewJi;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;

    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recycleViewRecommend;

    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.recycleView_comment)
    RecyclerView recycleViewComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    private VideoPlayAdapter1 playAdapter;
    private VideoDetail videoDetailData;
    private String videoId;
    /**
     * Episode index taken from the intent. The download record lookup in startPlayLocalMovie and
     * the history resume check are keyed on it, and it seeds selectPos.
     */
    private int jishu;
    /**
     * Source id of the video, taken from the detail in setData and overwritten by onBtnClick(play,
     * pos). showInit passes it on to the TV search activity.
     */
    private int source = 0;
    private String title;
    private String videoName;
    private String videoImg;
    private float money;
    /**
     * Zero-based current episode. The '第N集' labels show selectPos + 1, so 0 is displayed as
     * episode 1, and onNextMovie matches it against each download record's jishu.
     */
    private int selectPos;
    /**
     * Url or local http address of what is playing, stored with the history row. When it is empty,
     * saveHistoryMovie writes nothing.
     */
    private String selectPlayUrl;
    /**
     * Source id of the current pick, stored in history next to selectPlayUrl.
     */
    private int selectSource;
    private String downloadPath;
    /**
     * Video title without the episode suffix, handed to the TV search activity by showInit.
     */
    private String noJiTitle;
    /**
     * Favourite flag, changed only after the server confirms favor or cancelFavor or reports the
     * state. handleIntent, onClickFavor and onMoreClick read it.
     */
    private boolean isFavor;
    /**
     * Download record of the playing episode, set by startPlayLocalMovie and onNextMovie.
     * saveHistoryMovie writes position, total time and percentage into it.
     */
    private DownloadMoviePlay currentDownloadMoviePlay;
    /**
     * All download records of this video, loaded at the end of getMovie. onNextMovie walks them in
     * the order the service returns them, and showInit reads the first entry's videoId.
     */
    private List<DownloadMoviePlay> downloadMoviePlays;
    VideoSelectDialogFragment videoSelectDialogFragment;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSpeedAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionCoreAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSizeAdapter;
    VideoSleepFunctionAdapter videoPlayCrossFunctionSleepAdapter;
    MyPopupWindow functionWindow;
    ImageView ivWindowLike;
    private MyPopupWindow popupWindow;
    /**
     * Sleep timer started from the function window. A new sleep choice cancels the running one,
     * and onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;
    /**
     * Labels of the sleep row. While a timer runs, entries 2 and 3 are rewritten every second with
     * the remaining time, and they are restored to their fixed labels afterwards.
     */
    ArrayList<String> sleep = new ArrayList<>();
    /**
     * Channel to the app's shared Flutter engine, registered in onCreate. getRealPlayUrl needs it
     * for its 'sign' and 'url' calls.
     */
    MethodChannelPlugin methodChannelPlugin;
    private int lastAbcSize = 0;
    Bitmap shareImg = null;

    /**
     * The order of steps matters. The views are bound before handleIntent sets the favourite icon.
     * handleIntent fills videoId before initUI checks it and getMovie parses it. The player
     * manager is chosen before anything plays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Selects the Ijk core for playback. onCoreSelect can later switch to Exo, and
        // showFunctionWindow reads the class to mark the core in use.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // Registered before playback can start, so getRealPlayUrl finds the channel ready.
        methodChannelPlugin = MethodChannelPlugin.registerWith(this, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        videoplayer.setNeedShowWifiTip(false);
        handleIntent();
        initPath();
        initUI();
        initFavorState();
        getMovie();
    }

    /**
     * A new intent reuses this instance. The current episode is therefore saved to history under
     * the old videoId first, and only then are the new extras read. The shown Observable emits
     * onNext without onCompleted, and the empty-url branch calls only onCompleted, so
     * startNewMovie runs once in either case.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        saveHistoryMovie(new SaveMovieCallback() {
            @Override
            public void onNext(HistoryMovie dbMovie) {
                startNewMovie(intent);
            }

            @Override
            public void onCompleted() {
                startNewMovie(intent);
            }

            @Override
            public void onError() {
                startNewMovie(intent);
            }
        });
    }

    /**
     * Repeats the onCreate setup for the new intent except initPath, whose static rootPath is
     * already set. stringBuffer is reset so that screen changes from the previous video are
     * dropped.
     */
    private void startNewMovie(Intent intent) {
        setIntent(intent);
        stringBuffer = new StringBuffer();
        handleIntent();
        initUI();
        initFavorState();
        getMovie();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the destroy flag that onPause sets on the player, so the player treats the screen
        // as active again.
        videoplayer.getCurrentPlayer().setIsDestroy(false);
    }

    /**
     * Record of screen type changes from onScreenChangge, each followed by '-'. onBack logs it,
     * and startNewMovie and onNextMovie reset it.
     */
    StringBuffer stringBuffer = new StringBuffer("");

    /**
     * Without extras the fields keep their previous values and only a toast is shown. The
     * favourite icon reflects whatever isFavor already holds, which is false on first creation,
     * until initFavorState gets the server's answer.
     */
    private void handleIntent() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("videoId");
            downloadPath = bundle.getString("downloadPath");
            title = bundle.getString("title");
            // Bundle.getInt returns 0 when the key is absent, so a missing episode opens episode
            // index 0, shown as episode 1.
            jishu = bundle.getInt("jishu");
            selectPos = jishu;
        } else {
            showToast("数据错误");
        }
        if (isFavor) {
            Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);
        } else {
            Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
        }
        Log.e(TAG, "handleintent");
    }

    private static String rootPath;

    private static final String TAG = "VideoDownloadDetailActivity";

    /**
     * Uses a cookie/Picture folder under external storage when it is mounted, otherwise under the
     * app's files directory, and creates it when absent. Any failure is only printed, and rootPath
     * keeps its previous value.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath =Environment.getExternalStorageDirectory() + File.separator + "cookie" + File.separator + "Picture" + File.separator;
            }else{
                rootPath = getFilesDir() + File.separator + "cookie" + File.separator + "Picture" + File.separator;
            }
            File path = new File(rootPath);
            if (!path.exists()) {//创建文件夹
                path.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Returns before configuring the player when videoId is empty, so no listeners are set in that
     * case. The back button goes through onBackPressed, so leaving fullscreen takes priority over
     * closing the page.
     */
    private void initUI() {

        Log.e(TAG, "initUI");
        if (TextUtils.isEmpty(videoId)) {
            showToast("数据错误");
            return;
        }

        tvDownload.setVisibility(View.GONE);
        videoplayer.setNeedShowWifiTip(false);
        videoplayer.setShareClickListener(this);
        //非全屏时转为横向播放器
        videoplayer.setOnlyRotateLand(true);
        //横向全屏的时候是否锁定状态
        videoplayer.setLockLand(true);
        //设为false不执行列表片的全屏动画直接进入
        videoplayer.setShowFullAnimation(false);
        videoplayer.setNeedLockFull(true);
        videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 直接横屏
                videoplayer.startWindowFullscreen(VideoDownloadDetailActivity.this, false, true);
                // Removes the floating player window when this player enters fullscreen.
                FloatWindow.destroy();
            }
        });
        videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initThemeUi();
    }

    /**
     * Online, the detail comes from the server and setData runs in the callback, so playback
     * starts only after the answer arrives. Offline, a VideoDetail is rebuilt from the stored
     * download record. If no record exists, nothing plays and no message is shown. The download
     * record list is loaded synchronously at the end in both cases.
     */
    private void getMovie() {
        Log.e(TAG, "getmovie");
        if (AppUtil.isNetworkAvailable(VideoDownloadDetailActivity.this)) {
            showLoadingDialog();
            HttpApiServiceProvider.getInstance().provideApiService().getMovie(Long.parseLong(videoId))
                    .compose(RxUtil.netWorkSchedules())
                    .subscribe(new ApiResultCallBack<VideoDetail>() {
                        @Override
                        protected void onSuccess(VideoDetail data, String msg) {
                            dismissLoadingDialog();
                            Log.e(TAG, "getmoviesuccess");
                            if (data != null) {
                                // Suggestions are requested only after a successful detail load,
                                // so a failed detail request leaves the suggestion row as it was.
                                setData(data);
                                getVideoSuggest();
                            }
                        }

                        @Override
                        protected void onFail(int errCode, String errMsg) {
                            dismissLoadingDialog();
                            showToast(errMsg);
                        }

                        @Override
                        protected void onException(Throwable e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                        }
                    });
        } else {
            DownloadMovie movie = DownloadMovieService.getInstance().getDownloadMovieInfo(videoId);
            if (movie != null) {
                // Copies the stored download record's fields into a fresh VideoDetail, so that the
                // page can render and play without network.
                videoDetailData = new VideoDetail();
                videoDetailData.setVideoId(movie.getVideoId());
                videoDetailData.setImgUrl(movie.getImgUrl());
                videoDetailData.setActor(movie.getActor());
                videoDetailData.setArea(movie.getArea());
                videoDetailData.setYear(movie.getYear());
                videoDetailData.setDirector(movie.getDirector());
                videoDetailData.setTitle(movie.getTitle());
                videoDetailData.setType(movie.getType());
                videoDetailData.setIntroduction(movie.getIntroduction());
                videoDetailData.setCategory(movie.getCategory());
                videoDetailData.setUpdateText(movie.getUpdateText());
                videoDetailData.setPlayJson(movie.getPlayJson());

                if (videoDetailData != null) {
                    setData(videoDetailData);
                    getVideoSuggest();
                    Log.e(TAG, "getMovie");
                }
            }

        }

        // Runs after either branch. In the online branch it runs before the server answer arrives,
        // so the list is ready by the time playback starts and onNextMovie can use it.
        downloadMoviePlays = DownloadMovieService.getInstance().getDownloadMoviePlays(videoId);
    }

    /**
     * Stores the detail, fills the header texts and starts local playback. The episode label uses
     * selectPos + 1: title 'X' with selectPos 2 gives 'X 第3集', while noJiTitle keeps just 'X'. The
     * state tag is styled and then hidden.
     */
    private void setData(VideoDetail data) {
        if (data == null)
            return;

        videoName = data.getTitle();
        videoImg = data.getImgUrl();
        source = data.getSource();
        videoDetailData = data;
        tvState.setText("热播");
        tvState.setBackground(getResources().getDrawable(R.drawable.bg_flag_rebo));
        tvState.setVisibility(View.GONE);

        title = data.getTitle() + " " + "第" + (selectPos + 1) + "集";
        noJiTitle = data.getTitle();
        MyLog.d("TEST----title:" + title);

        tvPlaycount.setText(data.getTitle());
        tvName.setText(title);
        tvSource.setText("演员" + data.getActor());
        tvDesc.setText("简介：" + data.getIntroduction());

        startPlayLocalMovie();
    }

    /**
     * Requires videoDetailData to be set. It plays downloadPath from the intent only when a
     * download record exists for this videoId and jishu; otherwise it shows a retry toast and
     * nothing plays. A resume point is taken from history only when history's last watched episode
     * equals jishu, and startPlay later applies it as the seek position.
     */
    private void startPlayLocalMovie() {

        HistoryMovie historyDBMovie = MovieService.getInstance().getMovie(String.valueOf(videoDetailData.getVideoId()));
        MyLog.d("TEST---videoId:" + videoDetailData.getVideoId() + ";Jishu:" + jishu);
        currentDownloadMoviePlay = DownloadMovieService.getInstance().getDownloadMoviePlay(videoDetailData.getVideoId(), jishu);
        if (currentDownloadMoviePlay != null) {
            selectPos = jishu;
            selectPlayUrl = downloadPath;
            selectSource = source;
            if (historyDBMovie != null) {
                // For example, with history at episode 3 and 600000 ms and jishu 3, lastViewTime
                // becomes 600000. With jishu 4 it is left unchanged.
                if (historyDBMovie.getLastViewJi() == jishu) {
                    lastViewTime = historyDBMovie.getLastViewTime();
                }
            }
            MyLog.d("TEST-----real downloadPath;" + downloadPath);
            // setUp loads the source and the start button click begins playback, the same pair
            // that most play paths in this class use.
            videoplayer.getCurrentPlayer().setUp(downloadPath, title);
            videoplayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            ToastManager.showToast("数据错误，请重试或者重新下载视频");
        }

    }

    /**
     * Does nothing when logged out; when offline it shows a toast and leaves isFavor unchanged.
     * The answer is read as an object whose favorite field equals 1 for a favourite, and any other
     * value clears the flag.
     */
    private void initFavorState() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        if (!AppUtil.isNetworkAvailable(VideoDownloadDetailActivity.this)) {
            ToastManager.showToast("当前无网络");
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService().favorState(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        if (data != null) {
                            if (data.getAsJsonObject().get("favorite").getAsInt() == 1) {
                                isFavor = true;
                                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);
                            } else {
                                isFavor = false;
                                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
                            }
                        }
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the videoId with a fixed version and platform. An empty or missing item list skips
     * setVideoSuggest, so the suggestion row keeps its previous contents and visibility.
     */
    private void getVideoSuggest() {
        HttpApiServiceProvider.getInstance().provideApiService().videoSuggest(videoId, "1.2.0", "android")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<VideoDeitailSuggestResult>() {
                    @Override
                    protected void onSuccess(VideoDeitailSuggestResult data, String msg) {
                        dismissLoadingDialog();
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            setVideoSuggest(data.getItems());
                        }
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Shows all suggestions in a three-column grid. With more than six, for example eight, tapping
     * the header opens a fragment listing all eight. With six or fewer, the header's click
     * listener is cleared so that a listener set for an earlier video does not remain. The
     * decoration is added only when none exists, because this method runs again for each new
     * intent and would otherwise stack spacing.
     */
    private void setVideoSuggest(List<HomeMovie> movies) {
        if (movies != null && movies.size() > 0) {
            layoutRecommend.setVisibility(View.VISIBLE);
            recycleViewRecommend.setVisibility(View.VISIBLE);
            if (movies.size() > 6) {
                tvMoreRecommend.setVisibility(View.VISIBLE);
                layoutRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoDetailRecomendMoreFragment videoDetailRecomendMoreFragment =
                                VideoDetailRecomendMoreFragment.newInstance((ArrayList<HomeMovie>) movies);
                        FragmentTransaction videoDetailRecomendMoreFragmentBeginTransaction = getSupportFragmentManager().beginTransaction();
                        videoDetailRecomendMoreFragmentBeginTransaction.add(videoDetailRecomendMoreFragment, "VideoDetailRecomendMoreFragment");
                        videoDetailRecomendMoreFragmentBeginTransaction.commitAllowingStateLoss();

                    }
                });

            } else {
                layoutRecommend.setOnClickListener(null);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoDownloadDetailActivity.this, 3);
            RecyclerView.Adapter vodAdapter = new VideoDownloadDetailRecommendMovieAdapter(VideoDownloadDetailActivity.this, movies);
            if (recycleViewRecommend.getItemDecorationCount() == 0) {
                recycleViewRecommend.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2.0f), DisplayUtil.dip2px(this, 1), 3));
            }
            recycleViewRecommend.setLayoutManager(gridLayoutManager);
            recycleViewRecommend.setAdapter(vodAdapter);

        } else {
            layoutRecommend.setVisibility(View.GONE);
            recycleViewRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * Starts resolution with a play time of 0.
     */
    private void getRealPlayUrl(final String playUrl, final String title) {
        getRealPlayUrl(playUrl, title, 0);
    }

    // The Flutter side signs the request, the server answers, and Flutter decodes the answer into play urls.
    private void getRealPlayUrl(final String playUrl, final String title, final long playTime) {

        // Seconds since the epoch. The same value goes into the sign input, the post and the url
        // input, so all three steps of one resolution share one timestamp.
        final long timeStamp = System.currentTimeMillis() / 1000;
        // The request JSON tells the Flutter side which episode index, play url, source id and
        // video this resolution is for.
        final SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex(selectPos + "");
        sendToFlutterBean.setUrl(playUrl);
        sendToFlutterBean.setSid(selectSource + "");
        sendToFlutterBean.setVideoId(videoId);
        final Gson gson = new Gson();
        String requestJson = gson.toJson(sendToFlutterBean);

        String flutterInput = null;

        try {
            // The sign input is pipe-separated: play url, timestamp, a fixed version, the
            // installed APK path of the package named here, two fixed tokens, the request JSON and
            // the play host from Config. If that package is not installed, getApplicationInfo
            // throws NameNotFoundException, flutterInput stays null, and null is sent over the
            // channel.
            flutterInput = playUrl + "|" + timeStamp + "|1.2.0|" + getPackageManager().getApplicationInfo("com.wolong.resource", 0).sourceDir + "|bvdf|ewrwer|" + requestJson + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MethodChannel.Result signResult = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // The Flutter reply is split on '|', with index 0 as the post body and index 1 as
                // the signature. A reply without '|' has only index 0, so reading temp[1] throws
                // ArrayIndexOutOfBoundsException inside this callback.
                String[] temp = String.valueOf(result).split("\\|");

                Log.e(TAG, "sign: " + temp[1]);
                Log.e(TAG, "postbody: " + temp[0]);

                String sign = temp[1];
                String postbody = temp[0];


                HashMap<String, String> map = new HashMap<>();
                map.put("body", postbody);

                // Posts the body with the signature and the same timestamp. Each callback below
                // moves to the UI thread with runOnUiThread before touching the dialog or the
                // player.
                HttpAPI.getInstance().playVideoPost("?ver=1.2.0&platform=android&appkey=APP_KEY", map, ParsedVideoUrlList.class, sign + "", timeStamp + "", new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int status, String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String stData, String message) {
                        Log.e(TAG, "stData: " + stData);


                        // Second Flutter step: the raw server reply goes back to Flutter. Its
                        // result is parsed as ParsedVideoUrlList JSON on the thread that delivers
                        // it and then applied on the UI thread.
                        final MethodChannel.Result result = new MethodChannel.Result() {
                            @Override
                            public void success(Object result) {
                                final ParsedVideoUrlList data = gson.fromJson(result.toString(), ParsedVideoUrlList.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();

                                        try {
                                            // With no items, the user gets a failure toast and the
                                            // player keeps its current source.
                                            if (data == null || data.getItems() == null || data.getItems().size() <= 0) {
                                                showToast("获取视频失败");
                                                return;
                                            }

                                            String realPlayUrl = "";
                                            List<ParsedVideoUrlList.VideoPlayItem> items = data.getItems();
                                            MyLog.d("TEST----items:" + items.size());
                                            // Picks the first item, in list order, whose media
                                            // resolution, resolution or media name equals FHD,
                                            // SHD, HD or SD, skipping items without a media url.
                                            // Every test breaks out of the loop, so an HD item
                                            // listed before an FHD item wins. If nothing matches,
                                            // realPlayUrl stays empty and the empty string is set
                                            // up.
                                            for (ParsedVideoUrlList.VideoPlayItem item : items) {

                                                if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                    continue;
                                                }

                                                if (TextUtils.equals("FHD", item.getMediaResolution())
                                                        || TextUtils.equals("FHD", item.getResolution())
                                                        || TextUtils.equals("FHD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    break;
                                                }
                                                if (TextUtils.equals("SHD", item.getMediaResolution())
                                                        || TextUtils.equals("SHD", item.getResolution())
                                                        || TextUtils.equals("SHD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    break;
                                                }
                                                if (TextUtils.equals("HD", item.getMediaResolution())
                                                        || TextUtils.equals("HD", item.getResolution())
                                                        || TextUtils.equals("HD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    break;
                                                }
                                                if (TextUtils.equals("SD", item.getMediaResolution())
                                                        || TextUtils.equals("SD", item.getResolution())
                                                        || TextUtils.equals("SD", item.getMediaName())) {
                                                    realPlayUrl = item.getMediaUrl();
                                                    break;
                                                }

                                            }

                                            MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);

                                            // Request headers come only from the first item, even
                                            // when a later item supplied the url. When they parse
                                            // to a map, the player gets a one-entry list labelled
                                            // '高清' together with those headers; otherwise the url
                                            // is set up without headers.
                                            if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                Map<String, String> headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                }.getType());
                                                MyLog.d("TEST----headers 0:" + headers);
                                                if (headers != null) {
                                                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                                    App.getProxy(VideoDownloadDetailActivity.this).getProxyUrl(realPlayUrl);
                                                    map.put("高清", realPlayUrl);
                                                    JZDataSource jzDataSource = new JZDataSource(map, title);
                                                    jzDataSource.looping = true;
                                                    jzDataSource.currentUrlIndex = 0;
                                                    jzDataSource.headerMap.putAll(headers);
                                                    MyLog.d("TEST----headers 1:" + headers);
                                                    SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", realPlayUrl);
                                                    List<SwitchVideoModel> mList = new ArrayList<>();
                                                    mList.add(switchVideoModel);
                                                    videoplayer.getCurrentPlayer().setUp(mList, title, headers);

                                                } else {
                                                    videoplayer.getCurrentPlayer().setUp(realPlayUrl, title);
                                                }
                                            } else {
                                                videoplayer.getCurrentPlayer().setUp(realPlayUrl, title);
                                            }

                                            // Recorded before starting, so currentMovieUrl and
                                            // currentMovieTitle match what was handed to the
                                            // player.
                                            setCurrentMovieInfo(realPlayUrl, title);
                                            videoplayer.getCurrentPlayer().getStartButton().performClick();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void error(String errorCode, String errorMessage, Object errorDetails) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };

                        // Flutter method channels must be invoked on the platform main thread, and
                        // this HTTP success callback is not assumed to run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String flutterInput = null;

                                try {
                                    // Same layout as the sign input, but with two other fixed
                                    // tokens and the raw server reply as the last field.
                                    flutterInput = playUrl + "|" + timeStamp + "|1.2.0|" + getPackageManager().getApplicationInfo("com.wolong.resource", 0).sourceDir + "|asdf|bcxvb|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                methodChannelPlugin.invokeMethod("url", flutterInput, result);
                            }
                        });


                    }

                    @Override
                    public void onException(final Exception error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                error.printStackTrace();
                                dismissLoadingDialog();
                            }
                        });
                    }

                });

            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        };


        // Starts the chain. If the Flutter side reports an error or has no handler, nothing
        // further happens, because those callbacks are empty.
        methodChannelPlugin.invokeMethod("sign", flutterInput, signResult);

    }

    /**
     * isFavor and the filled icon change only after the server confirms; offline, the user only
     * gets a toast. The id is sent as a number here, while cancelFavor sends the string.
     */
    private void favor() {
        if (!AppUtil.isNetworkAvailable(VideoDownloadDetailActivity.this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().favor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        isFavor = true;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Mirror of favor: on confirmation it clears isFavor and shows the empty icon, and offline it
     * only shows a toast.
     */
    private void cancelFavor() {
        if (!AppUtil.isNetworkAvailable(VideoDownloadDetailActivity.this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(videoId)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        isFavor = false;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * GSYVideoManager.backFromWindowFull returns true when it closed a fullscreen window. The
     * first back press therefore only leaves fullscreen, and a later one reaches the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Tells the player the screen is going away; onResume clears the flag again.
        videoplayer.getCurrentPlayer().setIsDestroy(true);
        // onPause runs on the UI thread, so runOnUiThread executes the pause at once instead of
        // queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoplayer.onVideoPause();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the sleep timer keeps its onFinish from touching the player after destroy.
        // Unregistering from EventBus and releasing all GSY players follow, and any exception from
        // those two is swallowed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            EventBus.getDefault().unregister(this);
            //释放所有
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    /**
     * Callback from the portrait episode list: records the pick and plays it through setItem.
     */
    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay play) {
        MyLog.d("TEST-----selectPos-0:" + selectPos);
        this.selectPos = selectPos;
        selectPlayUrl = play.getPlayUrl();
        selectSource = play.getSource();
        setItem(play);
    }

    /**
     * Callback from the fullscreen episode list. Sources below 100 play the url directly, and 100
     * and above go through getRealPlayUrl. The label appends ' 第N集' to title, so selectPos 4 gives
     * '第5集'.
     */
    @Override
    public void onBtnClickFullScreen(VideoDetailPlay play, int selectPos) {
        MyLog.d("TEST-----selectPos-onBtnClickFullScreen:" + selectPos);
        this.selectPos = selectPos;
        selectPlayUrl = play.getPlayUrl();
        selectSource = play.getSource();
        if (play.getSource() < 100) {
            videoplayer.getCurrentPlayer().setUp(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            setCurrentMovieInfo(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            videoplayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + play.getPlayUrl());
            getRealPlayUrl(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
        }
    }

    /**
     * finish is overridden, so the back layout also saves history before the page closes.
     */
    @Override
    @OnClick(R.id.layout_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Opens the description fragment with the loaded detail. Before getMovie has produced one,
     * videoDetailData is still null when it is handed over.
     */
    @OnClick({R.id.tv_desc, R.id.tv_brief})
    public void onClickDesc() {
        ViewVideoDetailFragment viewVideoDetailFragment =
                ViewVideoDetailFragment.newInstance(videoDetailData);
        FragmentTransaction viewVideoFragmentBeginTransaction = getSupportFragmentManager().beginTransaction();
        viewVideoFragmentBeginTransaction.add(viewVideoDetailFragment, "ViewVideoDetailFragment");
        viewVideoFragmentBeginTransaction.commitAllowingStateLoss();
    }

    /**
     * Toggles according to the current isFavor, while logged-out users are sent to the login page
     * instead.
     */
    @OnClick(R.id.iv_favor)
    public void onClickFavor() {

        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {
            IntentManager.start2LoginActivity(VideoDownloadDetailActivity.this);
        }
    }

    /**
     * Logged-out users go to login. When logged in, it needs playAdapter and returns without
     * action while that field is null.
     */
    @OnClick(R.id.iv_download)
    public void onClickDownload() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (playAdapter == null) {
                return;
            }
            SelectVideoItemDownloadFragment selectVideoItemDownloadFragment =
                    SelectVideoItemDownloadFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) playAdapter.getPlays(), "");
            FragmentTransaction downloadItemVideoBeginTransaction = getSupportFragmentManager().beginTransaction();
            downloadItemVideoBeginTransaction.add(selectVideoItemDownloadFragment, "SelectVideoItemDownloadFragment");
            downloadItemVideoBeginTransaction.commitAllowingStateLoss();
        } else {
            IntentManager.start2LoginActivity(VideoDownloadDetailActivity.this);
        }
    }

    /**
     * Needs videoName from setData and only shows a toast before that. It opens the share board
     * limited to the WEIXIN and WEIXIN_CIRCLE targets, with a fixed link, the video title, its
     * image as thumbnail and a fixed description. ImageUtil.shareCallback(4) runs only on a
     * successful share.
     */
    @OnClick({R.id.tv_share, R.id.iv_share})
    public void onClickShare() {
        if (TextUtils.isEmpty(videoName)) {
            ToastManager.showToast("没有获取到视频信息");
            return;
        }
        UMImage image = new UMImage(this, videoImg);//网络图片
        UMWeb web = new UMWeb("https://share.example/app");
        web.setTitle(videoName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("曲奇视频-高清影视大全");//描述

        new ShareAction(VideoDownloadDetailActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");
                    }
                })
                .open();
    }

    /**
     * Opens the episode picker for the current position, and does nothing while playAdapter is
     * null.
     */
    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
        if (playAdapter == null) {
            return;
        }
        SelectVideoItemFragment selectVideoItemFragment =
                SelectVideoItemFragment.newInstance(selectPos, (ArrayList<VideoDetailPlay>) playAdapter.getPlays(), title + " " + "第" + (selectPos + 1) + "集");
        FragmentTransaction videoItemFragmentBeginTransaction = getSupportFragmentManager().beginTransaction();
        videoItemFragmentBeginTransaction.add(selectVideoItemFragment, "SelectVideoItemFragment");
        videoItemFragmentBeginTransaction.commitAllowingStateLoss();
    }

    /**
     * This EventBus version delivers VideoPlayEvent1 to a method of this name on the main thread,
     * as long as the registration made in onCreate lasts. The event's play and position replace
     * the current selection, and the same below-100 rule chooses between direct play and
     * resolution.
     */
    public void onEventMainThread(VideoPlayEvent1 videoPlayEvent) {
        MyLog.d("TEST-----selectPos-1:" + videoPlayEvent.selectPos);
        if (videoPlayEvent != null) {
            VideoDetailPlay play = videoPlayEvent.play;
            selectPos = videoPlayEvent.selectPos;
            selectPlayUrl = play.getPlayUrl();
            selectSource = play.getSource();
            if (play.getSource() < 100) {
                videoplayer.getCurrentPlayer().setUp(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
                setCurrentMovieInfo(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
                videoplayer.getCurrentPlayer().getStartButton().performClick();
            } else {
                getRealPlayUrl(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            }

        }

    }

    /**
     * Runs once location and audio permissions are granted. It posts a sticky TvVideoDetailPlay
     * holding one play with downloadPath as its download url, so the activity started next can
     * read it after registering. It then starts that activity with the path, the title without
     * episode, the source and selectPos. It needs at least one download record, because it reads
     * the first one.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showInit() {
        List<VideoDetailPlay> playList = new ArrayList<>();
        VideoDetailPlay videoDetailPlay = new VideoDetailPlay();
        videoDetailPlay.setVideoId(downloadMoviePlays.get(0).getVideoId());
        videoDetailPlay.setId(-188);
        videoDetailPlay.setDownloadUrl(downloadPath);
        videoDetailPlay.setSource(0);
        playList.add(videoDetailPlay);
        TvVideoDetailPlay tvVideoDetailPlay = new TvVideoDetailPlay();
        tvVideoDetailPlay.setPlays(playList);
        EventBus.getDefault().postSticky(tvVideoDetailPlay);
        IntentManager.start2SearchTVActivity02(VideoDownloadDetailActivity.this, downloadPath, noJiTitle, String.valueOf(source), selectPos);
    }

    /**
     * Lists only the groups still missing. For example, when audio is already allowed only the
     * location group is shown, and the pending request is passed to the dialog.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showRationaleForInit(PermissionRequest request) {

        List<PermissionGroup> permissions = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(VideoDownloadDetailActivity.this, Manifest.permission.RECORD_AUDIO)) {
            permissions.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(VideoDownloadDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        }

        PermissionGuardDialogUtil.showRationaleDialog(VideoDownloadDetailActivity.this, request, permissions);
    }

    /**
     * A denial asks again at once through the generated dispatcher.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitDenied() {
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(VideoDownloadDetailActivity.this);
    }

    /**
     * Builds the same list of missing groups as the rationale, but shows it in the never-ask-again
     * dialog.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitNeverAskAgain() {
        List<PermissionGroup> permissions = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(VideoDownloadDetailActivity.this, Manifest.permission.RECORD_AUDIO)) {
            permissions.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(VideoDownloadDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        }

        PermissionGuardDialogUtil.showNeverAskAgainDialog(VideoDownloadDetailActivity.this, permissions);
    }

    /**
     * The generated dispatcher routes the result to showInit, onInitDenied or onInitNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // NOTE: delegate the permission handling to generated method
        VideoDownloadDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Last url and title handed to the player by the direct and resolved play paths.
     * startPlayLocalMovie and onNextMovie do not update them.
     */
    private String currentMovieUrl;
    private String currentMovieTitle;

    private void setCurrentMovieInfo(String url, String title) {
        currentMovieTitle = title;
        currentMovieUrl = url;
    }

    /**
     * Type 0 opens the share board. Any other type slides in a new panel whose two buttons go
     * through onClick to startShare with 0 or 1.
     */
    @Override
    public void onShareClick(int type) {
        if (type == 0) {
            onClickShare();
        } else {
            MyPopupWindow shareWindow = new MyPopupWindow(this);
            shareWindow.inflaterLayoutRight(R.layout.window_play_share, R.id.layout_root, DisplayUtil.dip2px(this, 150f), DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
            TextView tvshareWx = shareWindow.view.findViewById(R.id.tv_share_wx);
            TextView tvshareWxc = shareWindow.view.findViewById(R.id.tv_share_wxc);
            tvshareWx.setOnClickListener(this);
            tvshareWxc.setOnClickListener(this);
        }
    }

    /**
     * Casting first checks location and audio permissions, and showInit runs only once they are
     * granted.
     */
    @Override
    public void onScreenTv() {
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(VideoDownloadDetailActivity.this);
    }

    /**
     * Switches to a floating player. Below Android M nothing happens. Without overlay permission,
     * it only opens the settings page for this package, and the user must tap again afterwards.
     * Otherwise it pauses playback and snapshots the episode, url, source and position into a
     * HistoryMovie for the floating view. It then replaces any earlier floating window with one
     * playing the current url at the current speed, and finishes, which also saves history.
     */
    @Override
    public void onWindowClick() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {

                videoplayer.getCurrentPlayer().onVideoPause();
                HistoryMovie dbMovie = new HistoryMovie();
                dbMovie.setVideoId(videoId);
                dbMovie.setTitle(videoDetailData.getTitle());
                dbMovie.setImgUrl(videoDetailData.getImgUrl());
                dbMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                dbMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                dbMovie.setLastViewJi(selectPos);
                MyLog.d("TEST---ji:" + selectPos);

                dbMovie.setLastPlayUrl(selectPlayUrl);
                dbMovie.setSource(selectSource);
                if (videoplayer != null && videoplayer.getGSYVideoManager() != null) {
                    // Position and total time are stored only when the player reports a non-zero
                    // duration; otherwise the snapshot has neither.
                    if (videoplayer.getGSYVideoManager().getDuration() != 0) {
                        if (videoplayer != null && videoplayer.getGSYVideoManager() != null) {
                            MyLog.d("TEST--currentposion:" + videoplayer.getGSYVideoManager().getCurrentPosition());
                            MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoplayer.getGSYVideoManager().getCurrentPosition()));
                            dbMovie.setLastViewTime(videoplayer.getGSYVideoManager().getCurrentPosition());
                            dbMovie.setTotalTime(videoplayer.getGSYVideoManager().getDuration());
                            MyLog.d("TEST---dbmovie.setLastViewTime:" + dbMovie.getLastViewTime());
                        }
                    }
                }

                if (videoplayer.isIfCurrentIsFullscreen()) {
                    videoplayer.startWindowFullscreen(VideoDownloadDetailActivity.this, false, true);
                }
                FloatWindow.destroy();
                FloatPlayerView floatPlayerView = new FloatPlayerView(App.getInstance().getMainActivity(), dbMovie, null, videoplayer.getMUrl(), videoplayer.getSpeed());
                FloatWindow
                        .with(getApplicationContext())
                        .setView(floatPlayerView)
                        .setWidth(0, 0.6f)                               //设置控件宽高
                        .setHeight(0, 0.4f)
                        .setX(0, 0.8f)                                   //设置控件初始位置
                        .setY(1, 0.3f)
                        .setMoveType(2)                             //设置控件移动类型
                        .setFilter(false)                                //过滤某些界面不显示
                        .setMoveStyle(500, new BounceInterpolator())               //设置移动的补间动画
                        .build();
                FloatWindow.get().show();
                finish();

            }
        }
    }

    /**
     * Finds the download record whose jishu equals selectPos and plays the record after it in list
     * order. With jishus [0, 1, 3] and selectPos 1, position 1 is found, episode index 3 plays,
     * and it is titled '第4集'. If no record matches, the position stays 0, so the second record
     * plays. On the last record, or with an empty list, only the no-next-episode toast appears.
     */
    @Override
    public void onNextMovie() {

        if (downloadMoviePlays == null || downloadMoviePlays.size() == 0) {
            ToastManager.showToast("本地视频没有下一集了");
            return;
        }
        stringBuffer = new StringBuffer();
        MyLog.d("TEST---currentjishu:" + selectPos);
        int currentPosition = 0;
        for (int i = 0; i < downloadMoviePlays.size(); i++) {
            if (downloadMoviePlays.get(i).getJishu() == selectPos) {
                currentPosition = i;
                break;
            }
        }

        MyLog.d("TEST---currentPosition:" + currentPosition);
        if (currentPosition < downloadMoviePlays.size() - 1) {


            DownloadMoviePlay moviePlay = downloadMoviePlays.get(currentPosition + 1);
            currentDownloadMoviePlay = moviePlay;
            selectPos = moviePlay.getJishu();
            selectPlayUrl = moviePlay.getFilePath();
            selectSource = moviePlay.getSource();

            title = videoDetailData.getTitle() + " " + "第" + (selectPos + 1) + "集";
            ToastManager.showToast(title);
            downloadPath = createLocalHttpUrl(moviePlay.getFilePath());
            selectPlayUrl = downloadPath;
            MyLog.d("TEST----next downloadPath:" + downloadPath);
            videoplayer.getCurrentPlayer().setUp(downloadPath, title);
            videoplayer.getCurrentPlayer().getStartButton().performClick();

        } else {
            ToastManager.showToast("本地视频没有下一集了");
        }
    }

    /**
     * Directory part, ending in '/', of the last path given to createLocalHttpUrl.
     */
    public String filesDir = null;

    public String createLocalHttpUrl(String filePath) {
        String path;
        Uri filePathUri = Uri.parse(filePath);
        if (filePathUri.getScheme() != null) {
            path = filePathUri.getPath();
        } else {
            path = filePathUri.getPath();
        }

        if (path != null) {
            filesDir = path.substring(0, path.lastIndexOf("/") + 1);
            AppUtil.getLocalIpStr(this);
            int port = 8898;
            return String.format("http://127.0.0.1:%d%s", port, path);
        }
        return null;
    }

    /**
     * Episode picking is refused for cached videos; moving to the next downloaded episode goes
     * through onNextMovie.
     */
    @Override
    public void onSelectPlayClick() {
        ToastManager.showToast("本地缓存视频无法选集");
    }

    /**
     * Created on first use and then reused; its adapter is kept in selectSpeedAdapter.
     */
    MyPopupWindow speedWindow = null;

    /**
     * The first call builds the panel with seven entries, positions 0 to 6 for 0.5X up to 3.0X,
     * with currentPosition marked. Later calls only reshow the existing window at a third of the
     * screen width, so the marked entry is whatever the last pick left.
     */
    @Override
    public void onSpeedClick(int currentPosition) {


        if (speedWindow == null) {
            speedWindow = new MyPopupWindow(this);
            speedWindow.inflaterLayoutLeft(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
            RecyclerView recyclerView = speedWindow.view.findViewById(R.id.recycleView);
            TextView title = speedWindow.view.findViewById(R.id.tv_name);
            title.setText("画面");
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            final ArrayList<Speed> list = new ArrayList<>();
            list.add(new Speed(0, "0.5X"));
            list.add(new Speed(1, "0.75X"));
            list.add(new Speed(2, "1.0X"));
            list.add(new Speed(3, "1.5X"));
            list.add(new Speed(4, "1.75X"));
            list.add(new Speed(5, "2.0X"));
            list.add(new Speed(6, "3.0X"));
            selectSpeedAdapter = new SelectSpeedAdapter(this, list, currentPosition);
            selectSpeedAdapter.setItemClickListener(this);
            recyclerView.setAdapter(selectSpeedAdapter);

            RelativeLayout layoutSelect = speedWindow.view.findViewById(R.id.layout_select);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (speedWindow != null) {
                        speedWindow.dismiss();
                    }
                }
            });
        } else {
            speedWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
        }


    }

    SelectSpeedAdapter selectSpeedAdapter;

    /**
     * Closes the panel, then applies the picked entry's position as the speed index and moves the
     * mark. Any exception from the player is printed.
     */
    @Override
    public void onSpeedClick(Speed speed) {

        if (speedWindow != null) {
            speedWindow.dismiss();
        }
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setSpeed(speed.getPosition());
                selectSpeedAdapter.setCurrendPos(speed.getPosition());
                selectSpeedAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Outside fullscreen the player's back action closes the page, while in fullscreen nothing
     * happens here.
     */
    @Override
    public void onBack(boolean fullScreen) {

        MyLog.d("TEST1----onBack:" + stringBuffer.toString());
        String state = stringBuffer.toString();
        if (!fullScreen) {
            finish();
        }
    }

    /**
     * Result of saveHistoryMovie: onNext carries the saved row, onCompleted means nothing needed
     * saving, and onError means the save threw.
     */
    private interface SaveMovieCallback {
        void onNext(HistoryMovie dbMovie);

        void onCompleted();

        void onError();
    }

    /**
     * Only the two buttons of the share panel use this listener, and other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wx:
                startShare(0);
                break;
            case R.id.tv_share_wxc:
                startShare(1);
                break;
        }
    }

    /**
     * Shares straight to one target without the board: 0 picks WEIXIN and any other value
     * WEIXIN_CIRCLE. It uses the same link, title, thumbnail and description as onClickShare.
     */
    private void startShare(int type) {
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (type == 0) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        UMImage image = new UMImage(this, videoImg);//网络图片
        UMWeb web = new UMWeb("https://share.example/app");
        web.setTitle(videoName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("曲奇视频-高清影视大全");//描述

        new ShareAction(VideoDownloadDetailActivity.this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");
                    }
                })
                .share();
    }

    /**
     * Unlike the other list callbacks, this one also overwrites source, which showInit later
     * passes on.
     */
    @Override
    public void onBtnClick(VideoDetailPlay play, int selectPos) {
        MyLog.d("TEST---onBtnClick --pos:" + selectPos);
        MyLog.d("TEST---onBtnClick --000:" + play.getSource());
        this.selectPos = selectPos;
        selectPlayUrl = play.getPlayUrl();
        selectSource = play.getSource();
        source = play.getSource();
        if (play.getSource() < 100) {
            videoplayer.getCurrentPlayer().setUp(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            setCurrentMovieInfo(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            videoplayer.getCurrentPlayer().getStartButton().performClick();

        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + play.getPlayUrl());
            getRealPlayUrl(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
        }
    }

    /**
     * Set on the first repair attempt and never cleared, so each page instance rewrites the
     * playlist at most once.
     */
    private boolean isRepair = false;

    @Override
    public void onSourceError() {

        MyLog.d("TEST-----real downloadPath;" + downloadPath +";flag:"+downloadPath.contains("127.0.0.1"));

        if (downloadPath.contains("127.0.0.1")){
            if (!isRepair) {
                MyLog.d("TEST---repairing the local playlist");
                isRepair = true;
                showLoadingDialog("播放失败,正在尝试修复");
                // Rewrite the local m3u8 without the invalid ",IV=null" attribute, then play it again.
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {

                        String path = Uri.parse(downloadPath).getPath();
                        MyLog.d("TEST---path:"+path);

                        try  {
                            File file = new File(path);
                            // A sibling file with an extra '.m3u8' suffix receives the rewritten
                            // lines before it replaces the original.
                            File fixedFile = new File(path+".m3u8");
                            if (!fixedFile.exists()){
                                fixedFile.createNewFile();
                            }
                            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                 FileOutputStream output = new FileOutputStream(fixedFile)) {
                                String line;

                                while ((line = in.readLine()) != null) {
                                    // Only key lines are edited. Every line, edited or not, is
                                    // written back in UTF-8 with a CRLF ending.
                                    if (line.startsWith("#EXT-X-KEY")){
                                        line = line.replace(",IV=null","");
                                    }
                                    MyLog.d("TEST----line:"+line);
                                    output.write(line.concat("\r\n").getBytes(Charset.forName("UTF-8")));

                                }
                                output.flush();
                            }
                            // The original is deleted and the rewritten file takes its name. The
                            // return values of delete and renameTo are not checked.
                            file.delete();
                            fixedFile.renameTo(new File(path));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // onNext follows the try block, so the retry below happens whether or not
                        // the rewrite succeeded.
                        subscriber.onNext(0);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Integer>() {
                            // This Observable never emits onCompleted, so the dialog is dismissed
                            // in onNext.
                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(Integer result) {
                                dismissLoadingDialog();
                                videoplayer.getCurrentPlayer().setUp(downloadPath, title);
                                videoplayer.getCurrentPlayer().getStartButton().performClick();
                            }
                        });
            }
        }

    }

    /**
     * Below source 100 the url plays as given under title. Otherwise it is resolved with an
     * episode suffix appended to the title.
     */
    private void setItem(VideoDetailPlay play) {
        if (play.getSource() < 100) {
            videoplayer.getCurrentPlayer().setUp(play.getPlayUrl(), title);
            setCurrentMovieInfo(play.getPlayUrl(), title);
            videoplayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + play.getPlayUrl());
            getRealPlayUrl(play.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
        }
    }

    @Override
    public void onScreenChangge(int screenType) {
        // Appends each screen type followed by '-', so types 1 and then 0 give '1-0-'.
        stringBuffer.append(screenType + "-");
    }

    @Override
    public void finish() {
        // Closing waits for the history save: super.finish runs from the main-thread callback once
        // the row is written or the save has failed. Only a successful save posts the history and
        // downloaded-list refresh events.
        MyLog.d("TEST---this.selectPlayUrl:" + selectPlayUrl);
        // With an empty selectPlayUrl, saveHistoryMovie saves nothing, so that case
        // finishes at once below.
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            saveHistoryMovie(new SaveMovieCallback() {
                @Override
                public void onNext(HistoryMovie dbMovie) {
                    EventBus.getDefault().post(new RefreshHistoryEvent(dbMovie));
                    EventBus.getDefault().post(new RefreshDownloadedEvent());
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onCompleted() {
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onError() {
                    VideoDownloadDetailActivity.super.finish();
                }
            });
        } else {
            super.finish();
        }

    }

    /**
     * Resume position in ms taken from history. startPlayLocalMovie sets it, and startPlay
     * consumes it and resets it to -1 so that later starts do not seek.
     */
    private long lastViewTime;

    /**
     * Writes the current episode, source and position into history, and the progress into the
     * current download record. When selectPlayUrl is empty it saves nothing and calls back
     * onCompleted.
     */
    private void saveHistoryMovie(final SaveMovieCallback saveMovieCallback) {
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            // An exception thrown inside call reaches onError, so callers still get a callback.
            // Each call runs on the io scheduler and reports back on the main thread.
            Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
                @Override
                public void call(Subscriber<? super HistoryMovie> subscriber) {

                    HistoryMovie dbMovie = new HistoryMovie();
                    dbMovie.setVideoId(videoId);
                    dbMovie.setTitle(videoDetailData.getTitle());
                    dbMovie.setImgUrl(videoDetailData.getImgUrl());
                    dbMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    dbMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    dbMovie.setLastViewJi(selectPos);
                    MyLog.d("TEST---ji:" + selectPos);
                    dbMovie.setLastPlayUrl(selectPlayUrl);
                    dbMovie.setSource(selectSource);
                    // Position fields are filled only when the player reports a non-zero duration;
                    // otherwise the row is saved without them.
                    if (videoplayer != null && videoplayer.getGSYVideoManager() != null) {
                        if (videoplayer.getGSYVideoManager().getDuration() != 0 && videoplayer != null && videoplayer.getGSYVideoManager() != null) {
                            MyLog.d("TEST--currentposion:" + videoplayer.getGSYVideoManager().getCurrentPosition());
                            MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoplayer.getGSYVideoManager().getCurrentPosition()));
                            dbMovie.setLastViewTime(videoplayer.getGSYVideoManager().getCurrentPosition());
                            dbMovie.setTotalTime(videoplayer.getGSYVideoManager().getDuration());
                            MyLog.d("TEST---dbmovie.setLastViewTime:" + dbMovie.getLastViewTime());
                            // Failures while updating the download record, such as a null
                            // currentDownloadMoviePlay, are caught here, so the history row is
                            // still saved.
                            try {
                                currentDownloadMoviePlay.setLastViewTime(videoplayer.getGSYVideoManager().getCurrentPosition());
                                currentDownloadMoviePlay.setVideoTotalTime(videoplayer.getGSYVideoManager().getDuration());
                                // Progress is position divided by duration, as a truncated
                                // percentage: 450000 ms of 1800000 ms gives 0.25 and then 25.
                                float viewFraction = (float) videoplayer.getGSYVideoManager().getCurrentPosition() / videoplayer.getGSYVideoManager().getDuration();
                                MyLog.d("TEST--viewFraction:" + viewFraction);

                                int viewProgress = (int) (viewFraction * 100f);
                                MyLog.d("TEST--viewProgress:" + viewProgress);
                                currentDownloadMoviePlay.setLastViewProgress(viewProgress);
                                MyLog.d("TEST--currentDownloadMoviePlay getLastViewTime:" + currentDownloadMoviePlay.getLastViewTime());
                                MyLog.d("TEST--currentDownloadMoviePlay getVideoTotalTime:" + currentDownloadMoviePlay.getVideoTotalTime());
                                MyLog.d("TEST--currentDownloadMoviePlay getLastViewProgress:" + currentDownloadMoviePlay.getLastViewProgress());
                                DownloadMovieService.getInstance().updateDownloadMovieState(currentDownloadMoviePlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Saved on the io thread, and the row is then emitted to the main-thread
                    // subscriber.
                    MovieService.getInstance().saveMovie(dbMovie);

                    subscriber.onNext(dbMovie);


                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HistoryMovie>() {
                        @Override
                        public void onCompleted() {
                            if (saveMovieCallback != null) {
                                saveMovieCallback.onCompleted();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (saveMovieCallback != null) {
                                saveMovieCallback.onError();
                            }
                        }

                        @Override
                        public void onNext(HistoryMovie dbMovie) {
                            if (saveMovieCallback != null) {
                                saveMovieCallback.onNext(dbMovie);
                            }
                        }
                    });
        } else if (saveMovieCallback != null) {
            saveMovieCallback.onCompleted();
        }
    }

    /**
     * Player callback when playback starts. A positive lastViewTime becomes the seek-on-start
     * position and is then set to -1, so only the first start after loading resumes.
     */
    @Override
    public void startPlay() {
        MyLog.d("TEST-----startPlay method lastViewTime:" + lastViewTime);

        if (videoplayer != null && videoplayer.getGSYVideoManager() != null && lastViewTime > 0) {
            try {
                MyLog.d("TEST-----seekToHistory:" + lastViewTime);
                videoplayer.getCurrentPlayer().setSeekOnStart(lastViewTime);
                lastViewTime = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Built lazily by onRatioClick. onSizeSelect also moves ratioAdapter's mark, which needs the
     * ratio panel to have been opened once.
     */
    SelectSpeedAdapter ratioAdapter;
    MyPopupWindow ratioWindow;

    /**
     * Five entries, positions 0 to 4, go straight to setRatio. The panel closes on a pick or on a
     * tap on its background layout. It is built once and later reshown at a third of the screen
     * width.
     */
    @Override
    public void onRatioClick(int currentPosition) {
        if (ratioWindow == null) {
            ratioWindow = new MyPopupWindow(this);
            ratioWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
            RecyclerView recyclerView = ratioWindow.view.findViewById(R.id.recycleView);
            RelativeLayout layoutSelect = ratioWindow.view.findViewById(R.id.layout_select);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratioWindow.dismiss();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            final ArrayList<Speed> list = new ArrayList<>();
            list.add(new Speed(0, "自适应"));
            list.add(new Speed(1, "拉伸"));
            list.add(new Speed(2, "铺满"));
            list.add(new Speed(3, "16:9"));
            list.add(new Speed(4, "4:3"));

            ratioAdapter = new SelectSpeedAdapter(this, list, currentPosition);
            ratioAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed speed) {
                    videoplayer.getCurrentPlayer().setRatio(speed.getPosition());
                    ratioAdapter.setCurrendPos(speed.getPosition());
                    ratioAdapter.notifyDataSetChanged();
                    if (ratioWindow != null) {
                        ratioWindow.dismiss();
                    }
                }
            });
            recyclerView.setAdapter(ratioAdapter);
        } else {
            ratioWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
        }


    }


    @Override
    public void onContentClick(VideoDetailComment data) {
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onLikeClick() {
    }

    @Override
    public void onDownloadClick() {
    }


    /**
     * In fullscreen the side function window appears. Otherwise a dialog fragment opens with the
     * current speed and ratio indexes and the favourite flag, and it reports choices back to this
     * activity as its listener.
     */
    @Override
    public void onMoreClick() {
        if (videoplayer.isIfCurrentIsFullscreen()) {
            showFunctionWindow();
        } else {
            videoSelectDialogFragment = VideoSelectDialogFragment
                    .newInstance(videoplayer.getCurrentSpeedIndex(), videoplayer.getCurrentRatioIndex(), isFavor, true);
            videoSelectDialogFragment.setOnVideoFunctionSelectListener(this);
            videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");
        }

    }

    @Override
    public void onSleep() {
        // sleep holds its four entries only once showFunctionWindow has built them with the
        // adapter. The initial field is an empty list, and set(2, ...) would throw on it.
        if (videoPlayCrossFunctionSleepAdapter != null) {
            sleep.set(2, "30分钟");
            sleep.set(3, "60分钟");
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the speed index on the player and moves the speed panel's mark. When that panel was
     * never built, selectSpeedAdapter is null and the exception is swallowed after the speed has
     * already been applied.
     */
    @Override
    public void onSpeedSelect(int position) {
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setSpeed(position);
                selectSpeedAdapter.setCurrendPos(position);
                selectSpeedAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }


    }

    /**
     * Position 0 selects the Exo core and 1 the Ijk core; any other value keeps the current one.
     * The position is read first and given as seek-on-start, so playback restarted at 90000 ms
     * resumes at 90000 ms under the new core.
     */
    @Override
    public void onCoreSelect(int position) {
        try {
            if (videoplayer != null) {
                if (position == 0) {
                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                } else if (position == 1) {
                    PlayerFactory.setPlayManager(IjkPlayerManager.class);
                }
                long currentTime = videoplayer.getGSYVideoManager().getCurrentPosition();
                videoplayer.onVideoResume();
                videoplayer.getCurrentPlayer().setSeekOnStart(currentTime);
                videoplayer.startPlayLogic();
            }

        } catch (Exception e) {
        }


    }

    /**
     * Applies the ratio index and moves the ratio panel's mark. Without that panel, the null
     * adapter's exception is swallowed after setRatio has already run.
     */
    @Override
    public void onSizeSelect(int position) {
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setRatio(position);
                ratioAdapter.setCurrendPos(position);
                ratioAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }


    }


    /**
     * Built on the first fullscreen use and reused afterwards. The speed and size rows apply a
     * choice at once and close the window. The core row holds one label and is hidden, as are the
     * download and like entries. The sleep row drives countDownTimer.
     */
    private void showFunctionWindow() {
        if (functionWindow == null) {
            functionWindow = new MyPopupWindow(this);
            functionWindow.inflaterLayoutRight(R.layout.window_playcross_function, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
            LinearLayout layoutRoot = functionWindow.view.findViewById(R.id.ll_window_playcross_function);
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionWindow.dismiss();
                }
            });
            ivWindowLike = functionWindow.view.findViewById(R.id.iv_window_video_select_like);
            RecyclerView recycleSpeed = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_speed);
            recycleSpeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> speed = new ArrayList<>();
            speed.add("0.5");
            speed.add("0.75");
            speed.add("1.0");
            speed.add("1.5");
            speed.add("1.75");
            speed.add("2.0");
            speed.add("3.0");
            videoPlayCrossFunctionSpeedAdapter = new VideoPlayCrossFunctionAdapter(speed);
            // The mark comes from the player, so the row matches the speed in use when the window
            // is built.
            videoPlayCrossFunctionSpeedAdapter.setSelectPos(videoplayer.getCurrentSpeedIndex());
            videoPlayCrossFunctionSpeedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    videoplayer.getCurrentPlayer().setSpeed(position);
                    videoPlayCrossFunctionSpeedAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSpeedAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });

            recycleSpeed.setAdapter(videoPlayCrossFunctionSpeedAdapter);
            RecyclerView recycleSize = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_size);
            recycleSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> size = new ArrayList<>();
            size.add("原始");
            size.add("拉伸");
            size.add("填充");
            size.add("16:9");
            size.add("4:3");
            videoPlayCrossFunctionSizeAdapter = new VideoPlayCrossFunctionAdapter(size);
            videoPlayCrossFunctionSizeAdapter.setSelectPos(videoplayer.getCurrentRatioIndex());
            videoPlayCrossFunctionSizeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    videoplayer.getCurrentPlayer().setRatio(position);
                    videoPlayCrossFunctionSizeAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSizeAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recycleSize.setAdapter(videoPlayCrossFunctionSizeAdapter);

            RecyclerView recycleCore = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_core);
            TextView tvCore = functionWindow.view.findViewById(R.id.tv_core);
            recycleCore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> core = new ArrayList<>();
            core.add("内核1");
            videoPlayCrossFunctionCoreAdapter = new VideoPlayCrossFunctionAdapter(core);
            // Compares class names to mark the core in use: 0 for Exo, 1 for anything else.
            if (PlayerFactory.getPlayManager().getClass().toString().equals(Exo2PlayerManager.class.toString())) {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(0);
            } else {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(1);
            }
            videoPlayCrossFunctionCoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });

            recycleCore.setAdapter(videoPlayCrossFunctionCoreAdapter);

            RecyclerView recycleSleep = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_sleep);
            recycleSleep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Replaces the initial empty list. From here on sleep has the four entries that
            // onSleep and the timers edit at indexes 2 and 3.
            sleep = new ArrayList<>();
            sleep.add("不开启");
            sleep.add("播完本集");
            sleep.add("30分钟");
            sleep.add("60分钟");
            videoPlayCrossFunctionSleepAdapter = new VideoSleepFunctionAdapter(sleep);
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                    try {
                        if (videoplayer != null) {
                            // A running timer is cancelled and both countdown labels restored
                            // before the new choice applies, so at most one countdown is shown.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                sleep.set(2, "30分钟");
                                sleep.set(3, "60分钟");
                                videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                            }

                            // 0 turns sleep-after-episode off and 1 turns it on through
                            // setMySleep, while 2 and 3 start 30 and 60 minute timers.
                            switch (position) {
                                case 0:
                                    videoplayer.getCurrentPlayer().setMySleep(false);
                                    break;
                                case 1:
                                    videoplayer.getCurrentPlayer().setMySleep(true);
                                    break;
                                case 2:

                                    // Ticks every 1000 ms for 1800000 ms, and each tick shows the
                                    // remaining seconds through changeTime: 1799000 ms gives 1799
                                    // and '0:29:59'.
                                    countDownTimer = new CountDownTimer(1800000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            sleep.set(2, changeTime((int) l / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(2);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When time runs out, it shows the sleep dialog,
                                            // restores both labels, pauses if playing and moves
                                            // the mark back to entry 0.
                                            videoplayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoplayer.isInPlayingState()) {
                                                videoplayer.getCurrentPlayer().onVideoPause();
                                            }
                                            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
                                            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();

                                    break;
                                case 3:

                                    // Same as the 30-minute case but for 3600000 ms: a tick at
                                    // 3599000 ms shows '0:59:59'.
                                    countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            sleep.set(3, changeTime((int) l / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(3);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoplayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoplayer.isInPlayingState()) {
                                                videoplayer.getCurrentPlayer().onVideoPause();
                                            }
                                            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
                                            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();

                                    break;
                            }
                        }
                    } catch (Exception e) {

                    }
                    // The tapped entry is marked and the window closes even when applying the
                    // choice threw.
                    videoPlayCrossFunctionSleepAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });

            recycleSleep.setAdapter(videoPlayCrossFunctionSleepAdapter);
            recycleCore.setVisibility(View.GONE);
            tvCore.setVisibility(View.GONE);
            LinearLayout download = functionWindow.view.findViewById(R.id.ll_window_video_select_download);
            LinearLayout like = functionWindow.view.findViewById(R.id.ll_window_video_select_like);
            download.setVisibility(View.GONE);
            like.setVisibility(View.GONE);

        } else {
            functionWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {

                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {

                }
            });
        }
    }


    // Formats a number of seconds as hour:minute:second.
    public String changeTime(int totalTime) {

        // Fields are not zero-padded. Above 3600 s the hours are split off and the remainder
        // becomes minutes and seconds, so 3661 gives '1:1:1' and 7200 gives '2:0:0'. Otherwise
        // there are no hours: 1800 gives '0:30:0'.
        int second = totalTime % 3600;
        int minute;
        int hour = 0;
        if (totalTime > 60 * 60) {
            hour = totalTime / 3600;
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second %= 60;
                } else {
                    minute = 0;
                }
            } else {
                minute = 0;
            }
        } else {
            minute = totalTime / 60;
            second = totalTime % 60;
        }

        return hour + ":" + minute + ":" + second;
    }

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
        // Opens the recommendation page for this videoId with a fixed heading.
        IntentManager.start2RecommendDetailActivity(VideoDownloadDetailActivity.this, "猜你喜欢", videoId);
    }

    /**
     * Applies fixed light colours to the root, the titles and the texts, and sets the favourite
     * icon to the empty image.
     */
    public void initThemeUi(){
        layoutRoot.setBackgroundColor(getResources().getColor(R.color.white));
        tvName.setTextColor(getResources().getColor(R.color.black));
        tvDesc.setTextColor(Color.parseColor("#888796"));
        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
        tvBrief.setTextColor(Color.parseColor("#888796"));
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvRecommend.setTextColor(Color.parseColor("#000000"));

    }

}
