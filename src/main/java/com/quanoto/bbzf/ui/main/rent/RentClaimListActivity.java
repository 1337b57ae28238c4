/*
 * Shows a paged list of rental listings that the user can claim, limited to the villages and trade
 * areas the user has already received and narrowed by village, price, house type and rental-model
 * filters picked in four popup windows. initData reads the already-claimed rents from the
 * launching intent, indexes their ids in hashMap for the adapter, wires refresh, paging and claim
 * callbacks, then loads page one unless the user has no received villages. Each popup choice
 * writes one filter field and calls getHouseList(true), which builds the request from all filter
 * fields; displayData then replaces or appends rows and moves between the content, loading and
 * error views. Claims made here or in the search screens accumulate in claimList, which goes back
 * to the caller as the RESULT_OK extra "claimRent" whenever the screen is left.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.common.utils.NumberUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.common.utils.ViewUtil;
import com.common.widget.popupwindow.CommonPopupWindow;
import com.common.widget.progress.RotateLoading;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.adapter.ClaimRentInPopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.HouseTypePopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.OnPopupItemClick;
import com.quanoto.bbzf.ui.main.common.adapter.ReceiveVillagePopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.RentalPopupAdapter;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.rent.adapter.RentClaimAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 认领列表
 */

public class RentClaimListActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    @BindView(R.id.rentDetailErrorView)
    RelativeLayout rentDetailErrorView;
    @BindView(R.id.reloadLayout)
    LinearLayout reloadLayout;
    @BindView(R.id.common_emptyview_iv)
    ImageView commonEmptyviewIv;
    @BindView(R.id.common_emptyview_tv)
    TextView commonEmptyviewTv;
    @BindView(R.id.rentDetailLoadView)
    RelativeLayout rentDetailLoadView;
    @BindView(R.id.comm_loadingProgress)
    RotateLoading commLoadingProgress;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.popupWindowBg)
    View popupWindowBg;
    @BindView(R.id.rentDistrict)
    TextView rentDistrict;
    @BindView(R.id.rentDistrictLin)
    RelativeLayout rentDistrictLin;
    @BindView(R.id.rentMoney)
    TextView rentMoney;
    @BindView(R.id.rentMoneyLin)
    RelativeLayout rentMoneyLin;
    @BindView(R.id.rentHouseType)
    TextView rentHouseType;
    @BindView(R.id.rentHouseTypeLin)
    RelativeLayout rentHouseTypeLin;
    @BindView(R.id.rentMore)
    TextView rentMore;
    @BindView(R.id.rentMoreLin)
    RelativeLayout rentMoreLin;
    @BindView(R.id.rent_content)
    LinearLayout rentContent;
    @BindView(R.id.rentClaimWindowLin)
    LinearLayout rentClaimWindowLin;


    //房源认领adapter
    private RentClaimAdapter adapter;

    //房源hashMap,是否被认领
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Rents already claimed, newest first; seeded from the intent, grown by the claim callback and
     * replaced by the search-list result. It is the list returned to the caller.
     */
    private ArrayList<Rent> claimList;

    private String selValue;
    /**
     * Comma-joined village ids sent as "selVillage". Empty means "all received villages":
     * getHouseList then fills it from myReceiveVillages and keeps that value for later calls.
     */
    private String selVillage = "";
    //租金
    private String selPrice;
    //更多
    private String selRentalModel;
    //列表页码
    private int listNumber = 1;

    //***********************************************************************************************  pop   ***************************
    //小区
    private ListView popupCommunityList;
    /**
     * Village/trade-area popup; the other three popups are built alongside it in initWindow.
     */
    private CommonPopupWindow window;
    private LinearLayout popupLin;
    private ReceiveVillagePopupAdapter villagePopupAdapter;
    //户型
    private CommonPopupWindow houseTypeWindow;
    private ListView houseTypeList;
    private LinearLayout houseTypeLin;
    private HouseTypePopupAdapter houseTypeAdapter;


    //租金
    private ListView rentalList;
    private TextView rentalNone;
    private LinearLayout rentalLin;
    private EditText rentalMoneyL;
    private EditText rentalMoneyH;
    private CommonPopupWindow rentalWindow;
    private RentalPopupAdapter rentalAdapter;

    //更多
    private CommonPopupWindow rentInWindow;
    private ListView rentInList;
    private ClaimRentInPopupAdapter rentInAdapter;
    private LinearLayout rentInLin;

    //已认领的小区和商圈
    private List<MyReceiveVillage> myReceiveVillages;
    private ArrayList<MyReceiveTrade> receiveTrades;
    /**
     * Same lazy rule as selVillage, but no popup here resets it, so it is built on the first
     * request and reused after that.
     */
    private String selTrade = "";
    /**
     * Remark of the chosen house-type entry; empty leaves it out of the request.
     */
    private String bedroomCount;

    /**
     * Arrow icons for the filter tabs: up while a tab's popup is open, down once it is dismissed.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
/************************************************************************************************************************************************/

    public static Intent getRentClaimListIntent(Context context, ArrayList<Rent> claimList) {
        // The claimed list travels as a Serializable extra under "claimRent", the same key
        // initData reads and onResult writes back.
        Intent intent = new Intent(context, RentClaimListActivity.class);
        intent.putExtra("claimRent", claimList);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_claimlist);
    }

    @Override
    protected void initData() {

        myReceiveVillages = CommunityHelper.getReceiveVillageList();
        receiveTrades = CommunityHelper.getReceiveTradeList();
        // Must be non-null: the loop below calls size() on it without a check.
        claimList = (ArrayList<Rent>) getIntent().getSerializableExtra("claimRent");

        initToolbar(toolbarContent, toolbar);
        initWindow();
        // Hidden by default; only the no-received-villages branch below shows it.
        reloadLayout.setVisibility(View.GONE);
        drawableDown = getResources().getDrawable(R.drawable.icon_xiala);
        // setCompoundDrawables draws a drawable inside its own bounds, so both icons get their
        // natural size here; without bounds they would not appear next to the tab text.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.icon_shangla);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        // Each claimed rent adds two keys to the map, its own id and its house id, both mapping to
        // the rent id, so a row can be matched by either value.
        for (int i = 0; i < claimList.size(); i++) {
            hashMap.put(claimList.get(i).getId().toString(), claimList.get(i).getId().toString());
            hashMap.put(claimList.get(i).getHouseId().toString(), claimList.get(i).getId().toString());
        }

        //房源列表
        adapter = new RentClaimAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                // Claims are capped by the configured agent limit. With a limit of 5 and 4
                // claimed, the click adds the rent and the size becomes 5; the next click only
                // shows the "只能添加5个房源" toast.
                if (claimList.size() < CommonHelper.getSysConfigureByAgentRentNumber()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.rlfy_rlfy);
                    // result is the adapter position of the clicked row; the rent goes to the
                    // front of claimList and its id into the map, then the adapter gets the map
                    // again so the row shows as claimed.
                    Rent rent = (Rent) adapter.getItem(result);
                    hashMap.put(rent.getId().toString(), rent.getId().toString());
                    claimList.add(0, rent);
                    adapter.setHashMap(hashMap);
                } else {
                    ToastUtil.show("只能添加" + CommonHelper.getSysConfigureByAgentRentNumber() + "个房源");
                }
            }
        });
        adapter.setHashMap(hashMap);
        refreshListView.setAdapter(adapter);
        // Scrolling to the end asks for the next page; getHouseList(false) requests listNumber +
        // 1.
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                getHouseList(false);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A previous short page may have marked the list as fully loaded; clearing that
                // here lets endless loading run again after the refresh.
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                // A pull refresh restarts from page 1 with the current filters.
                getHouseList(true);
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the parent, and rows that yield null are ignored, so
                // only real rents open the detail screen.
                Rent batch = (Rent) parent.getItemAtPosition(position);
                if (batch != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(),
                            batch.getId().toString()));
                }

            }
        });

        //EditText不可编辑
        searchEdit.setCursorVisible(false);
        // With focus and cursor turned off, the field cannot take typing and only acts as the tap
        // target that opens the search screen in onViewClicked.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);

        // With no received villages there is nothing to filter by: the empty view is shown, all
        // four filter tabs are disabled and no request is sent.
        if (myReceiveVillages.size() == 0) {
            //请先领取商圈小区
            reloadLayout.setVisibility(View.VISIBLE);
            commonEmptyviewIv.setImageResource(R.drawable.icon_claim_rent_empty);
            commonEmptyviewTv.setText("请先认领商圈小区");

            rentDistrictLin.setEnabled(false);
            rentMoneyLin.setEnabled(false);
            rentHouseTypeLin.setEnabled(false);
            rentMoreLin.setEnabled(false);

        } else {
            getHouseList(true);
        }

    }


    //获取房源信息
    private void getHouseList(final boolean isFlag) {
        // cityId is always sent; every other filter goes in only when set, so an empty field means
        // "no restriction" on that criterion.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("cityId", UserCache.getUser().getServiceCityId());

        if (!CheckUtil.isEmpty(selValue)) {
            requestMap.put("selValue", selValue);
        }
        //价格
        if (!CheckUtil.isEmpty(selPrice)) {
            requestMap.put("selPrice", selPrice);
        }
        //更多
        if (!CheckUtil.isEmpty(selRentalModel) && !selRentalModel.equals("0")) {
            requestMap.put("selRentalModel", selRentalModel);
        }
        //小区
        if (CheckUtil.isEmpty(selVillage)) {
            for (int i = 0; i < myReceiveVillages.size(); i++) {
                if (!CheckUtil.isEmpty(myReceiveVillages.get(i).getVillageId())) {
                    final String villageId = myReceiveVillages.get(i).getVillageId();
                    selVillage = selVillage + villageId;
                    if (i < myReceiveVillages.size() - 1) {
                        selVillage = selVillage + ",";
                    }
                }
            }
        }
        requestMap.put("selVillage", selVillage);
        if (CheckUtil.isEmpty(selTrade)) {
            for (int i = 0; i < receiveTrades.size(); i++) {
                if (!CheckUtil.isEmpty(receiveTrades.get(i).getTradeId())) {
                    final String tradeId = receiveTrades.get(i).getTradeId();
                    selTrade = selTrade + tradeId;
                    if (i < receiveTrades.size() - 1) {
                        selTrade = selTrade + ",";
                    }
                }
            }
        }
        requestMap.put("selTrade", selTrade);
        if (!CheckUtil.isEmpty(bedroomCount)) {
            requestMap.put("bedroomCount", bedroomCount);
        }

        // A first-page load shows the loading view and resets listNumber; a later page asks for
        // listNumber + 1, and listNumber only advances in displayData once that page arrives, so a
        // failed page is asked for again.
        if (isFlag) {
            showLoading();
            requestMap.put("pageNum", 1);
            listNumber = 1;
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        // The page size of 10 is the threshold displayData uses to decide that no more pages
        // exist.
        requestMap.put("pageSize", 10);

        ServiceManager.getHttpTool(RentManager.class).getHouseList(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {
            @Override
            public void onNext(BaseListResp<Rent> rentBaseListResp) {

                // The whole response is serialised to the log before it is handled.
                LogUtil.e(TAG, GsonUtil.objectToString(rentBaseListResp));
                // An unsuccessful response ends the loading state and, for a first page, shows the
                // error view. listNumber does not advance, so the same page is requested again on
                // the next load.
                if (rentBaseListResp != null && rentBaseListResp.isSuccess()) {
                    displayData(rentBaseListResp.getData(), isFlag);
                } else if (isFlag) {
                    refreshListView.onRefreshComplete();
                    refreshListView.getRefreshableView().loadingCompleted();
                    showError();
                } else {
                    refreshListView.getRefreshableView().loadingCompleted();
                }
            }
        });
    }

    /**
     * 添加数据到listview中
     *
     * @param list
     * @param flag 是否为第一页
     */
    protected void displayData(List<Rent> list, boolean flag) {
        // First page: stop both the pull refresh and the loading footer, then replace the adapter
        // rows with this page.
        if (flag) {
            refreshListView.onRefreshComplete();
            refreshListView.getRefreshableView().loadingCompleted();
            // A page shorter than 10, or no list at all, means this is also the last page, so
            // endless loading is switched off; for example 7 rows mark the list complete.
            if (list == null || list.size() < 10) {
                refreshListView.getRefreshableView().allLoadingComplete();
            }
            adapter.refresh(list);
            // An empty first page reuses the error view as the empty state; returning here keeps
            // showContent from hiding it again.
            if (list == null || list.size() == 0) {
                showError();
                return;
            }

        } else {
            refreshListView.getRefreshableView().loadingCompleted();
            // Later page: the page number moves forward only now that data came back. From
            // listNumber 1 the request was for page 2, which becomes the new listNumber, so the
            // next load asks for page 3.
            listNumber = listNumber + 1;
            // Fewer than 10 rows ends paging; a full page leaves loading on for the next scroll.
            if (list.size() < 10) {
                refreshListView.getRefreshableView().loadingCompleted();
                refreshListView.getRefreshableView().allLoadingComplete();

            } else {
                refreshListView.getRefreshableView().loadingCompleted();
            }
            // Appends to the rows already shown instead of replacing them.
            adapter.load(list);
        }
        showContent();
    }

    private void initVillageAdapter() {
        // A "不限" entry with an empty id goes first; picking it empties selVillage, so the next
        // request rebuilds the list of all received villages.
        MyReceiveVillage codeData = new MyReceiveVillage();
        codeData.setVillageName("不限");
        codeData.setVillageId("");
        List<MyReceiveVillage> myReceiveVillages = CommunityHelper.getReceiveVillageList();
        myReceiveVillages.add(0, codeData);
        villagePopupAdapter = new ReceiveVillagePopupAdapter(getContext(),
                myReceiveVillages);
        villagePopupAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onCheckEd(int position) {
            }

            @Override
            public void onClick(int position) {
                // The checked position is set before dismissing so the popup shows the current
                // choice when it opens again.
                villagePopupAdapter.setCheckPosition(position);
                villagePopupAdapter.notifyDataSetChanged();
                final MyReceiveVillage myReceiveVillage = (MyReceiveVillage) villagePopupAdapter.getItem(position);
                // A single village id replaces the joined list, so the request narrows to that one
                // village until "不限" is chosen.
                selVillage = myReceiveVillage.getVillageId();
                window.getPopupWindow().dismiss();
                getHouseList(true);

            }
        });
    }

    private void initHouseTypeAdapter() {
        // The "不限" entry has an empty remark, so choosing it clears bedroomCount and the filter is
        // left out of the request.
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setRemark("");
        List<CodeData> codeDatas = new ArrayList<>();
        codeDatas.addAll(CommonHelper.getHouseTypes());
        codeDatas.add(0, codeData);
        houseTypeAdapter = new HouseTypePopupAdapter(getContext(), codeDatas);
        houseTypeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onCheckEd(int position) {
            }

            @Override
            public void onClick(int position) {
                houseTypeAdapter.setCheckPosition(position);
                houseTypeAdapter.notifyDataSetChanged();
                CodeData item = (CodeData) houseTypeAdapter.getItem(position);
                // The entry's remark, not its name, is what is sent as bedroomCount.
                bedroomCount = item.getRemark();
                houseTypeWindow.getPopupWindow().dismiss();
                getHouseList(true);
            }

        });

    }

    private void initRentalAdapter() {
        // Same pattern as the house-type list: the remark of the chosen price band becomes
        // selPrice, and "不限" with an empty remark removes the price filter.
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setRemark("");
        List<CodeData> codeDatas = new ArrayList<>();
        codeDatas.addAll(CommonHelper.getRentals());
        codeDatas.add(0, codeData);
        rentalAdapter = new RentalPopupAdapter(getContext(), codeDatas);
        rentalAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onCheckEd(int position) {
            }

            @Override
            public void onClick(int position) {
                CodeData item = (CodeData) rentalAdapter.getItem(position);
                selPrice = item.getRemark();
                rentalAdapter.setCheckPosition(position);
                rentalAdapter.notifyDataSetChanged();
                rentalWindow.getPopupWindow().dismiss();
                getHouseList(true);
            }
        });
        // The custom range button builds selPrice from the two input boxes instead of from a list
        // entry.
        rentalNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String moneyL = rentalMoneyL.getText().toString();
                final String moneyH = rentalMoneyH.getText().toString();
                // Both bounds are required; an empty box only shows a toast and keeps the popup
                // open.
                if (CheckUtil.isEmpty(moneyL) || CheckUtil.isEmpty(moneyH)) {
                    ToastUtil.show("请输入价格");
                    return;
                }
                // Text that does not parse becomes 0, which the check below rejects as a low bound
                // or, as a high bound, makes the low bound larger and so rejects as well.
                final int numberL = NumberUtil.parse(moneyL, 0);
                final int numberH = NumberUtil.parse(moneyH, 0);
                // Accepted ranges need a non-zero low bound strictly below the high bound: "1000"
                // and "3000" pass, while "3000" and "3000" or "3000" and "1000" are rejected.
                if (numberL == 0 || numberL == 0 || numberL == numberH || numberL > numberH) {
                    ToastUtil.show("请输入正确价格");
                    return;
                }
                // Sent as "low-high", for example "1000-3000", through the same selPrice field the
                // list entries use.
                selPrice = numberL + "-" + numberH;
                rentalWindow.getPopupWindow().dismiss();
                getHouseList(true);

            }
        });


    }

    private void initRentIAdapter() {
        // The "不限" entry carries id 0, which becomes selRentalModel "0" and is skipped by
        // getHouseList.
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setId(0);
        List<CodeData> codeDatas = new ArrayList<>();
        codeDatas.addAll(CommonHelper.getRentIns());
        codeDatas.add(0, codeData);
        rentInAdapter = new ClaimRentInPopupAdapter(getContext(), codeDatas);
        rentInAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onCheckEd(int position) {
            }

            @Override
            public void onClick(int position) {
                CodeData item = (CodeData) rentInAdapter.getItem(position);
                // The numeric id of the chosen entry is turned into text to become the
                // rental-model filter value.
                selRentalModel = item.getId() + "";
                rentInAdapter.setCheckPosition(position);
                rentInAdapter.notifyDataSetChanged();
                rentInWindow.getPopupWindow().dismiss();
                getHouseList(true);
            }
        });

    }

    private void initWindow() {
        // Each popup is full screen width and wraps its height. initView finds its views and
        // builds its adapter; the overridden initWindow adds a dismiss listener that puts the tab
        // back to the down arrow and dark text and hides the shared dim background, undoing what
        // the matching show method did.
        houseTypeWindow = new CommonPopupWindow(getContext(),
                R.layout.popup_rent_claim, DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                houseTypeList = (ListView) view.findViewById(R.id.popupList);
                houseTypeLin = (LinearLayout) view.findViewById(R.id.popupLin);
                houseTypeLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                initHouseTypeAdapter();
                houseTypeList.setAdapter(houseTypeAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popupWindow = getPopupWindow();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The listener can run after the popup is closed by any means, so the
                        // bound views are checked for null before use.
                        if (rentHouseType != null) {
                            rentHouseType.setCompoundDrawables(null, null, drawableDown, null);
                            rentHouseType.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg != null) {
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });

            }
        };

        // The "更多" popup reuses the popup_rent_claim layout and holds the rental-model list.
        rentInWindow = new CommonPopupWindow(getContext(),
                R.layout.popup_rent_claim, DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                rentInLin = (LinearLayout) view.findViewById(R.id.popupLin);
                rentInLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                rentInList = (ListView) view.findViewById(R.id.popupList);
                initRentIAdapter();
                rentInList.setAdapter(rentInAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popupWindow = getPopupWindow();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentMore != null) {
                            rentMore.setCompoundDrawables(null, null, drawableDown, null);
                            rentMore.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg != null) {
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });

            }
        };
        // The price popup has its own layout with a price-band list, two bound inputs and the
        // custom range button.
        rentalWindow = new CommonPopupWindow(getContext(),
                R.layout.popup_rent_zujin, DeviceUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                rentalLin = (LinearLayout) view
                        .findViewById(R.id.popupRentalRl);
                rentalLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                rentalList = (ListView) view.findViewById(R.id.rentalList);
                rentalMoneyL = (EditText) view.findViewById(R.id.rentalMoneyL);
                rentalMoneyH = (EditText) view.findViewById(R.id.rentalMoneyH);
                rentalNone = (TextView) view.findViewById(R.id.rentalNone);
                initRentalAdapter();
                rentalList.setAdapter(rentalAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popupWindow = getPopupWindow();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentMoney != null) {
                            rentMoney.setCompoundDrawables(null, null, drawableDown, null);
                            rentMoney.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg != null) {
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });

            }
        };

        // The village popup; initView fills it from the received-village list with the "不限" entry
        // at the front.
        window = new CommonPopupWindow(getContext(),
                R.layout.popup_rent_claim, DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                popupCommunityList = (ListView) view.findViewById(R.id.popupList);
                popupLin = (LinearLayout) view.findViewById(R.id.popupLin);
                popupLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                initVillageAdapter();
                popupCommunityList.setAdapter(villagePopupAdapter);
                // Redraws the list right after the adapter is attached.
                villagePopupAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popupWindow = getPopupWindow();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentDistrict != null) {
                            rentDistrict.setCompoundDrawables(null, null, drawableDown, null);
                            rentDistrict.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg != null) {
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });

            }
        };

    }

    /**
     * Puts the current claimList into the result under "claimRent" before closing, so the caller
     * gets every claim made on this screen and in the search screens.
     */
    void onResult() {
        Intent intent = new Intent();
        intent.putExtra("claimRent", claimList);
        setResult(RESULT_OK, intent);
        onBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onResult();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // setResult must come before the activity finishes, so onResult runs before the superclass
        // handles back.
        onResult();
        super.onBackPressed();
    }

    @OnClick({R.id.back, R.id.searchEdit, R.id.rentDistrictLin, R.id.rentMoneyLin, R.id.rentHouseTypeLin, R.id.rentMoreLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onResult();
                break;
            case R.id.searchEdit:
                //房源搜索
                Intent intent = new Intent(getContext(), RentSearchActivity.class);
                // Request 100 receives the search text; its result starts the search list under
                // request 101.
                startActivityForResult(intent, 100);
                break;
            case R.id.rentDistrictLin:
                //商圈小区
                showVillageWindow();
                break;
            case R.id.rentMoneyLin:
                //租金
                showZuJinWindow();
                break;
            case R.id.rentHouseTypeLin:
                //户型
                showHouseWindow();
                break;
            case R.id.rentMoreLin:
                //更多
                showMoreWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data is read without a null check.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 100:
                    //房源搜索
                    String searchStr = data.getStringExtra("searchStr");
                    // The current claimList goes to the search list so that claims made there
                    // follow the same rules, and the list comes back updated under request 101.
                    startActivityForResult(RentSearchListActivity.getSearchRentIntent(getContext(), claimList, searchStr), 101);

                    break;
                case 101:
                    //搜索列表中的认领结果
                    claimList = (ArrayList<Rent>) data.getSerializableExtra("claimRent");
                    for (int i = 0; i < claimList.size(); i++) {
                        hashMap.put(claimList.get(i).getId().toString(), claimList.get(i).getId().toString());
                    }
                    adapter.setHashMap(hashMap);
                    break;
                default:
                    break;
            }
        }
    }


    //****************************************************************************************************************************************
    //户型
    public void showHouseWindow() {
        // Each show method does the reverse of its popup's dismiss listener: tab arrow up, orange
        // text, dim background visible, then the popup opens anchored to the filter bar.
        if (rentHouseType != null) {
            rentHouseType.setCompoundDrawables(null, null, drawableUp, null);
            rentHouseType.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg != null) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        houseTypeWindow.showBashOfAnchor(rentClaimWindowLin, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    //租金
    public void showZuJinWindow() {
        if (rentMoney != null) {
            rentMoney.setCompoundDrawables(null, null, drawableUp, null);
            rentMoney.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg != null) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        rentalWindow.showBashOfAnchor(rentClaimWindowLin, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    //商圈小区
    public void showVillageWindow() {
        if (rentDistrict != null) {
            rentDistrict.setCompoundDrawables(null, null, drawableUp, null);
            rentDistrict.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg != null) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        window.showBashOfAnchor(rentClaimWindowLin, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    //更多
    public void showMoreWindow() {
        if (rentMore != null) {
            rentMore.setCompoundDrawables(null, null, drawableUp, null);
            rentMore.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg != null) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        rentInWindow.showBashOfAnchor(rentClaimWindowLin, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    //*****************************************************************************************************************************************
    @Override
    public void showContent() {
        // Hides the error and loading views, stops the spinner, both through the bound field and
        // through the view found inside the loading view, and reveals the list.
        rentDetailErrorView.setVisibility(View.GONE);
        rentDetailLoadView.setVisibility(View.GONE);
        commLoadingProgress.stop();
        RotateLoading loadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        loadingProgress.stop();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Tapping the error view retries the first page with the current filters; the same view
        // also serves as the empty state from displayData.
        rentDetailErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getHouseList(true);
            }
        });
        rentDetailLoadView.setVisibility(View.GONE);
        RotateLoading loadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        loadingProgress.stop();
        contentLayout.setVisibility(View.GONE);
        rentDetailErrorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        // Starts the spinner and hides both the error view and the content, so only the loading
        // view is visible until displayData or showError switches views.
        rentDetailLoadView.setVisibility(View.VISIBLE);
        RotateLoading loadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        loadingProgress.start();
        rentDetailErrorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }
}
