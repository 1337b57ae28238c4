/*
 * Binds the item text and the clickable container of one CommunityClaimAdapter row to the holder's
 * fields, then clears them on unbind, which may run only once.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class CommunityClaimAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CommunityClaimAdapter.ViewHolder target;

    @UiThread
    public CommunityClaimAdapter$ViewHolder_ViewBinding(CommunityClaimAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id, so the layout must contain both
        // itemTv and itemIv.
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.itemTv, "field 'itemTv'", TextView.class);
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.itemIv, "field 'itemIv'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTv = null;
        target.itemIv = null;
    }
}
