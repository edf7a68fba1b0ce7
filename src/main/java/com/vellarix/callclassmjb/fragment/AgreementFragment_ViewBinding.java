/*
 * Binding for AgreementFragment that ButterKnife.bind uses. The constructor handles seven views in
 * turn, the two tick icons, the label, both link texts, confirm and cancel. For each one it does a
 * required lookup by id, casts it into the fragment's field and attaches a debouncing click
 * listener. Every listener forwards to the fragment's single onClick, which tells the views apart
 * by id. The seven view references are kept here so unbind can detach their listeners. unbind
 * nulls the fragment fields and those references, and can succeed only once.
 */
package com.vellarix.callclassmjb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by the first unbind, which is how a second call is
   * detected.
   */
  private AgreementFragment target;

  /**
   * Each of these seven fields holds one clicked view, so unbind can remove its listener without
   * looking it up again.
   */
  private View selectedIvView;

  private View unselectedIvView;

  private View agreeSelectTvView;

  private View userAgreementTvView;

  private View privacyPolicyTvView;

  private View confirmTvView;

  private View cancelTvView;

  @UiThread
  public AgreementFragment_ViewBinding(final AgreementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the description text in its message, if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.selected_iv, "field 'selectedIv' and method 'onClick'");
    // castView throws if the view found is not an ImageView, so the layout and the field type must
    // agree.
    target.selectedIv = Utils.castView(view, R.id.selected_iv, "field 'selectedIv'", ImageView.class);
    selectedIvView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap on
    // an icon toggles once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unselected_iv, "field 'unselectedIv' and method 'onClick'");
    target.unselectedIv = Utils.castView(view, R.id.unselected_iv, "field 'unselectedIv'", ImageView.class);
    unselectedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label has a click listener of its own; it can toggle the box with no tap on the icons.
    view = Utils.findRequiredView(source, R.id.agree_select_tv, "field 'agreeSelectTv' and method 'onClick'");
    target.agreeSelectTv = Utils.castView(view, R.id.agree_select_tv, "field 'agreeSelectTv'", TextView.class);
    agreeSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onClick'");
    target.privacyPolicyTv = Utils.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicyTv'", TextView.class);
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is debounced as well, so one quick double tap runs the save-and-dismiss branch once.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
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
    AgreementFragment target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree.
    target.selectedIv = null;
    target.unselectedIv = null;
    target.agreeSelectTv = null;
    target.userAgreementTv = null;
    target.privacyPolicyTv = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // Detaching every listener removes the last link from the views back to the fragment.
    selectedIvView.setOnClickListener(null);
    selectedIvView = null;
    unselectedIvView.setOnClickListener(null);
    unselectedIvView = null;
    agreeSelectTvView.setOnClickListener(null);
    agreeSelectTvView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
