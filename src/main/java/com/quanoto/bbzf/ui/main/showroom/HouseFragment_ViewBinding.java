/*
 * Binds a HouseFragment to its inflated layout. The constructor looks up each required view by id,
 * stores the typed views in the fragment's fields, and attaches debounced click listeners that
 * forward to the fragment's handler methods. Each clickable view is also kept in a field of this
 * object, so that unbind can later remove its listener. unbind clears the fragment's view fields
 * and those listeners, and a second call throws.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;

public class HouseFragment_ViewBinding implements Unbinder {
  private HouseFragment target;

  /**
   * Each of these eight references is held only so unbind can remove the listener set on it; the
   * fragment itself never receives the views for loginB, loginB1, loginoutB, noteB or
   * view_no_login_b.
   */
  private View showroomTvView;
  private View grabTvView;
  private View lookTvView;
  private View loginBView;
  private View loginB1View;
  private View loginOutBView;
  private View noteBView;
  private View viewNoLoginBView;

  @UiThread
  public HouseFragment_ViewBinding(final HouseFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent from source, and the
    // description string names the field in that error, so a layout lacking any of these ids fails
    // at construction instead of leaving a null field.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.fragment_house_lv, "field 'refreshListView'", PullToRefreshEndlessListView.class);
    target.noLoginV = Utils.findRequiredView(source, R.id.fragment_house_nologin_ll, "field 'noLoginV'");
    target.noDataV = Utils.findRequiredView(source, R.id.fragment_house_nodata_ll, "field 'noDataV'");
    target.nodataIv = Utils.findRequiredViewAsType(source, R.id.fragment_house_nodata_iv, "field 'nodataIv'", ImageView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.fragment_house_nodata_tv, "field 'nodataTv'", TextView.class);
    // A single lookup serves both the field and the listener: castView checks the type, and the
    // same view is kept so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.fragment_house_showroom_tv, "field 'showroomTv' and method 'onClick'");
    target.showroomTv = Utils.castView(view, R.id.fragment_house_showroom_tv, "field 'showroomTv'", TextView.class);
    showroomTvView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three text views and view_no_login_b share onClick(View), which receives the clicked
        // view and can tell them apart by it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_house_grab_tv, "field 'grabTv' and method 'onClick'");
    target.grabTv = Utils.castView(view, R.id.fragment_house_grab_tv, "field 'grabTv'", TextView.class);
    grabTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_house_look_tv, "field 'lookTv' and method 'onClick'");
    target.lookTv = Utils.castView(view, R.id.fragment_house_look_tv, "field 'lookTv'", TextView.class);
    lookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.houseTop = Utils.findRequiredViewAsType(source, R.id.house_top, "field 'houseTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_house_loginB, "method 'onClick'");
    loginBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // loginB calls the no-argument onClick overload, not the one taking a View.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_house_loginB1, "method 'onClick1'");
    loginB1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_house_loginoutB, "method 'loginOut'");
    loginOutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_house_noteB, "method 'note'");
    noteBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.note();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_no_login_b, "method 'onClick'");
    viewNoLoginBView = view;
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
    HouseFragment target = this.target;
    // A second unbind, or one after target was cleared, fails here, so the listener clears below
    // never run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.noLoginV = null;
    target.noDataV = null;
    target.nodataIv = null;
    target.nodataTv = null;
    target.showroomTv = null;
    target.grabTv = null;
    target.lookTv = null;
    target.houseTop = null;

    // Each anonymous listener captures the fragment, so removing them keeps views that outlive the
    // fragment from holding it in memory.
    showroomTvView.setOnClickListener(null);
    showroomTvView = null;
    grabTvView.setOnClickListener(null);
    grabTvView = null;
    lookTvView.setOnClickListener(null);
    lookTvView = null;
    loginBView.setOnClickListener(null);
    loginBView = null;
    loginB1View.setOnClickListener(null);
    loginB1View = null;
    loginOutBView.setOnClickListener(null);
    loginOutBView = null;
    noteBView.setOnClickListener(null);
    noteBView = null;
    viewNoLoginBView.setOnClickListener(null);
    viewNoLoginBView = null;
  }
}
