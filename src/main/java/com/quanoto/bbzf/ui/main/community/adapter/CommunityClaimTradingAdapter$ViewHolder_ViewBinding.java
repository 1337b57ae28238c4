/*
 * Binds the text and the clickable container of one CommunityClaimTradingAdapter row to the
 * holder's fields and nulls them on unbind. Both lookups throw if the row layout lacks the id, and
 * a second unbind throws.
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

public class CommunityClaimTradingAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CommunityClaimTradingAdapter.ViewHolder target;

    @UiThread
    public CommunityClaimTradingAdapter$ViewHolder_ViewBinding(CommunityClaimTradingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemTv = Utils.findRequiredViewAsType(source, R.id.itemTv, "field 'itemTv'", TextView.class);
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.itemIv, "field 'itemIv'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimTradingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTv = null;
        target.itemIv = null;
    }
}
