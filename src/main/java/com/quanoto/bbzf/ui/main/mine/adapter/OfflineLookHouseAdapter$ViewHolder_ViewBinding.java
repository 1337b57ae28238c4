/*
 * Wires the ten views of one offline-viewing list row into the fields of OfflineLookHouseAdapter's
 * ViewHolder, then clears them again. ButterKnife.bind in the ViewHolder constructor reaches this
 * class, and its constructor finds each view in the row by id. unbind may run only once afterward,
 * because the first call nulls the stored target.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class OfflineLookHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private OfflineLookHouseAdapter.ViewHolder target;

  @UiThread
  public OfflineLookHouseAdapter$ViewHolder_ViewBinding(OfflineLookHouseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
    target.appointmentId = Utils.findRequiredViewAsType(source, R.id.appointmentId, "field 'appointmentId'", TextView.class);
    target.appointmentImg = Utils.findRequiredViewAsType(source, R.id.appointmentImg, "field 'appointmentImg'", RoundImageView.class);
    target.appointmentTitle = Utils.findRequiredViewAsType(source, R.id.appointmentTitle, "field 'appointmentTitle'", TextView.class);
    target.appointmentSquare = Utils.findRequiredViewAsType(source, R.id.appointmentSquare, "field 'appointmentSquare'", TextView.class);
    target.appointmentHouseType = Utils.findRequiredViewAsType(source, R.id.appointmentHouseType, "field 'appointmentHouseType'", TextView.class);
    target.appointmentArea = Utils.findRequiredViewAsType(source, R.id.appointmentArea, "field 'appointmentArea'", TextView.class);
    target.appointmentMoney = Utils.findRequiredViewAsType(source, R.id.appointmentMoney, "field 'appointmentMoney'", TextView.class);
    target.appointmentBtn1 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn1, "field 'appointmentBtn1'", TextView.class);
    target.appointmentWaitLin = Utils.findRequiredViewAsType(source, R.id.appointmentWaitLin, "field 'appointmentWaitLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineLookHouseAdapter.ViewHolder target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views, even while the holder
    // itself is still reachable.
    target.appointmentTime = null;
    target.appointmentId = null;
    target.appointmentImg = null;
    target.appointmentTitle = null;
    target.appointmentSquare = null;
    target.appointmentHouseType = null;
    target.appointmentArea = null;
    target.appointmentMoney = null;
    target.appointmentBtn1 = null;
    target.appointmentWaitLin = null;
  }
}
