/*
 * Binding for MainIndexFragment that ButterKnife.bind uses. The constructor fills eight view
 * fields by required lookup. Only the two add buttons, go_add_tv and add_top_tv, get debouncing
 * listeners that forward to the fragment's onClick. References to those two buttons are kept so
 * unbind can remove their listeners. unbind nulls every field and both references, and throws if
 * called again.
 */
package com.vellarix.callclassmjb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class MainIndexFragment_ViewBinding implements Unbinder {
  private MainIndexFragment target;

  /**
   * Only the two clickable buttons are kept here, since only they have listeners to remove in
   * unbind.
   */
  private View goAddTvView;

  private View addTopTvView;

  @UiThread
  public MainIndexFragment_ViewBinding(final MainIndexFragment target, View source) {
    this.target = target;

    View view;
    // A lookup that fails, because the id is absent or the view has another type, throws with the
    // field named in its message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.noneTopIv = Utils.findRequiredViewAsType(source, R.id.none_top_iv, "field 'noneTopIv'", ImageView.class);
    target.noneCenterTv = Utils.findRequiredViewAsType(source, R.id.none_center_tv, "field 'noneCenterTv'", TextView.class);
    // findRequiredView then castView gives the fragment its field and also leaves the raw view for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.go_add_tv, "field 'goAddTv' and method 'onClick'");
    target.goAddTv = Utils.castView(view, R.id.go_add_tv, "field 'goAddTv'", TextView.class);
    goAddTvView = view;
    // The debounce means a fast double tap on an add button starts the ad flow once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty panel are bound as plain fields, because the fragment only toggles
    // their visibility.
    target.noneLl = Utils.findRequiredViewAsType(source, R.id.none_ll, "field 'noneLl'", RelativeLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_top_tv, "field 'addTopTv' and method 'onClick'");
    target.addTopTv = Utils.castView(view, R.id.add_top_tv, "field 'addTopTv'", TextView.class);
    addTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexFragment target = this.target;
    // target is cleared first, so a repeated unbind stops here before touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.noneTopIv = null;
    target.noneCenterTv = null;
    target.goAddTv = null;
    target.noneLl = null;
    target.contentRv = null;
    target.layoutRoot = null;
    target.addTopTv = null;

    // Detaching both listeners drops the buttons' references to the fragment, so a late click
    // cannot reach it.
    goAddTvView.setOnClickListener(null);
    goAddTvView = null;
    addTopTvView.setOnClickListener(null);
    addTopTvView = null;
  }
}
