package com.garvevia.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.FragmentPagerAdapterCompat;
import com.garvevia.tv.adapter.SelectSpeedAdapter;
import com.garvevia.tv.adapter.SelectVideoItemAdapterFullScreen;
import com.garvevia.tv.adapter.SelectVideoItemAdapterPortrait;
import com.garvevia.tv.adapter.VideoDetailCommentAdapter;
import com.garvevia.tv.adapter.VideoDetailRecommendListAdapter;
import com.garvevia.tv.adapter.VideoDetailRecommendMovieAdapter;
import com.garvevia.tv.adapter.VideoPlayAdapter1;
import com.garvevia.tv.adapter.VideoPlayCrossFunctionAdapter;
import com.garvevia.tv.adapter.VideoSleepFunctionAdapter;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.NGToekBean;
import com.garvevia.tv.bean.NGVideoBean;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.Speed;
import com.garvevia.tv.bean.TvVideoDetailPlay;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.VideoDeitailSuggestResult;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailComment;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.bean.VideoDetailPlayResult;
import com.garvevia.tv.cyberlink.engine.DLNAContainer;
import com.garvevia.tv.cyberlink.service.DLNAService;
import com.garvevia.tv.dialogfragment.SelectVideoItemDownloadFullScreenDialogFragment;
import com.garvevia.tv.dialogfragment.VideoSelectDialogFragment;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshHistoryEvent;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.VideoPlayEvent1;
import com.garvevia.tv.fragment.SelectVideoItemDownloadFragment;
import com.garvevia.tv.fragment.SelectVideoItemFragment;
import com.garvevia.tv.fragment.VideoDetailCommentMoreFragment;
import com.garvevia.tv.fragment.VideoDetailJiFragment;
import com.garvevia.tv.fragment.VideoDetailRecomendMoreFragment;
import com.garvevia.tv.fragment.ViewVideoDetailFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.httprequest.HttpAPI;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.httprequest.HttpRequestCallBack;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.permission.PermissionGuardDialogUtil;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.player.SwitchVideoModel;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.NgysUtils;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.SharedPreferencesUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.util.floatUtil.FloatWindow;
import com.garvevia.tv.widget.AbstractPopupWindow;
import com.garvevia.tv.widget.FloatPlayerView;
import com.garvevia.tv.widget.MyPopupWindow;
import com.garvevia.tv.widget.NewFlowLayoutManger;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.garvevia.tv.widget.SlidingTabLayout;
import com.garvevia.tv.widget.SpacesItemRightBottomDecoration;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoDetailActivity extends BaseActivity implements VideoPlayAdapter1.OnButtonClickListener,
        VideoDetailCommentAdapter.OnContentClickListener, CookieVideoPlayer.OnShareClickListener, View.OnClickListener, SelectVideoItemAdapterPortrait.OnButtonClickListener, SelectVideoItemAdapterFullScreen.OnButtonClickListener, SelectSpeedAdapter.OnSpeedClickListener, VideoSelectDialogFragment.OnVideoFunctionSelectListener {

    private String videoId;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoPlayer;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    private OrientationUtils orientationUtils;
    private VideoDetail videoDetailData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    private List<VideoDetailComment> comments;
    private VideoDetailCommentAdapter commentAdapter;
    private boolean isFavor;
    private MyPopupWindow popupWindow;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.recycleView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.recycleView_ji)
    RecyclerView recyclerViewJi;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private VideoDetailRecommendListAdapter recommendListAdapter;
    Map<String, String> headers;
    private String nRealUrl;
    private int source;
    private int selectSource;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    MethodChannelPlugin methodChannelPlugin;
    SelectVideoItemFragment selectVideoFragment;
    SelectVideoItemDownloadFragment downloadFragment;
    SelectVideoItemDownloadFullScreenDialogFragment downloadFullScreenDialogFragment;
    List<VideoDetailPlay> plays;
    private String videoName;
    private String videoImg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private Timer timer = new Timer(true);
    FragmentTransaction selectVideotransaction;
    FragmentTransaction downloadTransaction;
    FragmentTransaction downloadFullCreenTransaction;
    ViewVideoDetailFragment fragment;
    FragmentTransaction descTransaction;
    private long enterTime = 0;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private Ad bannerAd;
    private CountDownTimer countDownTimer;
    ArrayList<String> sleep = new ArrayList<>();
    ImageView ivWindowLike;
    private boolean isNeedRecheckPermission = false;
    private String title;
    private static final long TIMERINTTERVAL = 1000 * 60 * 5;
    private static final long TIMERDELAY = 1000 * 60 * 5;

    private static String rootPath;
    private static final int MSG_MESSAGE = 1000;
    private static final String TAG = "VideoDetailActivity";
    private static final long REDPACKETTTIME = 1000 * 60 * 60;
    private boolean isPlayAd = false;
    private SharedPreferencesUtil sharedPreferencesUtil;
    StringBuffer stringBuffer = new StringBuffer("");
    private int selectSourcePos = 0;
    private boolean isFirstWatch = true;
    private Ad playAd;
    FragmentPagerAdapterCompat fragmentPagerAdapterCompat;
    @BindView(R.id.stl_video_detail_yuan)
    SlidingTabLayout stlVideoDetailYuan;
    @BindView(R.id.vp_video_detail_ji)
    ViewPager vpVideoDetailJi;
    SelectSpeedAdapter selectSpeedAdapter;
    MyPopupWindow mScreenSelectPlayWindow;
    MyPopupWindow speedWindow = null;
    private long lastViewTime;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_playcount)
    TextView tvPlayCount;
    @BindView(R.id.tv_state)
    TextView tvState;
    private int selectPos;
    private String selectPlayUrl;
    private int lastAbcSize = 0;
    Bitmap shareImg = null;
    int errorTime = 0;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    SelectSpeedAdapter ratioAdapter;
    MyPopupWindow ratioWindow;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    MyPopupWindow functionWindow;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSpeedAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSizeAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionCoreAdapter;
    VideoSleepFunctionAdapter videoPlayCrossFunctionSleepAdapter;
    private float money;
    private NGVideoBean ngVideoBean;
    VideoSelectDialogFragment videoSelectDialogFragment;
    private String currentMovieUrl;
    private String currentMovieTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        methodChannelPlugin = MethodChannelPlugin.registerWith(VideoDetailActivity.this, App.getInstance().getFlutterEngine()
                .getDartExecutor().getBinaryMessenger());
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        handleIntent();

        initPath();
        initUI();
        initLeboTV();
        initFavorState();//收藏状态
        getMovie();
        getAdVideo();
        onWindowFocusChanged(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        saveHistoryMovie(new SaveMovieCallback() {
            @Override
            public void onNext(HistoryMovie movie) {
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

    private void startNewMovie(Intent intent) {
        setIntent(intent);
        stringBuffer = new StringBuffer();
        ngVideoBean = null;
        handleIntent();
        initUI();
        initFavorState();
        getMovie();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().setIsDestroy(false);
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString(
                    "videoId"
            );
        } else {
            showToast("数据错误");
        }

        if (isFavor) {
            ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));
        } else {
            ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
        }
    }


    private void initPath() {
        try {
            boolean sdCardExist = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                rootPath = Environment.getExternalStorageDirectory()
                        + File.separator + "Cookie" + File.separator + "Picture" + File.separator;
            } else {
                rootPath = this.getFilesDir() + File.separator + "Cookie"
                        + File.separator + "Picture" + File.separator;
            }
            File dir = new File(rootPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {

        if (TextUtils.isEmpty(videoId)) {
            showToast("数据错误");
            return;
        }
        enterTime = System.currentTimeMillis();
        ivDownload.setVisibility(View.VISIBLE);
        videoPlayer.setShareClickListener(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        if (sharedPreferencesUtil.getInternetPlay()) {
            videoPlayer.setNeedShowWifiTip(false);
        }
        videoPlayer.setOnlyRotateLand(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setShowFullAnimation(false);//关闭全屏动画
        videoPlayer.setNeedLockFull(true);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, false, true);
                FloatWindow.destroy();
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initThemeUi();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            fragmentPagerAdapterCompat.getFragment(selectSourcePos).scrollTo(selectPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getAdVideo() {
        HttpApiServiceProvider.getInstance().provideApiService().adBanner("play", "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String message) {
                        if (data != null && data.size() > 0 && data.get(0) != null) {
                            ivAd.setVisibility(View.VISIBLE);
                            bannerAd = data.get(0);
                            MyLog.d("TEST----bannerAd imageurl:" + bannerAd.getAdImgUrl());
                            Glide.with(VideoDetailActivity.this).load(bannerAd.getAdImgUrl()).listener(new RequestListener() {
                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                                    if (resource instanceof GifDrawable) {
                                        ((GifDrawable) resource).setLoopCount(99999);
                                    }
                                    return false;//返回false，让Glide继续处理并显示图片
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(ivAd);
                            if (App.getInstance().getAppConfig().getPlayAdBar() == 0) {
                                ivAd.setVisibility(View.GONE);
                            }
                        } else {
                            ivAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });

    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        if (bannerAd != null && !TextUtils.isEmpty(bannerAd.getAdUrl())) {
            IntentManager.start2OuterWebviewActivity(bannerAd.getAdUrl());
            adClick(bannerAd.getId(), bannerAd.getAdType());
        }
    }

    private void adClick(long id, int adType) {
        HttpApiServiceProvider.getInstance().provideApiService().adClick(id, adType, "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    private void getMovie() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.2.0");
        params.put("platform", "android");
        HttpAPI.getInstance().get("cloud/video/detail", params, VideoDetail.class, new HttpRequestCallBack<VideoDetail>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(VideoDetail movieData, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (movieData != null) {
                            setData(movieData);
                            getVideoSuggest();
                            getVideoPlays();
                        }
                    }
                });

            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }


    private void setData(VideoDetail movieData) {
        if (movieData == null) return;
        videoName = movieData.getTitle();
        videoImg = movieData.getImgUrl();
        source = movieData.getSource();
        videoDetailData = movieData;
        tvState.setText("热播");
        tvState.setBackground(getResources().getDrawable(R.drawable.bg_flag_rebo));
        tvState.setVisibility(View.GONE);
        title = movieData.getTitle();
        MyLog.d("TEST----title:" + title);
        tvPlayCount.setText(movieData.getTitle() + "/1集");
        tvName.setText(movieData.getTitle());
        tvSource.setText(movieData.getYear() + "/" + movieData.getArea() + "/" + movieData.getCategory());
        tvDesc.setText("简介：" + movieData.getIntroduction());
    }


    private void initFavorState() {
        //没有登陆的话就不要请求了，减少请求
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().favorState(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();
                        if (data != null) {
                            int favorite = data.getAsJsonObject().get("favorite").getAsInt();
                            if (favorite == 1) {
                                isFavor = true;

                                ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));
                            } else {
                                isFavor = false;
                                ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
                            }

                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        if (e instanceof HttpException) {
                            if (TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized")) {
                                AppUtil.logoutClear();
                            }
                        }
                    }
                });

    }

    private void getVideoSuggest() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.2.0");
        params.put("platform", "android");
        HttpAPI.getInstance().get("cloud/video/recommend", params, VideoDeitailSuggestResult.class, new HttpRequestCallBack<VideoDeitailSuggestResult>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });

            }

            @Override
            public void onSuccess(VideoDeitailSuggestResult data, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (data != null && data.getItems() != null) {
                            if (data.getItems().size() > 0) {
                                setVideoSuggest(data.getItems());
                            }
                        }
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void setVideoSuggest(List<HomeMovie> movies) {
        if (movies != null && movies.size() > 0) {
            layoutRecommend.setVisibility(View.VISIBLE);
            recyclerViewRecommend.setVisibility(View.VISIBLE);
            if (movies.size() > 6) {
                tvMoreRecommend.setVisibility(View.VISIBLE);
                layoutRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDetailRecomendMoreFragment fragment = VideoDetailRecomendMoreFragment.newInstance((ArrayList<HomeMovie>) movies);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(fragment, "VideoDetailRecomendMoreFragment");
                        transaction.commitAllowingStateLoss();
                    }
                });
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            if (recyclerViewRecommend.getItemDecorationCount() == 0) {
                recyclerViewRecommend.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
            }
            recyclerViewRecommend.setLayoutManager(gridLayoutManager);
            VideoDetailRecommendMovieAdapter recommendMovieAdapter = new VideoDetailRecommendMovieAdapter(this, movies);
            recommendMovieAdapter.setItemClickListener(new VideoDetailRecommendMovieAdapter.OnContentClickListener() {
                @Override
                public void onContentClick(HomeMovie data) {
                    VideoDetailActivity.this.finish();
                }
            });
            recyclerViewRecommend.setAdapter(recommendMovieAdapter);
            recyclerViewRecommend.setFocusable(true);
            recyclerViewRecommend.setSelected(true);
        } else {
            layoutRecommend.setVisibility(View.GONE);
            recyclerViewRecommend.setVisibility(View.GONE);
        }
    }


    private void getVideoPlays() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.2.0");
        params.put("platform", "android");
        HttpAPI.getInstance().get("cloud/video/allplayurl", params, VideoDetailPlayResult.class, new HttpRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });

            }

            @Override
            public void onSuccess(String stData, String message) {
                MethodChannel.Result result = new MethodChannel.Result() {
                    @Override
                    public void success(Object o) {
                        Gson gson = new Gson();
                        Log.e(TAG, "plays: " + o.toString());
                        VideoDetailPlayResult data = gson.fromJson(o.toString(), VideoDetailPlayResult.class);
                        if (data != null && data.getSources().get(0).getPlays() != null) {
                            if (data.getSources().get(0).getPlays().size() > 0) {
                                setVideoPlayers(data);
                            }
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.d(TAG, "error: ");
                    }

                    @Override
                    public void notImplemented() {
                        Log.d(TAG, "notImplemented: ");
                    }
                };
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String sendData = videoId + "|" + stData;
                        methodChannelPlugin.invokeMethod("plays", sendData, result);
                    }
                });

            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    private void setVideoPlayers(VideoDetailPlayResult data) {
        HistoryMovie dbMovie = MovieService.getInstance().getMovie(String.valueOf(videoDetailData.getVideoId()));
        if (dbMovie != null) {
            selectPos = dbMovie.getLastViewJi();
            selectSourcePos = 0;
            if (dbMovie.getSource() != 0) {
                for (int i = 0; i < data.getSources().size(); i++) {
                    if (data.getSources().get(i).getPlays().get(0).getSource() == dbMovie.getSource()) {
                        source = data.getSources().get(i).getPlays().get(0).getSource();
                        selectSourcePos = i;
                        break;
                    } else {
                        source = data.getSources().get(0).getPlays().get(0).getSource();
                    }
                }

            } else {
                source = data.getSources().get(0).getPlays().get(0).getSource();
            }


        } else {
            selectSourcePos = 0;
        }
        List<VideoDetailPlay> plays = data.getSources().get(selectSourcePos).getPlays();
        if (plays == null || plays.size() < 1) {
            layoutJi.setVisibility(View.GONE);
        } else {

            tvPlayCount.setText(title + "/" + plays.size() + "集");
            layoutJi.setVisibility(View.VISIBLE);
            if (plays.size() > 6) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("共" + plays.size() + "集");
            } else {
                tvMore.setVisibility(View.GONE);
            }
            MyLog.d("TEST----source:" + source);
            source = plays.get(0).getSource();
            if (dbMovie != null) {

                selectPos = dbMovie.getLastViewJi();
            }
            if (dbMovie != null && plays.size() > dbMovie.getLastViewJi()) {
                selectPlayUrl = plays.get(selectPos).getPlayUrl();
                if (dbMovie.getSource() == 0) {
                    source = plays.get(selectPos).getSource();
                } else {
                    source = plays.get(selectPos).getSource();
                }
                selectSource = source;
                MyLog.d("TEST----history getLastViewTime():" + dbMovie.getLastViewTime());
                if (dbMovie != null) {
                    lastViewTime = dbMovie.getLastViewTime();
                }
                if (selectSource < 100) {

                    videoPlayer.getCurrentPlayer().setUp(plays.get(selectPos).getPlayUrl(), title + " 第" + (dbMovie.getLastViewJi() + 1) + "集");
                    videoPlayer.getCurrentPlayer().startAd(1, this);

                    setCurrentMovieInfo(plays.get(selectPos).getPlayUrl(), title + " 第" + (dbMovie.getLastViewJi() + 1) + "集");
                } else if (selectSource > 200 && selectSource < 300) {

                    getNRealPlayUrl(plays.get(selectPos).getPlayUrl(), title + " 第" + (dbMovie.getLastViewJi() + 1) + "集", dbMovie.getLastViewTime());

                } else if (selectSource > 300) {
                    getNgVideo(plays.get(selectPos).getPlayUrl(), selectPos);
                } else {
                    MyLog.d("TEST----history getPlayUrl():" + dbMovie.getLastPlayUrl());
                    getRealPlayUrl(plays.get(selectPos).getPlayUrl(), title + " 第" + (dbMovie.getLastViewJi() + 1) + "集", dbMovie.getLastViewTime());
                }
                videoClick(videoId, dbMovie.getLastViewJi());
            } else {
                selectPos = 0;
                source = plays.get(0).getSource();
                selectPlayUrl = plays.get(0).getPlayUrl();
                selectSource = source;
                if (source < 100) {
                    videoPlayer.getCurrentPlayer().setUp(plays.get(0).getPlayUrl(), title + " 第1集");
                    videoPlayer.getCurrentPlayer().startAd(1, this);
                    setCurrentMovieInfo(plays.get(0).getPlayUrl(), title + " 第1集");
                } else if (source > 200 && source < 300) {
                    getNRealPlayUrl(plays.get(0).getPlayUrl(), title + " 第1集");
                } else if (selectSource > 300) {
                    getNgVideo(plays.get(0).getPlayUrl(), 0);
                } else {
                    MyLog.d("TEST----movies.get(0).getPlayUrl():" + plays.get(0).getPlayUrl());
                    getRealPlayUrl(plays.get(0).getPlayUrl(), title + " 第1集");
                }
                videoClick(videoId, 0);
            }
            videoPlayer.setThumbImage(videoDetailData.getImgUrl());
        }
        List<Fragment> baseFragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (int i = 0; i < data.getSources().size(); i++) {
            if (i == selectSourcePos) {
                VideoDetailJiFragment videoDetailJiFragment = VideoDetailJiFragment.newInstance(data.getSources().get(i).getPlays(), selectPos, nRealUrl);
                videoDetailJiFragment.setItemClick(this);
                baseFragments.add(videoDetailJiFragment);
            } else {
                VideoDetailJiFragment videoDetailJiFragment = VideoDetailJiFragment.newInstance(data.getSources().get(i).getPlays(), -1, nRealUrl);
                videoDetailJiFragment.setItemClick(this);
                baseFragments.add(videoDetailJiFragment);

            }
            title.add(data.getSources().get(i).getSourceName());

        }


        fragmentPagerAdapterCompat = new FragmentPagerAdapterCompat(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }

        };
        vpVideoDetailJi.setAdapter(fragmentPagerAdapterCompat);


        stlVideoDetailYuan.setViewPager(vpVideoDetailJi, title.toArray(new String[title.size()]));

        stlVideoDetailYuan.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                if (fragmentPagerAdapterCompat.getFragment(position).getAdapter() != null) {
                    if (fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().size() > 6) {
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("共" + fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().size() + "集");
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    if (fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().get(0).getSource() != selectSource) {
                        fragmentPagerAdapterCompat.getFragment(position).getAdapter().refreshPlay();
                    } else {
                        fragmentPagerAdapterCompat.getFragment(position).getAdapter().refreshPlay(selectPos);
                    }
                }


            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        stlVideoDetailYuan.defaultTabSelection();

        vpVideoDetailJi.setOffscreenPageLimit(baseFragments.size());

        stlVideoDetailYuan.setCurrentTab(selectSourcePos);


    }


    private void videoClick(String videoId, int num) {
        HttpApiServiceProvider.getInstance().provideApiService().videoClick(Long.parseLong(videoId), num, "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    private void getNRealPlayUrl(String url, String pathName) {
        getNRealPlayUrl(url, pathName, 0L);
    }

    private void getNRealPlayUrl(String url, String pathName, long lastTime) {
        long timestamp = System.currentTimeMillis() / 1000;
        SendToFlutterBean bean = new SendToFlutterBean();
        bean.setIndex(selectPos + "");
        bean.setUrl(url);
        bean.setSid(selectSource + "");
        bean.setVideoId(videoId);

        Gson gson = new Gson();
        String sendData = gson.toJson(bean);
        String finalSendData = null;
        try {
            finalSendData = url + "|" + timestamp + "|" + "1.2.0" + "|" + getPackageManager().getApplicationInfo("com.lili.rollcall", 0).sourceDir + "|" + "bvdf" + "|" + "ewrwer" + "|" + sendData + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MethodChannel.Result result = new MethodChannel.Result() {

            @Override
            public void success(Object o) {
                String[] data = String.valueOf(o).split("\\|");
                Log.e(TAG, "sign: " + data[1]);
                String sign = data[1];
                String body = data[0];
                Map<String, String> datas = new HashMap<>();
                datas.put("body", body);
                HttpAPI.getInstance().playVideoPost("?ver=1.2.0&platform=android&appkey=quqi", datas, ParsedVideoUrlList.class, "" + sign, "" + timestamp, new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String stData, String message) {
                        MethodChannel.Result urlResult = new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                ParsedVideoUrlList data = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                                Log.e(TAG, "url: " + o.toString());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dismissLoadingDialog();
                                        try {
                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> items = data.getItems();
                                                LinkedHashMap map = new LinkedHashMap<>();
                                                for (ParsedVideoUrlList.VideoPlayItem item : items) {
                                                    if (!TextUtils.isEmpty(item.getMediaUrl())) {
                                                        String m3u8Url = item.getMediaUrl().substring(item.getMediaUrl().indexOf("m3u8/ng") + 7);
                                                        if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            nRealUrl = item.getBaseHost();
                                                            Log.e(TAG, AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?url=" + item.getBaseHost() + "&localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this));
                                                            realPlayUrl = AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();
                                                        } else if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            nRealUrl = item.getBaseHost();
                                                            Log.e(TAG, AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?url=" + item.getBaseHost() + "&localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this));
                                                            realPlayUrl = AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();

                                                        } else if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            nRealUrl = item.getBaseHost();
                                                            Log.e(TAG, AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?url=" + item.getBaseHost() + "&localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this));
                                                            realPlayUrl = AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();

                                                        } else if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            nRealUrl = item.getBaseHost();
                                                            Log.e(TAG, AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?url=" + item.getBaseHost() + "&localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this));
                                                            realPlayUrl = AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898/mdzzng?localip=" + AppUtil.getLocalIpStr(VideoDetailActivity.this) + ":8898&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();

                                                        }
                                                    }
                                                }
                                                MyLog.d("TEST----map size:" + map.size());
                                                MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                    headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    MyLog.d("TEST----headers 0:" + headers);

                                                    if (headers != null) {
                                                        String proxyPath = App.getProxy(VideoDetailActivity.this).getProxyUrl(realPlayUrl);
                                                        //设置切换数据
                                                        JZDataSource jzDataSource = new JZDataSource(map, pathName);
                                                        jzDataSource.looping = true;
                                                        jzDataSource.currentUrlIndex = 0;
                                                        //设置请求头
                                                        jzDataSource.headerMap.putAll(headers);
                                                        MyLog.d("TEST----headers 1:" + headers);
                                                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", realPlayUrl);
                                                        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                                                        switchVideoModels.add(switchVideoModel);
                                                        videoPlayer.getCurrentPlayer().setUp(switchVideoModels, pathName, headers);
                                                    } else {
                                                        videoPlayer.getCurrentPlayer().setUp(realPlayUrl, pathName);
                                                    }
                                                } else {
                                                    videoPlayer.getCurrentPlayer().setUp(realPlayUrl, pathName);
                                                }
                                                setCurrentMovieInfo(realPlayUrl, pathName);
                                                videoPlayer.getCurrentPlayer().startAd(1, VideoDetailActivity.this);
                                            } else {
                                                showToast("获取视频失败");
                                                feedBack();
                                            }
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
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String urlSendData = null;
                                try {
                                    urlSendData = url + "|" + timestamp + "|" + "1.2.0" + "|" + getPackageManager().getApplicationInfo("com.lili.rollcall", 0).sourceDir + "|" + "asdf" + "|" + "bcxvb" + "|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", urlSendData, urlResult);
                            }
                        });

                    }

                    @Override
                    public void onException(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                dismissLoadingDialog();
                                Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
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

        methodChannelPlugin.invokeMethod("sign", finalSendData, result);

    }


    private void getRealPlayUrl(String url, String pathName) {
        getRealPlayUrl(url, pathName, 0L);
    }

    private void getRealPlayUrl(String url, String pathName, long lastTime) {
        long timestamp = System.currentTimeMillis() / 1000;
        SendToFlutterBean bean = new SendToFlutterBean();
        bean.setIndex(selectPos + "");
        bean.setUrl(url);
        bean.setSid(selectSource + "");
        bean.setVideoId(videoId);

        Gson gson = new Gson();
        String sendData = gson.toJson(bean);
        String finalSendData = null;
        try {
            finalSendData = url + "|" + timestamp + "|" + "1.2.0" + "|" + getPackageManager().getApplicationInfo("com.lili.rollcall", 0).sourceDir + "|" + "bvdf" + "|" + "ewrwer" + "|" + sendData + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MethodChannel.Result result = new MethodChannel.Result() {

            @Override
            public void success(Object o) {
                String[] data = String.valueOf(o).split("\\|");
                Log.e(TAG, "sign: " + data[1]);
                String sign = data[1];
                String body = data[0];
                Map<String, String> datas = new HashMap<>();
                datas.put("body", body);
                HttpAPI.getInstance().playVideoPost("?ver=1.2.0&platform=android&appkey=quqi", datas, ParsedVideoUrlList.class, "" + sign, "" + timestamp, new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String stData, String message) {
                        MethodChannel.Result urlResult = new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                ParsedVideoUrlList data = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                                Log.e(TAG, "url: " + o.toString());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dismissLoadingDialog();
                                        try {
                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> items = data.getItems();
                                                LinkedHashMap map = new LinkedHashMap<>();
                                                for (ParsedVideoUrlList.VideoPlayItem item : items) {
                                                    if (!TextUtils.isEmpty(item.getMediaUrl())) {
                                                        if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                            map.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        }
                                                    }
                                                }
                                                MyLog.d("TEST----map size:" + map.size());
                                                MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                    headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    MyLog.d("TEST----headers 0:" + headers);

                                                    if (headers != null) {
                                                        String proxyPath = App.getProxy(VideoDetailActivity.this).getProxyUrl(realPlayUrl);
                                                        //设置切换数据
                                                        JZDataSource jzDataSource = new JZDataSource(map, pathName);
                                                        jzDataSource.looping = true;
                                                        jzDataSource.currentUrlIndex = 0;
                                                        //设置请求头
                                                        jzDataSource.headerMap.putAll(headers);
                                                        MyLog.d("TEST----headers 1:" + headers);
                                                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", realPlayUrl);
                                                        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                                                        switchVideoModels.add(switchVideoModel);
                                                        videoPlayer.getCurrentPlayer().setUp(switchVideoModels, pathName, headers);
                                                    } else {
                                                        videoPlayer.getCurrentPlayer().setUp(realPlayUrl, pathName);
                                                    }
                                                } else {
                                                    videoPlayer.getCurrentPlayer().setUp(realPlayUrl, pathName);
                                                }
                                                setCurrentMovieInfo(realPlayUrl, pathName);
                                                videoPlayer.getCurrentPlayer().startAd(1, VideoDetailActivity.this);
                                            } else {
                                                showToast("获取视频失败");
                                                feedBack();
                                            }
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
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String urlSendData = null;
                                try {
                                    urlSendData = url + "|" + timestamp + "|" + "1.2.0" + "|" + getPackageManager().getApplicationInfo("com.lili.rollcall", 0).sourceDir + "|" + "asdf" + "|" + "bcxvb" + "|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", urlSendData, urlResult);
                            }
                        });

                    }

                    @Override
                    public void onException(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                dismissLoadingDialog();
                                Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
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

        methodChannelPlugin.invokeMethod("sign", finalSendData, result);

    }

    private void getCommentData() {
        comments = new ArrayList<>();
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=639903381,1259216788&fm=27&gp=0.jpg", "小姑娘", "1天前", "这个电影不粗错哦", 300));
        comments.add(new VideoDetailComment(2, "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=165778232,2692113632&fm=27&gp=0.jpg", "小姑娘", "2天前", "这哈哈哈哈哈", 300));
        comments.add(new VideoDetailComment(3, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=978994519,2726186863&fm=27&gp=0.jpg", "小姑娘", "3天前", "这个sad 发生地方", 400));
        comments.add(new VideoDetailComment(4, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "4天前", "这个时候森茅塞顿开福克斯的", 34440));
        comments.add(new VideoDetailComment(5, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "5天前", "这个电影不粗错哦", 304));
        comments.add(new VideoDetailComment(6, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "1天前", "这个电影不粗错哦", 500));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "1天前", "这是看着不数据哦", 300));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "1天前", "这个电影不粗错哦", 3340));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg", "小姑娘", "1天前", "这个电影不粗错哦", 300));
        comments.add(new VideoDetailComment(1, "", "小姑娘", "1天前", "这个电影不粗错哦", 300));
        if (comments.size() > 0) {
            recyclerViewComment.setVisibility(View.VISIBLE);
            tvNoComment.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewComment.setLayoutManager(layoutManager);
            recyclerViewComment.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 10)));
            VideoDetailCommentAdapter adapter = new VideoDetailCommentAdapter(this, comments);
            adapter.setItemClickListener(this);
            recyclerViewComment.setAdapter(adapter);
        } else {
            recyclerViewComment.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    private void favor() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().favor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();
                        isFavor = true;

                        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));
                        if (videoSelectDialogFragment != null) {
                            videoSelectDialogFragment.setLikeButton(R.drawable.playvertical_like_click);
                        }
                        if (ivWindowLike != null) {
                            try {
                                ivWindowLike.setImageResource(R.drawable.playcross_like_click);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });



    }

    private void cancelFavor() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();

                        isFavor = false;
                        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
                        if (videoSelectDialogFragment != null) {
                            videoSelectDialogFragment.setLikeButton(R.drawable.playvertical_like_btn);
                        }
                        if (ivWindowLike != null) {
                            try {
                                ivWindowLike.setImageResource(R.drawable.playcross_like_btn);
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        Toast.makeText(VideoDetailActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }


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
        videoPlayer.getCurrentPlayer().setIsDestroy(true);
        GSYVideoManager.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        MyLog.d("TEST----onStop saveHistoryMovie");
        saveHistoryMovie(null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            EventBus.getDefault().unregister(this);
            GSYVideoManager.releaseAllVideos();
            timer.cancel();
        } catch (Exception e) {

        }
    }


    @Override
    public void onBtnClick(int pos, VideoDetailPlay data) {
        MyLog.d("TEST-----selectPos-0:" + pos);
        selectPos = pos;
        selectPlayUrl = data.getPlayUrl();
        selectSource = data.getSource();
        setItem(data);
    }

    @Override
    public void onBtnClickFullScreen(VideoDetailPlay data, int pos) {

        MyLog.d("TEST-----selectPos-onBtnClickFullScreen:" + pos);
        if (mScreenSelectPlayWindow != null) {
            mScreenSelectPlayWindow.pwindow.dismiss();
        }
        selectPos = pos;
        selectPlayUrl = data.getPlayUrl();
        selectSource = data.getSource();
        fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().refreshPlay(pos);
        setItem(data);
        videoClick(videoId, pos);
    }

    @Override
    @OnClick(R.id.layout_back)
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.tv_desc, R.id.tv_brief})
    public void onClickDesc() {
        if (fragment != null && fragment.getDialog() != null) {
            return;
        }
        fragment = ViewVideoDetailFragment.newInstance(videoDetailData);
        descTransaction = getSupportFragmentManager().beginTransaction();
        descTransaction.add(fragment, "ViewVideoDetailFragment");
        descTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_favor})
    public void onClickFavor() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {
            IntentManager.start2LoginActivity(VideoDetailActivity.this);
        }
    }

    @OnClick(R.id.iv_download)
    public void onClickDownload() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                getUserInfo(1);
            } else {
                ToastManager.showToast("只有VIP会员才可以缓存哦～");
            }
        } else {
            IntentManager.start2LoginActivity(VideoDetailActivity.this);
        }

    }


    @OnClick({R.id.iv_share, R.id.iv_play_share})
    public void onClickShare() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (TextUtils.isEmpty(videoName)) {
            ToastManager.showToast("没有获取到视频信息");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareContent = "https://t.ly/J4Y-";
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        startActivity(Intent.createChooser(intent, "曲奇影视"));


    }


    @OnClick(R.id.layout_comment)
    public void onClickComment() {
        try {
            VideoDetailCommentMoreFragment fragment = VideoDetailCommentMoreFragment.newInstance((ArrayList<VideoDetailComment>) comments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "VideoDetailCommentMoreFragment");
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_more})
    public void onClickItemMore() {


        if (selectVideoFragment != null && selectVideoFragment.getDialog() != null) {
            return;
        }
        try {

            if (selectSourcePos == stlVideoDetailYuan.getCurrentTab()) {
                selectVideoFragment = SelectVideoItemFragment.newInstance(selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().getPlays(), title + " 第" + (selectPos + 1) + "集");
            } else {
                selectVideoFragment = SelectVideoItemFragment.newInstance(-1, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().getPlays(), title + " 第" + (selectPos + 1) + "集");

            }
            selectVideotransaction = getSupportFragmentManager().beginTransaction();
            selectVideotransaction.add(selectVideoFragment, "SelectVideoItemFragment");
            selectVideotransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(VideoPlayEvent1 event) {
        MyLog.d("TEST-----selectPos-1:" + event.selectPos);
        if (event != null) {
            VideoDetailPlay data = event.play;
            stringBuffer = new StringBuffer();
            selectPos = event.selectPos;
            selectSourcePos = stlVideoDetailYuan.getCurrentTab();
            selectPlayUrl = data.getPlayUrl();
            selectSource = data.getSource();


            if (data.getSource() < 100) {

                videoPlayer.getCurrentPlayer().setUp(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
                setCurrentMovieInfo(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
                videoPlayer.getCurrentPlayer().startPlayLogic();
            } else if (selectSource > 200 && selectSource < 300) {
                Log.e(TAG, AppUtil.getLocalIpStr(this) + ":8898/mdzzng?url=" + data.getPlayUrl() + "&localip=" + AppUtil.getLocalIpStr(this));

                getNRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
            } else if (selectSource > 300) {
                getNgVideo(data.getPlayUrl(), selectPos);
            } else {

                getRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
            }
        }
        videoClick(videoId, selectPos);
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().setLastVideoPlay(selectPos);
        fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onContentClick(VideoDetailComment data) {

        VideoDetailCommentMoreFragment fragment = VideoDetailCommentMoreFragment.newInstance((ArrayList<VideoDetailComment>) comments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "VideoDetailCommentMoreFragment");
        transaction.commitAllowingStateLoss();
    }


    @OnClick(R.id.iv_right)
    public void onClickRight() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                getUserInfo(0);
            } else {
                ToastManager.showToast("只有VIP会员才可以投屏哦～");
            }
        } else {
            IntentManager.start2LoginActivity(VideoDetailActivity.this);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showInit() {
        try {
            if (TextUtils.isEmpty(currentMovieTitle) && videoDetailData != null) {
                currentMovieTitle = videoDetailData.getTitle();
            }
            if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter() == null) {
                showToast("没有获取到播放信息");
                return;
            }
            TvVideoDetailPlay tvVideoDetailPlay = new TvVideoDetailPlay();
            tvVideoDetailPlay.setPlays(fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
            EventBus.getDefault().postSticky(tvVideoDetailPlay);
            startDLNAService();
            IntentManager.start2SearchTVActivity02(this, currentMovieUrl, title, String.valueOf(source), selectPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDLNAService() {
        DLNAContainer.getInstance().clear();
        startService(new Intent(App.getContext(), DLNAService.class));
    }


    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showRationaleForInit(@NonNull final PermissionRequest request) {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionGroup permissionGroup1 = new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc));
            permissionGroups.add(permissionGroup1);
        }

        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionGroup permissionGroup2 = new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc));
            permissionGroups.add(permissionGroup2);
        }

        PermissionGuardDialogUtil.showRationaleDialog(this, request, permissionGroups);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitDenied() {
        VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitNeverAskAgain() {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionGroup permissionGroup1 = new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc));
            permissionGroups.add(permissionGroup1);
        }

        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionGroup permissionGroup2 = new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc));
            permissionGroups.add(permissionGroup2);
        }

        PermissionGuardDialogUtil.showNeverAskAgainDialog(this, permissionGroups);
    }

    private void setCurrentMovieInfo(String url, String title) {
        this.currentMovieTitle = title;
        this.currentMovieUrl = url;
    }

    @Override
    public void onShareClick(int tag) {
        if (tag == 0) {
            onClickShare();
        } else {
            MyPopupWindow window = new MyPopupWindow(VideoDetailActivity.this);
            window.inflaterLayoutRight(R.layout.window_play_share, R.id.layout_root, DisplayUtil.dip2px(this, 150), DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {
                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {
                }
            });
            TextView tvShareWx = window.view.findViewById(R.id.tv_share_wx);
            TextView tvShareWxc = window.view.findViewById(R.id.tv_share_wxc);
            tvShareWx.setOnClickListener(this);
            tvShareWxc.setOnClickListener(this);

        }
    }


    private void getUserInfo(int status) {
        Log.e(TAG, "isLogined: " + AppInfoSPManager.getInstance().isLogined());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String message) {
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                            TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator());
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                if (status == 0) {
                                    VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(VideoDetailActivity.this);
                                } else if (status == 1) {
                                    if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays() == null) {
                                        return;
                                    }
                                    if (downloadFragment == null || downloadFragment.getDialog() == null) {
                                        downloadFragment = SelectVideoItemDownloadFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays(), nRealUrl);
                                        downloadTransaction = getSupportFragmentManager().beginTransaction();
                                        downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                        downloadTransaction.commitAllowingStateLoss();
                                    }
                                } else if (status == 2) {
                                    downloadFragment = SelectVideoItemDownloadFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays(), nRealUrl);
                                    downloadTransaction = getSupportFragmentManager().beginTransaction();
                                    downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                    downloadTransaction.commitAllowingStateLoss();
                                } else if (status == 3) {
                                    if (videoPlayer.isIfCurrentIsFullscreen()) {
                                        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays() == null) {
                                            return;
                                        }
                                        if (downloadFullScreenDialogFragment == null || downloadFullScreenDialogFragment.getDialog() == null) {
                                            downloadFullScreenDialogFragment = SelectVideoItemDownloadFullScreenDialogFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays(), nRealUrl);
                                            downloadFullCreenTransaction = getSupportFragmentManager().beginTransaction();
                                            downloadFullCreenTransaction.add(downloadFullScreenDialogFragment, "SelectVideoItemFullScreenDownloadFragment");
                                            downloadFullCreenTransaction.commitAllowingStateLoss();
                                        }
                                    } else {
                                        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays() == null) {
                                            return;
                                        }

                                        if (downloadFragment == null || downloadFragment.getDialog() == null) {
                                            downloadFragment = SelectVideoItemDownloadFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays(), nRealUrl);
                                            downloadTransaction = getSupportFragmentManager().beginTransaction();
                                            downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                            downloadTransaction.commitAllowingStateLoss();
                                        }
                                    }
                                }
                            } else {
                                ToastManager.showToast("只有VIP会员才可以投屏哦～");
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----api getUserInfo exception");
                        if (e instanceof HttpException) {
                            if (TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized")) {
                                AppUtil.logoutClear();
                            }
                        }
                    }
                });
    }

    @Override
    public void onScreenTv() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(VideoDetailActivity.this);
            } else {
                ToastManager.showToast("只有VIP会员才可以投屏哦～");
            }
        } else {
            IntentManager.start2LoginActivity(VideoDetailActivity.this);
        }
    }

    @Override
    public void onWindowClick() {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getCurrentPlayer().getFullscreenButton().callOnClick();
        }
        float speed = videoPlayer.getCurrentPlayer().getSpeed();
        videoPlayer.getCurrentPlayer().onVideoPause();
        MyLog.d("TEST---speed:" + speed);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(VideoDetailActivity.this)) {
                startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            } else {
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
                if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().getDuration() != 0) {
                    if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null) {
                        MyLog.d("TEST--currentposion:" + videoPlayer.getGSYVideoManager().getCurrentPosition());
                        MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));

                        dbMovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                        dbMovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());
                        MyLog.d("TEST---dbmovie.setLastViewTime:" + dbMovie.getLastViewTime());
                    }
                }

                FloatWindow.destroy();

                FloatPlayerView cookieVideoPlayer = new FloatPlayerView(App.getInstance().getMainActivity(), dbMovie, headers, videoPlayer.getMUrl(), speed);


                FloatWindow
                        .with(getApplicationContext())
                        .setView(cookieVideoPlayer)
                        .setWidth(0, 0.6f) //设置控件宽高
                        .setHeight(0, 0.4f)
                        .setX(0, 0.8f)   //设置控件初始位置
                        .setY(1, 0.3f)
                        .setMoveType(2) //设置可移动
                        .setFilter(false)
                        .setMoveStyle(500, new BounceInterpolator())
                        .build();

                FloatWindow.get().show();

                this.finish();
            }
        }
    }

    @Override
    public void onNextMovie() {
        try {
            if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter() != null && selectPos < fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().size() - 1) {
                plays = fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays();
                selectPos = selectPos + 1;

                selectPlayUrl = plays.get(selectPos).getPlayUrl();
                selectSource = plays.get(selectPos).getSource();
                if (selectPos >= plays.size()) {
                    ToastManager.showToast("没有下一集了");
                    return;
                }
                onVideoClick(plays.get(selectPos), selectPos);
                fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().refreshPlay(selectPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectPlayClick() {


        try {
            mScreenSelectPlayWindow = new MyPopupWindow(VideoDetailActivity.this);

            mScreenSelectPlayWindow.inflaterLayoutRight(R.layout.window_play_select_video, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 2, DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {
                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {
                }
            });
            LinearLayout layoutSelect = mScreenSelectPlayWindow.view.findViewById(R.id.layout_select);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mScreenSelectPlayWindow != null) {
                        mScreenSelectPlayWindow.dismiss();
                    }
                }
            });
            RecyclerView recyclerView = mScreenSelectPlayWindow.view.findViewById(R.id.recycleView);
            recyclerView.setLayoutManager(new NewFlowLayoutManger(RecyclerView.VERTICAL));
            recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(this, 10)));
            ArrayList<VideoDetailPlay> sourcePlays = (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays();
            for (int i = 0; i < sourcePlays.size(); i++) {
                if (sourcePlays.get(i).getSelected() == 1) {
                    selectPos = i;
                    selectPlayUrl = sourcePlays.get(i).getPlayUrl();
                    selectSource = sourcePlays.get(selectPos).getSource();
                }
            }

            sourcePlays.get(selectPos).setSelected(1);
            SelectVideoItemAdapterFullScreen selectVideoItemAdapterFullScreen = new SelectVideoItemAdapterFullScreen(VideoDetailActivity.this, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
            selectVideoItemAdapterFullScreen.lastVideoPlay = sourcePlays.get(selectPos);
            selectVideoItemAdapterFullScreen.setItemClickListener(this);
            recyclerView.setAdapter(selectVideoItemAdapterFullScreen);
            recyclerView.smoothScrollToPosition(selectPos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onSpeedClick(int index) {
        if (speedWindow == null) {
            speedWindow = new MyPopupWindow(VideoDetailActivity.this);
            speedWindow.inflaterLayoutLeft(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {
                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {
                }
            });
            RecyclerView recyclerView = speedWindow.view.findViewById(R.id.recycleView);
            TextView tvName = speedWindow.view.findViewById(R.id.tv_name);
            tvName.setText("倍速");
            recyclerView.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<Speed> list = new ArrayList<>();
            list.add(new Speed(0, "0.5X"));
            list.add(new Speed(1, "0.75X"));
            list.add(new Speed(2, "1.0X"));
            list.add(new Speed(3, "1.5X"));
            list.add(new Speed(4, "1.75X"));
            list.add(new Speed(5, "2.0X"));
            list.add(new Speed(6, "3.0X"));
            selectSpeedAdapter = new SelectSpeedAdapter(VideoDetailActivity.this, list, index);
            selectSpeedAdapter.setItemClickListener(this);
            recyclerView.setAdapter(selectSpeedAdapter);

            RelativeLayout layoutSelect = speedWindow.view.findViewById(R.id.layout_select);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speedWindow != null) {
                        speedWindow.dismiss();
                    }
                }
            });
        } else {
            speedWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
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

    public void onVideoClick(VideoDetailPlay data, int pos) {
        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + data.getSource());
        stringBuffer = new StringBuffer();
        selectPos = pos;
        selectPlayUrl = data.getPlayUrl();
        selectSource = data.getSource();
        source = data.getSource();
        if (source < 100) {
            videoPlayer.getCurrentPlayer().setUp(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            setCurrentMovieInfo(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else if (selectSource > 200 && selectSource < 300) {
            getNRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
        } else if (selectSource > 300) {
            getNgVideo(data.getPlayUrl(), selectPos);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + data.getPlayUrl());
            getRealPlayUrl(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
        }
        videoClick(videoId, pos);
    }

    @Override
    public void onSpeedClick(Speed data) {
        if (speedWindow != null) {
            speedWindow.dismiss();
        }
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setSpeed(data.getPosition());
                selectSpeedAdapter.setCurrendPos(data.getPosition());
                selectSpeedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wx:
                startShare(0);
                break;
            case R.id.tv_share_wxc:
                startShare(1);
                break;
        }
    }

    private void startShare(int shareType) {
        SHARE_MEDIA shareMedia = shareType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
// 封面链接
        String iconUrl = videoImg;

// 链接封面
        UMImage cover = new UMImage(this, iconUrl);

// 创建 UMWeb 对象
        UMWeb web = new UMWeb("https://t.ly/J4Y-");

// 设置 Title
        web.setTitle(videoName);

// 设置 Cover
        web.setThumb(cover);

// 设置 描述
        web.setDescription("曲奇视频-高清影视大全");

        new ShareAction(VideoDetailActivity.this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                ToastManager.showToast("分享成功");
                ImageUtil.shareCallback(4);
                taskFinish();
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                ToastManager.showToast("取消分享");
            }
        }).share();
    }

    private void taskFinish() {
        long timestamp = System.currentTimeMillis() / 1000;
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "7", timestamp, VideoDetailActivity.this, new MethodChannel.Result() {

            @Override
            public void success(@Nullable Object result) {
                taskFinish(result.toString(), timestamp);
            }

            @Override
            public void error(String errorCode,
                              @Nullable String errorMessage, @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    private void taskFinish(String sign, long timestamp) {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService().taskFinish("7", sign, timestamp)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });

    }


    @Override
    public void onBtnClick(VideoDetailPlay data, int pos) {
        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + data.getSource());
        stringBuffer = new StringBuffer();
        selectPos = pos;
        selectPlayUrl = data.getPlayUrl();
        selectSourcePos = stlVideoDetailYuan.getCurrentTab();
        selectSource = data.getSource();
        source = data.getSource();

        if (source < 100) {
            videoPlayer.getCurrentPlayer().setUp(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            videoPlayer.setUp(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            setCurrentMovieInfo(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else if (selectSource > 200 && selectSource < 300) {
            Log.e(TAG, AppUtil.getLocalIpStr(this) + ":8898/mdzzng?url=" + data.getPlayUrl() + "&localip=" + AppUtil.getLocalIpStr(this));
            getNRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
        } else if (selectSource > 300) {
            getNgVideo(data.getPlayUrl(), selectPos);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + data.getPlayUrl());
            getRealPlayUrl(data.getPlayUrl(), title + " 第" + (pos + 1) + "集");
        }
        videoClick(videoId, pos);


    }

    @Override
    public void onSourceError() {
        if (fragmentPagerAdapterCompat.getCount() == 1) {
            ToastManager.showToast("播放失败");
        } else {
            if (errorTime < fragmentPagerAdapterCompat.getCount()) {
                ToastManager.showToast("播放失败自动换源中，请稍后");
                videoPlayer.getCurrentPlayer().setErrorPlay(true);
                errorTime++;
                if (selectSourcePos + 1 < fragmentPagerAdapterCompat.getCount()) {
                    selectSourcePos++;
                    if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().size() <= selectPos) {
                        onSourceError();
                        return;
                    }
                    selectSource = fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().get(selectPos).getSource();
                    stlVideoDetailYuan.setCurrentTab(selectSourcePos);
                    setItem(fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().get(selectPos));
                } else {
                    selectSourcePos = 0;
                    if (fragmentPagerAdapterCompat.getFragment(0).getAdapter().getPlays().size() <= selectPos) {
                        selectPos = 0;
                    }
                    selectSource = fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().get(selectPos).getSource();
                    stlVideoDetailYuan.setCurrentTab(selectSourcePos);
                    setItem(fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays().get(selectPos));
                }
            }
        }
    }


    private void feedBack() {
        HttpApiServiceProvider.getInstance().provideApiService().errorFeedBack(videoId, selectPlayUrl, "android", "1.2.0", "" + selectPos, "")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        Toast.makeText(VideoDetailActivity.this, "播放视频失败，已反馈后台", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }


    private void setItem(VideoDetailPlay data) {
        videoPlayer.setThumbImage(videoDetailData.getImgUrl());
        if (data.getSource() < 100) {
            videoPlayer.getCurrentPlayer().setUp(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
            setCurrentMovieInfo(data.getPlayUrl(), title);
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else if (selectSource > 200 && selectSource < 300) {
            Log.e(TAG, AppUtil.getLocalIpStr(this) + ":8898/mdzzng?url=" + data.getPlayUrl() + "&localip=" + AppUtil.getLocalIpStr(this) + ":8898");
            getNRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
        } else if (selectSource > 300) {
            getNgVideo(data.getPlayUrl(), selectPos);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + data.getPlayUrl());
            getRealPlayUrl(data.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
        }
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).scrollTo(selectPos);
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).setSelectPos(selectPos);
        videoClick(videoId, selectPos);


    }


    private void getNgVideo(String url, int pos) {

        new Thread() {
            @Override
            public void run() {
                try {
                    if (ngVideoBean == null) {
                        String toekenBeanJson = NgysUtils.nanguaVideoRequest(Uri.parse(url).getQueryParameter("videoId").toString(), App.getInstance().getZhiZhangNgBean());
                        NGToekBean ngToekBean = new Gson().fromJson(toekenBeanJson, NGToekBean.class);
                        String json = NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key());
                        ngVideoBean = new Gson().fromJson(json, NGVideoBean.class);
                    }
                    String realPlay = null;
                    if (ngVideoBean.getList().get(pos).getBoard_720() != null) {
                        realPlay = ngVideoBean.getList().get(pos).getBoard_720();
                    } else {
                        realPlay = ngVideoBean.getList().get(pos).getBoard_480();
                    }

                    String finalRealPlay = realPlay;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setCurrentMovieInfo(url, title);
                            videoPlayer.getCurrentPlayer().setUp(finalRealPlay, title + "第" + (pos + 1) + "集");
                            videoPlayer.getCurrentPlayer().startAd(1, VideoDetailActivity.this);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取视频失败");
                        }
                    });
                }
            }
        }.start();

    }


    @Override
    public void onScreenChangge(int type) {
        stringBuffer.append(type + "-");
    }

    @Override
    public void finish() {
        MyLog.d("TEST---this.selectPlayUrl:" + selectPlayUrl);
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            saveHistoryMovie(new SaveMovieCallback() {
                @Override
                public void onNext(HistoryMovie data) {
                    EventBus.getDefault().post(new RefreshHistoryEvent(data));
                    VideoDetailActivity.super.finish();
                }

                @Override
                public void onCompleted() {
                    VideoDetailActivity.super.finish();
                }

                @Override
                public void onError() {
                    VideoDetailActivity.super.finish();
                }
            });
        } else {
            super.finish();
        }
    }

    @Override
    public void startPlay() {
        MyLog.d("TEST-----startPlay method lastViewTime:" + lastViewTime);
        if (videoPlayer != null && lastViewTime > 0) {
            try {
                MyLog.d("TEST-----seekToHistory:" + lastViewTime);
                videoPlayer.getCurrentPlayer().setSeekOnStart(lastViewTime);
                lastViewTime = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private interface SaveMovieCallback {
        void onNext(HistoryMovie data);

        void onCompleted();

        void onError();
    }

    @Override
    public void onRatioClick(int index) {
        if (ratioWindow == null) {
            ratioWindow = new MyPopupWindow(VideoDetailActivity.this);
            ratioWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {
                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {
                }
            });
            RelativeLayout layoutSelect = ratioWindow.view.findViewById(R.id.layout_select);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratioWindow.dismiss();
                }
            });
            RecyclerView recyclerView = ratioWindow.view.findViewById(R.id.recycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<Speed> list = new ArrayList<>();
            list.add(new Speed(0, "原始"));
            list.add(new Speed(1, "拉伸"));
            list.add(new Speed(2, "填充"));
            list.add(new Speed(3, "16:9"));
            list.add(new Speed(4, "4:3"));
            ratioAdapter = new SelectSpeedAdapter(VideoDetailActivity.this, list, index);
            ratioAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed data) {
                    videoPlayer.getCurrentPlayer().setRatio(data.getPosition());
                    ratioAdapter.setCurrendPos(data.getPosition());
                    ratioAdapter.notifyDataSetChanged();
                    if (ratioWindow != null) {
                        ratioWindow.dismiss();
                    }
                }
            });
            recyclerView.setAdapter(ratioAdapter);
        } else {
            ratioWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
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

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
        IntentManager.start2RecommendDetailActivity(this, "猜你喜欢", videoId);
    }

    @Override
    public void onMoreClick() {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            showFunctionWindow();
        } else {
            videoSelectDialogFragment = VideoSelectDialogFragment.newInstance(videoPlayer.getCurrentSpeedIndex(), videoPlayer.getCurrentRatioIndex(), isFavor);
            videoSelectDialogFragment.setOnVideoFunctionSelectListener(this);
            videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");

        }
    }

    @Override
    public void onAdStart() {
        watchTaskFinish();
    }

    @Override
    public void onSleep() {
        if (videoPlayCrossFunctionSleepAdapter != null) {
            sleep.set(2, "30分钟");
            sleep.set(3, "60分钟");
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
        }

    }

    private void showFunctionWindow() {
        if (functionWindow == null) {
            functionWindow = new MyPopupWindow(VideoDetailActivity.this);
            functionWindow.inflaterLayoutRight(R.layout.window_playcross_function, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
                @Override
                public void callback() {
                }
            }, new AbstractPopupWindow.DismissCallbackListener() {
                @Override
                public void dismissCallback() {
                }
            });
            LinearLayout layoutSelect = functionWindow.view.findViewById(R.id.ll_window_playcross_function);
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    functionWindow.dismiss();
                }
            });
            ivWindowLike = functionWindow.view.findViewById(R.id.iv_window_video_select_like);
            RecyclerView rvSpeed = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_speed);
            rvSpeed.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> speed = new ArrayList<>();
            speed.add("0.5");
            speed.add("0.75");
            speed.add("1.0");
            speed.add("1.5");
            speed.add("1.75");
            speed.add("2.0");
            speed.add("3.0");
            videoPlayCrossFunctionSpeedAdapter = new VideoPlayCrossFunctionAdapter(speed);
            videoPlayCrossFunctionSpeedAdapter.setSelectPos(videoPlayer.getCurrentSpeedIndex());
            videoPlayCrossFunctionSpeedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    videoPlayer.getCurrentPlayer().setSpeed(position);
                    videoPlayCrossFunctionSpeedAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSpeedAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            rvSpeed.setAdapter(videoPlayCrossFunctionSpeedAdapter);


            RecyclerView rvSize = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_size);
            rvSize.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> size = new ArrayList<>();
            size.add("原始");
            size.add("拉伸");
            size.add("填充");
            size.add("16:9");
            size.add("4:3");
            videoPlayCrossFunctionSizeAdapter = new VideoPlayCrossFunctionAdapter(size);
            videoPlayCrossFunctionSizeAdapter.setSelectPos(videoPlayer.getCurrentRatioIndex());
            videoPlayCrossFunctionSizeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    videoPlayer.getCurrentPlayer().setRatio(position);
                    videoPlayCrossFunctionSizeAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSizeAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            rvSize.setAdapter(videoPlayCrossFunctionSizeAdapter);


            LinearLayout layoutDownload = functionWindow.view.findViewById(R.id.ll_window_video_select_download);
            LinearLayout layoutLike = functionWindow.view.findViewById(R.id.ll_window_video_select_like);
            layoutDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isNetworkAvailable(VideoDetailActivity.this)) {
                        ToastManager.showToast("当前无网络");
                        return;
                    }
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                            getUserInfo(3);
                        } else {
                            ToastManager.showToast("只有VIP会员才可以下载哦～");
                        }
                    } else {
                        IntentManager.start2LoginActivity(VideoDetailActivity.this);
                    }
                }
            });

            layoutLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        if (isFavor) {
                            cancelFavor();
                        } else {
                            favor();
                        }
                    } else {
                        IntentManager.start2LoginActivity(VideoDetailActivity.this);
                    }
                }
            });
            RecyclerView rvCore = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_core);
            rvCore.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<String> core = new ArrayList<>();
            core.add("内核1");
            core.add("内核2");
            videoPlayCrossFunctionCoreAdapter = new VideoPlayCrossFunctionAdapter(core);
            if (PlayerFactory.getPlayManager().getClass().toString().equals(Exo2PlayerManager.class.toString())) {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(0);
            } else {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(1);
            }
            videoPlayCrossFunctionCoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        if (videoPlayer != null) {
                            switch (position) {
                                case 0:
                                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXO模式
                                    break;
                                case 1:
                                    PlayerFactory.setPlayManager(IjkPlayerManager.class);
                                    break;
                            }
                            long currentPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
                            videoPlayer.getCurrentPlayer().onVideoResume();
                            videoPlayer.getCurrentPlayer().setSeekOnStart(currentPosition);//调节进度
                            videoPlayer.getCurrentPlayer().startPlayLogic();
                        }
                    } catch (Exception e) {

                    }
                    videoPlayCrossFunctionCoreAdapter.setSelectPos(position);
                    videoPlayCrossFunctionCoreAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            rvCore.setAdapter(videoPlayCrossFunctionCoreAdapter);


            RecyclerView rvSleep = functionWindow.view.findViewById(R.id.rv_dialogfragment_video_sleep);
            rvSleep.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            sleep = new ArrayList<>();
            sleep.add("不开启");
            sleep.add("播完本集");
            sleep.add("30分钟");
            sleep.add("60分钟");

            videoPlayCrossFunctionSleepAdapter = new VideoSleepFunctionAdapter(sleep);
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        if (videoPlayer != null) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                sleep.set(2, "30分钟");
                                sleep.set(3, "60分钟");
                                videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                            }
                            switch (position) {
                                case 0:
                                    videoPlayer.getCurrentPlayer().setMySleep(false);
                                    break;
                                case 1:
                                    videoPlayer.getCurrentPlayer().setMySleep(true);
                                    break;
                                case 2:
                                    countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            sleep.set(2, changeTime((int) millisUntilFinished / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(2);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().onVideoPause();
                                            }
                                            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
                                            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }

                                    };
                                    countDownTimer.start();
                                    break;
                                case 3:
                                    countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            sleep.set(3, changeTime((int) millisUntilFinished / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(3);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().onVideoPause();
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
                    videoPlayCrossFunctionSleepAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            rvSleep.setAdapter(videoPlayCrossFunctionSleepAdapter);
        } else {
            functionWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0, new MyPopupWindow.CallbackListener() {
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

    public String changeTime(int second) {
        int hour = 0;
        int minute = 0;
        int sec = 0;

        if (second > 3600) {
            hour = second / 3600;

            if (hour != 0) {
                if (second % 3600 > 60) {
                    minute = second % 3600 / 60;
                    if (second % 60 != 0) {
                        sec = second % 60;
                    }
                } else {
                    sec = second % 3600;
                }
            }
            return hour + ":" + minute + ":" + sec;

        } else {

            minute = second / 60;

            if (second % 60 != 0) {

                sec = second % 60;

            }
            return hour + ":" + minute + ":" + sec;
        }
    }


    private void saveHistoryMovie(SaveMovieCallback saveMovieCallback) {
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            Observable<HistoryMovie> observable = Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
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
                    if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().getDuration() != 0) {
                        if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null) {
                            MyLog.d("TEST--currentposion:" + videoPlayer.getGSYVideoManager().getCurrentPosition());
                            MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));

                            dbMovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                            dbMovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());
                            MyLog.d("TEST---dbmovie.setLastViewTime:" + dbMovie.getLastViewTime());
                        }
                    }
                    MovieService.getInstance().saveMovie(dbMovie);

                    subscriber.onNext(dbMovie);
                }
            });

            observable.subscribeOn(Schedulers.io())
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
                        public void onNext(HistoryMovie data) {
                            if (saveMovieCallback != null) {
                                saveMovieCallback.onNext(data);
                            }
                        }
                    });
        } else if (saveMovieCallback != null) {
            saveMovieCallback.onCompleted();
        }
    }


    @Override
    public void onSpeedSelect(int index) {
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setSpeed(index);
                selectSpeedAdapter.setCurrendPos(index);
                selectSpeedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCoreSelect(int index) {
        try {
            if (videoPlayer != null) {
                switch (index) {
                    case 0:
                        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXO模式
                        break;
                    case 1:
                        PlayerFactory.setPlayManager(IjkPlayerManager.class);
                        break;
                }
                long currentPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
                videoPlayer.onVideoResume();
                videoPlayer.getCurrentPlayer().setSeekOnStart(currentPosition);//调节进度
                videoPlayer.getCurrentPlayer().startPlayLogic();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSizeSelect(int index) {
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setRatio(index);
                ratioAdapter.setCurrendPos(index);
                ratioAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDownloadClick() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays() == null) {
            return;
        }

        if (downloadFragment == null || downloadFragment.getDialog() == null) {
            if (AppInfoSPManager.getInstance().isLogined()) {
                if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                    getUserInfo(2);
                } else {
                    ToastManager.showToast("只有VIP会员才可以下载哦～");
                }
            } else {
                IntentManager.start2LoginActivity(VideoDetailActivity.this);
            }
        }

    }

    @Override
    public void onLikeClick() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {
            IntentManager.start2LoginActivity(VideoDetailActivity.this);
        }
    }

    public void initThemeUi() {

        layoutRoot.setBackgroundColor(getResources().getColor(R.color.white));
        tvName.setTextColor(getResources().getColor(R.color.black));
        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
        ivDownload.setImageDrawable(getResources().getDrawable(R.drawable.icon_download));
        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.icon_share));
        tvBrief.setTextColor(Color.parseColor("#888796"));
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvRecommend.setTextColor(Color.parseColor("#000000"));
    }

    private void watchTaskFinish() {
        long timestamp = System.currentTimeMillis() / 1000;
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "4", timestamp, VideoDetailActivity.this, new MethodChannel.Result() {

            @Override
            public void success(@Nullable Object result) {
                watchTaskFinish(result.toString(), timestamp);
            }

            @Override
            public void error(String errorCode,
                              @Nullable String errorMessage, @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    private void watchTaskFinish(String sign, long timestamp) {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService().taskFinish("4", sign, timestamp)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    private void initLeboTV() {
    }


    @Override
    public void onBack(boolean type) {
    }


}
