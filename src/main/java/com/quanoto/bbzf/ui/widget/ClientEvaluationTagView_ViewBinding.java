/*
 * Connects ClientEvaluationTagView's titleTv and radioGroup to the views with matching ids under a
 * source view, and clears them again on unbind. The one-argument constructor uses the target view
 * itself as the source. findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.quanoto.bbzf.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class ClientEvaluationTagView_ViewBinding implements Unbinder {
    private ClientEvaluationTagView target;

    @UiThread
    public ClientEvaluationTagView_ViewBinding(ClientEvaluationTagView target) {
        this(target, target);
    }

    @UiThread
    public ClientEvaluationTagView_ViewBinding(ClientEvaluationTagView target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.view_score_title, "field 'titleTv'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.view_client_evaluation_tag_rg, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientEvaluationTagView target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.radioGroup = null;
    }
}
