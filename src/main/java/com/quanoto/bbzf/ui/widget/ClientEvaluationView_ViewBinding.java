/*
 * Wires a ClientEvaluationView to the views under a source view. It looks up a title TextView,
 * five CheckBoxes and five clickable views by resource id and stores them in the target's fields.
 * Clicks on all five clickable views go to the target's onClick through debouncing listeners. The
 * levelLlNClick fields keep their own references to those views, so unbind can detach the
 * listeners after it clears the target's fields. The constructor runs on the UI thread, and only
 * the first unbind succeeds; a later call throws IllegalStateException.
 */
package com.quanoto.bbzf.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class ClientEvaluationView_ViewBinding implements Unbinder {
  private ClientEvaluationView target;

  /**
   * These are held separately from the target's fields because unbind nulls the target's copies
   * first and still needs these views to remove their listeners.
   */
  private View levelLl1Click;
  private View levelLl2Click;
  private View levelLl3Click;
  private View levelLl4Click;
  private View levelLl5Click;

  @UiThread
  public ClientEvaluationView_ViewBinding(ClientEvaluationView target) {
    // The target is used as its own search root, so the layout holding these ids must already be
    // attached to it.
    this(target, target);
  }

  @UiThread
  public ClientEvaluationView_ViewBinding(final ClientEvaluationView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.view_score_title, "field 'titleTv'", TextView.class);
    target.level1 = Utils.findRequiredViewAsType(source, R.id.view_score_level_1, "field 'level1'", CheckBox.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.view_score_level_2, "field 'level2'", CheckBox.class);
    target.level3 = Utils.findRequiredViewAsType(source, R.id.view_score_level_3, "field 'level3'", CheckBox.class);
    target.level4 = Utils.findRequiredViewAsType(source, R.id.view_score_level_4, "field 'level4'", CheckBox.class);
    target.level5 = Utils.findRequiredViewAsType(source, R.id.view_score_level_5, "field 'level5'", CheckBox.class);
    // findRequiredView returns a plain View, so these containers are stored without a type check
    // and only need to accept a click listener.
    view = Utils.findRequiredView(source, R.id.view_score_level_ll_1, "field 'view_score_level_ll_1' and method 'onClick'");
    target.view_score_level_ll_1 = view;
    levelLl1Click = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the tapped view, so the target tells the
        // levels apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_score_level_ll_2, "field 'view_score_level_ll_2' and method 'onClick'");
    target.view_score_level_ll_2 = view;
    levelLl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_score_level_ll_3, "field 'view_score_level_ll_3' and method 'onClick'");
    target.view_score_level_ll_3 = view;
    levelLl3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_score_level_ll_4, "field 'view_score_level_ll_4' and method 'onClick'");
    target.view_score_level_ll_4 = view;
    levelLl4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_score_level_ll_5, "field 'view_score_level_ll_5' and method 'onClick'");
    target.view_score_level_ll_5 = view;
    levelLl5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientEvaluationView target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released even if the target object outlives its
    // layout.
    target.titleTv = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.view_score_level_ll_1 = null;
    target.view_score_level_ll_2 = null;
    target.view_score_level_ll_3 = null;
    target.view_score_level_ll_4 = null;
    target.view_score_level_ll_5 = null;

    // Removing each listener drops the anonymous class's reference to the target before the local
    // reference is cleared.
    levelLl1Click.setOnClickListener(null);
    levelLl1Click = null;
    levelLl2Click.setOnClickListener(null);
    levelLl2Click = null;
    levelLl3Click.setOnClickListener(null);
    levelLl3Click = null;
    levelLl4Click.setOnClickListener(null);
    levelLl4Click = null;
    levelLl5Click.setOnClickListener(null);
    levelLl5Click = null;
  }
}
