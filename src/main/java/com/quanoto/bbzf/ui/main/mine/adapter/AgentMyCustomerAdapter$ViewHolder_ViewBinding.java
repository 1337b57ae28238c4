/*
 * Connects an AgentMyCustomerAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up three views by id and stores them in the holder's fields, and unbind clears them again,
 * so unbind can succeed only once per binding.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;

public class AgentMyCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentMyCustomerAdapter.ViewHolder target;

  @UiThread
  public AgentMyCustomerAdapter$ViewHolder_ViewBinding(AgentMyCustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so the layout and holder must stay in step.
    target.myCustomerImg = Utils.findRequiredViewAsType(source, R.id.my_customer_img, "field 'myCustomerImg'", CircleImageView.class);
    target.myCustomerName = Utils.findRequiredViewAsType(source, R.id.my_customer_name, "field 'myCustomerName'", TextView.class);
    target.customerMessage = Utils.findRequiredViewAsType(source, R.id.customerMessage, "field 'customerMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentMyCustomerAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomerImg = null;
    target.myCustomerName = null;
    target.customerMessage = null;
  }
}
