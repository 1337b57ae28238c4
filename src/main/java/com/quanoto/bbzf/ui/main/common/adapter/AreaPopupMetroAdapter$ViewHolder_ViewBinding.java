/*
 * Sets popupTv on AreaPopupMetroAdapter's row holder from the row view and clears it again on
 * unbind; ButterKnife.bind finds it by the holder's binary name, AreaPopupMetroAdapter$ViewHolder,
 * plus _ViewBinding.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AreaPopupMetroAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AreaPopupMetroAdapter.ViewHolder target;

    @UiThread
    public AreaPopupMetroAdapter$ViewHolder_ViewBinding(AreaPopupMetroAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no popupTv TextView; the quoted text names the field in that
        // error.
        target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaPopupMetroAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupTv = null;
    }
}
