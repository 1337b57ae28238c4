/*
 * Fills the three TextView fields of an AgentMyIncomeShouyiJiluAdapter.ViewHolder from one row of
 * its layout and clears them on unbind. Views are found by id under the row passed to the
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

public class AgentMyIncomeShouyiJiluAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentMyIncomeShouyiJiluAdapter.ViewHolder target;

  @UiThread
  public AgentMyIncomeShouyiJiluAdapter$ViewHolder_ViewBinding(AgentMyIncomeShouyiJiluAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.myIncomeMoney = Utils.findRequiredViewAsType(source, R.id.my_income_money, "field 'myIncomeMoney'", TextView.class);
    target.myIncomeDate = Utils.findRequiredViewAsType(source, R.id.my_income_date, "field 'myIncomeDate'", TextView.class);
    target.myIncomeTixianma = Utils.findRequiredViewAsType(source, R.id.my_income_tixianma, "field 'myIncomeTixianma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentMyIncomeShouyiJiluAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myIncomeMoney = null;
    target.myIncomeDate = null;
    target.myIncomeTixianma = null;
  }
}
