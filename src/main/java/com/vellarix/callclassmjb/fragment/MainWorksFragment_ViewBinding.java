/*
 * Assigns each MainWorksFragment view field from the inflated layout and clears them all on
 * unbind; ButterKnife.bind creates it from onCreateView. Every lookup is required, so a missing id
 * or a view of another type fails at bind time. No click listeners are attached here, so unbind
 * only has to null fields.
 */
package com.vellarix.callclassmjb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class MainWorksFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a second unbind call finds null and throws.
   */
  private MainWorksFragment target;

  public MainWorksFragment_ViewBinding(MainWorksFragment target, View source) {
    this.target = target;

    target.addTopTv = Utils.findRequiredViewAsType(source, R.id.add_top_tv, "field 'addTopTv'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.noneTopIv = Utils.findRequiredViewAsType(source, R.id.none_top_iv, "field 'noneTopIv'", ImageView.class);
    target.noneCenterTv = Utils.findRequiredViewAsType(source, R.id.none_center_tv, "field 'noneCenterTv'", TextView.class);
    target.goAddTv = Utils.findRequiredViewAsType(source, R.id.go_add_tv, "field 'goAddTv'", TextView.class);
    target.noneLl = Utils.findRequiredViewAsType(source, R.id.none_ll, "field 'noneLl'", RelativeLayout.class);
    // Must be a RecyclerView, because initUI sets its layout manager and adapter.
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTopTv = null;
    target.llBack = null;
    target.noneTopIv = null;
    target.noneCenterTv = null;
    target.goAddTv = null;
    target.noneLl = null;
    target.contentRv = null;
    target.layoutRoot = null;
  }
}
