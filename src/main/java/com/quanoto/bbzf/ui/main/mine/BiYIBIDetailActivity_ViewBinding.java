/*
 * Connects BiYIBIDetailActivity's fields to views in its layout, attaches the back view's click
 * handler, and undoes both in unbind. Lookups search the view tree, so binding must run after the
 * activity has set its content view. Each Utils lookup takes a description string that names the
 * field, and the click-wired view also names onViewClicked. After unbind has cleared the target, a
 * second call throws IllegalStateException.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class BiYIBIDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private BiYIBIDetailActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener after the activity's own field has
   * been cleared.
   */
  private View view2131755224;

  @UiThread
  public BiYIBIDetailActivity_ViewBinding(BiYIBIDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiYIBIDetailActivity_ViewBinding(final BiYIBIDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commToolbarBg = Utils.findRequiredView(source, R.id.comm_toolbar_bg, "field 'commToolbarBg'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view is found once as a plain View and then cast. The same instance serves as the
    // field, the listener host and the stored reference.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755224 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a double tap triggers
    // onBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType also checks the found view's type against the given class, so a
    // layout element of the wrong kind fails here rather than at first use.
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", RelativeLayout.class);
    target.xm1 = Utils.findRequiredViewAsType(source, R.id.xm1, "field 'xm1'", TextView.class);
    target.xm2 = Utils.findRequiredViewAsType(source, R.id.xm2, "field 'xm2'", TextView.class);
    target.xm3 = Utils.findRequiredViewAsType(source, R.id.xm3, "field 'xm3'", TextView.class);
    target.xq1 = Utils.findRequiredViewAsType(source, R.id.xq1, "field 'xq1'", TextView.class);
    target.xq2 = Utils.findRequiredViewAsType(source, R.id.xq2, "field 'xq2'", TextView.class);
    target.xq3 = Utils.findRequiredViewAsType(source, R.id.xq3, "field 'xq3'", TextView.class);
    target.jg1 = Utils.findRequiredViewAsType(source, R.id.jg1, "field 'jg1'", TextView.class);
    target.jg2 = Utils.findRequiredViewAsType(source, R.id.jg2, "field 'jg2'", TextView.class);
    target.jg3 = Utils.findRequiredViewAsType(source, R.id.jg3, "field 'jg3'", TextView.class);
    target.mj1 = Utils.findRequiredViewAsType(source, R.id.mj1, "field 'mj1'", TextView.class);
    target.mj2 = Utils.findRequiredViewAsType(source, R.id.mj2, "field 'mj2'", TextView.class);
    target.mj3 = Utils.findRequiredViewAsType(source, R.id.mj3, "field 'mj3'", TextView.class);
    target.lc1 = Utils.findRequiredViewAsType(source, R.id.lc1, "field 'lc1'", TextView.class);
    target.lc2 = Utils.findRequiredViewAsType(source, R.id.lc2, "field 'lc2'", TextView.class);
    target.lc3 = Utils.findRequiredViewAsType(source, R.id.lc3, "field 'lc3'", TextView.class);
    target.cx1 = Utils.findRequiredViewAsType(source, R.id.cx1, "field 'cx1'", TextView.class);
    target.cx2 = Utils.findRequiredViewAsType(source, R.id.cx2, "field 'cx2'", TextView.class);
    target.cx3 = Utils.findRequiredViewAsType(source, R.id.cx3, "field 'cx3'", TextView.class);
    target.zhf1 = Utils.findRequiredViewAsType(source, R.id.zhf1, "field 'zhf1'", TextView.class);
    target.zhf2 = Utils.findRequiredViewAsType(source, R.id.zhf2, "field 'zhf2'", TextView.class);
    target.zhf3 = Utils.findRequiredViewAsType(source, R.id.zhf3, "field 'zhf3'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.contentLin1 = Utils.findRequiredViewAsType(source, R.id.contentLin1, "field 'contentLin1'", LinearLayout.class);
    target.contentLin2 = Utils.findRequiredViewAsType(source, R.id.contentLin2, "field 'contentLin2'", LinearLayout.class);
    target.contentLin3 = Utils.findRequiredViewAsType(source, R.id.contentLin3, "field 'contentLin3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiYIBIDetailActivity target = this.target;
    // Guards against a double unbind, because the target is cleared below and could not be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call sees the bindings as
    // already gone.
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.commToolbarBg = null;
    target.toolbar = null;
    target.back = null;
    target.toolbarContainer = null;
    target.xm1 = null;
    target.xm2 = null;
    target.xm3 = null;
    target.xq1 = null;
    target.xq2 = null;
    target.xq3 = null;
    target.jg1 = null;
    target.jg2 = null;
    target.jg3 = null;
    target.mj1 = null;
    target.mj2 = null;
    target.mj3 = null;
    target.lc1 = null;
    target.lc2 = null;
    target.lc3 = null;
    target.cx1 = null;
    target.cx2 = null;
    target.cx3 = null;
    target.zhf1 = null;
    target.zhf2 = null;
    target.zhf3 = null;
    target.title1 = null;
    target.content1 = null;
    target.title2 = null;
    target.content2 = null;
    target.title3 = null;
    target.content3 = null;
    target.contentLin1 = null;
    target.contentLin2 = null;
    target.contentLin3 = null;

    // The listener holds the target, so removing it stops the back view from calling into the
    // activity after unbinding.
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
  }
}
