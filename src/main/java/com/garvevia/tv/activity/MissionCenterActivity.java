/*
 * Runs the task center screen: it binds its views through ButterKnife, registers with EventBus,
 * shows the stored coin count and sign-in state, then loads the task list from the server into a
 * RecyclerView. Tapping a row dispatches on the row position to invite, sign-in, follow,
 * main-screen, outer web page, full-screen video ad or share actions. Closing the ad, or finishing
 * a share, posts UpDataCoinEvent and UpdataMissionEvent. The UpdataMissionEvent handler here
 * refetches the list and refills the same beans list the adapter holds. The share path first gets
 * a signature over the user and task ids through a MethodChannel callback, then reports completion
 * to the server.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.TaskAdapter;
import com.garvevia.tv.bean.FollowOfficalAccountBean;
import com.garvevia.tv.bean.TaskListBean;
import com.garvevia.tv.dialogfragment.FollowQrCodeTaskDialogFragment;
import com.garvevia.tv.dialogfragment.SignInBottomDialogFragment;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.UpDataCoinUiEvent;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.event.UpdataMissionEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.JsonElement;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * Implements the adapter's row-click callback, and setData registers this activity as that
 * listener.
 */
public class MissionCenterActivity extends BaseActivity implements TaskAdapter.OnMyItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_mission_center_my_coin)
    TextView tvMissionCenterMyCoin;
    @BindView(R.id.iv_mission_center_coin_logo)
    ImageView ivMissionCenterCoinLogo;
    @BindView(R.id.tv_mission_center_coin)
    TextView tvMissionCenterCoin;
    @BindView(R.id.tv_mission_center_is_sign_in)
    TextView tvMissionCenterIsSignIn;
    @BindView(R.id.ll_mission_center_qd)
    LinearLayout llMissionCenterQd;
    @BindView(R.id.ll_mission_center_exchange)
    LinearLayout llMissionCenterExchange;
    @BindView(R.id.view_mission_list)
    RecyclerView viewMissionList;
    @BindView(R.id.view_head)
    View viewHead;
    private String rootPath;
    /**
     * The refresh handler clears and refills this same object so the adapter built in setData
     * keeps seeing it.
     */
    private List<TaskListBean> beans;
    /**
     * This is created only in setData, after the first successful list load; the refresh handler
     * later calls notifyDataSetChanged on it.
     */
    private TaskAdapter adapter;
    /**
     * These are kept as fields so the latest dialog instance stays reachable; each open replaces
     * the stored reference with a new instance.
     */
    SignInBottomDialogFragment signInBottomDialogFragment;
    FollowQrCodeTaskDialogFragment followQrCodeTaskDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_center);
        // Binding must come before initUI, which reads and changes the bound views.
        ButterKnife.bind(this);
        // Registering lets the onEventMainThread methods below receive sign-in, mission and coin
        // events while this activity stays registered.
        EventBus.getDefault().register(this);
        initUI();
        initData();
        getBalance();
        getData();

    }



    /**
     * Sets up the shared header. The back arrow finishes, the second left icon opens the main
     * screen and then finishes, and the right text opens the rules page in a web view.
     */
    private void initUI() {
        viewHead.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("规则");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2WebviewActivity(MissionCenterActivity.this, "金币规则", "https://www.app.example/test/help.html");
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLeftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2MainActivity(MissionCenterActivity.this);
                finish();
            }
        });
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeftSecond.setImageResource(R.drawable.task_close_btn);
        ivLeftSecond.setVisibility(View.VISIBLE);
        tvTitle.setText("任务中心");
        // The coin and sign-in labels start from values stored in AppInfoSPManager; the event
        // handlers below refresh them later.
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");
        // When the user is not signed in, the label keeps the text it has from the layout.
        if (AppInfoSPManager.getInstance().getisSignIn()) {
            tvMissionCenterIsSignIn.setText("已签到");
        }
    }

    private void initData() {

    }

    /**
     * One handler serves the three clickable views that the binding class wires, and it chooses
     * the action by view id.
     */
    @OnClick({R.id.tv_mission_center_my_coin, R.id.ll_mission_center_qd, R.id.ll_mission_center_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mission_center_my_coin:
                IntentManager.start2CoinHistoryActivity(MissionCenterActivity.this);
                break;
            case R.id.ll_mission_center_qd:
                // Each tap creates a new sign-in sheet and overwrites the stored reference.
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
                break;
            case R.id.ll_mission_center_exchange: // 跳转到兑换中心
                IntentManager.start2ExchangeCenterActivity(MissionCenterActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and fetches the task list on the schedulers that
     * RxUtil.netWorkSchedules sets. On success it stores the list and builds the adapter.
     */
    private void getData() {
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> resultBean, String msg) {
                        // This assignment sets the list object that later refreshes clear and
                        // refill in place.
                        beans = resultBean;
                        dismissLoadingDialog();
                        setData();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        // Exceptions are routed to onFail with code 0, so the dialog is dismissed
                        // and a request-failed toast shows from one place.
                        onFail(0, getResources().getString(R.string.request_failed));
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        ToastManager.showToast(errMsg);
                    }
                });
    }

    private void getBalance() {
    }

    /**
     * Builds a vertical linear list with default item animations; it runs once for each successful
     * getData.
     */
    private void setData() {
        adapter = new TaskAdapter(beans);
        adapter.setItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(MissionCenterActivity.this, LinearLayoutManager.VERTICAL, false);
        viewMissionList.setLayoutManager(manager);
        viewMissionList.setItemAnimator(new DefaultItemAnimator());
        viewMissionList.setAdapter(adapter);
    }


    /**
     * The action is chosen by the row position, not by any field of the task bean, so position 0
     * and any value above 7 do nothing. Cases 5 and 7 read getAddition from the bean: case 5
     * passes it as the address for the outer web view, and case 7 uses it as the share thumbnail
     * image.
     */
    @Override
    public void onMyItemClick(int position, TaskListBean taskBean) {
        switch (position) {
            case 1:
                IntentManager.start2InviteActivity(MissionCenterActivity.this);
                break;
            case 2:
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
                break;
            case 3: // 关注公众号页面
                // The follow dialog needs server data, so it opens only after getFollowDetail
                // succeeds. A failure toasts the server message; an exception toasts a request
                // failure.
                HttpApiServiceProvider.getInstance().provideApiService().getFollowDetail()
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<FollowOfficalAccountBean>() {
                            @Override
                            protected void onSuccess(FollowOfficalAccountBean resultBean, String msg) {
                                followQrCodeTaskDialogFragment = FollowQrCodeTaskDialogFragment.newInstance(resultBean);
                                followQrCodeTaskDialogFragment.show(getSupportFragmentManager(), "signIn");
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                ToastManager.showToast(msg);
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                throwable.printStackTrace();
                                ToastManager.showToast(getResources().getString(R.string.request_failed));
                            }
                        });




                break;
            case 4:
                // Opens the main screen without finishing this activity, unlike the second left
                // icon in the header.
                IntentManager.start2MainActivity(MissionCenterActivity.this);
                break;
            case 5:
                IntentManager.start2OuterWebviewActivity(taskBean.getAddition());
                break;
            case 6:
                // The ad listener acts only on close. It posts a coin refresh and a mission
                // refresh, and this activity's own UpdataMissionEvent handler then reloads the
                // list.
                App.getInstance().showTTad(this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClose() {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                        EventBus.getDefault().post(new UpdataMissionEvent());
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                break;
            case 7:
                // The share card uses the task's addition value as a network image for its
                // thumbnail.
                UMImage image = new UMImage(this, taskBean.getAddition());//网络图片

                UMWeb web = new UMWeb("https://share.example/app");
                web.setTitle("曲奇影视");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("曲奇视频-高清影视大全");//描述
                // The share panel offers only the two SHARE_MEDIA targets passed to
                // setDisplayList.
                new ShareAction(MissionCenterActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // A reported share result triggers task completion for id "7" and
                                // a success toast; errors and cancels do nothing.
                                taskFinish("7");
                                ToastManager.showToast("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open();


                break;

        }
    }



    /**
     * The timestamp is in whole seconds, for example 12,345 ms gives 12. The same value goes into
     * both the signature and the finish request, so the two match.
     */
    private void taskFinish(final String taskId) {
        final long timeMillis = System.currentTimeMillis();
        final long timeStamp = timeMillis / 1000;
        // The signed input is the user id string with the task id appended, e.g. user "42" and
        // task "7" give "427". The result arrives later through the MethodChannel.Result. On error
        // or notImplemented, nothing is sent; an error toasts a request failure.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId()+taskId, timeStamp, MissionCenterActivity.this, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                // The signature comes back as an Object and is passed on as its toString value.
                taskFinish(o.toString(), timeStamp);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                ToastManager.showToast(getResources().getString(R.string.request_failed));
            }

            @Override
            public void notImplemented() {

            }
        });
    }

    /**
     * Sends the finish request for task id "7" with the signature and the seconds timestamp. On
     * success it posts a coin refresh and a mission refresh, and failures show nothing.
     */
    private void taskFinish(String sign, long timeStamp) {
        HttpApiServiceProvider.getInstance().provideApiService().taskFinish("7",sign, timeStamp)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement resultBean, String msg) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                        EventBus.getDefault().post(new UpdataMissionEvent());
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                    }
                });
    }


    /**
     * EventBus calls handlers with this name on the main thread, so they may change views
     * directly. A sign-in event marks the label as signed in and rereads the stored coin count.
     */
    public void onEventMainThread(UpDataSignInEvent event) {
        tvMissionCenterIsSignIn.setText("已签到");
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");
    }

    /**
     * Posts a coin refresh and then refetches the task list; a failure leaves the current list on
     * screen.
     */
    public void onEventMainThread(UpdataMissionEvent event) {
        EventBus.getDefault().post(new UpDataCoinEvent());
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> resultBean, String msg) {
                        // 防止任务列表地址改动，直接清空在从新赋值
                        beans.clear();
                        beans.addAll(resultBean);
                        // notifyDataSetChanged redraws every row, because the whole list content
                        // was replaced.
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Shows the coin count currently stored in AppInfoSPManager.
     */
    public void onEventMainThread(UpDataCoinUiEvent event) {
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");

    }
}
