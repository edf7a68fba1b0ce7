/*
 * Connects FoundRankFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each view by id, stores it in the fragment's fields, and gives
 * the three clickable views a listener that forwards to onViewClicked. Those three views are also
 * kept here, so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class FoundRankFragment_ViewBinding implements Unbinder {
  private FoundRankFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View rankTextView;
  private View rankMoreView;
  private View sortView;

  @UiThread
  public FoundRankFragment_ViewBinding(final FoundRankFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout has no view with this id, ButterKnife throws, and this text
    // goes into the error message.
    view = Utils.findRequiredView(source, R.id.tv_rank_text, "field 'tvRankText' and method 'onViewClicked'");
    target.tvRankText = Utils.castView(view, R.id.tv_rank_text, "field 'tvRankText'", TextView.class);
    rankTextView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_more, "field 'tvRankMore' and method 'onViewClicked'");
    target.tvRankMore = Utils.castView(view, R.id.tv_rank_more, "field 'tvRankMore'", TextView.class);
    rankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound only as a field and gets no click listener.
    target.rvFoundRankMovie = Utils.findRequiredViewAsType(source, R.id.rv_found_rank_movie, "field 'rvFoundRankMovie'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_found_rank_sort, "field 'ivFoundRankSort' and method 'onViewClicked'");
    target.ivFoundRankSort = Utils.castView(view, R.id.iv_found_rank_sort, "field 'ivFoundRankSort'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundRankFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRankText = null;
    target.tvRankMore = null;
    target.rvFoundRankMovie = null;
    target.ivFoundRankSort = null;

    // Removing the listeners drops their references to the fragment.
    rankTextView.setOnClickListener(null);
    rankTextView = null;
    rankMoreView.setOnClickListener(null);
    rankMoreView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
