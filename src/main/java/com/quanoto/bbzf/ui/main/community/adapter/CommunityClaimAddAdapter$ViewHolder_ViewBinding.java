package com.quanoto.bbzf.ui.main.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

/**
 * Binds the five views of a claimable-community row; any missing id throws during binding.
 */
public class CommunityClaimAddAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CommunityClaimAddAdapter.ViewHolder target;

    @UiThread
    public CommunityClaimAddAdapter$ViewHolder_ViewBinding(CommunityClaimAddAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so changing a widget type in the
        // layout fails here with the field name.
        target.communityClaimImage = Utils.findRequiredViewAsType(source, R.id.communityClaimImage, "field 'communityClaimImage'", RoundImageView.class);
        target.communityClaimTitle = Utils.findRequiredViewAsType(source, R.id.communityClaimTitle, "field 'communityClaimTitle'", TextView.class);
        target.communityClaimArea = Utils.findRequiredViewAsType(source, R.id.communityClaimArea, "field 'communityClaimArea'", TextView.class);
        target.communityClaimContent = Utils.findRequiredViewAsType(source, R.id.communityClaimContent, "field 'communityClaimContent'", TextView.class);
        target.communityClaimTo = Utils.findRequiredViewAsType(source, R.id.communityClaimTo, "field 'communityClaimTo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimAddAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communityClaimImage = null;
        target.communityClaimTitle = null;
        target.communityClaimArea = null;
        target.communityClaimContent = null;
        target.communityClaimTo = null;
    }
}
