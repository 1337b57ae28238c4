/*
 * Fills and clears the popupTv field of AreaPopupAdapter's row holder. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name plus _ViewBinding, hence the $
 * in its name.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AreaPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AreaPopupAdapter.ViewHolder target;

    @UiThread
    public AreaPopupAdapter$ViewHolder_ViewBinding(AreaPopupAdapter.ViewHolder target, View source) {
        this.target = target;

        target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaPopupAdapter.ViewHolder target = this.target;
        // A second unbind throws since target is already null; nulling popupTv drops the holder's
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupTv = null;
    }
}
