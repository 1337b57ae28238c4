/*
 * Looks up the ten widgets of an order list row by resource id and assigns them to the matching
 * fields of an OrderListAdapter view holder; unbind later nulls them. Construction must happen
 * once per inflated row before the holder is filled. unbind works a single time because it drops
 * the holder reference, after which a further call throws.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; its null value is what the unbind check detects.
	 */
	private OrderListAdapter.ViewHolder target;

	@UiThread
	public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup also checks the widget class, and a missing id or wrong type throws with the
		// quoted field description in the message.
		target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
		target.appointmentId = Utils.findRequiredViewAsType(source, R.id.appointmentId, "field 'appointmentId'", TextView.class);
		target.appointmentImg = Utils.findRequiredViewAsType(source, R.id.appointmentImg, "field 'appointmentImg'", RoundImageView.class);
		target.appointmentTitle = Utils.findRequiredViewAsType(source, R.id.appointmentTitle, "field 'appointmentTitle'", TextView.class);
		target.appointmentSquare = Utils.findRequiredViewAsType(source, R.id.appointmentSquare, "field 'appointmentSquare'", TextView.class);
		target.appointmentHouseType = Utils.findRequiredViewAsType(source, R.id.appointmentHouseType, "field 'appointmentHouseType'", TextView.class);
		target.appointmentArea = Utils.findRequiredViewAsType(source, R.id.appointmentArea, "field 'appointmentArea'", TextView.class);
		target.appointmentMoney = Utils.findRequiredViewAsType(source, R.id.appointmentMoney, "field 'appointmentMoney'", TextView.class);
		target.iconIv = Utils.findRequiredViewAsType(source, R.id.order_list_icon_iv, "field 'iconIv'", ImageView.class);
		target.appointmentStateImg = Utils.findRequiredViewAsType(source, R.id.appointmentStateImg, "field 'appointmentStateImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so any later unbind fails at the check above.
		this.target = null;

		target.appointmentTime = null;
		target.appointmentId = null;
		target.appointmentImg = null;
		target.appointmentTitle = null;
		target.appointmentSquare = null;
		target.appointmentHouseType = null;
		target.appointmentArea = null;
		target.appointmentMoney = null;
		target.iconIv = null;
		target.appointmentStateImg = null;
	}
}
