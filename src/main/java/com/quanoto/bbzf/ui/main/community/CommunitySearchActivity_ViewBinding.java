/*
 * Connects a CommunitySearchActivity to its layout. The constructor looks up each bound view by
 * id, casts it and stores it in the activity's fields, then routes clicks on the clear and cancel
 * views to onViewClicked. It keeps references to those two clickable views so unbind can detach
 * their listeners. unbind may run only once and nulls every field the constructor set.
 */
package com.quanoto.bbzf.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class CommunitySearchActivity_ViewBinding implements Unbinder {

    private CommunitySearchActivity target;

    private View searchDeteleView;
    private View searchCancelView;

    @UiThread
    public CommunitySearchActivity_ViewBinding(CommunitySearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunitySearchActivity_ViewBinding(final CommunitySearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a missing view fails here rather
        // than later as a null field.
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.searchDetele, "field 'searchDetele' and method 'onViewClicked'");
        target.searchDetele = Utils.castView(view, R.id.searchDetele, "field 'searchDetele'", ImageView.class);
        searchDeteleView = view;
        // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", LinearLayout.class);
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearchActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBg = null;
        target.toolbar = null;
        target.searchEdit = null;
        target.searchDetele = null;
        target.searchCancel = null;
        target.toolbarContent = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        searchDeteleView.setOnClickListener(null);
        searchDeteleView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
