/*
 * Fragment form of the refreshable list screen, wrapping a pull-to-refresh, load-more list in
 * BaseFragment's state views. getContentView picks the default list layout or the one from
 * initContentView. initView binds the list and hooks pull-down to mRefresh and end-of-list to
 * mLoad. initData then sets the adapter, shows loading, runs initCache and starts the first
 * refresh. Both hooks call the subclass's getListData, whose results displayData, refresh and load
 * turn into adapter updates and list loading state, with listNumber as the shared page counter.
 */
package com.common.basic;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.callback.ContentViewCallback;
import com.common.callback.ListViewRefreshCallback;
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

public abstract class BaseRefreshListFrag<I> extends BaseFragment implements
        ListViewRefreshCallback, AdapterView.OnItemClickListener {

    /**
     * Set by initAdapter in initData or replaced through setmAdapter; may be null.
     */
    private ABaseAdapter<I> mAdapter;
    private PullToRefreshEndlessListView mPullToRefreshEndlessListView;
    /**
     * Reset to 1 by mRefresh and raised by one for each non-null page passed to load.
     */
    public int listNumber = 1;


    @Override
    public void onReload() {
        // A tap on the error view reloads from the first page.
        mRefresh();
    }

    @Override
    protected void initView(View view) {
        // initContentView is called here and in getContentView, so it should return the same
        // object each time.
        if (initContentView() == null) {
            initPullToRefreshEndlessListView(view, R.id.comm_refresh_listView);
        } else {
            initPullToRefreshEndlessListView(view, initContentView().getByIdRefreshListView());
            initContentView().initView();
        }
    }

    @Override
    protected void initData() {
        mAdapter = initAdapter();
        if (mAdapter != null) {
            mPullToRefreshEndlessListView.setAdapter(mAdapter);
        }
        showLoading();
        // Subclasses can fill the list in initCache before the first request; the base version
        // does nothing.
        initCache();
        mRefresh();
    }

    protected void initCache() {
    }

    @Override
    protected int getContentView() {
        // The default layout is never 0, so BaseFragment inflates it rather than asking
        // getFragView.
        return initContentView() == null ? R.layout.frame_comm_refresh_list
                : initContentView().getContentView();
    }

    /**
     * A non-null result replaces both the layout and the list id that initView uses.
     */
    protected ContentViewCallback initContentView() {
        return null;
    }

    private void initPullToRefreshEndlessListView(View view, int id) {
        // The list is looked up in the root container passed to initView.
        this.mPullToRefreshEndlessListView = (PullToRefreshEndlessListView) view.findViewById(id);
        this.mPullToRefreshEndlessListView.getRefreshableView()
                .setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
                    @Override
                    public void onLoading() {
                        mLoad();
                    }

                });
        this.mPullToRefreshEndlessListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                        String label = DateUtils
                                .formatDateTime(ToolsUtil.getApplicationContext(),
                                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                                | DateUtils.FORMAT_SHOW_DATE
                                                | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Clears the all-loaded flag, so load-more resumes after a pull-down.
                        mPullToRefreshEndlessListView.getRefreshableView().resetAllLoadingComplete();
                        mRefresh();
                    }
                });
        mPullToRefreshEndlessListView.setOnItemClickListener(this);
        mPullToRefreshEndlessListView.setLayoutTransition(ViewUtil.getLayoutTransition());

    }

    /**
     * Also attaches the adapter to the list, so it must be called after initView.
     */
    protected void setmAdapter(ABaseAdapter<I> mAdapter) {
        this.mAdapter = mAdapter;
        this.mPullToRefreshEndlessListView.setAdapter(this.mAdapter);
    }

    public PullToRefreshEndlessListView getmPullToRefreshEndlessListView() {
        return mPullToRefreshEndlessListView;
    }

    public void load(List<I> data) {
        // A non-null page advances listNumber and, with fewer than 10 items, marks the end of the
        // list; a null page also marks the end, and in both cases the spinner stops and content
        // shows.
        if (data != null) {
            listNumber++;
            if (data.size() < 10) {
                mPullToRefreshEndlessListView.getRefreshableView().allLoadingComplete();
            }
            if (mAdapter != null)
                mAdapter.load(data);
        } else {
            mPullToRefreshEndlessListView.getRefreshableView().allLoadingComplete();
        }
        mPullToRefreshEndlessListView.getRefreshableView().loadingCompleted();
        showContent();
    }

    /**
     * 刷新数据结束
     *
     * @param data
     * @param emptyStr
     * @param emptyDrawable
     */
    public void refresh(List<I> data, String emptyStr, int emptyDrawable) {
        // Does not end the pull-down indicator, since displayData does that; an empty message
        // falls back to showEmpty() and ignores emptyDrawable.
        if (data == null || data.size() == 0) {
            if (CheckUtil.isEmpty(emptyStr))
                showEmpty();
            else
                showEmpty(emptyStr, emptyDrawable);
        } else {
            // Fewer than 10 items counts as the last page, e.g. 9 items disables load-more until
            // the next pull-down.
            if (data.size() < 10) {
                mPullToRefreshEndlessListView.getRefreshableView().loadingCompleted();
                mPullToRefreshEndlessListView.getRefreshableView().allLoadingComplete();
            } else
                mPullToRefreshEndlessListView.getRefreshableView().loadingCompleted();
            if (this.mAdapter != null)
                this.mAdapter.refresh(data);
            showContent();
        }
    }

    public ABaseAdapter<I> getMAdapter() {
        return mAdapter;
    }

    /**
     * 刷新数据
     */
    public void mRefresh() {
        // Resets the counter before getListData, so the subclass requests the first page.
        this.listNumber = 1;
        getListData(true);
    }

    /**
     * 加载更多
     */
    public void mLoad() {
        getListData(false);
    }

    /**
     * 获取刷新或者加载更多的list
     *
     * @param isRefresh ture：刷新；false；加载更多
     */
    abstract protected void getListData(final boolean isRefresh);

    /**
     * May return null; the list then has no adapter until setmAdapter is called.
     */
    abstract protected ABaseAdapter<I> initAdapter();

    protected void displayData(BaseListResp<I> baseResponse, boolean isRefresh) {
        // Uses a fixed default empty message and the icon_empty_jl drawable.
        displayData(baseResponse, "\u6682\u65e0\u8bb0\u5f55", R.drawable.icon_empty_jl, isRefresh);
    }

    protected void displayData(BaseListResp<I> baseResponse, String emptyStr, int resId, boolean isRefresh) {
        // Stops the indicator that matches the request before handling the response, so it stops
        // even on failure.
        if (isRefresh) {
            getmPullToRefreshEndlessListView().onRefreshComplete();
        } else {
            getmPullToRefreshEndlessListView().getRefreshableView().loadingCompleted();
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
}
