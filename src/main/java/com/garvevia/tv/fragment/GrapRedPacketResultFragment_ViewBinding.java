/*
 * Looks up the two required text views of the inflated layout into GrapRedPacketResultFragment's
 * fields, throwing if either id is missing, and sets both fields back to null on unbind.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class GrapRedPacketResultFragment_ViewBinding implements Unbinder {
  private GrapRedPacketResultFragment target;

  @UiThread
  public GrapRedPacketResultFragment_ViewBinding(GrapRedPacketResultFragment target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrapRedPacketResultFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTip = null;
  }
}
