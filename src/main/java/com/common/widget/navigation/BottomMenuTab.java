/*
 * A bottom tab bar that collects BottomMenuItem views, splits the screen width evenly among them
 * and tracks a selected position. Callers chain setTabSelectedListener and addItem, then call
 * initialise, which sizes each item, wires its click handler and adds it to the inner item
 * container; items added later stay off screen until initialise runs again. Selection is reported
 * on two paths: a click fires onTabSelected and re-highlights the items, while selectTab only
 * updates mSelectedPosition and, if asked, reports select, reselect or unselect without changing
 * highlighting.
 */
package com.common.widget.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.common.utils.DeviceUtil;
import com.quanoto.bbzf.R;

import java.util.ArrayList;

public class BottomMenuTab extends LinearLayout {

    private OnTabSelectedListener mTabSelectedListener;
    /**
     * Kept in add order; a list index is the position given to the listener and to refreshTab.
     */
    ArrayList<BottomMenuItem> mBottomMenuItems = new ArrayList<>();

    private LinearLayout mTabContainer;
    private FrameLayout mContainer;
    /**
     * Starts at DEFAULT_SELECTED_POSITION, meaning nothing selected yet.
     */
    private int mSelectedPosition = -1;
    private int itemWidth = 0;

    public BottomMenuTab(Context context) {
        this(context, null);
    }

    public BottomMenuTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)));

        View parentView = LayoutInflater.from(getContext()).inflate(
                R.layout.frame_navigation_bottom_menu_container, this, true);
        // mContainer is the outer frame whose background clearAll sets transparent; mTabContainer
        // receives the item views.
        mContainer = (FrameLayout) parentView.findViewById(R.id.bottom_navigation_bar_container);
        mTabContainer = (LinearLayout) parentView.findViewById(R.id.bottom_navigation_bar_item_container);
    }

    public BottomMenuTab setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
        return this;
    }

    public BottomMenuTab addItem(BottomMenuItem item) {
        mBottomMenuItems.add(item);
        return this;
    }

    /**
     * Same position gives only onTabReselected; a change gives onTabSelected, then onTabUnselected
     * for the old one unless it was -1. E.g. 2 then 2 gives onTabReselected(2); -1 then 1 gives
     * only onTabSelected(1); 1 then 3 gives onTabSelected(3) then onTabUnselected(1).
     */
    private void sendListenerCall(int oldPosition, int newPosition) {
        if (mTabSelectedListener != null) {
            if (oldPosition == newPosition) {
                mTabSelectedListener.onTabReselected(newPosition);
            } else {
                mTabSelectedListener.onTabSelected(newPosition);
                if (oldPosition != DEFAULT_SELECTED_POSITION) {
                    mTabSelectedListener.onTabUnselected(oldPosition);
                }
            }
        }
    }

    private static final int DEFAULT_SELECTED_POSITION = -1;

    /**
     * The position is not range-checked and refreshTab is not called, so item highlighting stays
     * as it was.
     */
    public void selectTab(int newPosition, boolean callListener) {
        selectTabInternal(newPosition, false, callListener);
    }

    /**
     * Leaves itemWidth and params in place; a later initialise recomputes them for its item
     * count.
     */
    public void clearAll() {
        mTabContainer.removeAllViews();
        mBottomMenuItems.clear();
        mContainer.setBackgroundColor(Color.TRANSPARENT);
        mSelectedPosition = DEFAULT_SELECTED_POSITION;
    }

    private void selectTabInternal(int newPosition, boolean firstTab, boolean callListener) {
        // Read before the update so the listener can tell a reselect from a change.
        final int oldPosition = mSelectedPosition;

        if (mSelectedPosition != newPosition) {
            mSelectedPosition = newPosition;
        }

        if (callListener) {
            sendListenerCall(oldPosition, newPosition);
        }
    }

    /**
     * Shared by every item from the latest initialise; null until initialise has run with at least
     * one item.
     */
    ViewGroup.LayoutParams params;

    public void initialise() {

        // Width is computed on each call, splitting the screen evenly, e.g. 1080 px over 4 items gives 270
        // px each; with no items nothing is computed and the division by zero is avoided.
        if (!mBottomMenuItems.isEmpty()) {
            itemWidth = DeviceUtil.getScreenWidth() / mBottomMenuItems.size();
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
        }

        if (!mBottomMenuItems.isEmpty()) {
            // Clearing first lets initialise run again without adding the same items twice.
            mTabContainer.removeAllViews();

            final int len = mBottomMenuItems.size();
            for (int i = 0; i < len; i++) {
                final BottomMenuItem item = mBottomMenuItems.get(i);
                // Set up before addView so each item is added already carrying the computed width.
                setUpTab(item, i);
                mTabContainer.addView(item);
            }
        }
    }

    private void setUpTab(final BottomMenuItem currentItem, final int position) {

        currentItem.setLayoutParams(params);
        // The listener captures this item's index at wiring time, so reordering the list later
        // does not change what a click reports.
        currentItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reports onTabSelected even when this item is already highlighted, and
                // leaves mSelectedPosition unchanged.
                if (mTabSelectedListener != null) {
                    mTabSelectedListener.onTabSelected(position);
                }
                refreshTab(position);
            }
        });

    }

    /**
     * Exactly the matching index is pressed and all others unpressed; an index outside the list
     * leaves every item unpressed.
     */
    private void refreshTab(int position) {
        int len = mBottomMenuItems.size();
        for (int i = 0; i < len; i++) {
            if (position == i) {
                mBottomMenuItems.get(i).setIsPressed(true);
            } else {
                mBottomMenuItems.get(i).setIsPressed(false);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabReselected(int position);

        void onTabSelected(int position);

        void onTabUnselected(int position);
    }

}
