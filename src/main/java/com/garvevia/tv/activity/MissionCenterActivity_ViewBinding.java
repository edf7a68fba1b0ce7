/*
 * Connects a MissionCenterActivity to its layout views. The constructor looks up each bound id
 * under a root view, casts the view to the field's type and assigns it, and throws if a required
 * view is absent. The three clickable views also get debouncing click listeners that forward to
 * onViewClicked, and their references are kept so unbind can detach them. unbind clears every
 * field and the target, so a second call throws IllegalStateException.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * <pre>
 *     desc   : 任务中心
 * </pre>
 */
public class MissionCenterActivity_ViewBinding implements Unbinder {

    /**
     * The target is held until unbind and is null afterwards; that null is how unbind detects a
     * repeat call.
     */
    private MissionCenterActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View tvMissionCenterMyCoinView;
    private View llMissionCenterQdView;
    private View llMissionCenterExchangeView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set; onCreate
     * calls bind after setContentView.
     */
    public MissionCenterActivity_ViewBinding(MissionCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MissionCenterActivity_ViewBinding(final MissionCenterActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
        // findRequiredView followed by castView gives both the typed field and a plain View
        // reference for attaching the listener.
        View view = Utils.findRequiredView(source, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin' and method 'onViewClicked'");
        target.tvMissionCenterMyCoin = Utils.castView(view, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin'", TextView.class);
        tvMissionCenterMyCoinView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivMissionCenterCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_mission_center_coin_logo, "field 'ivMissionCenterCoinLogo'", ImageView.class);
        target.tvMissionCenterCoin = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_coin, "field 'tvMissionCenterCoin'", TextView.class);
        target.tvMissionCenterIsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_is_sign_in, "field 'tvMissionCenterIsSignIn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mission_center_qd, "field 'llMissionCenterQd' and method 'onViewClicked'");
        target.llMissionCenterQd = Utils.castView(view, R.id.ll_mission_center_qd, "field 'llMissionCenterQd'", LinearLayout.class);
        llMissionCenterQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange' and method 'onViewClicked'");
        target.llMissionCenterExchange = Utils.castView(view, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange'", LinearLayout.class);
        llMissionCenterExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.viewMissionList = Utils.findRequiredViewAsType(source, R.id.view_mission_list, "field 'viewMissionList'", RecyclerView.class);
        // viewHead is bound without a cast because its field type is View.
        target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    }

    @Override
    public void unbind() {
        MissionCenterActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.ivRight2 = null;
        target.layoutHeader = null;
        target.tvMissionCenterMyCoin = null;
        target.ivMissionCenterCoinLogo = null;
        target.tvMissionCenterCoin = null;
        target.tvMissionCenterIsSignIn = null;
        target.llMissionCenterQd = null;
        target.llMissionCenterExchange = null;
        target.viewMissionList = null;
        target.viewHead = null;
        target.ivLeftSecond = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        tvMissionCenterMyCoinView.setOnClickListener(null);
        tvMissionCenterMyCoinView = null;
        llMissionCenterQdView.setOnClickListener(null);
        llMissionCenterQdView = null;
        llMissionCenterExchangeView.setOnClickListener(null);
        llMissionCenterExchangeView = null;
    }
}
