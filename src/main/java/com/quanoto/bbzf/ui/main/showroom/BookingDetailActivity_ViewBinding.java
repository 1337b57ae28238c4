/*
 * Binds the views of a booking-detail screen to fields of a BookingDetailActivity and sends taps
 * on four of them to that activity's onClick. The constructor looks up each view by id under a
 * root view and stores it on the target. The four tappable views are also kept in this object's
 * own fields, because two of them have no field on the target and unbind needs all four to detach
 * their listeners. Build this object after the layout is set, and call unbind at most once.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class BookingDetailActivity_ViewBinding implements Unbinder {
  private BookingDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, and the three view fields below
   * serve the same purpose.
   */
  private View view2131755487;

  private View view2131755485;

  private View view2131755484;

  private View view2131755486;

  @UiThread
  public BookingDetailActivity_ViewBinding(BookingDetailActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingDetailActivity_ViewBinding(final BookingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or if the view is not of the given class, and
    // the quoted text names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
    target.bespeakNoTv = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_bespeakNo, "field 'bespeakNoTv'", TextView.class);
    target.brokerNameCompanyTv = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_brokerName_brokerCompany, "field 'brokerNameCompanyTv'", TextView.class);
    target.bookingTimeTv = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_booking_time, "field 'bookingTimeTv'", TextView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_villageName_tv, "field 'villageNameTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_housePrice_tv, "field 'housePriceTv'", TextView.class);
    // The phone row is both stored on the target and made clickable, so it is looked up untyped
    // and kept as a plain View.
    view = Utils.findRequiredView(source, R.id.item_house_showroom_phone_ll, "field 'phoneLl' and method 'onClick'");
    target.phoneLl = view;
    view2131755487 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the tapped view, so the activity has to
        // tell them apart by that view.
        target.onClick(p0);
      }
    });
    target.houseBaseInfoView = Utils.findRequiredView(source, R.id.showroom_booking_detail_baseinfo, "field 'houseBaseInfoView'");
    target.rentDetailRenList = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_ll, "field 'rentDetailRenList'", CustomListView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_iv, "field 'roundImageView'", RoundImageView.class);
    target.createTv = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_create_time, "field 'createTv'", TextView.class);
    target.jiedanTv = Utils.findRequiredViewAsType(source, R.id.showroom_booking_detail_jiedan_time, "field 'jiedanTv'", TextView.class);
    // The video row has no field on the target, so this object's field is the only reference
    // unbind has to it.
    view = Utils.findRequiredView(source, R.id.item_house_showroom_video_ll, "method 'onClick'");
    view2131755485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showroom_booking_detail_more, "method 'onClick'");
    view2131755484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_house_showroom_message_ll, "method 'onClick'");
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of failing later on the view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.bespeakNoTv = null;
    target.brokerNameCompanyTv = null;
    target.bookingTimeTv = null;
    target.houseTitleTv = null;
    target.villageNameTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.housePriceTv = null;
    target.phoneLl = null;
    target.houseBaseInfoView = null;
    target.rentDetailRenList = null;
    target.roundImageView = null;
    target.createTv = null;
    target.jiedanTv = null;

    // The listeners capture the target, so removing them stops the released views from calling
    // into the activity.
    view2131755487.setOnClickListener(null);
    view2131755487 = null;
    view2131755485.setOnClickListener(null);
    view2131755485 = null;
    view2131755484.setOnClickListener(null);
    view2131755484 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
  }
}
