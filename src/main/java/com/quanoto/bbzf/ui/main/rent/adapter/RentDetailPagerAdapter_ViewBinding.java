/*
 * Looks up the two image views of a RentDetailPagerAdapter page and stores them in the adapter's
 * fields. unbind nulls them and may run only once.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class RentDetailPagerAdapter_ViewBinding implements Unbinder {
  private RentDetailPagerAdapter target;

  @UiThread
  public RentDetailPagerAdapter_ViewBinding(RentDetailPagerAdapter target, View source) {
    this.target = target;

    target.rentDetailPagerImage = Utils.findRequiredViewAsType(source, R.id.rentDetailPagerImage, "field 'rentDetailPagerImage'", ImageView.class);
    target.rentDetailPagerType = Utils.findRequiredViewAsType(source, R.id.rentDetailPagerType, "field 'rentDetailPagerType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentDetailPagerAdapter target = this.target;
    // The cleared target marks a finished unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentDetailPagerImage = null;
    target.rentDetailPagerType = null;
  }
}
