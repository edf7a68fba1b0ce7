/*
 * Hosts the app's main screen: a three-page view pager driven by a sliding tab strip, plus header
 * buttons that open the mine and search screens. onCreate binds the views and registers with
 * EventBus and with a local broadcast receiver. It then builds the pager and tabs and starts
 * one-off work: a tips dialog, a local M3U8 server, an upgrade check, a stored ad URL and a
 * user-info refresh. EventBus events switch to the first tab or rebuild the tab strip, and
 * broadcast messages arrive through the receiver and are shown as toasts. onDestroy undoes both
 * registrations made in onCreate.
 */
package com.garvevia.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.adapter.rxjava.HttpException;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainViewPagerAdapter;
import com.garvevia.tv.bean.UpgradeData;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.event.SelectIndexEvent;
import com.garvevia.tv.fragment.TipsDialogFragment;
import com.garvevia.tv.fragment.dialog.V2UpgradeDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.push.ExampleUtil;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.PackageUtils;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.CustomViewPager;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.tab_main)
    SlidingTabLayout tabMain;
    @BindView(R.id.iv_main_mine)
    ImageView ivMainMine;
    @BindView(R.id.iv_main_search)
    ImageView ivMainSearch;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    /**
     * The adapter is built with mTabString.length as its page count, so the pager has one page per
     * tab label, three in all.
     */
    MainViewPagerAdapter mAdapter;
    /**
     * 当前选中的tab下标
     */
    private int mCurrentTabIndex = 1;
    /**
     * 上次返回键按下的时间
     */
    private long mBackPressedTime = 0;

    /**
     * These tags are set on the tab item views by getTabItemView, looked up by position through
     * mTabTag.
     */
    public static final String TAB_TAG_INDEX = "index";
    public static final String TAB_TAG_DISCOVER = "discover";
    public static final String TAB_TAG_MY = "my";
    public static final String TAB_TAG_SHARE = "share";
    /**
     * The timer runs its thread as a daemon and is cancelled in onDestroy.
     */
    private Timer timer = new Timer(true);
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private static final long TIMERINTTERVAL = 10 * 60 * 1000;

    private String[] mTabTag = {TAB_TAG_INDEX, TAB_TAG_DISCOVER, TAB_TAG_SHARE, TAB_TAG_MY};

    /**
     * The tab labels. Their count of 3 sets the number of pager pages and the tabs the strip
     * shows.
     */
    private String[] mTabString = new String[]{"频道", "推荐", "发现"};

    /**
     * Icons used by getTabItemView, indexed by the same tab position as mTabString.
     */
    private int[] mTabDrawables = {R.drawable.main_tab_index, R.drawable.main_tab_discover, R.drawable.main_tab_my};

    private static final int MSG_MESSAGE = 1001;
    private MessageReceiver mMessageReceiver;
    /**
     * The local receiver filters on this action. A sender puts the text under KEY_MESSAGE and
     * optional extra data under KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.garvevia.tv.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Set to true in onResume and false in onPause. It is static, so other code can read it
     * without an instance.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().register(this);
        registerMessageReceiver();
        // Gives other code access to this activity through the App singleton.
        App.getInstance().setMainActivity(this);
        showTishiDialog();
        // initUI relies on the views bound above.
        initUI();
        startServer();
        //启动APP 检查版本更新
        updateApk();
        // 播放广告
        startAdPlay();
        // 获取用户信息
        getUserInfo();
    }

    /**
     * Opens a stored ad URL once. The URL goes to whatever app handles ACTION_VIEW for that URI,
     * and is then cleared, so later launches open nothing until a new URL is stored. An empty or
     * missing URL skips all of this.
     */
    private void startAdPlay() {
        String url = AppInfoSPManager.getInstance().getAdUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contenturl = Uri.parse(url);
            intent.setData(contenturl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AppInfoSPManager.getInstance().clearAdUrl();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * The adapter must be in place before setupTabHost, because the strip reads its pages from
     * mViewPager. The pager then jumps without animation to mCurrentTabIndex, which starts at 1.
     * Index 0 is already the pager's first item, so no call is made for it.
     */
    private void initUI() {
        setupViewPager();
        setupTabHost();
        if (mCurrentTabIndex != 0) {
            mViewPager.setCurrentItem(mCurrentTabIndex, false);
        }
    }

    private void startServer() {
        // A new server instance is created and started with execute each time onCreate runs.
        new M3U8HttpServer().execute();
    }

    private void setupViewPager() {
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mTabString.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive. With three pages in
        // total, none are destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(3);

    }

    private void setupTabHost() {
        tabMain.setViewPager(mViewPager, mTabString);
        tabMain.setOnTabSelectListener(this);
        tabMain.defaultTabSelection();
    }


    /**
     * Builds a tab view for position index from the same layout in both branches. Theme 0 keeps
     * the layout's own background, and any other theme paints the row white. index must be below
     * 3, the length of mTabString and mTabDrawables.
     */
    private View getTabItemView(int index) {
        View item;
        if (App.theme == 0) {
            item = View.inflate(this, R.layout.layout_tab_content, null);
            // The tag lets the view be identified later by its tab name rather than its position.
            item.setTag(mTabTag[index]);
            ImageView tabIcon = item.findViewById(R.id.image);
            TextView tabTitle = item.findViewById(R.id.text_view);

            tabIcon.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
            tabTitle.setText(mTabString[index]);

        } else {
            item = View.inflate(this, R.layout.layout_tab_content, null);
            item.setTag(mTabTag[index]);
            ImageView tabIcon = item.findViewById(R.id.image);
            RelativeLayout rl = item.findViewById(R.id.rl_tab_content);
            TextView tabTitle = item.findViewById(R.id.text_view);

            rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tabIcon.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
            tabTitle.setText(mTabString[index]);
        }

        return item;
    }

    /**
     * The pager callbacks are empty; the selected position is recorded in onTabSelect instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Leaving takes two presses within 3000 ms. The first press after launch compares against 0,
     * so it always shows the toast. For example, presses at 10000 and 12000 give 2000 < 3000 and
     * exit. Presses at 10000 and 14000 give 4000, show the toast again and restart the window from
     * 14000.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if ((now - mBackPressedTime) < 3000L) {
            super.onBackPressed();
        } else {
            mBackPressedTime = now;
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the daemon timer created with the field.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Matches the registration in registerMessageReceiver, so the broadcast manager no longer
        // holds this activity's receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    // receives custom messages broadcast locally with MESSAGE_RECEIVED_ACTION
    public void registerMessageReceiver() {
        // The receiver is kept in a field because onDestroy must unregister the same instance.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner class, so it can call setCostomMsg on the enclosing activity. It turns a broadcast
     * into text such as "message : hi\n", followed by "extras : ...\n" when extras is non-empty,
     * and shows it as a toast. Any exception while handling is caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    // A missing message extra gives null, and string concatenation turns it into
                    // the text "message : null".
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the strip in step with the tap and records the position in mCurrentTabIndex.
        tabMain.setCurrentTab(position);

        mCurrentTabIndex = position;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @OnClick({R.id.iv_main_mine, R.id.iv_main_search})
    public void onViewClicked(View view) {
        // Dispatches by view id between the two header buttons bound to this handler.
        switch (view.getId()) {
            case R.id.iv_main_mine:
                IntentManager.start2MineActivity(this);
                break;
            case R.id.iv_main_search:
                IntentManager.start2SearchActivity(this);
                break;
        }
    }

    private void setCostomMsg(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the Umeng share flows started from this
        // screen get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void updateApk() {
        // Sends the installed version name and a fixed client string to the appcheck endpoint.
        HttpApiServiceProvider.getInstance().provideApiService().appcheck(PackageUtils.getVersionName(this), "quqiAndroid2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<UpgradeData>() {
                    @Override
                    protected void onSuccess(UpgradeData data, String message) {
                        MyLog.d("TEST----api success:" + message + ";data:" + data);
                        // A non-null apk in the response means an upgrade is offered; otherwise
                        // nothing is shown.
                        if (data.getApk() != null) {
                            V2UpgradeDialogFragment dialogFragment = V2UpgradeDialogFragment.newInstance(data);
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(dialogFragment, "V2UpgradeDialogFragment");
                            // commitAllowingStateLoss lets the dialog be added even if the
                            // response arrives after the activity has saved its state, where a
                            // plain commit would throw.
                            fragmentTransaction.commitAllowingStateLoss();

                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                    }
                });

    }

    /**
     * Jumps to the first tab without animation and updates the index, strip and pager together.
     * The null checks skip the switch when the views are not bound.
     */
    public void onEventMainThread(SelectIndexEvent selectIndexEvent) {

        if (selectIndexEvent != null && tabMain != null && mViewPager != null) {

            mCurrentTabIndex = 0;
            tabMain.setCurrentTab(0);
            mViewPager.setCurrentItem(0, false);

        }

    }

    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {

        // Rebinds the strip to the pager with the same labels so the tabs are set up again after a
        // theme change.
        setupTabHost();

    }

    /**
     * Skipped when no user is logged in. On success the user is saved through AppUtil. A 401
     * reply, recognised when the exception message is exactly "HTTP 401 Unauthorized", clears the
     * stored login. Other errors only hide the loading dialog and log.
     */
    private void getUserInfo() {
        if (!AppInfoSPManager.getInstance().isLogined()) return;
        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String message) {
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----api getUserInfo exception");
                        // 如果服务器说401了, 应当清除缓存
                        if (e instanceof HttpException && TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized")) {
                            AppUtil.logoutClear();
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + message);

                    }
                });
    }

    /**
     * Shows a tips dialog tagged "signIn" with the app config's splash description when that
     * description is non-empty, then stores the current version code. Any exception, such as a
     * null config or description, skips the rest, including the version-code save, and is only
     * printed.
     */
    private void showTishiDialog() {
        try{
            if (!App.getInstance().getAppConfig().getSplashDesc().equals("")) {
                TipsDialogFragment tipsDialogFragment = TipsDialogFragment.newInstance(App.getInstance().getAppConfig().getSplashDesc());
                tipsDialogFragment.show(getSupportFragmentManager(), "signIn");
            }
            AppInfoSPManager.getInstance().setVersionCode(PackageUtils.getVersionCode(this));


        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
