/*
 * Lets the user pick communities (villages) to claim from a paged server list, filtered by service
 * city and by trading area. The caller passes in the trading areas and villages already claimed.
 * The village IDs go into a map that the list adapter uses to mark rows as claimed. Tapping a row
 * adds that village to the front of the claimed list, up to a limit set in system configuration. A
 * popup of trading areas narrows the filter, and a two-step search flow can also update the
 * claims. Leaving by the toolbar back button or the back key returns the claimed list as the
 * result under the key "claim".
 */
package com.quanoto.bbzf.ui.main.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.common.widget.popupwindow.CommonPopupWindow;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimAddAdapter;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimPopupAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*新增认领小区
* */
public class CommunityClaimAddActivity extends BaseActivity {


    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.communityDistrict)
    TextView communityDistrict;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.communityWindow)
    RelativeLayout communityWindow;
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    @BindView(R.id.popupWindowBg)
    View popupWindowBg;
    private CommonPopupWindow window;
    private CommunityClaimAddAdapter claimAdapter;
    private ListView listView;
    private CommunityClaimPopupAdapter claimPopupAdapter;
    /**
     * Used as a set of claimed village IDs, so key and value are the same ID. Entries are only
     * ever added, and the map is handed to the adapter again after each change so rows can show
     * their claimed state.
     */
    private HashMap<String, String>hashMap=new HashMap<>();
    /**
     * The list returned to the caller, including villages claimed before this screen opened. New
     * claims go in at index 0.
     */
    private ArrayList<MyReceiveVillage>myReceiveVillages;
    private ArrayList<MyReceiveTrade>receiveTrades;
    private int cityId;
    private int areaId;
    /**
     * An empty value means the next request builds a comma-joined filter from every claimed
     * trading area. Once built or chosen in the popup, it is kept for all later requests.
     */
    private String tradeAreaId="";
    private int stationId;
    /**
     * The last page number loaded. It is reset to 1 on refresh and raised after each appended
     * page.
     */
    private int listNumber=1;
    @BindView(R.id.community_content)
    LinearLayout communityContent;
    private Drawable drawableUp;
    private Drawable drawableDown;


    /**
     * The extra keys "claim" and "claim_trading" must match the keys read in initData.
     */
    public static Intent getCommunityClaimAddIntent(Context context, ArrayList<MyReceiveTrade> myReceiveTrades, ArrayList<MyReceiveVillage> myReceiveVillages) {
        Intent intent = new Intent(context, CommunityClaimAddActivity.class);
        intent.putExtra("claim", myReceiveVillages);
        intent.putExtra("claim_trading",myReceiveTrades);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_claim_add);
    }

    @Override
    protected void initData() {

        initToolbar(toolbarContent, toolbar);
        myReceiveVillages= (ArrayList<MyReceiveVillage>) getIntent().getSerializableExtra("claim");
        receiveTrades=(ArrayList<MyReceiveTrade>) getIntent().getSerializableExtra("claim_trading");

        // A missing extra becomes an empty list, so the size check and the insert in the row
        // callback still work.
        if(myReceiveVillages==null) {
            myReceiveVillages=new ArrayList<>();
        }

        for (int i=0;i<myReceiveVillages.size();i++) {
            hashMap.put(myReceiveVillages.get(i).getVillageId(),myReceiveVillages.get(i).getVillageId());
        }
        // setCompoundDrawables draws using each drawable's own bounds, so the bounds must be set
        // before the arrows are swapped onto communityDistrict.
        drawableDown = getResources().getDrawable(R.drawable.icon_xiala);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(),
                drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.icon_shangla);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(),
                drawableUp.getMinimumHeight());
        // Scrolling to the end of the list requests the next page (pageNum = listNumber + 1).
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                getVillageInfoList(false);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears an earlier "all loaded" state so paging can start again after the reload
                // of page 1.
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                getVillageInfoList(true);
            }
        });
        // The callback receives the tapped row position. The limit counts every claimed village,
        // including those passed in. For example, with a limit of 5 and 5 already claimed, the
        // toast appears and nothing is added.
        claimAdapter=new CommunityClaimAddAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                if(myReceiveVillages.size()<CommonHelper.getSysConfigureByAgentVillageNumber()) {
                    //统计--认领小区
                    MobclickAgent.onEvent(getContext(), UMengEvent.sqxq_rlxq);
                    Community community = (Community)claimAdapter.getItem(result);
                    hashMap.put(community.getId().toString(), community.getId().toString());
                    MyReceiveVillage myReceiveVillage=new MyReceiveVillage();
                    myReceiveVillage.setVillageId(community.getId().toString());
                    myReceiveVillage.setVillageName(community.getName());
                    myReceiveVillage.setLeaseHouseNum(community.getLeaseHouseNum());
                    myReceiveVillage.setTradeId(community.getTradeAreaId());
                    myReceiveVillage.setTradeName(community.getTradeAreaName());
                    myReceiveVillage.setAreaId(community.getAreaId().toString());
                    // The village is inserted at the front and the map is re-set on the adapter so
                    // the row shows as claimed. The list is not reloaded.
                    myReceiveVillages.add(0,myReceiveVillage);
                    claimAdapter.setHashMap(hashMap);
                }else {
                    ToastUtil.show("只能认领"+CommonHelper.getSysConfigureByAgentVillageNumber()+"个小区");
                }
            }
        });
        claimAdapter.setHashMap(hashMap);


        // Picking a trading area replaces any comma-joined filter with that single area's ID,
        // closes the popup, and reloads from page 1.
        claimPopupAdapter=new CommunityClaimPopupAdapter(getContext(), receiveTrades, new ResultCallback<MyReceiveTrade>() {
            @Override
            public void onResult(MyReceiveTrade result) {
                super.onResult(result);
                tradeAreaId=result.getTradeId();
                window.getPopupWindow().dismiss();
                getVillageInfoList(true);
            }
        });

        //popup选择商圈
        window = new CommonPopupWindow(getContext(), R.layout.popup_community_claim_add, DeviceUtil.getScreenWidth(),
                (int) (DeviceUtil.getScreenHight() * 0.6)) {
            // Attaches the trading-area adapter to the popup's list when the popup's view is
            // built.
            @Override
            protected void initView() {
                View view = getContentView();
                listView=(ListView)view.findViewById(R.id.list);
                listView.setAdapter(claimPopupAdapter);
                claimPopupAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initEvent() {

            }

            // When the popup closes, for any reason, the arrow flips back down and the dimming
            // background is hidden. This undoes what showWindow sets.
            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (communityDistrict != null) {
                            communityDistrict.setCompoundDrawables(null, null, drawableDown, null);
                        }
                        if (popupWindowBg != null) {
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        refreshListView.setAdapter(claimAdapter);

        // The search box cannot take focus, so a tap reaches the click handler and opens the
        // search screen instead of the keyboard.
        search.setCursorVisible(false);
        search.setFocusable(false);
        search.setFocusableInTouchMode(false);

        // Loads the first page only after both adapters and listeners are in place.
        getVillageInfoList(true);
    }

    /**
     * isFlag true requests page 1 for a refresh; false requests the page after listNumber. For
     * example, with listNumber 2 the request asks for page 3.
     */
    private void getVillageInfoList(final boolean isFlag) {
        HashMap<String,Object> requestMap=new HashMap<>();
        requestMap.put("cityId", UserCache.getUser().getServiceCityId());
        if(areaId!=0) {
            requestMap.put("areaId",areaId);
        }
        // Builds the filter from the claimed trading areas, skipping any with an empty ID. For
        // example, areas with IDs "7" and "9" give "7,9". The result is stored in the field, so it
        // is built only once.
        if(CheckUtil.isEmpty(tradeAreaId)) {
            for(int i=0;i<receiveTrades.size();i++) {
                if (!CheckUtil.isEmpty(receiveTrades.get(i).getTradeId())) {
                    tradeAreaId+=receiveTrades.get(i).getTradeId();
                    if(i<receiveTrades.size()-1) {
                        tradeAreaId+=",";
                    }
                }
            }
        }
        requestMap.put("tradeAreaId",tradeAreaId);
        if(stationId!=0) {
            requestMap.put("stationId",stationId);
        }
        if(isFlag) {
            requestMap.put("pageNum",1);
        }else {
            requestMap.put("pageNum",listNumber+1);
        }
        // The page size of 10 matches the fewer-than-10 test in displayData that detects the last
        // page.
        requestMap.put("pageSize",10);
        ServiceManager.getHttpTool(CommunityManager.class).getVillageInfoList(requestMap).subscribe(new MySubscriber<BaseListResp<Community>>() {
            @Override
            public void onNext(BaseListResp<Community> communityBaseListResp) {
                LogUtil.e(GsonUtil.objectToString(communityBaseListResp));
                // A null response or null data is ignored, and displayData is not called.
                if(null!=communityBaseListResp&&communityBaseListResp.getData()!=null) {
                   displayData(communityBaseListResp.getData(),isFlag);
                }
            }
        });
    }


    /**
     * A refresh replaces the rows and resets listNumber. A load-more appends rows. A page with
     * fewer than 10 rows turns off further loading; for example, 7 rows means no more pages are
     * requested.
     */
    protected void displayData(List<Community> list, boolean isRefresh) {
        if(isRefresh) {
            refreshListView.onRefreshComplete();
            listNumber=1;
            // An empty first page clears the adapter's previous rows and returns.
            if(list.size()==0) {
                claimAdapter.refresh(list);
                return;
            }
            refreshListView.getRefreshableView().loadingCompleted();
            if(list.size()<10) {
                refreshListView.getRefreshableView().allLoadingComplete();
            }
            claimAdapter.refresh(list);
        }else {
            refreshListView.getRefreshableView().loadingCompleted();
            // listNumber rises only when a page actually arrives, so a null page is requested
            // again on the next scroll.
            if(list!=null) {
                listNumber++;
                if(list.size()<10) {
                    refreshListView.getRefreshableView().loadingCompleted();
                    refreshListView.getRefreshableView().allLoadingComplete();
                }else {
                    refreshListView.getRefreshableView().loadingCompleted();
                }
                claimAdapter.load(list);
            }
        }
    }

    @OnClick({R.id.back, R.id.communityWindow, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onResult();

                break;
            case R.id.search:
                // Request 100 opens a text search. Its result starts a second screen in
                // onActivityResult.
                startActivityForResult(new Intent(getContext(), CommunitySearchActivity.class), 100);
                break;
            case R.id.communityWindow:
                showWindow();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either search screen leaves the
        // claims unchanged.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The typed text and the current claims are passed to the search results
                    // screen, which returns under request code 101.
                    String searchStr=data.getStringExtra("searchStr");
                    startActivityForResult(CommunityClaimSearchListActivity.getSearchCommunityIntent(getContext(),receiveTrades,myReceiveVillages,searchStr),101);
                    break;
                case 101:
                    // Replaces the claimed list with the one returned by the search screen. Its
                    // IDs are added to the map; IDs already in the map are never removed.
                    myReceiveVillages= (ArrayList<MyReceiveVillage>) data.getSerializableExtra("claim");
                    for (int i=0;i<myReceiveVillages.size();i++) {
                        hashMap.put(myReceiveVillages.get(i).getVillageId(),myReceiveVillages.get(i).getVillageId());
                    }
                    claimAdapter.setHashMap(hashMap);
                    break;
            }
        }
    }

    /**
     * Flips the arrow up and shows the dimming background before the popup opens anchored under
     * communityWindow. The dismiss listener reverses both.
     */
    public void showWindow() {
        if (communityDistrict != null) {
            communityDistrict.setCompoundDrawables(null, null, drawableUp, null);
        }
        if (popupWindowBg != null) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        window.showBashOfAnchor(communityWindow, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    /**
     * Returns the claimed list under the same "claim" key used for the input extra, then calls
     * onBack.
     */
    void onResult() {
        Intent intent = new Intent();
        intent.putExtra("claim",myReceiveVillages);
        setResult(Activity.RESULT_OK, intent);
        onBack();
    }

    /**
     * Pressing the back key delivers the claimed list as a result and consumes the event.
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
