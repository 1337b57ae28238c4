/*
 * Shows a bottom dialog with a clear-cache option and a cancel option. Clear-cache reports to the
 * caller's ResultCallback, and either choice dismisses the dialog. onCreateView looks up both text
 * views and setUiBeforShow attaches their listeners, so the listeners rely on onCreateView having
 * run first.
 */
package com.quanoto.bbzf.ui.main.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.dialog.widget.base.BottomBaseDialog;
import com.quanoto.bbzf.R;

public class ClearCacheDialog extends BottomBaseDialog<ClearCacheDialog> {

    private TextView        clear_cache;
    private TextView        cancel;
    private ResultCallback  callback;
    private Context         mContext;

    public ClearCacheDialog(Context context, ResultCallback resultCallback) {
        super(context);
        this.callback = resultCallback;
        initData();
    }

    /**
     * This is called from the constructor before any view exists, so the view fields are still
     * null here.
     */
    public void initData() {

    }

    @Override
    public View onCreateView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_clear_cache, null);
        clear_cache = (TextView) v.findViewById(R.id.clear_cache);
        cancel = (TextView) v.findViewById(R.id.cancel);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; in that case the tap only closes the dialog.
                if (callback != null) {
                    callback.onClearCache();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }


    public interface ResultCallback {
        public void onClearCache();
    }
}
