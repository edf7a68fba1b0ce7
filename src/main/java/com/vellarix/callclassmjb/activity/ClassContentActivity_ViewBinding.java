/*
 * Binds ClassContentActivity's views from its decor view. Debounced clicks on both the back icon
 * and the add text go to the single onClick method, which tells them apart by view id. Each
 * required lookup fails with its field description if the view is missing. unbind clears the
 * fields, removes both listeners, and throws if run again.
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

public class ClassContentActivity_ViewBinding implements Unbinder {
  private ClassContentActivity target;

  /**
   * Both clickable views are held so unbind can remove the listeners set on them.
   */
  private View backIvView;

  private View addTopTvView;

  public ClassContentActivity_ViewBinding(ClassContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassContentActivity_ViewBinding(final ClassContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the activity's switch on getId picks the back branch.
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_top_tv, "field 'addTopTv' and method 'onClick'");
    target.addTopTv = Utils.castView(view, R.id.add_top_tv, "field 'addTopTv'", TextView.class);
    addTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same handler; here the view's id selects the add-student branch.
        target.onClick(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassContentActivity target = this.target;
    // target is nulled just below, so a repeated call always reaches this throw.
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
    addTopTvView.setOnClickListener(null);
    addTopTvView = null;
  }
}
