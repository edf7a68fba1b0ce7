/*
 * Binds MainActivity's view pager and image from the decor view by id and type; each lookup fails
 * with its field description if the view is missing. unbind clears both fields and throws if it is
 * called twice.
 */
package com.vellarix.callclassmjb;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellarix.callclassmjb.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivRedpacket = null;
  }
}
