/*
 * Connects an AllAgentAdapter.ViewHolder to five views of one row: the avatar, two TextViews and
 * two ImageView icons. The constructor looks each one up by id under the row, and unbind nulls
 * them and the binding's target, so a second unbind throws.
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

public class AllAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllAgentAdapter.ViewHolder target;

  @UiThread
  public AllAgentAdapter$ViewHolder_ViewBinding(AllAgentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so the layout
    // must keep all five ids with these types.
    target.allAgentImg = Utils.findRequiredViewAsType(source, R.id.allAgentImg, "field 'allAgentImg'", CircleImageView.class);
    target.allAgentTitle = Utils.findRequiredViewAsType(source, R.id.allAgentTitle, "field 'allAgentTitle'", TextView.class);
    target.allAgentMoney = Utils.findRequiredViewAsType(source, R.id.allAgentMoney, "field 'allAgentMoney'", TextView.class);
    // The call and chat controls are bound as ImageView, so the layout must use ImageView or a
    // subclass for them.
    target.allAgentCall = Utils.findRequiredViewAsType(source, R.id.allAgentCall, "field 'allAgentCall'", ImageView.class);
    target.allAgentChat = Utils.findRequiredViewAsType(source, R.id.allAgentChat, "field 'allAgentChat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAgentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAgentImg = null;
    target.allAgentTitle = null;
    target.allAgentMoney = null;
    target.allAgentCall = null;
    target.allAgentChat = null;
  }
}
