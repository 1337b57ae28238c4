/*
 * Looks up each view BiYIBiActivity uses from the source view and stores it in the activity. back,
 * biyibi and tishi also get a debouncing listener that calls onViewClicked(View), so the activity
 * tells them apart by the view it receives. The other nine views are plain lookups. unbind may run
 * at most once, and afterwards the activity holds no views from this binding.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;

/**
 * Binds each annotated field in BiYIBiActivity to its view in the layout, and wires the back,
 * compare and hint clicks. unbind clears the fields again.
 */
public class BiYIBiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null to detect a second call.
   */
  private BiYIBiActivity target;

  /**
   * The three click views are stored apart from the activity's fields. This lets unbind detach
   * their listeners after nulling those fields.
   */
  private View viewBack;

  private View viewBiyibi;

  private View viewTishi;

  @UiThread
  public BiYIBiActivity_ViewBinding(BiYIBiActivity target) {
    // The one-argument form searches the whole window, so the content view must be set first.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiYIBiActivity_ViewBinding(final BiYIBiActivity target, View source) {
    this.target = target;

    View view;
    // The message text names the field and the click method. It appears in the exception if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biyibi, "field 'biyibi' and method 'onViewClicked'");
    target.biyibi = Utils.castView(view, R.id.biyibi, "field 'biyibi'", TextView.class);
    viewBiyibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    target.commonEmptyviewIv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_iv, "field 'commonEmptyviewIv'", ImageView.class);
    target.commonEmptyviewTv = Utils.findRequiredViewAsType(source, R.id.common_emptyview_tv, "field 'commonEmptyviewTv'", TextView.class);
    target.reloadLayout = Utils.findRequiredViewAsType(source, R.id.reloadLayout, "field 'reloadLayout'", LinearLayout.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshEndlessListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarBg is bound as a plain View, so any widget type in the layout works for it.
    target.toolbarBg = Utils.findRequiredView(source, R.id.toolbarBg, "field 'toolbarBg'");
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbarContent, "field 'toolbarContent'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'onViewClicked'");
    target.tishi = Utils.castView(view, R.id.tishi, "field 'tishi'", LinearLayout.class);
    viewTishi = view;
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
    BiYIBiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.back = null;
    target.biyibi = null;
    target.contentRl = null;
    target.commonEmptyviewIv = null;
    target.commonEmptyviewTv = null;
    target.reloadLayout = null;
    target.refreshListView = null;
    target.toolbar = null;
    target.toolbarBg = null;
    target.toolbarContent = null;
    target.top = null;
    target.tishi = null;

    // Each listener closes over the activity. Removing it keeps the views from holding the
    // activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBiyibi.setOnClickListener(null);
    viewBiyibi = null;
    viewTishi.setOnClickListener(null);
    viewTishi = null;
  }
}
