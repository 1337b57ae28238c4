/*
 * Wires RentDetailActivity's layout into its fields. The constructor looks up each view by
 * resource id, casts it to the field's type and stores it on the activity. For ten of those views
 * it also attaches a click listener that forwards to the activity's onViewClicked. Those ten views
 * are kept in this binding's own fields so unbind can later detach their listeners. unbind clears
 * every field it set on the activity and then removes the listeners; it may run only once per
 * binding, and a second call throws.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.common.widget.listview.CustomListView;
import com.common.widget.progress.RotateLoading;
import com.common.widget.scrollwidget.MScrollView;
import com.common.widget.viewpager.AutoViewPager;
import com.quanoto.bbzf.R;

/**
 * RentDetailActivity butterknife注解对象
 */
public class RentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private RentDetailActivity target;

  /**
   * Views that carry a click listener, held here so unbind can remove it; each is the same object
   * that was cast into the matching activity field.
   */
  private View rentDetailCommunityView;
  private View rentDetailAddressNameView;
  private View rentDetailAddressView;
  private View backView;
  private View collectLinView;
  private View shareLinView;
  private View rentDetailLookRentListTvView;
  private View rentDetailLookRentListRlView;
  private View rentDetailSubmitView;
  private View nearbyLinView;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    // Kept for unbind. The listeners below capture the final parameter rather than this field, so
    // they still reach the activity after this field is nulled.
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. The quoted text names the field in the exception raised when the view is absent or of
    // another type.
    target.rentDetailBanner = Utils.findRequiredViewAsType(source, R.id.rentDetailBanner, "field 'rentDetailBanner'",
        AutoViewPager.class);
    target.rentDetailBannerNumber = Utils.findRequiredViewAsType(source, R.id.rentDetailBannerNumber, "field 'rentDetailBannerNumber'",
        TextView.class);
    target.rentDetailBannerFl = Utils.findRequiredViewAsType(source, R.id.rentDetailBannerFl, "field 'rentDetailBannerFl'",
        FrameLayout.class);
    target.communityDetailTitle = Utils.findRequiredViewAsType(source, R.id.communityDetailTitle, "field 'communityDetailTitle'", TextView.class);
    target.rentDetailContent = Utils.findRequiredViewAsType(source, R.id.rentDetailContent, "field 'rentDetailContent'", TextView.class);
    target.rentDetailTime = Utils.findRequiredViewAsType(source, R.id.rentDetailTime, "field 'rentDetailTime'", TextView.class);
    target.rentDetailMoney = Utils.findRequiredViewAsType(source, R.id.rentDetailMoney, "field 'rentDetailMoney'", TextView.class);
    target.rentDetailHouseType = Utils.findRequiredViewAsType(source, R.id.rentDetailHouseType, "field 'rentDetailHouseType'", TextView.class);
    target.rentDetailSquare = Utils.findRequiredViewAsType(source, R.id.rentDetailSquare, "field 'rentDetailSquare'", TextView.class);
    target.rentDetailAdorn = Utils.findRequiredViewAsType(source, R.id.rentDetailAdorn, "field 'rentDetailAdorn'", TextView.class);
    target.communityDetailDirection = Utils.findRequiredViewAsType(source, R.id.communityDetailDirection, "field 'communityDetailDirection'",
        TextView.class);
    target.rentDetailFloor = Utils.findRequiredViewAsType(source, R.id.rentDetailFloor, "field 'rentDetailFloor'", TextView.class);
    target.rentDetailYear = Utils.findRequiredViewAsType(source, R.id.rentDetailYear, "field 'rentDetailYear'", TextView.class);
    target.rentDetailMetro = Utils.findRequiredViewAsType(source, R.id.rentDetailMetro, "field 'rentDetailMetro'", TextView.class);
    // Clickable views take two steps. findRequiredView returns a plain View, so the same object
    // can be cast into the activity field and also kept here for listener removal. The description
    // names both the field and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.rentDetailCommunity, "field 'rentDetailCommunity' and method 'onViewClicked'");
    target.rentDetailCommunity = Utils.castView(view, R.id.rentDetailCommunity, "field 'rentDetailCommunity'", TextView.class);
    rentDetailCommunityView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap calls onViewClicked once. The activity
    // tells the sources apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each clickable view. Its value must be copied into the
    // matching ...View field before the next lookup replaces it, or unbind could not detach that
    // listener.
    view = Utils.findRequiredView(source, R.id.rentDetailAddressName, "field 'rentDetailAddressName' and method 'onViewClicked'");
    target.rentDetailAddressName = Utils.castView(view, R.id.rentDetailAddressName, "field 'rentDetailAddressName'", TextView.class);
    rentDetailAddressNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentDetailAddress, "field 'rentDetailAddress' and method 'onViewClicked'");
    target.rentDetailAddress = Utils.castView(view, R.id.rentDetailAddress, "field 'rentDetailAddress'", TextView.class);
    rentDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rentDetailLandContent = Utils.findRequiredViewAsType(source, R.id.rentDetailLandContent, "field 'rentDetailLandContent'", TextView.class);
    // commToolbarBg is bound without a cast, so the activity sees it only as a plain View.
    target.commToolbarBg = Utils.findRequiredView(source, R.id.comm_toolbar_bg, "field 'commToolbarBg'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share and collect are bound without listeners; only the collectLin and shareLin views below
    // forward clicks to onViewClicked.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collectLin, "field 'collectLin' and method 'onViewClicked'");
    target.collectLin = Utils.castView(view, R.id.collectLin, "field 'collectLin'", LinearLayout.class);
    collectLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLin, "field 'shareLin' and method 'onViewClicked'");
    target.shareLin = Utils.castView(view, R.id.shareLin, "field 'shareLin'", LinearLayout.class);
    shareLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'",
        RelativeLayout.class);
    target.rentDetailRentCount = Utils.findRequiredViewAsType(source, R.id.rentDetailRentCount, "field 'rentDetailRentCount'",
        TextView.class);
    target.rentDetailRenList = Utils.findRequiredViewAsType(source, R.id.rentDetailRenList, "field 'rentDetailRenList'",
        CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rentDetailLookRentListTv, "field 'rentDetailLookRentListTv' and method 'onViewClicked'");
    target.rentDetailLookRentListTv = Utils.castView(view, R.id.rentDetailLookRentListTv, "field 'rentDetailLookRentListTv'", TextView.class);
    rentDetailLookRentListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rentDetailListLin = Utils.findRequiredViewAsType(source, R.id.rentDetailListLin, "field 'rentDetailListLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rentDetailLookRentListRl, "field 'rentDetailLookRentListRl' and method 'onViewClicked'");
    target.rentDetailLookRentListRl = Utils.castView(view, R.id.rentDetailLookRentListRl, "field 'rentDetailLookRentListRl'", RelativeLayout.class);
    rentDetailLookRentListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentDetailSubmit, "field 'rentDetailSubmit' and method 'onViewClicked'");
    target.rentDetailSubmit = Utils.castView(view, R.id.rentDetailSubmit, "field 'rentDetailSubmit'", TextView.class);
    rentDetailSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rentDetailScroll is cast to MScrollView; a layout element of any other type under this id
    // fails the cast.
    target.rentDetailScroll = Utils.findRequiredViewAsType(source, R.id.rentDetailScroll, "field 'rentDetailScroll'", MScrollView.class);
    view = Utils.findRequiredView(source, R.id.nearbyLin, "field 'nearbyLin' and method 'onViewClicked'");
    target.nearbyLin = Utils.castView(view, R.id.nearbyLin, "field 'nearbyLin'", LinearLayout.class);
    nearbyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error, loading and content layouts are bound like the rest, but none of them gets a
    // listener. For example, a tap on commonErrorviewReload is not routed through onViewClicked by
    // this binding.
    target.commonErrorviewReload = Utils.findRequiredViewAsType(source, R.id.common_errorview_reload, "field 'commonErrorviewReload'", ImageView.class);
    target.commonErrorviewFail = Utils.findRequiredViewAsType(source, R.id.common_errorview_fail, "field 'commonErrorviewFail'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.commLoadingProgress = Utils.findRequiredViewAsType(source, R.id.comm_loadingProgress, "field 'commLoadingProgress'", RotateLoading.class);
    target.commonLoadingviewIv = Utils.findRequiredViewAsType(source, R.id.common_loadingview_iv, "field 'commonLoadingviewIv'", ImageView.class);
    target.loadingViewLayout = Utils.findRequiredViewAsType(source, R.id.loadingViewLayout, "field 'loadingViewLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.rentDetailErrorView = Utils.findRequiredViewAsType(source, R.id.rentDetailErrorView, "field 'rentDetailErrorView'", RelativeLayout.class);
    target.rentDetailLoadView = Utils.findRequiredViewAsType(source, R.id.rentDetailLoadView, "field 'rentDetailLoadView'", RelativeLayout.class);
    target.rentDetailView = Utils.findRequiredViewAsType(source, R.id.rentDetailView, "field 'rentDetailView'", FrameLayout.class);
    // The Baidu MapView is bound like any other view; nothing here calls its own lifecycle
    // methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the activity and any
    // later unbind hits the check above.
    this.target = null;

    // Nulls every view field the constructor set, in the same order, so the activity no longer
    // references the views it was bound to.
    target.rentDetailBanner = null;
    target.rentDetailBannerNumber = null;
    target.rentDetailBannerFl = null;
    target.communityDetailTitle = null;
    target.rentDetailContent = null;
    target.rentDetailTime = null;
    target.rentDetailMoney = null;
    target.rentDetailHouseType = null;
    target.rentDetailSquare = null;
    target.rentDetailAdorn = null;
    target.communityDetailDirection = null;
    target.rentDetailFloor = null;
    target.rentDetailYear = null;
    target.rentDetailMetro = null;
    target.rentDetailCommunity = null;
    target.rentDetailAddressName = null;
    target.rentDetailAddress = null;
    target.rentDetailLandContent = null;
    target.commToolbarBg = null;
    target.toolbar = null;
    target.back = null;
    target.share = null;
    target.collect = null;
    target.collectLin = null;
    target.shareLin = null;
    target.toolbarContainer = null;
    target.rentDetailRentCount = null;
    target.rentDetailRenList = null;
    target.rentDetailLookRentListTv = null;
    target.rentDetailListLin = null;
    target.rentDetailLookRentListRl = null;
    target.rentDetailSubmit = null;
    target.rentDetailScroll = null;
    target.nearbyLin = null;
    target.commonErrorviewReload = null;
    target.commonErrorviewFail = null;
    target.errorLayout = null;
    target.commLoadingProgress = null;
    target.commonLoadingviewIv = null;
    target.loadingViewLayout = null;
    target.contentLayout = null;
    target.rentDetailErrorView = null;
    target.rentDetailLoadView = null;
    target.rentDetailView = null;
    target.mapView = null;

    // Listeners are removed through the views stored here, because the activity fields were just
    // nulled. Each listener captures the activity, so detaching it stops the views from keeping
    // the activity reachable.
    rentDetailCommunityView.setOnClickListener(null);
    rentDetailCommunityView = null;
    rentDetailAddressNameView.setOnClickListener(null);
    rentDetailAddressNameView = null;
    rentDetailAddressView.setOnClickListener(null);
    rentDetailAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    collectLinView.setOnClickListener(null);
    collectLinView = null;
    shareLinView.setOnClickListener(null);
    shareLinView = null;
    rentDetailLookRentListTvView.setOnClickListener(null);
    rentDetailLookRentListTvView = null;
    rentDetailLookRentListRlView.setOnClickListener(null);
    rentDetailLookRentListRlView = null;
    rentDetailSubmitView.setOnClickListener(null);
    rentDetailSubmitView = null;
    nearbyLinView.setOnClickListener(null);
    nearbyLinView = null;
  }
}
