/*
 * Lets the user search communities in the service city, page through results ten at a time, and
 * tap entries to add them to a claim list capped at ten, which is handed back to the caller as the
 * activity result. The caller supplies the current claims, the chosen trade areas and a search
 * string through getSearchCommunityIntent. initData reads these and seeds the id map given to the
 * adapter, and the base list class drives getVillageInfoList through onLoadData for refresh and
 * load-more. The back key and the toolbar back icon both finish through onResult, so either route
 * returns the updated claims with RESULT_OK.
 */
package com.quanoto.bbzf.ui.main.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.basic.BaseRefreshListActivity;
import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimAddAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索小区的列表
 *
 */

public class CommunityClaimSearchListActivity extends BaseRefreshListActivity<Community> {
    private ArrayList<MyReceiveVillage> myReceiveVillages;
    /**
     * Holds the id of each claimed community as both key and value; it is seeded from the incoming
     * claims and extended on each tap, and is passed to the adapter through setHashMap.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private CommunityClaimAddAdapter adapter;
    private ArrayList<MyReceiveTrade> receiveTrades;
    /**
     * Comma-joined trade ids, built on the first request and then reused for every later page.
     */
    private String tradeAreaId = "";
    private String selValue;
    /**
     * Last page loaded successfully; it changes only in onNext, so a failed load-more asks for the
     * same page again next time.
     */
    private int listNumber = 1;

    /**
     * The extra keys "claim", "claim_trading" and "searchStr" must match the keys read back in
     * initData.
     */
    public static Intent getSearchCommunityIntent(Context context,
                                                  ArrayList<MyReceiveTrade> receiveTrades,
                                                  ArrayList<MyReceiveVillage> myReceiveVillages,
                                                  String selValue) {
        Intent subscribeIntent = new Intent(context, CommunityClaimSearchListActivity.class);
        subscribeIntent.putExtra("claim", myReceiveVillages);
        subscribeIntent.putExtra("claim_trading", receiveTrades);
        subscribeIntent.putExtra("searchStr", selValue);
        return subscribeIntent;
    }

    @Override
    protected ABaseAdapter<Community> createAdapter() {
        return new CommunityClaimAddAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
                super.onResult(integer);
                // The cap is checked before adding, so a list of 9 accepts one more to reach 10,
                // and at 10 a toast is shown instead.
                if (myReceiveVillages.size() < 10) {
                    // integer is the tapped position; the community there is copied into a new
                    // MyReceiveVillage, with its id and area id turned into strings.
                    Community community = adapter.getItem(integer);
                    hashMap.put(community.getId().toString(), community.getId().toString());
                    MyReceiveVillage myReceiveVillage = new MyReceiveVillage();
                    myReceiveVillage.setVillageId(community.getId().toString());
                    myReceiveVillage.setVillageName(community.getName());
                    myReceiveVillage.setLeaseHouseNum(community.getLeaseHouseNum());
                    myReceiveVillage.setTradeId(community.getTradeAreaId());
                    myReceiveVillage.setTradeName(community.getTradeAreaName());
                    myReceiveVillage.setAreaId(community.getAreaId().toString());
                    myReceiveVillages.add(myReceiveVillage);
                    // Redraws the list so the rows can reflect the map entry just added.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("只能认领10个小区");
                }
            }
        });
    }

    @Override

    protected void onLoadData(boolean isRefresh) {
        getVillageInfoList(isRefresh);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitle("搜索小区");
        // The extras are read and the id map is seeded before super.initData().
        myReceiveVillages = (ArrayList<MyReceiveVillage>) getIntent().getSerializableExtra("claim");
        receiveTrades = (ArrayList<MyReceiveTrade>) getIntent().getSerializableExtra("claim_trading");
        selValue = getIntent().getStringExtra("searchStr");
        // A missing claim extra becomes an empty list, so the size check in the tap callback and
        // the result in onResult still work.
        if (myReceiveVillages == null) {
            myReceiveVillages = new ArrayList<>();
        }
        for (int i = 0; i < myReceiveVillages.size(); i++) {
            hashMap.put(myReceiveVillages.get(i).getVillageId(), myReceiveVillages.get(i).getVillageId());
        }
        super.initData();
        // The adapter is taken from the base class only after super.initData(); the tap callback
        // in createAdapter reads this field.
        adapter = (CommunityClaimAddAdapter) getAdapter();
        adapter.setHashMap(hashMap);
    }

    /**
     * Sent as areaId only when it is non-zero.
     */
    private int areaId;

    /**
     * 获取小区列表
     */
    private void getVillageInfoList(boolean isFlag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", UserCache.getUser().getServiceCityId());
        if (areaId != 0) {
            map.put("areaId", areaId);
        }
        if (!CheckUtil.isEmpty(selValue)) {
            map.put("selValue", selValue);
        }
        // Runs only while tradeAreaId is empty; trade ids "3" and "7" become "3,7". With no trades
        // it stays empty and is sent as "".
        if (CheckUtil.isEmpty(tradeAreaId)) {
            for (int i = 0; i < receiveTrades.size(); i++) {
                tradeAreaId += receiveTrades.get(i).getTradeId();
                if (i < receiveTrades.size() - 1) {
                    tradeAreaId += ",";
                }
            }
        }
        map.put("tradeAreaId", tradeAreaId);
        // A refresh asks for page 1, and a load-more asks for the page after listNumber, so page 3
        // when listNumber is 2.
        if (isFlag) {
            map.put("pageNum", 1);
        } else {
            map.put("pageNum", listNumber + 1);
        }
        map.put("pageSize", 10);
        ServiceManager.getHttpTool(CommunityManager.class)
                .getVillageInfoList(map)
                .subscribe(new MySubscriber<BaseListResp<Community>>() {
                    @Override
                    public void onNext(BaseListResp<Community> communityBaseListResp) {
                        LogUtil.e(GsonUtil.objectToString(communityBaseListResp));
                        // Mirrors the request: a refresh resets the counter to 1, and a load-more
                        // moves it on by one.
                        listNumber = isFlag ? 1 : listNumber + 1;
                        // Passes the empty-state text and icon, plus whether this was a refresh,
                        // to displayData.
                        displayData(communityBaseListResp, "暂无记录", R.drawable.icon_empty_jl, isFlag);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the claim list is returned instead of the screen
        // just closing.
        onResult();
    }

    /**
     * Packs the claim list under "claim", sets RESULT_OK, and only then leaves through onBack.
     */
    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("claim", myReceiveVillages);
        setResult(RESULT_OK, intent);
        onBack();
    }

    @Override
    protected void initNavigationIconClick(View linearLayout) {
        // The toolbar back icon takes the same onResult path as the back key.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResult();
            }
        });
    }
}
