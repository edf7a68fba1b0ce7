/*
 * Binding for AddStudentFragment that ButterKnife.bind uses. The constructor finds the two text
 * inputs and the cancel and finish views by id and stores them in the fragment's fields. The
 * cancel and finish views get debouncing listeners that forward clicks to the fragment's onClick.
 * References to those two views are kept so unbind can remove their listeners. After unbind clears
 * every field, a second call throws.
 */
package com.vellarix.callclassmjb.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.R;

public class AddStudentFragment_ViewBinding implements Unbinder {
  private AddStudentFragment target;

  /**
   * Kept only so unbind can reach the view again and remove its click listener.
   */
  private View cancelTvView;

  private View finishTvView;

  @UiThread
  public AddStudentFragment_ViewBinding(final AddStudentFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the id is missing from the
    // layout or the view has another type.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.num_et, "field 'numEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on finish does not save the member twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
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
    AddStudentFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of reaching the already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.numEt = null;
    target.cancelTv = null;
    target.finishTv = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer call
    // into it.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
  }
}
