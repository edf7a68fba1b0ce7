/*
 * Connects ClassSetActivity's annotated fields to views found under a root view, and sends taps on
 * the back icon and the confirm text to the activity's onClick. The constructor has to run after
 * the layout is set, because every lookup is required. unbind reverses the work by clearing the
 * fields and both click listeners, and it may run only once.
 */
package com.vellarix.callclassmjb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class ClassSetActivity_ViewBinding implements Unbinder {
  private ClassSetActivity target;

  private View backIvView;

  private View confirmTvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ClassSetActivity_ViewBinding(ClassSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassSetActivity_ViewBinding(final ClassSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names this field and method when the id is absent.
    // The view is kept in backIvView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which tells
    // the two buttons apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addTopTv = Utils.findRequiredViewAsType(source, R.id.add_top_tv, "field 'addTopTv'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.addClassNameEt = Utils.findRequiredViewAsType(source, R.id.add_class_name_et, "field 'addClassNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassSetActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.addTopTv = null;
    target.llBack = null;
    target.addClassNameEt = null;
    target.confirmTv = null;
    target.layoutRoot = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
