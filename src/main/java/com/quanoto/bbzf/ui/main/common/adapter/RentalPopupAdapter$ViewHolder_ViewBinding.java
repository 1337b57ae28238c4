/*
 * Binds and releases the popupTv text view of a RentalPopupAdapter view holder: the constructor
 * finds the view in the inflated row and stores it on the holder, and unbind clears both the
 * holder reference and that field.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class RentalPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RentalPopupAdapter.ViewHolder target;

  @UiThread
  public RentalPopupAdapter$ViewHolder_ViewBinding(RentalPopupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalPopupAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTv = null;
  }
}
