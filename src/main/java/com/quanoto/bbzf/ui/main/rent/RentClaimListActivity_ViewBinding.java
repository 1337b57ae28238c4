/*
 * Wires the views of a RentClaimListActivity into its fields and sends clicks on six of them to
 * the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by resource id under a source root and casts it to the field's type. For clickable views it
 * also keeps the view in one of the view-numbered fields, so unbind can later detach the listener.
 * Both methods share the target reference and those six view fields. unbind must run after
 * construction and only once, because a second call finds target already null and throws.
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

public class RentClaimListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null as the mark
   * that bindings are gone.
   */
  private RentClaimListActivity target;

  /**
   * Each view-numbered field keeps one clickable view so unbind can remove its listener after the
   * activity's own field has been cleared; this one holds the back view.
   */
  private View view2131755224;

  private View view2131755398;

  private View view2131755429;

  private View view2131755431;

  private View view2131755433;

  private View view2131755435;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in the window,
   * or the required lookups below find nothing and throw.
   */
  @UiThread
  public RentClaimListActivity_ViewBinding(RentClaimListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each clickable view, the raw view is found first so that one reference is both cast into
   * the activity field and kept here for unbind. A missing id under source throws
   * IllegalStateException naming the field, and a view of another type fails the cast with the
   * same kind of error.
   */
  @UiThread
  public RentClaimListActivity_ViewBinding(final RentClaimListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so a failed lookup reports what the
    // view was needed for.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755224 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once; every listener here passes the
    // clicked view as p0 to that single method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchEdit gets a click listener rather than text handling, so tapping the field reaches
    // onViewClicked the same way the buttons do.
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are only assigned; unbind just nulls their fields, so no extra
    // reference is kept for them.
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
    target.rentDistrict = Utils.findRequiredViewAsType(source, R.id.rentDistrict, "field 'rentDistrict'", TextView.class);
    target.rentMoney = Utils.findRequiredViewAsType(source, R.id.rentMoney, "field 'rentMoney'", TextView.class);
    target.rentHouseType = Utils.findRequiredViewAsType(source, R.id.rentHouseType, "field 'rentHouseType'", TextView.class);
    target.rentMore = Utils.findRequiredViewAsType(source, R.id.rentMore, "field 'rentMore'", TextView.class);
    target.rentClaimWindowLin = Utils.findRequiredViewAsType(source, R.id.rentClaimWindowLin, "field 'rentClaimWindowLin'", LinearLayout.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
    target.rentContent = Utils.findRequiredViewAsType(source, R.id.rent_content, "field 'rentContent'", LinearLayout.class);
    // The four Lin rows each get the shared click forwarding, while the rentDistrict, rentMoney,
    // rentHouseType and rentMore TextViews bound above get no listener.
    view = Utils.findRequiredView(source, R.id.rentDistrictLin, "field 'rentDistrictLin' and method 'onViewClicked'");
    target.rentDistrictLin = Utils.castView(view, R.id.rentDistrictLin, "field 'rentDistrictLin'", RelativeLayout.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentMoneyLin, "field 'rentMoneyLin' and method 'onViewClicked'");
    target.rentMoneyLin = Utils.castView(view, R.id.rentMoneyLin, "field 'rentMoneyLin'", RelativeLayout.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentHouseTypeLin, "field 'rentHouseTypeLin' and method 'onViewClicked'");
    target.rentHouseTypeLin = Utils.castView(view, R.id.rentHouseTypeLin, "field 'rentHouseTypeLin'", RelativeLayout.class);
    view2131755433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentMoreLin, "field 'rentMoreLin' and method 'onViewClicked'");
    target.rentMoreLin = Utils.castView(view, R.id.rentMoreLin, "field 'rentMoreLin'", RelativeLayout.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonEmptyviewIv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_iv, "field 'commonEmptyviewIv'", ImageView.class);
    target.commonEmptyviewTv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_tv, "field 'commonEmptyviewTv'", TextView.class);
    target.reloadLayout = Utils.findRequiredViewAsType(source, R.id.reloadLayout, "field 'reloadLayout'", LinearLayout.class);
    // popupWindowBg is bound as a plain View, so any view type under that id is accepted without a
    // cast check.
    target.popupWindowBg = Utils.findRequiredView(source, R.id.popupWindowBg, "field 'popupWindowBg'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.rentDetailErrorView = Utils.findRequiredViewAsType(source, R.id.rentDetailErrorView, "field 'rentDetailErrorView'", RelativeLayout.class);
    target.commLoadingProgress = Utils.findRequiredViewAsType(source, R.id.comm_loadingProgress, "field 'commLoadingProgress'", RotateLoading.class);
    target.rentDetailLoadView = Utils.findRequiredViewAsType(source, R.id.rentDetailLoadView, "field 'rentDetailLoadView'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentClaimListActivity target = this.target;
    // Reached with null only when unbind has already run once, because the constructor always sets
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so even if a later line throws, a repeat call still
    // fails the check above.
    this.target = null;

    target.toolbarBg = null;
    target.toolbar = null;
    target.back = null;
    target.searchEdit = null;
    target.toolbarContent = null;
    target.rentDistrict = null;
    target.rentMoney = null;
    target.rentHouseType = null;
    target.rentMore = null;
    target.rentClaimWindowLin = null;
    target.refreshListView = null;
    target.rentContent = null;
    target.rentDistrictLin = null;
    target.rentMoneyLin = null;
    target.rentHouseTypeLin = null;
    target.rentMoreLin = null;
    target.commonEmptyviewIv = null;
    target.commonEmptyviewTv = null;
    target.reloadLayout = null;
    target.popupWindowBg = null;
    target.contentLayout = null;
    target.rentDetailErrorView = null;
    target.commLoadingProgress = null;
    target.rentDetailLoadView = null;
    target.frameLayout = null;

    // Listeners are removed through the views kept at construction, because the activity fields
    // that pointed to the same views were nulled above.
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
  }
}
