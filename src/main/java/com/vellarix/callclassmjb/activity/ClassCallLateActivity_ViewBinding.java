/*
 * Binds ClassCallLateActivity's views by id from its decor view and routes debounced back-icon
 * clicks to onClickToBack. Each required lookup fails with its field description if the view is
 * absent. unbind nulls every bound field, detaches the click listener, and throws if called again.
 */
package com.vellarix.callclassmjb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class ClassCallLateActivity_ViewBinding implements Unbinder {
  private ClassCallLateActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View backIvView;

  public ClassCallLateActivity_ViewBinding(ClassCallLateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassCallLateActivity_ViewBinding(final ClassCallLateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClickToBack'");
    // Casts the view already found, so the same view object serves both as the field and as the
    // click target.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addTopTv = Utils.findRequiredViewAsType(source, R.id.add_top_tv, "field 'addTopTv'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassCallLateActivity target = this.target;
    // target is set to null just below, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.addTopTv = null;
    target.llBack = null;
    target.contentRv = null;
    target.layoutRoot = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
