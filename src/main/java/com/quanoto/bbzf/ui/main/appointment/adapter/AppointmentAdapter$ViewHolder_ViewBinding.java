/*
 * Binds the row views of an appointment list item to the fields of AppointmentAdapter.ViewHolder,
 * and clears them again. The constructor looks up each view by id inside the given source view and
 * stores it in the holder. unbind sets every one of those fields back to null. unbind works once
 * per binding: a second call finds the target already cleared and throws.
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

public class AppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value here is what marks the
   * bindings as already cleared.
   */
  private AppointmentAdapter.ViewHolder target;

  @UiThread
  public AppointmentAdapter$ViewHolder_ViewBinding(AppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from source or
    // the found view is not of the requested class. A layout that drops or retypes one of these
    // views therefore fails at bind time.
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
    target.appointmentId = Utils.findRequiredViewAsType(source, R.id.appointmentId, "field 'appointmentId'", TextView.class);
    target.appointmentImg = Utils.findRequiredViewAsType(source, R.id.appointmentImg, "field 'appointmentImg'", RoundImageView.class);
    target.appointmentTitle = Utils.findRequiredViewAsType(source, R.id.appointmentTitle, "field 'appointmentTitle'", TextView.class);
    target.appointmentSquare = Utils.findRequiredViewAsType(source, R.id.appointmentSquare, "field 'appointmentSquare'", TextView.class);
    target.appointmentHouseType = Utils.findRequiredViewAsType(source, R.id.appointmentHouseType, "field 'appointmentHouseType'", TextView.class);
    target.appointmentArea = Utils.findRequiredViewAsType(source, R.id.appointmentArea, "field 'appointmentArea'", TextView.class);
    target.appointmentMoney = Utils.findRequiredViewAsType(source, R.id.appointmentMoney, "field 'appointmentMoney'", TextView.class);
    target.appointmentBtn3 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn3, "field 'appointmentBtn3'", TextView.class);
    target.appointmentBtn2 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn2, "field 'appointmentBtn2'", TextView.class);
    target.appointmentBtn1 = Utils.findRequiredViewAsType(source, R.id.appointmentBtn1, "field 'appointmentBtn1'", TextView.class);
    // The divider is taken as a plain View, so only its presence is checked, not its class.
    target.appointmentWaitLine = Utils.findRequiredView(source, R.id.appointmentWaitLine, "field 'appointmentWaitLine'");
    target.appointmentWaitLin = Utils.findRequiredViewAsType(source, R.id.appointmentWaitLin, "field 'appointmentWaitLin'", LinearLayout.class);
    target.appointmentStateImg = Utils.findRequiredViewAsType(source, R.id.appointmentStateImg, "field 'appointmentStateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind fails on the check above.
    this.target = null;

    target.appointmentTime = null;
    target.appointmentId = null;
    target.appointmentImg = null;
    target.appointmentTitle = null;
    target.appointmentSquare = null;
    target.appointmentHouseType = null;
    target.appointmentArea = null;
    target.appointmentMoney = null;
    target.appointmentBtn3 = null;
    target.appointmentBtn2 = null;
    target.appointmentBtn1 = null;
    target.appointmentWaitLine = null;
    target.appointmentWaitLin = null;
    target.appointmentStateImg = null;
  }
}
