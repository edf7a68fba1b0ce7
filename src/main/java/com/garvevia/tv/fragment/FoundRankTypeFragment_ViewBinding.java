/*
 * Binds the fragment's single refreshable list field to the view with its id, throwing if the
 * layout lacks that view, and clears the field on unbind; a second unbind throws because target is
 * already null.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class FoundRankTypeFragment_ViewBinding implements Unbinder {
  private FoundRankTypeFragment target;

  @UiThread
  public FoundRankTypeFragment_ViewBinding(FoundRankTypeFragment target, View source) {
    this.target = target;

    target.rvFragmentFoundRankType = Utils.findRequiredViewAsType(source, R.id.rv_fragment_found_rank_type, "field 'rvFragmentFoundRankType'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundRankTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentFoundRankType = null;
  }
}
