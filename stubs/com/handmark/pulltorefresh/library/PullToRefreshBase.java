// Small working replacement of the 'handmark' Android-PullToRefresh library (the app's fork with the endless
// list view; not served): a vertical layout of a
// header and the refreshable view; pulling down while that view is at its top, further than the
// header's height, shows "refreshing" and calls the listener; onRefreshComplete() hides the header.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, whose header slides down with the finger under a scrolling animation, the
 * header here only appears or hides at full size, and Mode offers just DISABLED and
 * PULL_FROM_START of the library's modes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private CharSequence lastUpdated;

    private final ILoadingLayout loadingLayout = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
            showHeader(header.getVisibility() == VISIBLE);
        }
    };

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row at the top, so that a pull means refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        showHeader(false);
    }

    private void showHeader(boolean show) {
        String state = refreshing ? "正在刷新..." : "松开刷新";
        header.setText(lastUpdated == null ? state : state + "\n" + lastUpdated);
        header.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop && isReadyForPull()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            showHeader(distance > touchSlop);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // Refresh starts after a release more than four touch slops below the press, where the
            // library compares the pull with the size of its header.
            if (event.getAction() == MotionEvent.ACTION_UP && distance > 4 * touchSlop) {
                refreshing = true;
                showHeader(true);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                showHeader(false);
            }
        }
        return true;
    }
}
