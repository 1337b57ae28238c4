/*
 * Binds the tab layout and pager of AppointmentAgentActivity for ButterKnife and clears them again
 * in unbind.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AppointmentAgentActivity_ViewBinding implements Unbinder {
  private AppointmentAgentActivity target;

  @UiThread
  public AppointmentAgentActivity_ViewBinding(AppointmentAgentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentAgentActivity_ViewBinding(AppointmentAgentActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view has another type.
    target.appointmentTab = Utils.findRequiredViewAsType(source, R.id.appointmentTab, "field 'appointmentTab'", TabLayout.class);
    target.appointmentViewPager = Utils.findRequiredViewAsType(source, R.id.appointmentViewPager, "field 'appointmentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAgentActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentTab = null;
    target.appointmentViewPager = null;
  }
}
