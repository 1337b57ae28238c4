/*
 * Looks up each view of one viewing-list row inside the given row view and stores it in the
 * matching AgentLookListAdapter.ViewHolder field, then nulls all twelve fields again in unbind().
 * Each lookup is required, so a missing id or a view of another type stops binding with an
 * exception naming the field. It runs from the holder's constructor via ButterKnife.bind, before
 * initView touches any field.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class AgentLookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the next unbind() call checks it and throws.
   */
  private AgentLookListAdapter.ViewHolder target;

  @UiThread
  public AgentLookListAdapter$ViewHolder_ViewBinding(AgentLookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // root is looked up with findRequiredView and no cast, since the holder only needs it as a
    // plain View for the row click.
    target.root = Utils.findRequiredView(source, R.id.item_house_look_root, "field 'root'");
    target.beginDatetimeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_beginDatetime_tv, "field 'beginDatetimeTv'", TextView.class);
    target.brokerTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_broker_tv, "field 'brokerTv'", TextView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_villageName_tv, "field 'villageNameTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_housePrice_tv, "field 'housePriceTv'", TextView.class);
    target.phonell = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_phone_ll, "field 'phonell'", LinearLayout.class);
    // messagell and videoll get click handlers in initView that open a chat and a video call.
    target.messagell = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_message_ll, "field 'messagell'", LinearLayout.class);
    target.videoll = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_video_ll, "field 'videoll'", LinearLayout.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_room_iv, "field 'roundImageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentLookListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(): it throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.beginDatetimeTv = null;
    target.brokerTv = null;
    target.houseTitleTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.villageNameTv = null;
    target.housePriceTv = null;
    target.phonell = null;
    target.messagell = null;
    target.videoll = null;
    target.roundImageView = null;
  }
}
