/*
 * Binds and clears popupTv for AreaPopupNearbyAdapter's row holder; ButterKnife.bind locates this
 * class from the holder's binary name, AreaPopupNearbyAdapter$ViewHolder, plus _ViewBinding.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AreaPopupNearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AreaPopupNearbyAdapter.ViewHolder target;

    @UiThread
    public AreaPopupNearbyAdapter$ViewHolder_ViewBinding(AreaPopupNearbyAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup throws when popupTv is missing or is not a TextView, naming the field from
        // the quoted text; unbind later sets it back to null.
        target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaPopupNearbyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupTv = null;
    }
}
