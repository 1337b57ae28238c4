/*
 * Shows a bottom dialog offering camera, local picker and cancel. Camera and local each report
 * through ResultCallback and then dismiss, while cancel only dismisses. onCreateView finds the
 * three text views and setUiBeforShow wires them, so the listeners depend on the views already
 * being inflated.
 */
package com.quanoto.bbzf.ui.main.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.dialog.widget.base.BottomBaseDialog;
import com.quanoto.bbzf.R;

public class SelectImageDialog extends BottomBaseDialog<SelectImageDialog> {

    private TextView        camera;
    private TextView        local;
    private TextView        cancel;
    private ResultCallback  callback;
    private Context         mContext;

    public SelectImageDialog(Context context, ResultCallback resultCallback) {
        super(context);
        this.callback = resultCallback;
        initData();
    }

    /**
     * This runs from the constructor before any view exists, so the view fields are still null
     * here.
     */
    public void initData() {

    }

    @Override
    public View onCreateView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_select_image, null);
        camera = (TextView) v.findViewById(R.id.camera);
        local = (TextView) v.findViewById(R.id.local);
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
        local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; in that case the choice only closes the dialog.
                if (callback != null) {
                    callback.onLocal();
                }
                dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCamera();
                }
                dismiss();
            }
        });

    }


    /**
     * Implementers get one of these methods per tap on camera or local, and neither method is
     * called for cancel.
     */
    public interface ResultCallback {
        public void onCamera();
        public void onLocal();
    }
}
