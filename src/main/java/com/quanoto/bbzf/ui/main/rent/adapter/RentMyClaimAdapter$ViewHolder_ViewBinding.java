/*
 * Binds the item views of a RentMyClaimAdapter.ViewHolder by resource id and later clears them.
 * The constructor looks up each of nine views in the inflated row and assigns it to the matching
 * holder field. The lookup fails if a view is missing or of the wrong type. unbind() drops the
 * holder reference and nulls those same fields, and works only once per binding.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class RentMyClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value afterwards marks the binding as cleared.
     */
    private RentMyClaimAdapter.ViewHolder target;

    @UiThread
    public RentMyClaimAdapter$ViewHolder_ViewBinding(RentMyClaimAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, so the row layout must contain all nine ids with matching types.
        target.claimRentImage = Utils.findRequiredViewAsType(source, R.id.claimRentImage, "field 'claimRentImage'", RoundImageView.class);
        target.claimRentTitle = Utils.findRequiredViewAsType(source, R.id.claimRentTitle, "field 'claimRentTitle'", TextView.class);
        target.rentArea = Utils.findRequiredViewAsType(source, R.id.rentArea, "field 'rentArea'", TextView.class);
        target.claimRentSquare = Utils.findRequiredViewAsType(source, R.id.claimRentSquare, "field 'claimRentSquare'", TextView.class);
        target.claimRentHouseType = Utils.findRequiredViewAsType(source, R.id.claimRentHouseType, "field 'claimRentHouseType'", TextView.class);
        target.claimRentLin = Utils.findRequiredViewAsType(source, R.id.claimRentLin, "field 'claimRentLin'", LinearLayout.class);
        target.claimRentMoney = Utils.findRequiredViewAsType(source, R.id.claimRentMoney, "field 'claimRentMoney'", TextView.class);
        target.claimRentBtnDelete = Utils.findRequiredViewAsType(source, R.id.claimRentBtnDelete, "field 'claimRentBtnDelete'", ImageView.class);
        target.claimRentButtonRl = Utils.findRequiredViewAsType(source, R.id.claimRentButtonRl, "field 'claimRentButtonRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentMyClaimAdapter.ViewHolder target = this.target;
        // A second unbind() call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.claimRentImage = null;
        target.claimRentTitle = null;
        target.rentArea = null;
        target.claimRentSquare = null;
        target.claimRentHouseType = null;
        target.claimRentLin = null;
        target.claimRentMoney = null;
        target.claimRentBtnDelete = null;
        target.claimRentButtonRl = null;
    }
}
