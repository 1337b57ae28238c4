/*
 * Connects AppointmentDetailActivity's views to its fields and routes taps on five views to the
 * single onViewClicked method, which tells them apart by the view passed in; unbind undoes every
 * assignment and listener. Each lookup is required, so a layout lacking any of these ids fails at
 * construction, and the description string names the field or method involved. A view kept for
 * each click target lets unbind remove its listener even after the activity's own field has been
 * cleared.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AppointmentDetailActivity target;

  /**
   * Each of these view fields holds a clicked view only so unbind can detach its listener.
   */
  private View appointmentDetailToChatView;

  private View appointmentDetailToCallView;

  private View appointmentDetailMoreView;

  private View appointmentDetailRentRlView;

  /**
   * Belongs to the ll_appointmentDetailGz id, which has a click handler but no matching field on
   * the activity.
   */
  private View llAppointmentDetailGzView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Takes the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Field names do not always follow the id names; for example, detail_cardBg is bound to
    // detailCardBg.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", TextView.class);
    target.appointmentDetailType = Utils.findRequiredViewAsType(source, R.id.appointmentDetailType, "field 'appointmentDetailType'", TextView.class);
    target.appointmentDetailId = Utils.findRequiredViewAsType(source, R.id.appointmentDetailId, "field 'appointmentDetailId'", TextView.class);
    target.appointmentDetailName = Utils.findRequiredViewAsType(source, R.id.appointmentDetailName, "field 'appointmentDetailName'", TextView.class);
    target.appointmentDetailTime = Utils.findRequiredViewAsType(source, R.id.appointmentDetailTime, "field 'appointmentDetailTime'", TextView.class);
    target.detailCardBg = Utils.findRequiredViewAsType(source, R.id.detail_cardBg, "field 'detailCardBg'", RelativeLayout.class);
    target.appointmentDetailImg = Utils.findRequiredViewAsType(source, R.id.appointmentDetailImg, "field 'appointmentDetailImg'", RoundImageView.class);
    target.appointmentDetailTitle = Utils.findRequiredViewAsType(source, R.id.appointmentDetailTitle, "field 'appointmentDetailTitle'", TextView.class);
    target.appointmentDetailArea = Utils.findRequiredViewAsType(source, R.id.appointmentDetailArea, "field 'appointmentDetailArea'", TextView.class);
    target.appointmentDetailSquare = Utils.findRequiredViewAsType(source, R.id.appointmentDetailSquare, "field 'appointmentDetailSquare'", TextView.class);
    target.appointmentDetailHouseType = Utils.findRequiredViewAsType(source, R.id.appointmentDetailHouseType, "field 'appointmentDetailHouseType'", TextView.class);
    target.appointmentDetailMoney = Utils.findRequiredViewAsType(source, R.id.appointmentDetailMoney, "field 'appointmentDetailMoney'", TextView.class);
    // Each click target is found once, cast for the field and also stored here, because unbind
    // clears the field before it removes the listener.
    view = Utils.findRequiredView(source, R.id.appointmentDetailToChat, "field 'appointmentDetailToChat' and method 'onViewClicked'");
    target.appointmentDetailToChat = Utils.castView(view, R.id.appointmentDetailToChat, "field 'appointmentDetailToChat'", LinearLayout.class);
    appointmentDetailToChatView = view;
    // Debouncing drops a second tap that arrives before the first one's handling is over, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentDetailToCall, "field 'appointmentDetailToCall' and method 'onViewClicked'");
    target.appointmentDetailToCall = Utils.castView(view, R.id.appointmentDetailToCall, "field 'appointmentDetailToCall'", LinearLayout.class);
    appointmentDetailToCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers and lists are bound only as fields, with no listeners attached here.
    target.appointmentDetailToChatLin = Utils.findRequiredViewAsType(source, R.id.appointmentDetailToChatLin, "field 'appointmentDetailToChatLin'", LinearLayout.class);
    target.appointmentDetailList = Utils.findRequiredViewAsType(source, R.id.appointmentDetailList, "field 'appointmentDetailList'", CustomListView.class);
    target.appointmentDetailListLin = Utils.findRequiredViewAsType(source, R.id.appointmentDetailListLin, "field 'appointmentDetailListLin'", LinearLayout.class);
    target.appointmentDetailGz = Utils.findRequiredViewAsType(source, R.id.appointmentDetailGz, "field 'appointmentDetailGz'", TextView.class);
    target.appointmentDetailGzList = Utils.findRequiredViewAsType(source, R.id.appointmentDetailGzList, "field 'appointmentDetailGzList'", CustomListView.class);
    // Bound both as a field and as a click target, like the chat and call views above.
    view = Utils.findRequiredView(source, R.id.appointmentDetailMore, "field 'appointmentDetailMore' and method 'onViewClicked'");
    target.appointmentDetailMore = Utils.castView(view, R.id.appointmentDetailMore, "field 'appointmentDetailMore'", TextView.class);
    appointmentDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appointmentDetailGzLin = Utils.findRequiredViewAsType(source, R.id.appointmentDetailGzLin, "field 'appointmentDetailGzLin'", LinearLayout.class);
    // The three buttons are bound as fields only; any click handling for them has to be set up by
    // the activity itself.
    target.appointmentDetailBtn3 = Utils.findRequiredViewAsType(source, R.id.appointmentDetailBtn3, "field 'appointmentDetailBtn3'", TextView.class);
    target.appointmentDetailBtn2 = Utils.findRequiredViewAsType(source, R.id.appointmentDetailBtn2, "field 'appointmentDetailBtn2'", TextView.class);
    target.appointmentDetailBtn1 = Utils.findRequiredViewAsType(source, R.id.appointmentDetailBtn1, "field 'appointmentDetailBtn1'", TextView.class);
    target.appointmentDetailWaitLin = Utils.findRequiredViewAsType(source, R.id.appointmentDetailWaitLin, "field 'appointmentDetailWaitLin'", LinearLayout.class);
    target.appointmentDetailBottomRl = Utils.findRequiredViewAsType(source, R.id.appointmentDetailBottomRl, "field 'appointmentDetailBottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.appointmentDetailRentRl, "field 'appointmentDetailRentRl' and method 'onViewClicked'");
    target.appointmentDetailRentRl = Utils.castView(view, R.id.appointmentDetailRentRl, "field 'appointmentDetailRentRl'", RelativeLayout.class);
    appointmentDetailRentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only to attach the click listener; no cast is done because no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.ll_appointmentDetailGz, "method 'onViewClicked'");
    llAppointmentDetailGzView = view;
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
    AppointmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.appointmentDetailType = null;
    target.appointmentDetailId = null;
    target.appointmentDetailName = null;
    target.appointmentDetailTime = null;
    target.detailCardBg = null;
    target.appointmentDetailImg = null;
    target.appointmentDetailTitle = null;
    target.appointmentDetailArea = null;
    target.appointmentDetailSquare = null;
    target.appointmentDetailHouseType = null;
    target.appointmentDetailMoney = null;
    target.appointmentDetailToChat = null;
    target.appointmentDetailToCall = null;
    target.appointmentDetailToChatLin = null;
    target.appointmentDetailList = null;
    target.appointmentDetailListLin = null;
    target.appointmentDetailGz = null;
    target.appointmentDetailGzList = null;
    target.appointmentDetailMore = null;
    target.appointmentDetailGzLin = null;
    target.appointmentDetailBtn3 = null;
    target.appointmentDetailBtn2 = null;
    target.appointmentDetailBtn1 = null;
    target.appointmentDetailWaitLin = null;
    target.appointmentDetailBottomRl = null;
    target.appointmentDetailRentRl = null;

    // Listeners are removed through the stored views rather than the activity's fields, which are
    // already null at this point.
    appointmentDetailToChatView.setOnClickListener(null);
    appointmentDetailToChatView = null;
    appointmentDetailToCallView.setOnClickListener(null);
    appointmentDetailToCallView = null;
    appointmentDetailMoreView.setOnClickListener(null);
    appointmentDetailMoreView = null;
    appointmentDetailRentRlView.setOnClickListener(null);
    appointmentDetailRentRlView = null;
    llAppointmentDetailGzView.setOnClickListener(null);
    llAppointmentDetailGzView = null;
  }
}
