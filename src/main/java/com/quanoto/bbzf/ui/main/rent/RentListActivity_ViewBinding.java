/*
 * Binds RentListActivity's view fields to views found by id under a root view, and sends clicks on
 * nine of those views to target.onViewClicked. The constructor looks up each view, casts it to the
 * field's type and stores it. Clickable views are also kept here so their listeners can be removed
 * later. It must run on the UI thread after the activity's layout is in place. unbind then nulls
 * every field and listener, and it may be called only once.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.progress.RotateLoading;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can release its views through a single unbind
 * call.
 */
public class RentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is how unbind detects that bindings were
   * already cleared.
   */
  private RentListActivity target;

  /**
   * The numbered view fields keep each view that received a click listener, so unbind can detach
   * the listener after the target's own fields are gone.
   */
  private View view2131755224;

  private View view2131755398;

  private View view2131755429;

  private View view2131755431;

  private View view2131755433;

  private View view2131755435;

  private View view2131755463;

  private View view2131755464;

  private View view2131755465;

  /**
   * Uses the window's decor view as the lookup root, so it only works once the activity's content
   * view has been set; otherwise the required lookups throw.
   */
  @UiThread
  public RentListActivity_ViewBinding(RentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentListActivity_ViewBinding(final RentListActivity target, View source) {
    this.target = target;

    // Reused for every view that both fills a field and takes a listener: it is found once as a
    // plain View, then cast for the field and kept for unbind.
    View view;
    target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the click method, so a missing id produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755224 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled on the main thread, which stops double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same onViewClicked, which has to tell them apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler are found and cast in one step. A missing view, or one of
    // another class, throws right away instead of leaving a null field.
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
    target.rentDistrict = Utils.findRequiredViewAsType(source, R.id.rentDistrict, "field 'rentDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentDistrictLin, "field 'rentDistrictLin' and method 'onViewClicked'");
    target.rentDistrictLin = Utils.castView(view, R.id.rentDistrictLin, "field 'rentDistrictLin'", RelativeLayout.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rentMoney = Utils.findRequiredViewAsType(source, R.id.rentMoney, "field 'rentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentMoneyLin, "field 'rentMoneyLin' and method 'onViewClicked'");
    target.rentMoneyLin = Utils.castView(view, R.id.rentMoneyLin, "field 'rentMoneyLin'", RelativeLayout.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rentHouseType = Utils.findRequiredViewAsType(source, R.id.rentHouseType, "field 'rentHouseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentHouseTypeLin, "field 'rentHouseTypeLin' and method 'onViewClicked'");
    target.rentHouseTypeLin = Utils.castView(view, R.id.rentHouseTypeLin, "field 'rentHouseTypeLin'", RelativeLayout.class);
    view2131755433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rentMore = Utils.findRequiredViewAsType(source, R.id.rentMore, "field 'rentMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentMoreLin, "field 'rentMoreLin' and method 'onViewClicked'");
    target.rentMoreLin = Utils.castView(view, R.id.rentMoreLin, "field 'rentMoreLin'", RelativeLayout.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentTraditionImage, "field 'rentTraditionImage' and method 'onViewClicked'");
    target.rentTraditionImage = Utils.castView(view, R.id.rentTraditionImage, "field 'rentTraditionImage'", ImageView.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rentTraditionImageRl = Utils.findRequiredViewAsType(source, R.id.rentTraditionImageRl, "field 'rentTraditionImageRl'", RelativeLayout.class);
    target.rentWindowLin = Utils.findRequiredViewAsType(source, R.id.rentWindowLin, "field 'rentWindowLin'", RelativeLayout.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
    // Declared as plain View in the activity, so no type cast is checked here.
    target.popupWindowBg = Utils.findRequiredView(source, R.id.popupWindowBg, "field 'popupWindowBg'");
    target.rentContent = Utils.findRequiredViewAsType(source, R.id.rent_content, "field 'rentContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rentStick, "field 'rentStick' and method 'onViewClicked'");
    target.rentStick = Utils.castView(view, R.id.rentStick, "field 'rentStick'", ImageView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentScreen, "field 'rentScreen' and method 'onViewClicked'");
    target.rentScreen = Utils.castView(view, R.id.rentScreen, "field 'rentScreen'", ImageView.class);
    view2131755465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The loading, error, empty and reload views are bound last. They are plain fields with no
    // listeners, so unbind only has to null them.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.rentDetailErrorView = Utils.findRequiredViewAsType(source, R.id.rentDetailErrorView, "field 'rentDetailErrorView'", RelativeLayout.class);
    target.commLoadingProgress = Utils.findRequiredViewAsType(source, R.id.comm_loadingProgress, "field 'commLoadingProgress'", RotateLoading.class);
    target.rentDetailLoadView = Utils.findRequiredViewAsType(source, R.id.rentDetailLoadView, "field 'rentDetailLoadView'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.commonEmptyviewIv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_iv, "field 'commonEmptyviewIv'", ImageView.class);
    target.commonEmptyviewTv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_tv, "field 'commonEmptyviewTv'", TextView.class);
    target.reloadLayout = Utils.findRequiredViewAsType(source, R.id.reloadLayout, "field 'reloadLayout'", LinearLayout.class);
    target.commonLoadingviewIv = Utils.findRequiredViewAsType(source, R.id.common_loadingview_iv, "field 'commonLoadingviewIv'", ImageView.class);
    target.loadingViewLayout = Utils.findRequiredViewAsType(source, R.id.loadingViewLayout, "field 'loadingViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentListActivity target = this.target;
    // A second call finds target already null and throws, which makes double unbinding an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this unbinder no longer refers to the activity once
    // it returns.
    this.target = null;

    // Nulling each bound field lets the activity drop its view references after its views are
    // destroyed.
    target.toolbarBg = null;
    target.toolbar = null;
    target.back = null;
    target.searchEdit = null;
    target.toolbarContent = null;
    target.rentDistrict = null;
    target.rentDistrictLin = null;
    target.rentMoney = null;
    target.rentMoneyLin = null;
    target.rentHouseType = null;
    target.rentHouseTypeLin = null;
    target.rentMore = null;
    target.rentMoreLin = null;
    target.rentTraditionImage = null;
    target.rentTraditionImageRl = null;
    target.rentWindowLin = null;
    target.refreshListView = null;
    target.popupWindowBg = null;
    target.rentContent = null;
    target.rentStick = null;
    target.rentScreen = null;
    target.contentLayout = null;
    target.rentDetailErrorView = null;
    target.commLoadingProgress = null;
    target.rentDetailLoadView = null;
    target.frameLayout = null;
    target.commonEmptyviewIv = null;
    target.commonEmptyviewTv = null;
    target.reloadLayout = null;
    target.commonLoadingviewIv = null;
    target.loadingViewLayout = null;

    // Detaching each listener matters because the anonymous listeners capture target. Leaving them
    // on the views would keep the activity reachable.
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755431.setOnClickListener(null);
    view2131755431 = null;
    view2131755433.setOnClickListener(null);
    view2131755433 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755465.setOnClickListener(null);
    view2131755465 = null;
  }
}
