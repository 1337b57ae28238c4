/*
 * Binds the single text view of a CommunityClaimPopupAdapter row to the holder's popupTv field and
 * clears it on unbind. Binding throws if the layout has no popupTv, and a second unbind throws.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class CommunityClaimPopupAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CommunityClaimPopupAdapter.ViewHolder target;

    @UiThread
    public CommunityClaimPopupAdapter$ViewHolder_ViewBinding(CommunityClaimPopupAdapter.ViewHolder target, View source) {
        this.target = target;

        target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimPopupAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupTv = null;
    }
}
