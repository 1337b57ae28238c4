/*
 * Binds UserFeedBackActivity's three view fields to its layout and sends clicks on the submit
 * button to onClick through a debouncing listener. The single-argument constructor uses the
 * window's decor view as the lookup root. unbind undoes everything once.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class UserFeedBackActivity_ViewBinding implements Unbinder {
  private UserFeedBackActivity target;

  private View btnFeedbackSubmitView;

  @UiThread
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong view type. The quoted field name is used in
    // that error message.
    target.etFeedbackCon = Utils.findRequiredViewAsType(source, R.id.et_feedback_con, "field 'etFeedbackCon'", EditText.class);
    target.tvFeedbackConNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_con_num, "field 'tvFeedbackConNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit' and method 'onClick'");
    target.btnFeedbackSubmit = Utils.castView(view, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'", TextView.class);
    // Keeps the button view so unbind can detach the listener later.
    btnFeedbackSubmitView = view;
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
    UserFeedBackActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackCon = null;
    target.tvFeedbackConNum = null;
    target.btnFeedbackSubmit = null;

    // Removing the listener drops the anonymous instance that captures the activity, so the button
    // no longer holds a reference to it.
    btnFeedbackSubmitView.setOnClickListener(null);
    btnFeedbackSubmitView = null;
  }
}
