/*
 * Binds the views of a RandomCallActivity layout to the activity's fields, wires five of them to
 * its onClick, and undoes all of it on unbind. The constructor looks up each view by id under a
 * source view, checks it against the field's type and assigns it. It also keeps a private
 * reference to every clickable view. unbind may run at most once; it clears the activity fields
 * and detaches the click listeners through those references.
 */
package com.vellarix.callclassmjb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class RandomCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value here marks the binding as already released.
   */
  private RandomCallActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view, as are the four view fields
   * below.
   */
  private View backIvView;

  private View refreshTvView;

  private View noAnswerTvView;

  private View answeredTvView;

  private View reportTvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public RandomCallActivity_ViewBinding(RandomCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RandomCallActivity_ViewBinding(final RandomCallActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Every clickable view hands the clicked view to the same target.onClick, so the activity must
    // tell them apart by the view's id. The debouncing listener drops a repeat click that arrives
    // before the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only as fields get no listener and need no private reference.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onClick'");
    target.refreshTv = Utils.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.membersForClassTv = Utils.findRequiredViewAsType(source, R.id.members_for_class_tv, "field 'membersForClassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_answer_tv, "field 'noAnswerTv' and method 'onClick'");
    target.noAnswerTv = Utils.castView(view, R.id.no_answer_tv, "field 'noAnswerTv'", TextView.class);
    noAnswerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answered_tv, "field 'answeredTv' and method 'onClick'");
    target.answeredTv = Utils.castView(view, R.id.answered_tv, "field 'answeredTv'", TextView.class);
    answeredTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv, "field 'reportTv' and method 'onClick'");
    target.reportTv = Utils.castView(view, R.id.report_tv, "field 'reportTv'", TextView.class);
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RandomCallActivity target = this.target;
    // A second unbind call fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later call hit the check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.refreshTv = null;
    target.llBack = null;
    target.nameTv = null;
    target.numTv = null;
    target.membersForClassTv = null;
    target.noAnswerTv = null;
    target.answeredTv = null;
    target.reportTv = null;
    target.layoutRoot = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // stop keeping it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    noAnswerTvView.setOnClickListener(null);
    noAnswerTvView = null;
    answeredTvView.setOnClickListener(null);
    answeredTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
  }
}
