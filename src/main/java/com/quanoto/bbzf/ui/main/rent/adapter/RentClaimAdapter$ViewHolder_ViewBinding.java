/*
 * Looks up the ten views of a RentClaimAdapter row and stores them in the row holder's fields. The
 * constructor fails if any view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class RentClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private RentClaimAdapter.ViewHolder target;

  /**
   * Each lookup's description string names the field, so a failed lookup identifies which view was
   * missing or mistyped.
   */
  @UiThread
  public RentClaimAdapter$ViewHolder_ViewBinding(RentClaimAdapter.ViewHolder target, View source) {
    this.target = target;

    target.claimRentImage = Utils.findRequiredViewAsType(source, R.id.claimRentImage, "field 'claimRentImage'", RoundImageView.class);
    target.claimRentTitle = Utils.findRequiredViewAsType(source, R.id.claimRentTitle, "field 'claimRentTitle'", TextView.class);
    target.rentArea = Utils.findRequiredViewAsType(source, R.id.rentArea, "field 'rentArea'", TextView.class);
    target.claimRentSquare = Utils.findRequiredViewAsType(source, R.id.claimRentSquare, "field 'claimRentSquare'", TextView.class);
    target.claimRentHouseType = Utils.findRequiredViewAsType(source, R.id.claimRentHouseType, "field 'claimRentHouseType'", TextView.class);
    target.claimRentLin = Utils.findRequiredViewAsType(source, R.id.claimRentLin, "field 'claimRentLin'", LinearLayout.class);
    target.claimRentMoney = Utils.findRequiredViewAsType(source, R.id.claimRentMoney, "field 'claimRentMoney'", TextView.class);
    target.claimRentBtnGo = Utils.findRequiredViewAsType(source, R.id.claimRentBtnGo, "field 'claimRentBtnGo'", TextView.class);
    target.claimRentBtnDelete = Utils.findRequiredViewAsType(source, R.id.claimRentBtnDelete, "field 'claimRentBtnDelete'", ImageView.class);
    target.claimRentButtonRl = Utils.findRequiredViewAsType(source, R.id.claimRentButtonRl, "field 'claimRentButtonRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentClaimAdapter.ViewHolder target = this.target;
    // A second call throws rather than passing silently, since the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.claimRentImage = null;
    target.claimRentTitle = null;
    target.rentArea = null;
    target.claimRentSquare = null;
    target.claimRentHouseType = null;
    target.claimRentLin = null;
    target.claimRentMoney = null;
    target.claimRentBtnGo = null;
    target.claimRentBtnDelete = null;
    target.claimRentButtonRl = null;
  }
}
