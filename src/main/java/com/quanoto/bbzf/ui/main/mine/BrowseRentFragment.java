/*
 * Shows the rental listings the user has browsed, taken from RentHelper's local cache, in the base
 * class's refresh list with pull-to-refresh disabled. Any load request replaces the list with the
 * whole cache. Tapping a row logs an analytics event and opens the rental detail screen for that
 * listing's id.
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
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.common.RentHelper;
import com.umeng.analytics.MobclickAgent;

public class BrowseRentFragment extends BaseRefreshListFrag<Rent> {

    public static BrowseRentFragment newInstance() {
        BrowseRentFragment fragment = new BrowseRentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ABaseAdapter<Rent> initAdapter() {
        return new RentListAdapter(getContext(), null);
    }

    /**
     * Ignores the refresh/load-more flag and always replaces the list with the cache, showing the
     * empty-state text and icon when the cache is empty.
     */
    @Override
    protected void getListData(boolean b) {
        getMyCollentHouse(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Disabling pull mode means the list is never reloaded by a user gesture; its rows come
        // only from local storage.
        getmPullToRefreshEndlessListView().setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void getMyCollentHouse(final boolean isFlag) {
        refresh(RentHelper.getBrowseRentCache(), "暂无记录", R.drawable.icon_empty_jl);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is skipped; otherwise the listing id is passed as a string to the detail
        // intent.
        Rent batch = (Rent) parent.getItemAtPosition(position);
        if (batch != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.lljl_zf);
            startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
        }
    }
}
