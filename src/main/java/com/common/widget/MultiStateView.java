/*
 * Stacks four views in one frame and shows only the one for the current state, hiding the others
 * with GONE. The constructor inflates the loading, error and empty layouts named in the view's
 * attributes and attaches them with super.addView. That keeps them out of the override, which
 * marks any other child as the content view. Every state change and every added child reruns
 * setView. A child added from XML or code therefore takes on the current state's visibility at
 * once. A state with no layout has no view, so selecting it leaves nothing visible.
 */
package com.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanoto.bbzf.R;

/**
 * A frame that shows one of four views: its content (the child added without a state), or the
 * loading, error or empty view given by the attributes msv_loadingView, msv_errorView, msv_emptyView.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * Starts at CONTENT.
     */
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        int loading = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        int error = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        int empty = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        a.recycle();
        // A missing attribute reads as 0, so that state gets no view and getView returns null for
        // it.
        if (loading != 0) {
            loadingView = addStateView(inflater.inflate(loading, this, false));
        }
        if (error != 0) {
            errorView = addStateView(inflater.inflate(error, this, false));
        }
        if (empty != 0) {
            emptyView = addStateView(inflater.inflate(empty, this, false));
        }
        setView();
    }

    private View addStateView(View view) {
        // Calls the superclass directly so the state view is not recorded as content.
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /** A child added from outside (XML or code) is the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the last child added is tracked; an earlier content child stays attached but is no
        // longer shown or hidden by state changes.
        contentView = child;
        super.addView(child, index, params);
        setView();
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case ERROR:
                return errorView;
            case EMPTY:
                return emptyView;
            default:
                return contentView;
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        setView();
    }

    private void setView() {
        for (ViewState state : ViewState.values()) {
            View view = getView(state);
            if (view != null) {
                // Example: with viewState ERROR, the error view is VISIBLE and the content,
                // loading and empty views are GONE.
                view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
