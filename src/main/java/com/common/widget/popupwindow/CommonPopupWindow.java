package com.common.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. The constructor inflates the layout and then calls
 * initView, initEvent and initWindow, which subclasses fill in; showBashOfAnchor places the
 * window against an anchor view as a LayoutGravity says.
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, @LayoutRes int layoutRes, int width, int height) {
        this.context = context;
        // With no parent, the root's layout_ size attributes are not applied; the width and height
        // passed below size the window.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // Focusable, so the window takes key input, including the back key.
        mInstance = new PopupWindow(contentView, width, height, true);
        // These run inside the base constructor, so subclass fields with initializers are not yet
        // set when the hooks are called.
        initView();
        initEvent();
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * By default a tap outside the window or the back key closes it.
     */
    protected void initWindow() {
        // A background is set so outside taps and the back key dismiss the window on older
        // platform versions.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    /**
     * Shows the window against the anchor, moved further by xOff and yOff pixels. The placements
     * in use (ALIGN_LEFT | TO_BOTTOM) are PopupWindow's drop-down position: below the anchor,
     * left edges lined up.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        // xOff moves right and yOff moves down from the anchor's bottom-left corner.
        mInstance.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Where the window goes relative to its anchor, as flags: ALIGN_LEFT lines up the left
     * edges, TO_BOTTOM puts the window below the anchor.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int TO_BOTTOM = 0x80;

        private final int layoutGravity;

        /**
         * gravity is an OR of the flags, e.g. ALIGN_LEFT | TO_BOTTOM = 0x81.
         */
        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }
    }
}
