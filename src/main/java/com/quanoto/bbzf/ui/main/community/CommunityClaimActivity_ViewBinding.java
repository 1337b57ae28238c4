/*
 * Assigns eleven view fields of CommunityClaimActivity from a root view and gives four of them a
 * debounced listener. Each listener calls target.onViewClicked with the clicked view, so that
 * method must tell the views apart by id. unbind reverses all of this: it nulls every field and
 * removes the four listeners. The one-argument constructor takes the window's decor view as root,
 * so the activity's content view must already be set. Every lookup is required, so a missing id or
 * a wrong view type throws while binding.
 */
package com.quanoto.bbzf.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.common.widget.listview.CustomListView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

/**
 * Binds the activity's views and routes clicks on back, communityClaimAdd, communityClaimTradingAreaAdd, rentClaimSave to onViewClicked.
 */
public class CommunityClaimActivity_ViewBinding implements Unbinder {

    private CommunityClaimActivity target;

    /**
     * The four clickable views are kept apart from the target's fields, so unbind can still reach
     * them and clear their listeners after the fields are nulled.
     */
    private View backView;
    private View communityClaimAddView;
    private View communityClaimTradingAreaAddView;
    private View rentClaimSaveView;

    @UiThread
    public CommunityClaimActivity_ViewBinding(CommunityClaimActivity target) {
        // Searching from the decor view finds views anywhere in the window, the toolbar included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityClaimActivity_ViewBinding(final CommunityClaimActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View, cast, stored and then given
        // its listener.
        View view;
        // findRequiredViewAsType both looks up the view and checks its class; here toolbar must be
        // a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // toolbarBg is bound as a plain View, with no type check.
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
        target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
        target.tradeNumber = Utils.findRequiredViewAsType(source, R.id.tradeNumber, "field 'tradeNumber'", TextView.class);
        target.villageNumber = Utils.findRequiredViewAsType(source, R.id.villageNumber, "field 'villageNumber'", TextView.class);
        target.communityClaimTradingAreaList = Utils.findRequiredViewAsType(source, R.id.communityClaimTradingAreaList, "field 'communityClaimTradingAreaList'", CustomListView.class);
        // The message names both the field and the method, so the error for a missing view says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.communityClaimTradingAreaAdd, "field 'communityClaimTradingAreaAdd' and method 'onViewClicked'");
        target.communityClaimTradingAreaAdd = Utils.castView(view, R.id.communityClaimTradingAreaAdd, "field 'communityClaimTradingAreaAdd'", TextView.class);
        communityClaimTradingAreaAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same handler, and the view passed in tells which one
                // was clicked.
                target.onViewClicked(p0);
            }
        });
        target.communityClaimList = Utils.findRequiredViewAsType(source, R.id.communityClaimList, "field 'communityClaimList'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.communityClaimAdd, "field 'communityClaimAdd' and method 'onViewClicked'");
        target.communityClaimAdd = Utils.castView(view, R.id.communityClaimAdd, "field 'communityClaimAdd'", TextView.class);
        communityClaimAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rentClaimSave, "field 'rentClaimSave' and method 'onViewClicked'");
        target.rentClaimSave = Utils.castView(view, R.id.rentClaimSave, "field 'rentClaimSave'", LinearLayout.class);
        rentClaimSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarBg = null;
        target.toolbarContent = null;
        target.tradeNumber = null;
        target.villageNumber = null;
        target.communityClaimTradingAreaList = null;
        target.communityClaimTradingAreaAdd = null;
        target.communityClaimList = null;
        target.communityClaimAdd = null;
        target.back = null;
        target.rentClaimSave = null;

        // Each listener holds the target it captured, so removing the listeners stops the views
        // from keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        communityClaimAddView.setOnClickListener(null);
        communityClaimAddView = null;
        communityClaimTradingAreaAddView.setOnClickListener(null);
        communityClaimTradingAreaAddView = null;
        rentClaimSaveView.setOnClickListener(null);
        rentClaimSaveView = null;
    }
}
