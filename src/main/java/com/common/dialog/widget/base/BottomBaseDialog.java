package com.common.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that slides up from the bottom edge of the screen and spans its full width.
 * Subclasses build the content in onCreateView and bind it in setUiBeforShow, which runs
 * after the view exists and before the dialog is first shown.
 */
public abstract class BottomBaseDialog<T> extends Dialog {

    public BottomBaseDialog(Context context) {
        super(context);
        // The window feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the content view of the dialog.
     */
    public abstract View onCreateView();

    /**
     * Binds the views made by onCreateView.
     */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        // A transparent window background removes the default dialog frame, so only the content's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width and the content's height. This is set after setContentView so it applies to
        // the attached content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setUiBeforShow();
    }
}
