/*
 * Finds the required popupTv TextView for a ReceiveVillagePopupAdapter.ViewHolder in the row view
 * and assigns it, and unbind nulls the field and the target. The binding is single-use: unbinding
 * twice throws.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class ReceiveVillagePopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveVillagePopupAdapter.ViewHolder target;

  @UiThread
  public ReceiveVillagePopupAdapter$ViewHolder_ViewBinding(ReceiveVillagePopupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at construction if the row lacks a TextView with this id.
    target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveVillagePopupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTv = null;
  }
}
