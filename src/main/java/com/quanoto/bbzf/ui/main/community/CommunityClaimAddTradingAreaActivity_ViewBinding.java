/*
 * Fills CommunityClaimAddTradingAreaActivity's six view fields, including the two lists, from its
 * layout. Taps on back go to the no-argument onViewClicked. Back is the only view with a handler,
 * so the activity method needs no view to tell sources apart. unbind nulls the fields and detaches
 * the listener, and a second call throws.
 */
package com.quanoto.bbzf.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

/**
 * Binds the activity's views and routes clicks on back to onViewClicked.
 */
public class CommunityClaimAddTradingAreaActivity_ViewBinding implements Unbinder {

    private CommunityClaimAddTradingAreaActivity target;

    /**
     * Kept so unbind can remove the listener after target.back has already been nulled.
     */
    private View backView;

    @UiThread
    public CommunityClaimAddTradingAreaActivity_ViewBinding(CommunityClaimAddTradingAreaActivity target) {
        // The decor view covers the whole window, so every id is found once the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityClaimAddTradingAreaActivity_ViewBinding(final CommunityClaimAddTradingAreaActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // The handler closes over the final target parameter, not the field. It keeps working
        // until the listener itself is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Both lists are required. A layout missing either id fails here with an
        // IllegalStateException that names the field.
        target.communityAddTradingAreas = Utils.findRequiredViewAsType(source, R.id.communityAddTradingAreas, "field 'communityAddTradingAreas'", ListView.class);
        target.communityAddTradingAreaPlaces = Utils.findRequiredViewAsType(source, R.id.communityAddTradingAreaPlaces, "field 'communityAddTradingAreaPlaces'", ListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimAddTradingAreaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first makes any later unbind hit the check above.
        this.target = null;

        target.toolbarBg = null;
        target.back = null;
        target.communityAddTradingAreas = null;
        target.communityAddTradingAreaPlaces = null;
        target.toolbar = null;
        target.toolbarContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
