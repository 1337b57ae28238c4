/*
 * Looks up the six views of a RentListAdapter row and stores them in the row holder's fields. The
 * constructor fails on a missing or mistyped view. unbind nulls the same fields and throws if
 * called a second time.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class RentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already released.
   */
  private RentListAdapter.ViewHolder target;

  @UiThread
  public RentListAdapter$ViewHolder_ViewBinding(RentListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rentImage = Utils.findRequiredViewAsType(source, R.id.rentImage, "field 'rentImage'", RoundImageView.class);
    target.rentTitle = Utils.findRequiredViewAsType(source, R.id.rentTitle, "field 'rentTitle'", TextView.class);
    target.rentArea = Utils.findRequiredViewAsType(source, R.id.rentArea, "field 'rentArea'", TextView.class);
    target.rentSquare = Utils.findRequiredViewAsType(source, R.id.rentSquare, "field 'rentSquare'", TextView.class);
    target.rentHouseType = Utils.findRequiredViewAsType(source, R.id.rentHouseType, "field 'rentHouseType'", TextView.class);
    target.rentMoney = Utils.findRequiredViewAsType(source, R.id.rentMoney, "field 'rentMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentListAdapter.ViewHolder target = this.target;
    // Nulling target first means a repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentImage = null;
    target.rentTitle = null;
    target.rentArea = null;
    target.rentSquare = null;
    target.rentHouseType = null;
    target.rentMoney = null;
  }
}
