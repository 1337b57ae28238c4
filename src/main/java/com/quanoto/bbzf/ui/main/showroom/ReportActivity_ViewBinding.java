/*
 * Wires the report screen's views into ReportActivity fields and routes taps on the commit button
 * to target.commit(); unbind() undoes both. Every lookup is required, so binding stops with an
 * exception if the layout lacks one of the ids. unbind() may be called only once.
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
import com.quanoto.bbzf.ui.widget.LinesEditView;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Keeps the commit button so unbind() can remove its click listener, which holds a reference to
   * the activity.
   */
  private View view2131755475;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.report_container_ll, "field 'radioGroup'", RadioGroup.class);
    target.linesEditView = Utils.findRequiredViewAsType(source, R.id.showroom_report_report_detail_le, "field 'linesEditView'", LinesEditView.class);
    view = Utils.findRequiredView(source, R.id.showroom_report_commit_b, "field 'commitB' and method 'commit'");
    target.commitB = Utils.castView(view, R.id.showroom_report_commit_b, "field 'commitB'", Button.class);
    view2131755475 = view;
    // DebouncingOnClickListener drops taps that follow each other too closely, so a quick double
    // tap calls commit() once.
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
    ReportActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.radioGroup = null;
    target.linesEditView = null;
    target.commitB = null;

    view2131755475.setOnClickListener(null);
    view2131755475 = null;
  }
}
