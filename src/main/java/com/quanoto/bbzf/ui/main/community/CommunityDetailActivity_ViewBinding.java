/*
 * Wires CommunityDetailActivity's view fields to views found under a root view, routes clicks on
 * six of them to the activity's onViewClicked, and undoes all of it in unbind. The constructor
 * fills each field by resource id and throws if a required view is absent or has the wrong type.
 * The six clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's references have been cleared. unbind may run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.quanoto.bbzf.ui.main.community;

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

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CommunityDetailActivity target;

  /**
   * Keeps the view bound to rentDetailLookInRl so its listener can still be removed in unbind
   * after the activity field is nulled.
   */
  private View view2131755382;

  /**
   * Keeps the view bound to rentDetailLookRentListTv for listener removal in unbind.
   */
  private View view2131755385;

  /**
   * Keeps the view bound to back for listener removal in unbind.
   */
  private View view2131755224;

  /**
   * Keeps the view bound to collectLin for listener removal in unbind.
   */
  private View view2131755390;

  /**
   * Keeps the view bound to shareLin for listener removal in unbind.
   */
  private View view2131755388;

  /**
   * Keeps the view bound to nearbyRl for listener removal in unbind.
   */
  private View view2131755379;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the content view must already be set when this runs.
   */
  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is looked up; it can be any view that contains the
   * detail layout.
   */
  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found first as a plain View, then cast to
    // the field's type, stored, and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is absent under source or the view has another type.
    target.communitDetailBanner = Utils.findRequiredViewAsType(source, R.id.communitDetailBanner, "field 'communitDetailBanner'", AutoViewPager.class);
    target.communityDetailBannerNumber = Utils.findRequiredViewAsType(source, R.id.communityDetailBannerNumber, "field 'communityDetailBannerNumber'", TextView.class);
    target.communitDetailBannerFl = Utils.findRequiredViewAsType(source, R.id.communitDetailBannerFl, "field 'communitDetailBannerFl'", FrameLayout.class);
    target.communityDetailTitle = Utils.findRequiredViewAsType(source, R.id.communityDetailTitle, "field 'communityDetailTitle'", TextView.class);
    target.communityDetailContent = Utils.findRequiredViewAsType(source, R.id.communityDetailContent, "field 'communityDetailContent'", TextView.class);
    target.communityDetailTime = Utils.findRequiredViewAsType(source, R.id.communityDetailTime, "field 'communityDetailTime'", TextView.class);
    target.communityDetailDescribe = Utils.findRequiredViewAsType(source, R.id.communityDetailDescribe, "field 'communityDetailDescribe'", TextView.class);
    target.communityDetailVolume = Utils.findRequiredViewAsType(source, R.id.communityDetailVolume, "field 'communityDetailVolume'", TextView.class);
    target.communityDetailGreen = Utils.findRequiredViewAsType(source, R.id.communityDetailGreen, "field 'communityDetailGreen'", TextView.class);
    target.communityDetailBuildingCount = Utils.findRequiredViewAsType(source, R.id.communityDetailBuildingCount, "field 'communityDetailBuildingCount'", TextView.class);
    target.communityDetailHouseCount = Utils.findRequiredViewAsType(source, R.id.communityDetailHouseCount, "field 'communityDetailHouseCount'", TextView.class);
    target.communityDetailProperty = Utils.findRequiredViewAsType(source, R.id.communityDetailProperty, "field 'communityDetailProperty'", TextView.class);
    target.communityDetailPropertyCompany = Utils.findRequiredViewAsType(source, R.id.communityDetailPropertyCompany, "field 'communityDetailPropertyCompany'", TextView.class);
    target.communityDetailDeveloper = Utils.findRequiredViewAsType(source, R.id.communityDetailDeveloper, "field 'communityDetailDeveloper'", TextView.class);
    target.communityDetailAcreage = Utils.findRequiredViewAsType(source, R.id.communityDetailAcreage, "field 'communityDetailAcreage'", TextView.class);
    target.communityDetailRentCount = Utils.findRequiredViewAsType(source, R.id.communityDetailRentCount, "field 'communityDetailRentCount'", TextView.class);
    // The description names both the field and onViewClicked, so the error for a missing view also
    // mentions the click binding.
    view = Utils.findRequiredView(source, R.id.rentDetailLookInRl, "field 'rentDetailLookInRl' and method 'onViewClicked'");
    target.rentDetailLookInRl = Utils.castView(view, R.id.rentDetailLookInRl, "field 'rentDetailLookInRl'", RelativeLayout.class);
    view2131755382 = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable step has
    // run, so a quick double tap does not call onViewClicked twice. The tapped view is passed on
    // so onViewClicked can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.communityDetailRenList = Utils.findRequiredViewAsType(source, R.id.communityDetailRenList, "field 'communityDetailRenList'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rentDetailLookRentListTv, "field 'rentDetailLookRentListTv' and method 'onViewClicked'");
    target.rentDetailLookRentListTv = Utils.castView(view, R.id.rentDetailLookRentListTv, "field 'rentDetailLookRentListTv'", TextView.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rentDetailListLin = Utils.findRequiredViewAsType(source, R.id.rentDetailListLin, "field 'rentDetailListLin'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // back is cast to LinearLayout, so the view with this id must be a LinearLayout or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share and collect are only looked up; clicks reach the activity through shareLin and
    // collectLin.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collectLin, "field 'collectLin' and method 'onViewClicked'");
    target.collectLin = Utils.castView(view, R.id.collectLin, "field 'collectLin'", LinearLayout.class);
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLin, "field 'shareLin' and method 'onViewClicked'");
    target.shareLin = Utils.castView(view, R.id.shareLin, "field 'shareLin'", LinearLayout.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MScrollView.class);
    // commToolbarBg is taken as a plain View, with no cast and so no type check.
    target.commToolbarBg = Utils.findRequiredView(source, R.id.comm_toolbar_bg, "field 'commToolbarBg'");
    // MapView comes from the map SDK imported above and is found the same way as the plain
    // widgets.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.nearbyRl, "field 'nearbyRl' and method 'onViewClicked'");
    target.nearbyRl = Utils.castView(view, R.id.nearbyRl, "field 'nearbyRl'", RelativeLayout.class);
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are the content, error and loading containers and their inner widgets;
    // none of them gets a listener.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.commonErrorviewReload = Utils.findRequiredViewAsType(source, R.id.common_errorview_reload, "field 'commonErrorviewReload'", ImageView.class);
    target.commonErrorviewFail = Utils.findRequiredViewAsType(source, R.id.common_errorview_fail, "field 'commonErrorviewFail'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.detailErrorView = Utils.findRequiredViewAsType(source, R.id.detailErrorView, "field 'detailErrorView'", RelativeLayout.class);
    target.commLoadingProgress = Utils.findRequiredViewAsType(source, R.id.comm_loadingProgress, "field 'commLoadingProgress'", RotateLoading.class);
    target.commonLoadingviewIv = Utils.findRequiredViewAsType(source, R.id.common_loadingview_iv, "field 'commonLoadingviewIv'", ImageView.class);
    target.loadingViewLayout = Utils.findRequiredViewAsType(source, R.id.loadingViewLayout, "field 'loadingViewLayout'", LinearLayout.class);
    target.detailLoadView = Utils.findRequiredViewAsType(source, R.id.detailLoadView, "field 'detailLoadView'", RelativeLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detailView, "field 'detailView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the activity before the field clearing
    // below.
    this.target = null;

    // Nulls every field set in the constructor, so the activity keeps no view references after
    // unbind.
    target.communitDetailBanner = null;
    target.communityDetailBannerNumber = null;
    target.communitDetailBannerFl = null;
    target.communityDetailTitle = null;
    target.communityDetailContent = null;
    target.communityDetailTime = null;
    target.communityDetailDescribe = null;
    target.communityDetailVolume = null;
    target.communityDetailGreen = null;
    target.communityDetailBuildingCount = null;
    target.communityDetailHouseCount = null;
    target.communityDetailProperty = null;
    target.communityDetailPropertyCompany = null;
    target.communityDetailDeveloper = null;
    target.communityDetailAcreage = null;
    target.communityDetailRentCount = null;
    target.rentDetailLookInRl = null;
    target.communityDetailRenList = null;
    target.rentDetailLookRentListTv = null;
    target.rentDetailListLin = null;
    target.toolbar = null;
    target.back = null;
    target.share = null;
    target.collect = null;
    target.collectLin = null;
    target.shareLin = null;
    target.toolbarContainer = null;
    target.scrollview = null;
    target.commToolbarBg = null;
    target.mapView = null;
    target.nearbyRl = null;
    target.contentLayout = null;
    target.commonErrorviewReload = null;
    target.commonErrorviewFail = null;
    target.errorLayout = null;
    target.detailErrorView = null;
    target.commLoadingProgress = null;
    target.commonLoadingviewIv = null;
    target.loadingViewLayout = null;
    target.detailLoadView = null;
    target.detailView = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // by now, and each kept reference is then dropped.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
