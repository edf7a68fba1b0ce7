/*
 * Lets a caller stop the pager from taking over touch gestures, so its pages get swipes and drags
 * while shouldIntercept is false.
 */
package com.vellarix.callclassmjb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes touches from its pages only while shouldIntercept is set.
 */
public class CustomViewPager extends ViewPager {

    private boolean shouldIntercept = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, the parent's interception check is skipped and touches go on to the pages.
        return shouldIntercept && super.onInterceptTouchEvent(ev);
    }
}
