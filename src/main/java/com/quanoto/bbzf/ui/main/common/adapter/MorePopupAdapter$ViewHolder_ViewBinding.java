/*
 * Binds the popupTv TextView of a MorePopupAdapter.ViewHolder from the row view, and unbind clears
 * it together with the target. A binding can be cleared only once.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class MorePopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MorePopupAdapter.ViewHolder target;

  @UiThread
  public MorePopupAdapter$ViewHolder_ViewBinding(MorePopupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the field named.
    target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePopupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTv = null;
  }
}
