/*
 * Builds a centred alert dialog entirely in code: the constructor creates the container, title,
 * message and three buttons, and each button dismisses the dialog. The subclass arranges these
 * views in onCreateView. onCreate runs when the dialog is first created. It installs that view,
 * makes the window background transparent and sizes the window to 88% of the screen width. It then
 * calls setUiBeforShow to apply the style fields. A field changed after the first show has no
 * effect until setUiBeforShow is called again.
 */
package com.common.dialog.widget.internal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the centred alert dialogs: a title, a message and up to three buttons (left, middle,
 * right). A subclass lays the prepared views out in onCreateView; setUiBeforShow applies the
 * colours and text sizes held in the protected fields, which the subclass may change first.
 * Each button closes the dialog.
 */
public abstract class BaseAlertDialog<T> extends Dialog {

    protected LinearLayout ll_container;
    protected LinearLayout ll_btns;
    protected TextView tv_title;
    protected TextView tv_content;
    protected TextView tv_btn_left;
    protected TextView tv_btn_right;
    protected TextView tv_btn_middle;

    /**
     * Defaults that setUiBeforShow copies onto the views; change them before the dialog is first
     * shown.
     */
    protected int titleTextColor = Color.BLACK;
    /**
     * Text sizes are in sp and are applied with COMPLEX_UNIT_SP.
     */
    protected float titleTextSize_SP = 18;
    protected int contentTextColor = Color.DKGRAY;
    protected float contentTextSize_SP = 16;
    protected int leftBtnTextColor = Color.DKGRAY;
    protected int rightBtnTextColor = Color.DKGRAY;
    protected int middleBtnTextColor = Color.DKGRAY;
    /**
     * Given in dp; dp2px converts it to pixels.
     */
    protected float cornerRadius_DP = 3;
    protected int bgColor = Color.WHITE;
    protected int btnPressColor = Color.parseColor("#E3E3E3");

    public BaseAlertDialog(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be requested before onCreate
        // sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ll_container = new LinearLayout(context);
        ll_container.setOrientation(LinearLayout.VERTICAL);
        tv_title = new TextView(context);
        tv_content = new TextView(context);
        ll_btns = new LinearLayout(context);
        ll_btns.setOrientation(LinearLayout.HORIZONTAL);
        tv_btn_left = newButton(context);
        tv_btn_middle = newButton(context);
        tv_btn_right = newButton(context);
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        // This listener only dismisses; a subclass that sets its own listener on a button replaces
        // it and must dismiss by itself.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    /**
     * Lays out the prepared views and returns the root.
     */
    public abstract View onCreateView();

    /**
     * Public, so it can be called again to reapply changed fields.
     */
    public void setUiBeforShow() {
        tv_title.setTextColor(titleTextColor);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize_SP);
        tv_content.setTextColor(contentTextColor);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize_SP);
        tv_btn_left.setTextColor(leftBtnTextColor);
        tv_btn_right.setTextColor(rightBtnTextColor);
        tv_btn_middle.setTextColor(middleBtnTextColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: on a screen 1080 px wide, 1080 × 0.88 = 950.4, which is cast down to 950 px.
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setUiBeforShow();
    }

    protected int dp2px(float dp) {
        // Adds 0.5 before the cast so the result rounds to nearest: 3 dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, so 8 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
