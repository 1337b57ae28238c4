/*
 * Looks up popupTv for AreaPopupMetroStationAdapter's row holder when the holder binds and nulls
 * it on unbind. The $ in the name follows the holder's binary class name, which ButterKnife.bind
 * uses to find this class.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.bbzf.R;

public class AreaPopupMetroStationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AreaPopupMetroStationAdapter.ViewHolder target;

    @UiThread
    public AreaPopupMetroStationAdapter$ViewHolder_ViewBinding(AreaPopupMetroStationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.popupTv = Utils.findRequiredViewAsType(source, R.id.popupTv, "field 'popupTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaPopupMetroStationAdapter.ViewHolder target = this.target;
        // unbind works once: it nulls target first, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupTv = null;
    }
}
