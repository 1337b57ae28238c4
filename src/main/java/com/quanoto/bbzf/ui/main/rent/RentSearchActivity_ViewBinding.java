/*
 * Binds the views of a RentSearchActivity layout into the activity's fields and routes clicks on
 * the delete and cancel views to its onViewClicked handler. The one-argument constructor searches
 * the activity window's decor view, and the two-argument constructor does the lookups and the
 * click wiring. The two view fields keep the clickable views so that unbind can detach their
 * listeners. unbind works only once: it nulls every bound field on the activity, then removes both
 * listeners.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class RentSearchActivity_ViewBinding implements Unbinder {
  private RentSearchActivity target;

  /**
   * Keeps the searchDetele view so unbind can remove its click listener.
   */
  private View view2131755399;

  /**
   * Keeps the searchCancel view so unbind can remove its click listener.
   */
  private View view2131755397;

  @UiThread
  public RentSearchActivity_ViewBinding(RentSearchActivity target) {
    // Using the decor view as the source lets the lookups find views anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentSearchActivity_ViewBinding(final RentSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    // A single lookup serves both the field cast and the click listener, and the description
    // string names both so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.searchDetele, "field 'searchDetele' and method 'onViewClicked'");
    target.searchDetele = Utils.castView(view, R.id.searchDetele, "field 'searchDetele'", ImageView.class);
    view2131755399 = view;
    // The delete and cancel views share one handler, which receives the clicked view and so must
    // tell the two apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", LinearLayout.class);
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentSearchActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBg = null;
    target.toolbar = null;
    target.searchEdit = null;
    target.searchDetele = null;
    target.searchCancel = null;
    target.toolbarContent = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
  }
}
