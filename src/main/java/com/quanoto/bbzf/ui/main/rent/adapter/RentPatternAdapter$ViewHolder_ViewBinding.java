/*
 * Binds the six item views of a RentPatternAdapter.ViewHolder by resource id and clears them
 * again. The constructor assigns each view found in the inflated row to its holder field, throwing
 * if an id is missing or the view has another type. unbind() forgets the holder and nulls the same
 * six fields. A second call throws because the holder reference is already null.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class RentPatternAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RentPatternAdapter.ViewHolder target;

    @UiThread
    public RentPatternAdapter$ViewHolder_ViewBinding(RentPatternAdapter.ViewHolder target, View source) {
        this.target = target;

        // rentPatternImages must be a RecyclerView, since the holder gives it its own adapter and
        // layout manager on every bind.
        target.rentPatternImages = Utils.findRequiredViewAsType(source, R.id.rentPatternImages, "field 'rentPatternImages'", RecyclerView.class);
        target.rentPatternTitle = Utils.findRequiredViewAsType(source, R.id.rentPatternTitle, "field 'rentPatternTitle'", TextView.class);
        target.rentPatternSquare = Utils.findRequiredViewAsType(source, R.id.rentPatternSquare, "field 'rentPatternSquare'", TextView.class);
        target.rentPatternHouseType = Utils.findRequiredViewAsType(source, R.id.rentPatternHouseType, "field 'rentPatternHouseType'", TextView.class);
        target.rentPatternMoney = Utils.findRequiredViewAsType(source, R.id.rentPatternMoney, "field 'rentPatternMoney'", TextView.class);
        target.rentPatternArea = Utils.findRequiredViewAsType(source, R.id.rentPatternArea, "field 'rentPatternArea'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentPatternAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rentPatternImages = null;
        target.rentPatternTitle = null;
        target.rentPatternSquare = null;
        target.rentPatternHouseType = null;
        target.rentPatternMoney = null;
        target.rentPatternArea = null;
    }
}
