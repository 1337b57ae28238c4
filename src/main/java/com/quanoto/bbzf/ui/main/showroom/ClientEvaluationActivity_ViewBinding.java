/*
 * Binds the evaluation screen's container, title bar and commit button to fields of a
 * ClientEvaluationActivity, and makes button taps call its commit method. unbind clears the fields
 * and the listener, and it may run only once.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class ClientEvaluationActivity_ViewBinding implements Unbinder {
  private ClientEvaluationActivity target;

  /**
   * Keeps the commit button so unbind can detach its listener.
   */
  private View view2131755489;

  @UiThread
  public ClientEvaluationActivity_ViewBinding(ClientEvaluationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientEvaluationActivity_ViewBinding(final ClientEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.notebook_container_ll, "field 'containerLl'", LinearLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.showroom_evaluation_commit, "field 'commitB' and method 'commit'");
    // The view is looked up once and then cast, so the same view serves as the field and as the
    // click target. castView throws if the view is not a Button.
    target.commitB = Utils.castView(view, R.id.showroom_evaluation_commit, "field 'commitB'", Button.class);
    view2131755489 = view;
    // A repeat tap that arrives before the last one is handled is dropped, so one double tap does
    // not run commit twice.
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
    ClientEvaluationActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLl = null;
    target.titleBarView = null;
    target.commitB = null;

    // Removing the listener stops the released button from still calling commit on the activity.
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
  }
}
