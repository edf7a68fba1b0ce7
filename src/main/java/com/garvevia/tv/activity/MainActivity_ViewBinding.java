/*
 * Binds MainActivity's seven views from its layout and sends clicks on the mine and search icons
 * to its onViewClicked method; unbind reverses this. Views are looked up under a root view and
 * written into the activity's fields. The two clickable views are also kept here, so their
 * listeners can be removed after the activity's fields are nulled. unbind works once, because it
 * clears target and a second call throws.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.CustomViewPager;
import com.garvevia.tv.widget.SlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * This binding's own references to the two clickable views, used only by unbind to remove
     * their listeners.
     */
    private View ivMainMineView;
    private View ivMainSearchView;

    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is used as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, and the error message
        // names the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
        target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_mine, "field 'ivMainMine' and method 'onViewClicked'");
        target.ivMainMine = Utils.castView(view, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
        ivMainMineView = view;
        // Both icons go to the same onViewClicked handler, which switches on the view id. The
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onViewClicked'");
        target.ivMainSearch = Utils.castView(view, R.id.iv_main_search, "field 'ivMainSearch'", ImageView.class);
        ivMainSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.ivRedpacket = null;
        target.flMain = null;
        target.tabMain = null;
        target.ivMainMine = null;
        target.ivMainSearch = null;
        target.rlMain = null;

        // The listeners captured the activity, so removing them keeps the views from holding it
        // after unbind.
        ivMainMineView.setOnClickListener(null);
        ivMainMineView = null;
        ivMainSearchView.setOnClickListener(null);
        ivMainSearchView = null;
    }
}
