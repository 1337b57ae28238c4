/*
 * Looks up each widget of a show-room list row by its resource id and stores it in the matching
 * field of the given view holder, then clears those fields on unbind. The constructor must run
 * once per inflated row before the holder reads any field. unbind works only once, because it
 * drops the holder reference and a second call throws.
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

public class ClientShowRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Set from construction until unbind; a null value here marks the binding as cleared.
	 */
	private ClientShowRoomListAdapter.ViewHolder target;

	@UiThread
	public ClientShowRoomListAdapter$ViewHolder_ViewBinding(ClientShowRoomListAdapter.ViewHolder target, View source) {
		this.target = target;

		// The item container is kept as a plain View, so it gets no type check. Every lookup below
		// also checks the widget class, and a missing or mistyped view throws an exception whose
		// message names the field in the quoted text.
		target.itemLl = Utils.findRequiredView(source, R.id.item_house_showroom_item_ll, "field 'itemLl'");
		target.beginDatetimeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_beginDatetime_tv, "field 'beginDatetimeTv'", TextView.class);
		target.brokerTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_broker_tv, "field 'brokerTv'", TextView.class);
		target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
		target.acreageTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_acreage_tv, "field 'acreageTv'", TextView.class);
		target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseType_tv, "field 'houseTypeTv'", TextView.class);
		target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_villageName_tv, "field 'villageNameTv'", TextView.class);
		target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_housePrice_tv, "field 'housePriceTv'", TextView.class);
		target.phonell = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_phone_ll, "field 'phonell'", LinearLayout.class);
		target.messagell = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_message_ll, "field 'messagell'", LinearLayout.class);
		target.videoll = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_video_ll, "field 'videoll'", LinearLayout.class);
		target.roundImageView = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_room_iv, "field 'roundImageView'", RoundImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClientShowRoomListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so a repeated unbind fails at the check above instead of
		// nulling an already emptied holder again.
		this.target = null;

		target.itemLl = null;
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
