/*
 * Lets the user add trading areas to the areas they claim. One list shows the agent's areas, and a
 * second list shows the trading areas of the area checked in the first. The caller's claimed
 * trading areas are passed in and their IDs are kept in a map, so the adapter can mark them as
 * claimed. Tapping a trading area adds it to the front of the list, up to a limit set in system
 * configuration. Leaving through the back button or the back key returns the list under the key
 * "claim_trading".
 */
package com.quanoto.bbzf.ui.main.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupRegionAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.OnPopupItemClick;
import com.quanoto.bbzf.ui.main.common.bean.Area;
import com.quanoto.bbzf.ui.main.common.bean.Trade;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimAddTradingAreaAdapter;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/*
* 新增商圈
* */
public class CommunityClaimAddTradingAreaActivity extends BaseActivity {
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.communityAddTradingAreas)
    ListView communityAddTradingAreas;
    @BindView(R.id.communityAddTradingAreaPlaces)
    ListView communityAddTradingAreaPlaces;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    private CommunityClaimAddTradingAreaAdapter communityAddTradingAreaAdapter;
    private AreaPopupRegionAdapter areaPopupRegionAdapter;
    private ArrayList<MyReceiveTrade> trades;
    /**
     * Used as a set of claimed trading-area IDs, with key and value the same ID. Entries are only
     * added.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private Area mArea;


    public static Intent getCommunityAddTradingAreaIntent(Context context, ArrayList<MyReceiveTrade> myReceiveTrades) {
        Intent intent = new Intent(context, CommunityClaimAddTradingAreaActivity.class);
        intent.putExtra("claim_trading", myReceiveTrades);
        return intent;
    }

    @Override
    protected void initData() {
        // A missing extra becomes an empty list, so the limit check and the insert still work.
        trades = (ArrayList<MyReceiveTrade>) getIntent().getSerializableExtra("claim_trading");
        if (trades == null) {
            trades = new ArrayList<>();
        }

        for (int i = 0; i < trades.size(); i++) {
            hashMap.put(trades.get(i).getTradeId(), trades.get(i).getTradeId());
        }

        initToolbar(toolbarContent, toolbar);
        areaPopupRegionAdapter = new AreaPopupRegionAdapter(getContext(), CommonHelper.getAgentAreas());
        // The callback gets the tapped row position. The limit counts every claimed trading area,
        // including those passed in. Numeric IDs and counts are turned into strings with toString
        // for MyReceiveTrade.
        communityAddTradingAreaAdapter = new CommunityClaimAddTradingAreaAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                if (trades.size() < CommonHelper.getSysConfigureByAgentTradeNumber()) {
                    //统计--新增商圈
                    MobclickAgent.onEvent(getContext(), UMengEvent.sqxq_rlsq);
                    Trade trade = (Trade) communityAddTradingAreaAdapter.getItem(result);
                    // Marks the Trade object itself as claimed, in addition to adding its ID to
                    // the map.
                    trade.setClaim(true);
                    hashMap.put(trade.getId().toString(), trade.getId().toString());
                    MyReceiveTrade myReceiveTrade = new MyReceiveTrade();
                    myReceiveTrade.setAreaId(trade.getAreaId().toString());
                    myReceiveTrade.setTradeId(trade.getId().toString());
                    myReceiveTrade.setAreaName(trade.getAreaName());
                    myReceiveTrade.setCityId(trade.getCityId().toString());
                    myReceiveTrade.setCityName(trade.getCityName());
                    myReceiveTrade.setTradeName(trade.getTradeName());
                    myReceiveTrade.setVillageNum(trade.getVillageNum().toString());
                    // The new area goes first, then the adapter is given the updated map and
                    // redrawn so the row shows as claimed.
                    trades.add(0, myReceiveTrade);
                    communityAddTradingAreaAdapter.setHashMap(hashMap);
                    communityAddTradingAreaAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("只能认领" + CommonHelper.getSysConfigureByAgentTradeNumber() + "个商圈");
                }
            }
        });
        communityAddTradingAreaAdapter.setHashMap(hashMap);

        // onClick records and redraws the checked area. onCheckEd replaces the right-hand list
        // with that area's trading areas.
        areaPopupRegionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                areaPopupRegionAdapter.setCheckPosition(position);
                areaPopupRegionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckEd(int position) {
                communityAddTradingAreaAdapter.refresh(((Area) areaPopupRegionAdapter.getItem(position)).getTrades());
            }
        });
        communityAddTradingAreas.setAdapter(areaPopupRegionAdapter);
        // The right-hand adapter was built with null data, so it stays empty until onCheckEd fills
        // it.
        communityAddTradingAreaPlaces.setAdapter(communityAddTradingAreaAdapter);
        areaPopupRegionAdapter.refresh(CommonHelper.getAgentAreas());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_claim_add_trading);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        onResult();
    }

    /**
     * Returns the list, including areas claimed before this screen opened, under the same key used
     * for the input extra.
     */
    void onResult() {
        Intent intent = new Intent();
        intent.putExtra("claim_trading", trades);
        setResult(Activity.RESULT_OK, intent);
        onBack();
    }

    /**
     * The back key is consumed here so the result is always set before the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        onResult();
        super.onBackPressed();
    }
}
