/*
 * Connects NormalCallActivity's annotated fields to views found under a root view. Taps on the
 * back, present, absent, report and refresh views go to the activity's single onClick, which
 * switches on the view id. The title, name, number, count and root fields are only looked up and
 * cast. The five clickable views are also kept here so their listeners can be removed. unbind
 * undoes all of this and may be called only once.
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

public class NormalCallActivity_ViewBinding implements Unbinder {
  private NormalCallActivity target;

  private View backIvView;

  private View inClassTvView;

  private View outClassTvView;

  private View reportTvView;

  private View refreshTvView;

  public NormalCallActivity_ViewBinding(NormalCallActivity target) {
    // Looks views up under the window's decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public NormalCallActivity_ViewBinding(final NormalCallActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup fail with an error that quotes the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.membersForClassTv = Utils.findRequiredViewAsType(source, R.id.members_for_class_tv, "field 'membersForClassTv'", TextView.class);
    target.calledMembersNumTv = Utils.findRequiredViewAsType(source, R.id.called_members_num_tv, "field 'calledMembersNumTv'", TextView.class);
    // The present and absent buttons share the same onClick, and the activity tells them apart
    // only by id, so each id here must match a case in its switch.
    view = Utils.findRequiredView(source, R.id.in_class_tv, "field 'inClassTv' and method 'onClick'");
    target.inClassTv = Utils.castView(view, R.id.in_class_tv, "field 'inClassTv'", TextView.class);
    inClassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_class_tv, "field 'outClassTv' and method 'onClick'");
    target.outClassTv = Utils.castView(view, R.id.out_class_tv, "field 'outClassTv'", TextView.class);
    outClassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv, "field 'reportTv' and method 'onClick'");
    target.reportTv = Utils.castView(view, R.id.report_tv, "field 'reportTv'", TextView.class);
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutRoot is bound but gets no listener, so no view of it is kept here for unbind.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onClick'");
    target.refreshTv = Utils.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NormalCallActivity target = this.target;
    // target is cleared before any field, so a repeated unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.llBack = null;
    target.nameTv = null;
    target.numTv = null;
    target.membersForClassTv = null;
    target.calledMembersNumTv = null;
    target.inClassTv = null;
    target.outClassTv = null;
    target.reportTv = null;
    target.layoutRoot = null;
    target.refreshTv = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep holding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    inClassTvView.setOnClickListener(null);
    inClassTvView = null;
    outClassTvView.setOnClickListener(null);
    outClassTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
  }
}
