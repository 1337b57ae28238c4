/*
 * Connects AgentEvaluationActivity's annotated fields to views found under a root view and routes
 * clicks on the submit button to commit(). The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears the fields and the click listener so the activity no
 * longer holds the views, and it may be called only once.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class AgentEvaluationActivity_ViewBinding implements Unbinder {
  private AgentEvaluationActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View view2131755475;

  @UiThread
  public AgentEvaluationActivity_ViewBinding(AgentEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentEvaluationActivity_ViewBinding(final AgentEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the view is missing or of
    // another type, so layout and field types must match.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.report_container_ll, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.showroom_report_commit_b, "field 'commitB' and method 'commit'");
    target.commitB = Utils.castView(view, R.id.showroom_report_commit_b, "field 'commitB'", Button.class);
    view2131755475 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentEvaluationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.radioGroup = null;
    target.commitB = null;

    view2131755475.setOnClickListener(null);
    view2131755475 = null;
  }
}
