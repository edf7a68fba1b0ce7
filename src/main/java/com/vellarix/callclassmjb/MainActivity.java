/*
 * Hosts the main screen: a FragmentTabHost whose tab indicators drive a CustomViewPager filled by
 * MainViewPagerAdapter. The pager consumes every touch, so pages change only through tab clicks or
 * onTabChanged. Both of these set mCurrentTabIndex and then move the pager without animation. A
 * static isForeground flag reports whether the activity is between onResume and onPause. A back
 * press exits only when it follows an earlier press within three seconds.
 */
package com.vellarix.callclassmjb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellarix.callclassmjb.activity.BaseActivity;
import com.vellarix.callclassmjb.adapter.MainViewPagerAdapter;
import com.vellarix.callclassmjb.widget.CustomViewPager;
import com.vellarix.callclassmjb.widget.DummyTabFactory;

import java.util.Timer;

/**
 * APP主界面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        TabHost.OnTabChangeListener {
    public static final String TAB_TAG_INDEX = "index";
    public static final String TAB_TAG_EDIT = "edit";
    public static final String TAB_TAG_WORKS = "works";
    public static final String TAB_TAG_MY = "my";

    /**
     * Static, so it is shared by all instances; it is true only from onResume until the next
     * onPause.
     */
    public static boolean isForeground = false;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;

    FragmentTabHost mTabHost;
    MainViewPagerAdapter mAdapter;

    /**
     * Index into the tab arrays of the page being shown. The tab click listeners and onTabChanged
     * keep it in step with the pager.
     */
    private int mCurrentTabIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast instead of exiting.
     */
    private long mBackPressedTime = 0;
    private Timer timer = new Timer(true);

    /**
     * Holds four tags, but tabs are built by looping over mTabString's three entries, so only the
     * first three tags are attached to tabs.
     */
    private String[] mTabTag = new String[]
            {TAB_TAG_INDEX, TAB_TAG_EDIT, TAB_TAG_WORKS, TAB_TAG_MY};
    private String[] mTabString = new String[]
            {"班级", "考勤", "我的"};
    private int[] mTabDrawables = new int[]
            {R.drawable.main_tab_index,
                    R.drawable.main_tab_works,
                    R.drawable.main_tab_my};
    private static final long TIMERINTTERVAL = 10 * 60 * 1000;
    private static final int MSG_MESSAGE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initUI();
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

    private void initUI() {
        setupTabHost();
        setupViewPager();
        // Jumps straight to a stored index without a scroll animation. On a fresh onCreate the
        // index is still 0, so the pager stays on its first page.
        if (mCurrentTabIndex != 0) {
            mViewPager.setCurrentItem(mCurrentTabIndex, false);
        }
    }

    private void setupViewPager() {
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to mTabString.length (3) pages alive on each side of the current one, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mTabString.length);
        mViewPager.setShouldIntercept(true);
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot swipe between pages;
                // only tab selection moves the pager.
                return true;
            }
        });
    }

    private void setupTabHost() {
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.view_pager);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);

        for (int i = 0; i < mTabString.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTag[i])
                    .setIndicator(getTabItemView(i))
                    .setContent(new DummyTabFactory(this));
            mTabHost.addTab(tabSpec);
            final int index = i;
            // Replaces the tab widget's default click handling. It records the index first, so the
            // onTabChanged call fired by setCurrentTab sees a matching tag and returns early; the
            // listener then moves the pager itself.
            mTabHost.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentTabIndex = index;
                    mTabHost.setCurrentTab(index);
                    mViewPager.setCurrentItem(index, false);
                }
            });
        }
    }

    private View getTabItemView(int index) {
        View view = View.inflate(this, R.layout.layout_tab_content, null);
        view.setTag(mTabTag[index]);

        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.text_view);

        imageView.setBackgroundResource(mTabDrawables[index]);
        textView.setText(mTabString[index]);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Ignores a change to the tab already recorded, which is the case for every click handled
        // by the listeners set in setupTabHost.
        if (TextUtils.equals(tabId, mTabTag[mCurrentTabIndex])) {
            return;
        }
        // Maps the tag back to its index. An unknown tag leaves mCurrentTabIndex unchanged, so the
        // pager is just set to the page it already shows.
        for (int i = 0; i < mTabTag.length; i++) {
            if (TextUtils.equals(tabId, mTabTag[i])) {
                mCurrentTabIndex = i;
                break;
            }
        }
        mViewPager.setCurrentItem(mCurrentTabIndex, false);
    }

    // 双击退出
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Example: a press at 10000 ms stores 10000. A next press at 12500 ms gives 2500 < 3000
        // and exits. A next press at 14000 ms gives 4000, only shows the toast again, and restarts
        // the window.
        if (curTime - mBackPressedTime < 3000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
            mBackPressedTime = curTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
