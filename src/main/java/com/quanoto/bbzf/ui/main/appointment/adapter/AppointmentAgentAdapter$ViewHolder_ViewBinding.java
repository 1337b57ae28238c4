/*
 * Looks up each view the appointment row holder needs in the row's inflated layout and assigns it
 * to the holder's fields, then clears those fields again on unbind. The constructor does every
 * lookup in one pass through ButterKnife's Utils.findRequiredViewAsType, which fails at once if an
 * id is absent or the view has another type. The binding keeps the holder only until unbind runs,
 * and unbind may run just once.
 */
package com.quanoto.bbzf.ui.main.appointment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class AppointmentAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and a null value marks the binding as already
   * cleared.
   */
  private AppointmentAgentAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, since it reads views from the inflated layout; source is the row's
   * root view.
   */
  @UiThread
  public AppointmentAgentAdapter$ViewHolder_ViewBinding(AppointmentAgentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each string names the field in the failure message, so a layout that loses one of these ids
    // fails here when the row is first bound rather than later through a null field.
    target.appointmentAgentType = Utils.findRequiredViewAsType(source, R.id.appointmentAgentType, "field 'appointmentAgentType'", TextView.class);
    target.appointmentAgentId = Utils.findRequiredViewAsType(source, R.id.appointmentAgentId, "field 'appointmentAgentId'", TextView.class);
    target.appointmentAgentImg = Utils.findRequiredViewAsType(source, R.id.appointmentAgentImg, "field 'appointmentAgentImg'", RoundImageView.class);
    target.appointmentAgentTitle = Utils.findRequiredViewAsType(source, R.id.appointmentAgentTitle, "field 'appointmentAgentTitle'", TextView.class);
    target.appointmentAgentSquare = Utils.findRequiredViewAsType(source, R.id.appointmentAgentSquare, "field 'appointmentAgentSquare'", TextView.class);
    target.appointmentAgentHouseType = Utils.findRequiredViewAsType(source, R.id.appointmentAgentHouseType, "field 'appointmentAgentHouseType'", TextView.class);
    target.appointmentAgentArea = Utils.findRequiredViewAsType(source, R.id.appointmentAgentArea, "field 'appointmentAgentArea'", TextView.class);
    target.appointmentAgentMoney = Utils.findRequiredViewAsType(source, R.id.appointmentAgentMoney, "field 'appointmentAgentMoney'", TextView.class);
    target.appointmentBtn3 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn3, "field 'appointmentBtn3'", TextView.class);
    target.appointmentBtn2 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn2, "field 'appointmentBtn2'", TextView.class);
    target.appointmentBtn1 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn1, "field 'appointmentBtn1'", TextView.class);
    target.appointmentWaitLin = Utils.findRequiredViewAsType(source, R.id.appointmentWaitLin, "field 'appointmentWaitLin'", LinearLayout.class);
    target.appointmentAgentBottonLins = Utils.findRequiredViewAsType(source, R.id.appointmentAgentBottonLins, "field 'appointmentAgentBottonLins'", LinearLayout.class);
    target.appointmentStateImg = Utils.findRequiredViewAsType(source, R.id.appointmentStateImg, "field 'appointmentStateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields makes a second call
    // hit the null check and throw instead of repeating silently.
    AppointmentAgentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer refers to the
    // row's views after unbind.
    target.appointmentAgentType = null;
    target.appointmentAgentId = null;
    target.appointmentAgentImg = null;
    target.appointmentAgentTitle = null;
    target.appointmentAgentSquare = null;
    target.appointmentAgentHouseType = null;
    target.appointmentAgentArea = null;
    target.appointmentAgentMoney = null;
    target.appointmentBtn3 = null;
    target.appointmentBtn2 = null;
    target.appointmentBtn1 = null;
    target.appointmentWaitLin = null;
    target.appointmentAgentBottonLins = null;
    target.appointmentStateImg = null;
  }
}
