/*
 * Binds MainMyFragment's fields to views of its inflated layout and wires the share row's click to
 * onClickToShare. ButterKnife.bind creates this object, and unbind undoes every assignment it
 * makes. Each lookup is required, so a layout missing any of these ids, or holding a view of
 * another type, fails at bind time instead of leaving a null field.
 */
package com.vellarix.callclassmjb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a cleared binding is recognised.
   */
  private MainMyFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fields have been nulled.
   */
  private View shareRlView;

  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.contactIv = Utils.findRequiredViewAsType(source, R.id.contact_iv, "field 'contactIv'", ImageView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.contactMoreIv = Utils.findRequiredViewAsType(source, R.id.contact_more_iv, "field 'contactMoreIv'", ImageView.class);
    target.contactRl = Utils.findRequiredViewAsType(source, R.id.contact_rl, "field 'contactRl'", RelativeLayout.class);
    target.blank1 = Utils.findRequiredViewAsType(source, R.id.blank1, "field 'blank1'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    View view;
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.share_rl, "field 'shareRl' and method 'onClickToShare'");
    target.shareRl = Utils.castView(view, R.id.share_rl, "field 'shareRl'", RelativeLayout.class);
    shareRlView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not open two share
    // choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToShare();
      }
    });
    target.blank2 = Utils.findRequiredViewAsType(source, R.id.blank2, "field 'blank2'", TextView.class);
    target.versionIv = Utils.findRequiredViewAsType(source, R.id.version_iv, "field 'versionIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.versionRl = Utils.findRequiredViewAsType(source, R.id.version_rl, "field 'versionRl'", RelativeLayout.class);
    target.blank3 = Utils.findRequiredViewAsType(source, R.id.blank3, "field 'blank3'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainMyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.contactIv = null;
    target.contactTv = null;
    target.contactMoreIv = null;
    target.contactRl = null;
    target.blank1 = null;
    target.shareIv = null;
    target.shareRl = null;
    target.blank2 = null;
    target.versionIv = null;
    target.versionTv = null;
    target.versionRl = null;
    target.blank3 = null;
    target.layoutRoot = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view can
    // no longer call onClickToShare on an unbound fragment.
    shareRlView.setOnClickListener(null);
    shareRlView = null;
  }
}
