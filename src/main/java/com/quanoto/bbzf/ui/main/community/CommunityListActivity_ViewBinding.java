/*
 * Binds CommunityListActivity's toolbar, search box, district selector, pull-to-refresh list and
 * overlay views by resource id, routes clicks on four of them to onViewClicked, and clears
 * everything in unbind. The constructor throws if a required view is missing or has the wrong
 * type. The clicked views are also kept here so their listeners can be detached after the
 * activity's fields are nulled. A second unbind throws IllegalStateException.
 */
package com.quanoto.bbzf.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.progress.RotateLoading;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;

public class CommunityListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the binding as already
     * cleared.
     */
    private CommunityListActivity target;

    /**
     * The four view fields hold the views given listeners, namely back, communitySearch,
     * communityWindow and communityStick in that order, so unbind can detach them.
     */
    private View view2131755224;

    private View view2131755392;

    private View view2131755357;

    private View view2131755396;

    /**
     * Searches the window's decor view, so the activity's content view must be set before binding.
     */
    @UiThread
    public CommunityListActivity_ViewBinding(CommunityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityListActivity_ViewBinding(final CommunityListActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is found, cast to the field's type, kept,
        // and given a listener.
        View view;
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131755224 = view;
        // The debouncing listener ignores a second tap that arrives before its posted re-enable
        // step, and passes the tapped view so onViewClicked can tell back, search, district window
        // and stick apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // communitySearch is an EditText with a click listener, so a tap on the search box is
        // handled by onViewClicked as well as by the text field.
        view = Utils.findRequiredView(source, R.id.communitySearch, "field 'communitySearch' and method 'onViewClicked'");
        target.communitySearch = Utils.castView(view, R.id.communitySearch, "field 'communitySearch'", EditText.class);
        view2131755392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
        target.communityDistrict = Utils.findRequiredViewAsType(source, R.id.communityDistrict, "field 'communityDistrict'", TextView.class);
        view = Utils.findRequiredView(source, R.id.communityWindow, "field 'communityWindow' and method 'onViewClicked'");
        target.communityWindow = Utils.castView(view, R.id.communityWindow, "field 'communityWindow'", RelativeLayout.class);
        view2131755357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // refreshListView must be a PullToRefreshEndlessListView, or castView throws
        // IllegalStateException with this description.
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
        target.communityContent = Utils.findRequiredViewAsType(source, R.id.community_content, "field 'communityContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.communityStick, "field 'communityStick' and method 'onViewClicked'");
        target.communityStick = Utils.castView(view, R.id.communityStick, "field 'communityStick'", ImageView.class);
        view2131755396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // popupWindowBg and toolbarBg are taken as plain Views, with no cast and so no type check.
        target.popupWindowBg = Utils.findRequiredView(source, R.id.popupWindowBg, "field 'popupWindowBg'");
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.rentDetailErrorView = Utils.findRequiredViewAsType(source, R.id.rentDetailErrorView, "field 'rentDetailErrorView'", RelativeLayout.class);
        target.commLoadingProgress = Utils.findRequiredViewAsType(source, R.id.comm_loadingProgress, "field 'commLoadingProgress'", RotateLoading.class);
        target.rentDetailLoadView = Utils.findRequiredViewAsType(source, R.id.rentDetailLoadView, "field 'rentDetailLoadView'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityListActivity target = this.target;
        // Fails fast on a second call, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor, so the activity holds no views afterwards.
        target.toolbarBg = null;
        target.toolbar = null;
        target.back = null;
        target.communitySearch = null;
        target.toolbarContent = null;
        target.communityDistrict = null;
        target.communityWindow = null;
        target.refreshListView = null;
        target.communityContent = null;
        target.communityStick = null;
        target.popupWindowBg = null;
        target.contentLayout = null;
        target.rentDetailErrorView = null;
        target.commLoadingProgress = null;
        target.rentDetailLoadView = null;
        target.frameLayout = null;

        // Listeners are detached through the kept views because the activity's fields are already
        // null at this point.
        view2131755224.setOnClickListener(null);
        view2131755224 = null;
        view2131755392.setOnClickListener(null);
        view2131755392 = null;
        view2131755357.setOnClickListener(null);
        view2131755357 = null;
        view2131755396.setOnClickListener(null);
        view2131755396 = null;
    }
}
