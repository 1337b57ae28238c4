/*
 * Looks up each view of one grab-list row inside the given row view and stores it in the matching
 * AgentGrabListAdapter.ViewHolder field; unbind() nulls all eleven fields again. Every lookup is
 * required: if the row layout lacks an id or the view has another type, binding stops with an
 * exception whose message names the field. The holder's constructor starts this through
 * ButterKnife.bind, so the fields are filled before initView reads them.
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

public class AgentGrabListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, and that null is what marks the binding as cleared.
   */
  private AgentGrabListAdapter.ViewHolder target;

  @UiThread
  public AgentGrabListAdapter$ViewHolder_ViewBinding(AgentGrabListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.beginDatetimeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_beginDatetime_tv, "field 'beginDatetimeTv'", TextView.class);
    target.brokerTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_broker_tv, "field 'brokerTv'", TextView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_villageName_tv, "field 'villageNameTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_housePrice_tv, "field 'housePriceTv'", TextView.class);
    target.phonell = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_phone_ll, "field 'phonell'", LinearLayout.class);
    // The grab and ignore containers are bound as plain LinearLayouts; the adapter gives them
    // click listeners on each bind.
    target.grabLl = Utils.findRequiredViewAsType(source, R.id.item_house_grab_grab_ll, "field 'grabLl'", LinearLayout.class);
    target.ignoreLl = Utils.findRequiredViewAsType(source, R.id.item_house_grab_ignore_ll, "field 'ignoreLl'", LinearLayout.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_room_iv, "field 'roundImageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentGrabListAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from referencing the row's views after unbinding.
    target.beginDatetimeTv = null;
    target.brokerTv = null;
    target.houseTitleTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.villageNameTv = null;
    target.housePriceTv = null;
    target.phonell = null;
    target.grabLl = null;
    target.ignoreLl = null;
    target.roundImageView = null;
  }
}
