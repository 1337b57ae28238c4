/*
 * Shows the communities the user has browsed, read from a local cache through CommunityHelper, in
 * the base class's refresh list. Pull-to-refresh is turned off, and every load request, whether
 * refresh or load-more, reloads the whole cached list. Tapping a row logs an analytics event and
 * opens that community's detail screen.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseRefreshListFrag;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.community.CommunityDetailActivity;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityListAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.umeng.analytics.MobclickAgent;

public class BrowseCommunityFragment extends BaseRefreshListFrag<Community> {

    public static BrowseCommunityFragment newInstance() {
        BrowseCommunityFragment fragment = new BrowseCommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Shows the loading state as soon as the view exists, before the cached list is handed to
        // refresh.
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // With pull mode disabled, the list is filled only by the base class's load calls, never
        // by a user pull.
        getmPullToRefreshEndlessListView().setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected ABaseAdapter<Community> initAdapter() {
        return new CommunityListAdapter(getContext(), null);
    }

    /**
     * The flag is ignored; the cache is always shown in full as a refresh, with an empty-state
     * text and icon when the cache is empty.
     */
    @Override
    protected void getListData(boolean b) {
        getMyCollentVillage(true);
    }

    private void getMyCollentVillage(final boolean isFlag) {
        refresh(CommunityHelper.getBrowseCommunityCache(), "暂无记录", R.drawable.icon_empty_jl);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is skipped. Otherwise the community id is converted to a string for the
        // detail intent, after the analytics event is logged.
        Community batch = (Community) parent.getItemAtPosition(position);
        if (batch != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.lljl_xq);
            startActivity(CommunityDetailActivity.getCommunityDetailIntent(getContext(), batch.getId().toString()));
        }
    }
}
