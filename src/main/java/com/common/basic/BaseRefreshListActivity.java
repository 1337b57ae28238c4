/*
 * Base activity for screens showing a single pull-to-refresh, load-more list backed by an
 * ABaseAdapter. setContentView inflates either the default list layout or the one that
 * initContentView describes, and hooks pull-down to mRefreshData and end-of-list to mLoadMore.
 * initData then creates the adapter, shows the loading state and starts the first refresh. Both
 * paths call the subclass's onLoadData, whose results displayData, refresh and load turn into
 * adapter updates and list loading state. listNumber is reset to 1 by mRefreshData and incremented
 * by each load with a non-null page.
 */
package com.common.basic;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.CheckUtil;
import com.common.utils.ToolsUtil;
import com.common.utils.ViewUtil;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;

import java.util.List;

/**
 * 带刷新LisetView的Activity
 *
 * @param <I>
 */
public abstract class BaseRefreshListActivity<I> extends BaseActivity implements RefreshCallback, AdapterView.OnItemClickListener {
    /**
     * Created by createAdapter in initData and may be null; load and the three-argument refresh
     * check for null, but refresh(List, String) does not.
     */
    private ABaseAdapter<I> adapter;
    private PullToRefreshEndlessListView refreshEndlessListView;
    /**
     * Page counter for subclasses: it is 1 after mRefreshData, and each non-null load raises it by
     * one, e.g. from 1 to 2 after the first load.
     */
    public int listNumber = 1;

    /**
     * A non-null result replaces the default layout and list id; setContentView calls this several
     * times, so it should return the same object each time.
     */
    protected IContentView initContentView() {
        return null;
    }

    /**
     * Binds the list with the given id and sends end-of-list loading to mLoadMore and pull-down to
     * mRefreshData.
     */
    private void initPullToRefreshEndlessListView(int id) {
        this.refreshEndlessListView = (PullToRefreshEndlessListView) findViewById(id);
        this.refreshEndlessListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                mLoadMore();
            }

        });
        this.refreshEndlessListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                // Sets the pull header's last-updated label to the current date and time before
                // reloading.
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears the all-loaded flag, so load-more works again after a short page had
                // stopped it.
                refreshEndlessListView.getRefreshableView().resetAllLoadingComplete();
                mRefreshData();
            }
        });
        refreshEndlessListView.setOnItemClickListener(this);
        refreshEndlessListView.setLayoutTransition(ViewUtil.getLayoutTransition());
    }

    /**
     * 刷新数据
     */
    public void mRefreshData() {
        // Resets the page counter before asking the subclass for the first page.
        this.listNumber = 1;
        onLoadData(true);
    }

    /**
     * 加载更多
     */
    public void mLoadMore() {
        onLoadData(false);
    }

    /**
     * 加载数据结束
     *
     * @param data
     */
    public void load(List<I> data) {
        // A non-null page advances the counter, and fewer than 10 items counts as the last page,
        // e.g. 7 items stops further load-more; a null page also stops it.
        if (data != null) {
            listNumber++;
            if (data.size() < 10) {
                refreshEndlessListView.getRefreshableView().allLoadingComplete();
            }
            if (adapter != null)
                adapter.load(data);
        } else {
            getRefreshEndlessListView().getRefreshableView().allLoadingComplete();
        }
        // Ends the load-more spinner in every case and switches to content, even after a failed
        // page.
        getRefreshEndlessListView().getRefreshableView().loadingCompleted();
        showContent();
    }

    /**
     * 刷新数据结束
     *
     * @param data
     */
    protected void refresh(List<I> data) {
        refresh(data, null);
    }

    protected void refresh(List<I> data, String errorStr) {
        // Ends the pull-down indicator first; an empty or null list then shows errorStr, or the
        // default empty view when errorStr is empty.
        this.refreshEndlessListView.onRefreshComplete();
        if (data == null || data.size() == 0) {
            if (TextUtils.isEmpty(errorStr))
                showEmpty();
            else
                showEmpty(errorStr);
        } else {
            this.refreshEndlessListView.getRefreshableView().loadingCompleted();
            if (data.size() < 10) {
                refreshEndlessListView.getRefreshableView().allLoadingComplete();
            }
            // This overload needs a non-null adapter.
            this.adapter.refresh(data);
            showContent();
        }
    }

    /**
     * 刷新数据结束
     *
     * @param data
     * @param emptyStr
     * @param emptyDrawable
     */
    public void refresh(List<I> data, String emptyStr, int emptyDrawable) {
        // Does not end the pull-down indicator itself, since displayData does that; an empty
        // message falls back to showEmpty() and ignores emptyDrawable.
        if (data == null || data.size() == 0) {
            if (CheckUtil.isEmpty(emptyStr))
                showEmpty();
            else
                showEmpty(emptyStr, emptyDrawable);
        } else {
            // Pages with fewer than 10 items also mark the list as fully loaded.
            if (data.size() < 10) {
                getRefreshEndlessListView().getRefreshableView().loadingCompleted();
                getRefreshEndlessListView().getRefreshableView().allLoadingComplete();
            } else
                getRefreshEndlessListView().getRefreshableView().loadingCompleted();
            if (this.adapter != null)
                this.adapter.refresh(data);
            showContent();
        }
    }

    protected void displayData(BaseListResp<I> baseResponse, boolean isRefresh) {
        // Uses a fixed default empty message and the icon_empty_jl drawable.
        displayData(baseResponse, "\u6682\u65e0\u8bb0\u5f55", R.drawable.icon_empty_jl, isRefresh);
    }

    protected void displayData(BaseListResp<I> baseResponse, String emptyStr, int resId, boolean isRefresh) {
        // Stops the indicator that matches the request type before handling the response, so it
        // stops even on failure.
        if (isRefresh) {
            getRefreshEndlessListView().onRefreshComplete();
        } else {
            getRefreshEndlessListView().getRefreshableView().loadingCompleted();
        }
        // A null or failed response counts as no data: a refresh shows the empty state, and a
        // load-more marks the list fully loaded.
        if (baseResponse != null && baseResponse.isSuccess()) {
            if (isRefresh) {
                refresh(baseResponse.getData(), emptyStr, resId);
            } else {
                load(baseResponse.getData());
            }
        } else {
            if (isRefresh) {
                refresh(null, emptyStr, resId);
            } else {
                load(null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    public ABaseAdapter<I> getAdapter() {
        return adapter;
    }

    public PullToRefreshEndlessListView getRefreshEndlessListView() {
        return refreshEndlessListView;
    }

    @Override
    protected void setContentView() {
        if (initContentView() == null) {
            // The default layout must contain comm_refresh_listView for the list lookup.
            setContentView(R.layout.frame_comm_refresh_list);
            initPullToRefreshEndlessListView(R.id.comm_refresh_listView);
        } else {
            setContentView(initContentView().getContentView());
            initPullToRefreshEndlessListView(initContentView().getByIdRefreshListView());
            initContentView().initView();
        }
    }

    @Override
    protected void initData() {
        View toolbar = findViewById(R.id.toolbar);
        // Only layouts that have a toolbar id get navigation handling.
        if (toolbar != null) {
            initNavigationIconClick(toolbar);
        }
        // The adapter is created before showLoading and the first refresh, so refresh results have
        // an adapter to fill.
        this.adapter = createAdapter();
        if (this.adapter != null) {
            refreshEndlessListView.setAdapter(this.adapter);
        }
        showLoading();
        mRefreshData();
    }

    @Override
    public void onReload() {
        // A tap on the error view reloads from the first page.
        mRefreshData();
    }

    /**
     * Gives a screen its own click on the toolbar's back area (the toolbar itself, when the
     * layout has one); by default the toolbar's navigation button calls onBack().
     */
    protected void initNavigationIconClick(View linearLayout) {
    }

    /**
     * May return null, in which case the list gets no adapter.
     */
    protected abstract ABaseAdapter<I> createAdapter();

    /**
     * Fetches a page, with true for the first page after a reset and false for the next page;
     * subclasses read listNumber to pick the page.
     */
    protected abstract void onLoadData(boolean isRefresh);


}
