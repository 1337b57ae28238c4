/*
 * Shows a paged, refreshable list of rent listings matching a search text and the user's received
 * villages, and lets the user claim listings. getSearchRentIntent packs the listings already
 * claimed and the search text, and initData reads them back, records their ids in hashMap and
 * hands that map to the adapter. The adapter uses the map to mark claimed rows. Its claim callback
 * adds the listing to the front of claimList and to the map. Back press and the navigation icon
 * both return claimList to the caller with RESULT_OK.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseRefreshListActivity;
import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.rent.adapter.RentClaimAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;

import java.util.ArrayList;
import java.util.HashMap;

public class RentSearchListActivity extends BaseRefreshListActivity<Rent> {
    
    private RentClaimAdapter adapter;
    
    /**
     * Holds claimed ids as both key and value. The adapter receives this same map object, so ids
     * added here show on its next redraw.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    
    private String selValue;
    
    /**
     * Comma-joined village ids, built on the first load and reused by later loads while it is
     * non-empty.
     */
    private String selVillage = "";
    
    /**
     * Last page loaded; a load-more request asks for the page after it.
     */
    private int listNumber = 1;
    
    private ArrayList<Rent> claimList;

    private ArrayList<MyReceiveVillage> myReceiveVillages;
    
    /**
     * The extras keys "claimRent" and "searchStr" must match the keys read in initData.
     */
    public static Intent getSearchRentIntent(Context context, ArrayList<Rent> myReceiveTrades, String searchStr) {
        Intent intent = new Intent(context, RentSearchListActivity.class);
        intent.putExtra("claimRent", myReceiveTrades);
        intent.putExtra("searchStr", searchStr);
        return intent;
    }
    
    @Override
    protected ABaseAdapter<Rent> createAdapter() {
        // The data argument is null here. The callback reads the adapter field, which initData
        // assigns after this adapter is created.
        return new RentClaimAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                // The callback carries only a row position, so the listing is looked up from the
                // adapter.
                Rent rent = adapter.getItem(result);
                hashMap.put(rent.getId().toString(), rent.getId().toString());
                claimList.add(0, rent);
                // Redrawing makes the claimed row switch to its claimed look, because its id is
                // now in the shared map.
                adapter.notifyDataSetChanged();
            }
        });
    }
    
    @Override
    protected void onLoadData(boolean isFlag) {
        getHouseList(isFlag);
    }
    
    @Override
    protected void initData() {
        myReceiveVillages = CommunityHelper.getReceiveVillageList();
        // The extra may be missing; a null list is replaced with an empty one below so the loops
        // and later adds work.
        claimList = (ArrayList<Rent>) getIntent().getSerializableExtra("claimRent");
        selValue = getIntent().getStringExtra("searchStr");
        super.initData();
        initToolbar();
        setTitle("搜索房源");
        if (claimList == null) {
            claimList = new ArrayList<>();
        }
        for (int i = 0; i < claimList.size(); i++) {
            hashMap.put(claimList.get(i).getId().toString(), claimList.get(i).getId().toString());
        }
        // The cast holds because createAdapter always returns a RentClaimAdapter.
        adapter = (RentClaimAdapter) getAdapter();
        adapter.setHashMap(hashMap);
    }
    
    /**
     * 获取房源列表
     */
    private void getHouseList(final boolean isFlag) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("cityId", UserCache.getUser().getServiceCityId());
        if (!CheckUtil.isEmpty(selValue)) {
            requestMap.put("selValue", selValue);
        }
        // For villages with ids 3 and 7 this builds "3,7". With no villages the string stays
        // empty, so it is rebuilt on every load and sent empty.
        if (CheckUtil.isEmpty(selVillage)) {
            for (int i = 0; i < myReceiveVillages.size(); i++) {
                selVillage += myReceiveVillages.get(i).getVillageId();
                if (i < myReceiveVillages.size() - 1) {
                    selVillage += ",";
                }
            }
        }
        requestMap.put("selVillage", selVillage);
        // A refresh asks for page 1; a load-more after pages 1 and 2 asks for page 3.
        if (isFlag) {
            requestMap.put("pageNum", 1);
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        requestMap.put("pageSize", 10);
        ServiceManager.getHttpTool(RentManager.class).getHouseList(requestMap)
                .subscribe(new MySubscriber<BaseListResp<Rent>>() {
                    @Override
                    public void onNext(BaseListResp<Rent> rentBaseListResp) {
                        // The page counter moves only when a response arrives, so a failed
                        // load-more asks for the same page again.
                        listNumber = isFlag ? 1 : listNumber + 1;
                        displayData(rentBaseListResp, isFlag);
                    }
                });
    }
    
    @Override
    public void onBackPressed() {
        onResult();
    }
    
    /**
     * Both exits go through here so the caller always receives the current claimList.
     */
    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("claimRent", claimList);
        setResult(RESULT_OK, intent);
        onBack();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
        Rent batch = (Rent) parent.getItemAtPosition(position);
        // Positions with no item are skipped, so no detail screen opens for them.
        if (batch != null) {
            startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
        }
    }
    
    @Override
    protected void initNavigationIconClick(View view) {
        super.initNavigationIconClick(view);
        // This listener replaces any set by the superclass, so the navigation icon returns the
        // claim list like the back key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResult();
            }
        });
    }
}
