// Small working replacement of the 'handmark' Android-PullToRefresh library (the app's fork with the endless
// list view; not served): a list that asks its
// listener for the next page when scrolled to its end (a "loading" footer shows meanwhile) until
// allLoadingComplete() says there is no more.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
    public interface PullLoadingListViewListener {
        void onLoading();
    }

    private final TextView footer;
    private PullLoadingListViewListener loadingListener;
    private OnScrollListener customOnScrollListener;
    private boolean loading;
    private boolean allLoaded;

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        addFooterView(footer, null, false);
        showFooter();
        super.setOnScrollListener(this);
    }

    public void setLoadingListener(PullLoadingListViewListener listener) {
        loadingListener = listener;
    }

    public void setCustomOnScrollListener(OnScrollListener listener) {
        customOnScrollListener = listener;
    }

    public void loadingCompleted() {
        loading = false;
        showFooter();
    }

    public void allLoadingComplete() {
        allLoaded = true;
        loading = false;
        showFooter();
    }

    public void resetAllLoadingComplete() {
        allLoaded = false;
        showFooter();
    }

    private void showFooter() {
        footer.setText(allLoaded ? "没有更多了" : "正在加载...");
        footer.setVisibility(loading || allLoaded ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (customOnScrollListener != null) {
            customOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (customOnScrollListener != null) {
            customOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean atEnd = totalItemCount > getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && !loading && !allLoaded && loadingListener != null) {
            loading = true;
            showFooter();
            loadingListener.onLoading();
        }
    }
}
