/*
 * Connects AppointmentCancelActivity's views to its fields and routes taps on the submit view to
 * onViewClicked; unbind reverses both. Lookups start from the given root view, and a missing
 * required view fails at construction with the field description passed in.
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

public class AppointmentCancelActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null once unbound.
   */
  private AppointmentCancelActivity target;

  /**
   * Kept separately so its click listener can still be removed in unbind after the activity's
   * field is cleared.
   */
  private View appointmentCancelGoView;

  @UiThread
  public AppointmentCancelActivity_ViewBinding(AppointmentCancelActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentCancelActivity_ViewBinding(final AppointmentCancelActivity target,
      View source) {
    this.target = target;

    View view;
    target.appointmentCancelRg = Utils.findRequiredViewAsType(source, R.id.appointmentCancelRg, "field 'appointmentCancelRg'", RadioGroup.class);
    target.appointmentCancelEdit = Utils.findRequiredViewAsType(source, R.id.appointmentCancelEdit, "field 'appointmentCancelEdit'", EditText.class);
    target.appointmentCancelEditNumber = Utils.findRequiredViewAsType(source, R.id.appointmentCancelEditNumber, "field 'appointmentCancelEditNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointmentCancelGo, "field 'appointmentCancelGo' and method 'onViewClicked'");
    target.appointmentCancelGo = Utils.castView(view, R.id.appointmentCancelGo, "field 'appointmentCancelGo'", TextView.class);
    appointmentCancelGoView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a fast double tap sends one cancel request.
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
    AppointmentCancelActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentCancelRg = null;
    target.appointmentCancelEdit = null;
    target.appointmentCancelEditNumber = null;
    target.appointmentCancelGo = null;

    appointmentCancelGoView.setOnClickListener(null);
    appointmentCancelGoView = null;
  }
}
