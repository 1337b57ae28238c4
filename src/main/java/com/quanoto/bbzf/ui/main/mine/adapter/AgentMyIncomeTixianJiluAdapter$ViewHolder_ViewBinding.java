/*
 * Fills the three TextView fields of an AgentMyIncomeTixianJiluAdapter.ViewHolder from one row of
 * its layout and clears them on unbind. Each view is found by id under the row passed to the
 * constructor. unbind nulls the holder's fields and the binding's own target, after which a
 * further unbind throws.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AgentMyIncomeTixianJiluAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentMyIncomeTixianJiluAdapter.ViewHolder target;

  @UiThread
  public AgentMyIncomeTixianJiluAdapter$ViewHolder_ViewBinding(AgentMyIncomeTixianJiluAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.myIncomeMoney = Utils.findRequiredViewAsType(source, R.id.my_income_money, "field 'myIncomeMoney'", TextView.class);
    target.myIncomeDate = Utils.findRequiredViewAsType(source, R.id.my_income_date, "field 'myIncomeDate'", TextView.class);
    // The lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.myIncomeTixianma = Utils.findRequiredViewAsType(source, R.id.my_income_tixianma, "field 'myIncomeTixianma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentMyIncomeTixianJiluAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myIncomeMoney = null;
    target.myIncomeDate = null;
    target.myIncomeTixianma = null;
  }
}
