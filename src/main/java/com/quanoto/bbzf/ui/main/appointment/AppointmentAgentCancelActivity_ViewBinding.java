/*
 * Binds the reason group, note field, counter and submit view of AppointmentAgentCancelActivity,
 * and routes clicks on the submit view to onViewClicked. The clicked view is kept in a field so
 * unbind can detach its listener after the activity fields are cleared.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AppointmentAgentCancelActivity_ViewBinding implements Unbinder {
  private AppointmentAgentCancelActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view.
   */
  private View view2131755245;

  @UiThread
  public AppointmentAgentCancelActivity_ViewBinding(AppointmentAgentCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentAgentCancelActivity_ViewBinding(final AppointmentAgentCancelActivity target,
      View source) {
    this.target = target;

    View view;
    target.appointmentAgentRg = Utils.findRequiredViewAsType(source, R.id.appointmentAgentRg, "field 'appointmentAgentRg'", RadioGroup.class);
    target.appointmentAgentEdit = Utils.findRequiredViewAsType(source, R.id.appointmentAgentEdit, "field 'appointmentAgentEdit'", EditText.class);
    target.appointmentAgentEditNumber = Utils.findRequiredViewAsType(source, R.id.appointmentAgentEditNumber, "field 'appointmentAgentEditNumber'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.appointmentAgentGo, "field 'appointmentAgentGo' and method 'onViewClicked'");
    target.appointmentAgentGo = Utils.castView(view, R.id.appointmentAgentGo, "field 'appointmentAgentGo'", TextView.class);
    view2131755245 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAgentCancelActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentAgentRg = null;
    target.appointmentAgentEdit = null;
    target.appointmentAgentEditNumber = null;
    target.appointmentAgentGo = null;

    // Removing the listener drops the activity reference held by the anonymous click handler.
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
  }
}
