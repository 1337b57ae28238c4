/*
 * Looks up each view CommunityClaimAddActivity needs from the source view and stores it in the
 * activity's fields. Taps on back, search and communityWindow all go to the activity's
 * onViewClicked(View), which tells them apart by the view it receives. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. unbind
 * clears the ten fields and the three listeners, and it may run only once.
 */
package com.quanoto.bbzf.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

/**
 * Binds the activity's views and routes clicks on back, communityWindow, search to onViewClicked.
 */
public class CommunityClaimAddActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null here marks the binding as already
     * released.
     */
    private CommunityClaimAddActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View backView;
    private View communityWindowView;
    private View searchView;

    @UiThread
    public CommunityClaimAddActivity_ViewBinding(CommunityClaimAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityClaimAddActivity_ViewBinding(final CommunityClaimAddActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
        // If the layout lacks this id, the description string goes into the exception message. It
        // names both the field and the click method that depend on the view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // Debouncing drops a second tap that arrives while an earlier one is still being handled,
        // so one gesture does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.communityDistrict = Utils.findRequiredViewAsType(source, R.id.communityDistrict, "field 'communityDistrict'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        // castView throws if the view under this id is not an EditText. Changing the layout's
        // widget type breaks binding here.
        target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.communityWindow, "field 'communityWindow' and method 'onViewClicked'");
        target.communityWindow = Utils.castView(view, R.id.communityWindow, "field 'communityWindow'", RelativeLayout.class);
        communityWindowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
        target.popupWindowBg = Utils.findRequiredView(source, R.id.popupWindowBg, "field 'popupWindowBg'");
        target.communityContent = Utils.findRequiredViewAsType(source, R.id.community_content, "field 'communityContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityClaimAddActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBg = null;
        target.back = null;
        target.communityDistrict = null;
        target.search = null;
        target.toolbar = null;
        target.toolbarContent = null;
        target.communityWindow = null;
        target.refreshListView = null;
        target.popupWindowBg = null;
        target.communityContent = null;

        // Each anonymous listener holds the activity. Removing it keeps the views from holding on
        // to the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        communityWindowView.setOnClickListener(null);
        communityWindowView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
