/*
 * Binds the single text view of a company-picker row into SelectCompanyAdapter's ViewHolder and
 * clears it on unbind. unbind may run only once.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class SelectCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCompanyAdapter.ViewHolder target;

  @UiThread
  public SelectCompanyAdapter$ViewHolder_ViewBinding(SelectCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTv = null;
  }
}
