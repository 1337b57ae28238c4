/*
 * Fills TitleBarView's seven view fields by looking up each id under a source view, and clears
 * them again in unbind. It sets no listeners, so unbind only nulls the fields. The first unbind
 * clears the target, and any later call throws IllegalStateException.
 */
package com.quanoto.bbzf.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class TitleBarView_ViewBinding implements Unbinder {
  private TitleBarView target;

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target) {
    // The target is its own search root; TitleBarView.init adds the inflated layout before
    // binding, so the ids can be found.
    this(target, target);
  }

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, so an
    // incomplete layout fails here rather than in a later setter.
    target.rl = Utils.findRequiredViewAsType(source, R.id.comm_title_bar_rl, "field 'rl'", RelativeLayout.class);
    // leftBt and rightBt are plain Views, so they need only exist, with no class check.
    target.leftBt = Utils.findRequiredView(source, R.id.comm_title_bar_left_bt, "field 'leftBt'");
    target.rightBt = Utils.findRequiredView(source, R.id.comm_title_bar_right_bt, "field 'rightBt'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.comm_title_bar_left_iv, "field 'leftIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.comm_title_bar_right_iv, "field 'rightIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.comm_title_bar_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.comm_title_bar_right_tv, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarView target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the bar's references to its child views once the binding is
    // released.
    target.rl = null;
    target.leftBt = null;
    target.rightBt = null;
    target.leftIv = null;
    target.rightIv = null;
    target.titleTv = null;
    target.rightTv = null;
  }
}
