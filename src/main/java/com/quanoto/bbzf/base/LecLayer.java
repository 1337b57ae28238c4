/*
 * Swaps a content view in its parent for an inflated MultiStateView container that holds that
 * content, so one screen area can switch between the content and an empty or error page. The
 * constructor does the swap once. setEmptyRes and setErrorClickListener customise the pages, and
 * show() chooses which page is visible.
 */
package com.quanoto.bbzf.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.widget.MultiStateView;
import com.common.widget.MultiStateView.ViewState;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.utils.EmptyLayoutEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The state layer that the K bases put in place of the view a screen names in isNeedLec(): it
 * shows that view, or an empty, error or no-network view over the same place.
 */
class LecLayer {

    private final MultiStateView stateView;
    private final TextView emptyText;
    private final ImageView emptyImage;
    private final TextView errorText;

    private LecLayer(View content) {
        // The content must already have a parent: wrap() checks for one, and the cast assumes it
        // is a ViewGroup.
        ViewGroup parent = (ViewGroup) content.getParent();
        // The index and layout params are read before removal so the container takes the content's
        // exact slot and size. For example, content at index 2 of a LinearLayout leaves the
        // container at index 2.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        // The container is inflated against the parent for its layout params but not attached,
        // because it is added below at the saved index.
        View container = LayoutInflater.from(content.getContext())
                .inflate(R.layout.frame_comm_multistateview_frag, parent, false);
        stateView = (MultiStateView) container.findViewById(R.id.common_fragment_multiStateView_view);
        // Inside the state view the content fills the whole area, since its old params now belong
        // to the container.
        stateView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent instanceof SmartRefreshLayout) {
            // the refresh layout lays out only the content it holds
            ((SmartRefreshLayout) parent).setRefreshContent(container);
        } else {
            parent.addView(container, index, params);
        }
        // The page views are looked up once here, so the later calls only set text, images and
        // listeners.
        emptyText = (TextView) stateView.getView(ViewState.EMPTY).findViewById(R.id.common_emptyview_tv);
        emptyImage = (ImageView) stateView.getView(ViewState.EMPTY).findViewById(R.id.common_emptyview_iv);
        errorText = (TextView) stateView.getView(ViewState.ERROR).findViewById(R.id.common_errorview_fail);
    }

    /** Wraps the view, or returns null when the screen names none. */
    static LecLayer wrap(View content) {
        return content == null || content.getParent() == null ? null : new LecLayer(content);
    }

    void setEmptyRes(String text, int drawableRes) {
        emptyText.setText(text);
        emptyImage.setImageResource(drawableRes);
    }

    void setErrorClickListener(View.OnClickListener listener) {
        stateView.getView(ViewState.ERROR).setOnClickListener(listener);
    }

    void show(EmptyLayoutEnum type) {
        switch (type) {
            case SHOW_EMPTY:
                stateView.setViewState(ViewState.EMPTY);
                break;
            case SHOW_ERROR:
                // The error page serves both SHOW_ERROR and SHOW_NO_NET, so its text is set again
                // on every switch.
                errorText.setText(R.string.lec_error);
                stateView.setViewState(ViewState.ERROR);
                break;
            case SHOW_NO_NET:
                errorText.setText(R.string.lec_no_net);
                stateView.setViewState(ViewState.ERROR);
                break;
            // Any other value shows the wrapped content again.
            default:
                stateView.setViewState(ViewState.CONTENT);
        }
    }
}
