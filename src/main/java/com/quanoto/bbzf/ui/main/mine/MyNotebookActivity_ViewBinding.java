/*
 * Binds MyNotebookActivity's five view fields from a view tree by resource ID and clears them
 * again on unbind. The single-argument constructor uses the activity window's decor view as the
 * tree, and each lookup must find a view of the stated type. unbind nulls the same fields and can
 * run only once per binding.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class MyNotebookActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private MyNotebookActivity target;

    @UiThread
    public MyNotebookActivity_ViewBinding(MyNotebookActivity target) {
        // Delegates with the window's decor view, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNotebookActivity_ViewBinding(MyNotebookActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing ID or a view of another type throws, and the quoted
        // field name appears in that error message.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
        target.commonEmptyviewIv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_iv, "field 'commonEmptyviewIv'", ImageView.class);
        target.commonEmptyviewTv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_tv, "field 'commonEmptyviewTv'", TextView.class);
        target.reloadLayout = Utils.findRequiredViewAsType(source, R.id.reloadLayout, "field 'reloadLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNotebookActivity target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the binding no longer holds the activity's views after
        // unbinding.
        target.titleBarView = null;
        target.refreshListView = null;
        target.commonEmptyviewIv = null;
        target.commonEmptyviewTv = null;
        target.reloadLayout = null;
    }
}
