/*
 * Binds RentClaimFragment's views in the usual ButterKnife way. The constructor finds five views
 * by id, casts them and stores them in the fragment's fields. It also attaches debouncing click
 * listeners to claimRentBtn and claimRentSave, both forwarding to onViewClicked. It keeps those
 * two views so unbind can detach their listeners before clearing every field.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;

public class RentClaimFragment_ViewBinding implements Unbinder {
  private RentClaimFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same goes for the field below.
   */
  private View view2131755736;

  private View view2131755734;

  @UiThread
  public RentClaimFragment_ViewBinding(final RentClaimFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
    view = Utils.findRequiredView(source, R.id.claimRentBtn, "field 'claimRentBtn' and method 'onViewClicked'");
    target.claimRentBtn = Utils.castView(view, R.id.claimRentBtn, "field 'claimRentBtn'", TextView.class);
    view2131755736 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.claimRentEmptyLin = Utils.findRequiredViewAsType(source, R.id.claimRentEmptyLin, "field 'claimRentEmptyLin'", LinearLayout.class);
    target.claimRentContentRl = Utils.findRequiredViewAsType(source, R.id.claimRentContentRl, "field 'claimRentContentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.claimRentSave, "field 'claimRentSave' and method 'onViewClicked'");
    target.claimRentSave = Utils.castView(view, R.id.claimRentSave, "field 'claimRentSave'", TextView.class);
    view2131755734 = view;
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
    RentClaimFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.claimRentBtn = null;
    target.claimRentEmptyLin = null;
    target.claimRentContentRl = null;
    target.claimRentSave = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131755736.setOnClickListener(null);
    view2131755736 = null;
    view2131755734.setOnClickListener(null);
    view2131755734 = null;
  }
}
