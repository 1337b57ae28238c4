/*
 * Shows a paged, filterable list of rental listings and keeps every filter choice in fields of the
 * activity, which getHouseList turns into one request map. The launch extras, search results, four
 * drop-down popups (area/metro/nearby, rent, room type, more) and the sort dialog each write those
 * fields, then call getHouseList(true) to reload from page 1. The endless list calls
 * getHouseList(false) for the next page. Replies go through displayData, which fills both the row
 * adapter and the image-style adapter so either can be shown, and switches between the content,
 * loading and error views. Distance filtering and distance sorting first start the location
 * client, whose callback stores lat/lng and then sends the request.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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

import com.baidu.location.LocationClient;
import com.common.basic.BaseActivity;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.NumberUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.common.utils.ViewUtil;
import com.common.widget.listview.CustomGridView;
import com.common.widget.listview.CustomListView;
import com.common.widget.popupwindow.CommonPopupWindow;
import com.common.widget.progress.RotateLoading;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.extension.SearchExtensionKt;
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupMetroAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupMetroStationAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupNearbyAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupRegionAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupRegionTradeAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.HouseTypePopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.MorePopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.OnPopupItemClick;
import com.quanoto.bbzf.ui.main.common.adapter.RentalPopupAdapter;
import com.quanoto.bbzf.ui.main.common.bean.Area;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.bean.Metro;
import com.quanoto.bbzf.ui.main.common.bean.MetroStation;
import com.quanoto.bbzf.ui.main.common.bean.Trade;
import com.quanoto.bbzf.ui.main.location.LocationHelper;
import com.quanoto.bbzf.ui.main.location.bean.LocationModel;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.adapter.RentPatternAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.common.RentSortDialog;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.quanoto.bbzf.utils.OnSearchListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 租房列表页面
 */
public class RentListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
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
    @BindView(R.id.rentTraditionImage)
    ImageView rentTraditionImage;
    @BindView(R.id.rentTraditionImageRl)
    RelativeLayout rentTraditionImageRl;
    @BindView(R.id.rentStick)
    ImageView rentStick;
    @BindView(R.id.rentWindowLin)
    RelativeLayout rentWindowLin;
    private LinearLayout popupLin;
    private ArrayList<String> areaList;
    private AreaPopupAdapter areaPopupAdapter;
    private AreaPopupRegionAdapter areaPopupRegionAdapter;
    private AreaPopupRegionTradeAdapter areaPopupRegionTradeAdapter;
    /**
     * The four drop-down windows. Each is built once in initWindow and reused on every open; their
     * dismiss listeners undo the open state set by the matching show method.
     */
    private CommonPopupWindow window;
    private CommonPopupWindow houseTypeWindow;
    private CommonPopupWindow moreWindow;
    private RentalPopupAdapter rentalAdapter;
    private CommonPopupWindow rentalWindow;
    private HouseTypePopupAdapter houseTypeAdapter;
    /**
     * Columns of the area popup: listView1 holds the tabs, listView2 the districts or metro lines,
     * listView3 the trade areas, stations or distances. listView2 is hidden for the nearby tab.
     */
    private ListView listView1;
    private ListView listView2;
    private ListView listView3;
    private ListView houseTypeList;
    private MorePopupAdapter moreRentInAdapter;
    private MorePopupAdapter moreDirectionAdapter;
    private MorePopupAdapter moreFloorAdapter;
    private MorePopupAdapter moreFitmentAdapter;
    private AreaPopupMetroAdapter metroAdapter;
    private AreaPopupMetroStationAdapter metroStationAdapter;
    private AreaPopupNearbyAdapter nearbyAdapter;
    /**
     * Grids and buttons inside the "more" and rent popups, looked up in each window's initView.
     * They are null until those views are found, and the adapter setup methods use them.
     */
    private CustomGridView moreRentIn;
    private CustomGridView moreDirection;
    private CustomGridView moreFloor;
    private CustomGridView moreFitment;
    private CustomListView rentalList;
    private EditText rentalMoneyL;
    private EditText rentalMoneyH;
    private TextView moreNone;
    private TextView rentalNone;
    private TextView clear;
    /**
     * Arrow icons swapped onto the filter titles: drawableUp while a title's popup is open,
     * drawableDown after it closes. Bounds are set once in initData.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rent_content)
    LinearLayout rentContent;
    @BindView(R.id.rentDetailErrorView)
    RelativeLayout rentDetailErrorView;
    @BindView(R.id.reloadLayout)
    LinearLayout reloadLayout;
    @BindView(R.id.rentDetailLoadView)
    RelativeLayout rentDetailLoadView;
    @BindView(R.id.loadingViewLayout)
    LinearLayout loadingViewLayout;
    @BindView(R.id.comm_loadingProgress)
    RotateLoading commLoadingProgress;
    @BindView(R.id.common_loadingview_iv)
    ImageView commonLoadingviewIv;
    @BindView(R.id.common_emptyview_iv)
    ImageView commonEmptyviewIv;
    @BindView(R.id.popupWindowBg)
    View popupWindowBg;
    @BindView(R.id.common_emptyview_tv)
    TextView commonEmptyviewTv;
    @BindView(R.id.rentScreen)
    ImageView rentScreen;
    /**
     * Number of the last page shown. It is reset to 1 on a refresh and raised only after a
     * load-more reply is shown, so the next load asks for listNumber+1. For example, after pages 1
     * and 2 it is 2 and the next request sends pageNum 3.
     */
    private int listNumber = 1;
    private RentListAdapter adapter;
    private RentPatternAdapter patternAdapter;
    /**
     * False while the row adapter is attached to the list, true while the image-style
     * patternAdapter is; flipped by the rentTraditionImage click.
     */
    private boolean imageFlag = false;
    /**
     * Sort choice last picked in RentSortDialog, passed back into the dialog so it opens on that
     * choice. It starts at 1 while orderByName is still null, so no order fields are sent until
     * the dialog is used.
     */
    private int sortDialog = 1 ;
    //声明LocationClient类对象
    private LocationClient mLocationClient = null;
    /**
     * Coordinates from the last successful location fix. A value of 0.0 counts as no position:
     * getHouseList leaves it out of the request. Choosing a district, trade area, metro line or
     * station sets both back to 0.
     */
    private double lat;
    private double lng;
    //选中的区域数据
    private int selTrade;
    //选中的地铁数据
    private int selMetro;
    //选中的地铁站数据
    private int selMetroStation;
    /**
     * Filter values sent with each request. getHouseList copies a string field into the request
     * map only when CheckUtil.isEmpty rejects it, and an int field only when it is not 0. Setting
     * a field to "" or 0 therefore removes that filter.
     */
    private String selValue;
    private String selAcreage;
    private String selPrice;
    private String areaId;
    private String selHouseYears;
    private String orderByName;
    private String orderByType;
    private int selHouseType;
    private String selRenovation;
    private String selOrientation;
    private String selFloor;
    private String selRentalModel;
    private int selVillage;
    //卧室
    private String bedroomCount;
    //附近
    private String jvli;
    /**
     * Checked items of the four groups in the "more" popup, keyed by CodeData id. A click toggles
     * an id in or out. The confirm button joins the ids into comma strings, and the clear button
     * empties all four maps.
     */
    HashMap<Integer,CodeData> rentals = new HashMap<>();
    HashMap<Integer,CodeData> orientations = new HashMap<>();
    HashMap<Integer,CodeData> floors = new HashMap<>();
    HashMap<Integer,CodeData> renovations = new HashMap<>();

    /**
     * Packs a search choice into the extras id, name and type that getData reads. openSearch also
     * uses it, only to carry a search result into getData; no activity is started there.
     */
    public static Intent getRentListIntent(Context context,String type,String name,String id){
        Intent intent = new Intent(context, RentListActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_list);
    }

    @Override
    protected void initData() {
        // The popups are built before the list adapters. The adapters start with no data and are
        // filled by the first reply, which getData triggers near the end of this method.
        initToolbar(toolbarContent,toolbar);
        frameLayout.setLayoutTransition(ViewUtil.getLayoutTransition());
        // areaList must be filled before initWindow, because the area popup's tab adapter is built
        // from it.
        initWindowData();
        initWindow();
        drawableDown = getResources().getDrawable(R.drawable.icon_xiala);
        // 这一步必须要做,否则不会显示.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.icon_shangla);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        // Both adapters receive the same pages (refresh for page 1, load for later pages), so
        // switching the list between them shows the same listings without a new request.
        adapter = new RentListAdapter(getContext(),null);
        patternAdapter = new RentPatternAdapter(getContext(),null);
        patternAdapter.setShowTag(false);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setLayoutTransition(ViewUtil.getLayoutTransition());
        // Reaching the end of the list asks for the next page.
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {

            @Override
            public void onLoading() {
                getHouseList(false);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                // 设置最新更新数据
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears the "all loaded" footer state so load-more works again after the pull.
                // getHouseList(true) repeats this call.
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                getHouseList(true);
            }
        });
        // Location result handler. Each start of mLocationClient leads to at most one reload. On
        // success the coordinates are stored and the list is reloaded from page 1; on failure only
        // a toast is shown. The client is stopped after every result, so the next start (distance
        // sort or a nearby choice) gets a fresh fix.
        mLocationClient = LocationHelper.getLocationClient(new LocationHelper.MyLocationListener(new LocationHelper.LocationResult() {
            @Override
            public void onResult(LocationModel locationModel) {
                if (locationModel.isLocationSuccess()){
                    lat = locationModel.getLatitude();
                    lng = locationModel.getLongitude();
                    getHouseList(true);
                }else {
                    ToastUtil.show("定位失败，无法按照距离排序");
                }
                mLocationClient.stop();
            }
        }));
        // The search box takes no focus or cursor, so a tap reaches onViewClicked and opens the
        // search screen instead of the keyboard.
        searchEdit.setCursorVisible(false);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        // Applies the launch extras and sends the first request.
        getData(getIntent());
        // from the home screen's search box: search first
        if (getIntent().getBooleanExtra("fromIndex", false)) {
            openSearch();
        }
        refreshListView.getRefreshableView().setCustomOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button shows once the first visible index is 2 or more, and
                // hides at 0 and 1.
                if (firstVisibleItem>1){
                    rentStick.setVisibility(View.VISIBLE);
                }else {
                    rentStick.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Applies one search choice from the extras id, name and type, then reloads from page 1. The
     * type decides which single field receives the value. An empty type with a name searches by
     * keyword and shows the name in the search box. A null or unknown type leaves all five search
     * fields cleared but still reloads. A null intent does nothing.
     */
    public void getData(Intent data){
        if (data!=null){
            String idStr = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String type = data.getStringExtra("type");
            // The id arrives as a string and is parsed with 0 as the fallback; 0 also means "no
            // filter" in getHouseList. For example, type "metro" with id "12" sets selMetro to 12,
            // and the other four search fields stay cleared.
            int id  = NumberUtil.parse(idStr,0);
            // A search choice replaces the earlier one; the other filters of this screen keep
            // their values and are sent along with it.
            selValue = null;
            selVillage = selTrade = selMetro = selMetroStation = 0;
            if ("".equals(type)){
                if(!CheckUtil.isEmpty(name)){
                    selValue = name;
                    //根据关键字搜索
                    searchEdit.setText(name);
                }
            }else if ("village".equals(type)){
                selVillage = id;
            }else if ("trade".equals(type)){
                selTrade = id;
            }else if ("metro".equals(type)){
                selMetro = id;
            }else if ("station".equals(type)){
                selMetroStation = id;
            }

            getHouseList(true);
        }
    }

    /**
     * 获取数据
     */
    private void getHouseList(final boolean isFlag) {
        // Every request carries the city id; each optional filter is added only when it is set.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("cityId", CommonHelper.getLocationCityId());
        if (!CheckUtil.isEmpty(selValue)){
            requestMap.put("selValue",selValue);
        }
        if (!CheckUtil.isEmpty(selAcreage)){
            requestMap.put("selAcreage",selAcreage);
        }
        if (!CheckUtil.isEmpty(selPrice)){
            requestMap.put("selPrice",selPrice);
        }
        if (!CheckUtil.isEmpty(areaId)){
            requestMap.put("areaId",areaId);
        }
        if (!CheckUtil.isEmpty(selHouseYears)){
            requestMap.put("selHouseYears",selHouseYears);
        }
        if (!CheckUtil.isEmpty(orderByName)){
            requestMap.put("orderByName",orderByName);
        }
        if (!CheckUtil.isEmpty(orderByType)){
            requestMap.put("orderByType",orderByType);
        }
        if (selHouseType!=0){
            requestMap.put("selHouseType",selHouseType);
        }
        if (!CheckUtil.isEmpty(selRenovation)){
            requestMap.put("selRenovation",selRenovation);
        }
        if (!CheckUtil.isEmpty(selOrientation)){
            requestMap.put("selOrientation",selOrientation);
        }
        if (!CheckUtil.isEmpty(selFloor)){
            requestMap.put("selFloor",selFloor);
        }
        if (!CheckUtil.isEmpty(selRentalModel)){
            requestMap.put("selRentalModel",selRentalModel);
        }
        if (selTrade!=0){
            requestMap.put("selTrade",selTrade);
        }
        if (selMetro!=0){
            requestMap.put("selMetro",selMetro);
        }
        if (selMetroStation!=0){
            requestMap.put("selMetroStation",selMetroStation);
        }
        if (selVillage!=0){
            requestMap.put("selVillage",selVillage);
        }
        if (!CheckUtil.isEmpty(bedroomCount)){
            requestMap.put("bedroomCount",bedroomCount);
        }
        if (!CheckUtil.isEmpty(jvli)){
            requestMap.put("jvli",jvli);
        }
        // 0.0 means no location fix, so coordinates are sent only after the location callback has
        // stored them.
        if (0.0!=(lat)){
            requestMap.put("lat",lat);
        }
        if (0.0!=(lng)){
            requestMap.put("lng",lng);
        }
        // A refresh shows the loading view and asks for page 1. listNumber is set back to 1 before
        // the reply arrives, so a later load-more continues with page 2.
        if (isFlag){
            showLoading();
            listNumber = 1;
            requestMap.put("pageNum",1);
            //主动刷新时需要重置加载更多
            refreshListView.getRefreshableView().resetAllLoadingComplete();
        }else{
            // Load-more asks for the page after listNumber. listNumber itself grows only when the
            // reply is shown, so a page that failed is asked for again on the next load.
            requestMap.put("pageNum",listNumber+1);
        }
        // The page size of 10 must match the threshold of 10 in displayData, which treats a
        // shorter page as the last one.
        requestMap.put("pageSize",10);
        ServiceManager.getHttpTool(RentManager.class).getHouseList(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {
            @Override
            public void onNext(BaseListResp<Rent> rentBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(rentBaseListResp));
                // The pull-to-refresh header is closed on every reply, whether the reply reports
                // success or not.
                refreshListView.onRefreshComplete();
                //业务逻辑里的数据状态判断
                if (rentBaseListResp.isSuccess()) {
                    displayData(rentBaseListResp.getData(),isFlag);
                } else {
                    //业务逻辑没有得到想要的数据也显示重新加载页面
                    if (isFlag){
                        // Only a failed first page replaces the screen with the error view. A
                        // failed load-more leaves the rows already shown in place.
                        showError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                //如果页面没加载完就销毁了页面，不做任何处理
                if (refreshListView!=null){
                    // Ends the footer's loading state so another load can start.
                    refreshListView.getRefreshableView().loadingCompleted();
                    //请求报错也显示重新加载页面
                    if (isFlag){
                        showError();
                    }
                    // Passes the error on to MySubscriber's own handling after the views are
                    // updated.
                    super.onError(e);
                }
            }
        });
    }

    /**
     * 处理数据显示逻辑
     * @param list
     * @param isSec 是否显示第一页数据
     */
    protected void displayData(List<Rent> list, boolean isSec) {
        // First page: the adapters' data is replaced and the footer state is recalculated. A null
        // reply is handled as an empty list.
        if (isSec) {
            refreshListView.onRefreshComplete();
            if (list == null || list.size() == 0){
                //向界面传入空集合，界面需要显示空页面
                list = new ArrayList<>();
            }
            refreshListView.getRefreshableView().loadingCompleted();
            // Fewer than 10 rows means there is no further page, so the footer switches to "all
            // loaded". With 10 or more rows, the state reset by the refresh is kept.
            if (list.size() < 10){
                //如果刷出来的数据没那么多，也显示已全部加载完成的状态
                refreshListView.getRefreshableView().allLoadingComplete();
            }
            //如果刷出来的数据不小于10个就不需要修改加载完成状态，保持之前的状态即可
            adapter.refresh(list);
            patternAdapter.refresh(list);
            // Goes back to the top of the list through the rentStick click handler once new
            // first-page data is in the adapters.
            rentStick.performClick();
            // An empty first page shows the error view, with its retry click, instead of the
            // content. The null test cannot be true here, because a null list was replaced above.
            if (list == null || list.size()==0){
                //显示空页面
                showError();
                return;
            }
        } else {
            //加载更多的逻辑
            refreshListView.getRefreshableView().loadingCompleted();
            // A null page ends the load without moving listNumber, so the same page is asked for
            // again next time.
            if (list == null){
                return;
            }
            // The page is counted before its size is checked, so even an empty page moves
            // listNumber on. For example, after page 2 a reply of 4 rows sets listNumber to 3 and
            // marks the list fully loaded.
            listNumber++;
            if (list.size() < 10){
                //来了新的数据，并且数据不够一页了，就修改加载完成样式
                refreshListView.getRefreshableView().loadingCompleted();
                //来了新的数据，并且数据不够一页了，就修改全部加载完成样式
                refreshListView.getRefreshableView().allLoadingComplete();
            }else{
                //来了新的数据，如果之前是“加载失败“样式，还原为原样式
                refreshListView.getRefreshableView().loadingCompleted();
            }
            // 追加新数据
            adapter.load(list);
            patternAdapter.load(list);
        }
        // Reached for every non-empty first page and every non-null appended page.
        showContent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen of the tapped listing, passing its id as a string, and records
        // an analytics event. A null item is ignored.
        Rent batch = (Rent) parent.getItemAtPosition(position);
        if (batch != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.zflb_zf);
            com.quanoto.bbzf.ui.activity.RentDetailActivity.Companion.newInstance(getContext(), batch.getId().toString());
        }
    }

    /**
     * Opens the search screen; its choice (keyword, village, trade area, metro line or station) filters the list.
     */
    private void openSearch() {
        // The search screen's result comes back through OnSearchListener. It is repacked as list
        // extras so it takes the same path through getData as the launch intent and
        // onActivityResult.
        SearchExtensionKt.goSearch(this, new OnSearchListener() {
            @Override
            public void onSearch(SearchResultBean bean) {
                getData(getRentListIntent(getContext(), bean.getType(), bean.getName(), bean.getId()));
            }
        });
    }

    private void showDialog(){
        // The dialog opens on the current sortDialog value. Its callback stores the new value and
        // maps it to an order field and direction.
        RentSortDialog rentSortDialog = new RentSortDialog(getContext(), sortDialog, new RentSortDialog.ResultCallback() {
            @Override
            public void onResult(int sort) {
                sortDialog = sort;
                // Codes 1 and 2 sort by creation or update date, newest first; 4 and 5 sort by
                // price high-to-low and low-to-high; 6 and 7 sort by acreage ascending and
                // descending. Each of these reloads from page 1 at once. Code 3 sorts by distance
                // and needs a position, so it only starts location and the reload comes from the
                // location callback. If location fails, orderByName stays "jvli" and no reload
                // happens.
                switch (sort){
                    case 1:
                        orderByName = "createDate";
                        orderByType = "DESC";
                        getHouseList(true);
                        break;
                    case 2:
                        orderByName = "updateDate";
                        orderByType = "DESC";
                        getHouseList(true);
                        break;
                    case 3:
                        orderByName = "jvli";
                        orderByType = "DESC";
                        //定位
                        mLocationClient.start();
                        break;
                    case 4:
                        orderByName = "price";
                        orderByType = "DESC";
                        getHouseList(true);
                        break;
                    case 5:
                        orderByName = "price";
                        orderByType = "ASC";
                        getHouseList(true);
                        break;
                    case 6:
                        orderByName = "acreage";
                        orderByType = "ASC";
                        getHouseList(true);
                        break;
                    case 7:
                        orderByName = "acreage";
                        orderByType = "DESC";
                        getHouseList(true);
                        break;
                }
            }
        });
        rentSortDialog.show();
    }

    @OnClick({R.id.back, R.id.searchEdit, R.id.rentDistrictLin, R.id.rentMoneyLin, R.id.rentHouseTypeLin, R.id.rentMoreLin, R.id.rentTraditionImage, R.id.rentStick,R.id.rentScreen})
    public void onViewClicked(View view) {
        // Each filter title opens its own popup under rentWindowLin, records an analytics event
        // and hides the keyboard.
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.searchEdit:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_ss);
                openSearch();
                hideKeyboard();
                break;
            case R.id.rentDistrictLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_sx_qy);
                showWindow();
                hideKeyboard();
                break;
            case R.id.rentMoneyLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_sx_zj);
                showZuJinWindow();
                hideKeyboard();
                break;
            case R.id.rentHouseTypeLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_sx_hx);
                showHouseWindow();
                hideKeyboard();
                break;
            case R.id.rentMoreLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_sx_gd);
                showMoreWindow();
                hideKeyboard();
                break;
            case R.id.rentTraditionImage:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_sx_xsms);
                // Switches between the row adapter and the image-style adapter. Both hold the same
                // data, so no request is needed.
                if (imageFlag) {
                    imageFlag = false;
                    rentTraditionImage.setImageResource(R.drawable.icon_tradition);
                    refreshListView.setAdapter(adapter);
                } else {
                    imageFlag = true;
                    rentTraditionImage.setImageResource(R.drawable.icon_image);
                    refreshListView.setAdapter(patternAdapter);
                }
                break;
            case R.id.rentStick:
                // Selects position 1 of the inner list. displayData also triggers this after every
                // first page.
                refreshListView.getRefreshableView().post(new Runnable() {
                    @Override
                    public void run() {
                        //setSelection有时无法生效，需要post在主线程发送异步消息处理
                        refreshListView.getRefreshableView().setSelection(1);
                    }
                });
                break;
            case R.id.rentScreen:
                MobclickAgent.onEvent(getContext(), UMengEvent.zflb_px);
                //排序
                showDialog();
                hideKeyboard();
                break;
        }
    }
    /**
     * 弹窗显示区域
     */
    public void showWindow() {
        // Marks the district title as open (up arrow, orange text) and shows the dimmed
        // background. The window's dismiss listener in initWindow undoes both.
        if (rentDistrict != null) {
            rentDistrict.setCompoundDrawables(null, null, drawableUp, null);
            rentDistrict.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg!=null){
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        // All four popups use the same anchor, gravity value and zero offsets, so they open in the
        // same place under the filter bar.
        window.showBashOfAnchor(rentWindowLin, new CommonPopupWindow.LayoutGravity
                        (129),
                0, 0);
    }
    /**
     * 弹窗显示户型
     */
    public void showHouseWindow() {
        // Same open state as showWindow, applied to the room-type title.
        if (rentHouseType != null) {
            rentHouseType.setCompoundDrawables(null, null, drawableUp, null);
            rentHouseType.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg!=null){
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        houseTypeWindow.showBashOfAnchor(rentWindowLin, new CommonPopupWindow.LayoutGravity
                        (129),
                0, 0);
    }
    /**
     * 弹窗显示租金
     */
    public void showZuJinWindow() {
        // Same open state as showWindow, applied to the rent title.
        if (rentMoney != null) {
            rentMoney.setCompoundDrawables(null, null, drawableUp, null);
            rentMoney.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg!=null){
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        rentalWindow.showBashOfAnchor(rentWindowLin, new CommonPopupWindow.LayoutGravity
                        (129),
                0, 0);
    }
    /**
     * 弹窗显示更多
     */
    public void showMoreWindow() {
        // Same open state as showWindow, applied to the "more" title.
        if (rentMore != null) {
            rentMore.setCompoundDrawables(null, null, drawableUp, null);
            rentMore.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (popupWindowBg!=null){
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        moreWindow.showBashOfAnchor(rentWindowLin, new CommonPopupWindow.LayoutGravity
                        (129),
                0, 0);
    }

    /**
     * 初始化区域数据
     */
    private void initWindowData(){
        // The tab order is relied on: the area click handlers treat position 0 as districts, 1 as
        // metro and 2 as nearby, so entries must keep this order.
        areaList = new ArrayList<>();
        areaList.add("区域");
        areaList.add("地铁");
        areaList.add("附近");
    }

    /**
     * 初始化房型adapter
     */
    private void initHouseTypeAdapter() {
        // A "不限" entry with an empty remark goes first. Choosing it sets bedroomCount to "", which
        // getHouseList leaves out, so the room-type filter is removed. The helper's items are
        // copied into a new list before the insert.
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setRemark("");
        List<CodeData> codeDatas = new ArrayList<>();
        codeDatas.addAll(CommonHelper.getHouseTypes());
        codeDatas.add(0,codeData);
        houseTypeAdapter = new HouseTypePopupAdapter(getContext(), codeDatas);
        houseTypeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                houseTypeAdapter.setCheckPosition(position);
                houseTypeAdapter.notifyDataSetChanged();
                CodeData codeData = (CodeData) houseTypeAdapter.getItem(position);
                // The chosen type's remark is sent as bedroomCount. The choice applies at once:
                // the popup closes and the list reloads from page 1.
                bedroomCount = codeData.getRemark();
                houseTypeWindow.getPopupWindow().dismiss();
                getHouseList(true);
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
    }

    /**
     * 初始化更多adapter
     */
    private void initMoreAdapter(){
        // Builds the four multi-select grids of the "more" popup. Clicks only change the checked
        // sets; nothing is sent until moreNone is pressed.
        moreRentInAdapter = new MorePopupAdapter(getContext(), CommonHelper.getRentIns());
        moreDirectionAdapter = new MorePopupAdapter(getContext(),CommonHelper.getDirections());
        moreFloorAdapter = new MorePopupAdapter(getContext(),CommonHelper.getFloors());
        moreFitmentAdapter = new MorePopupAdapter(getContext(),CommonHelper.getFitment());
        moreRentInAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                CodeData codeData = (CodeData) moreRentInAdapter.getItem(position);
                // Toggles the clicked item: a checked id is removed and an unchecked one is added.
                // The map is then handed back to the adapter so it can draw the checked state.
                if (rentals.containsKey(codeData.getId())){
                    rentals.remove(codeData.getId());
                }else{
                    rentals.put(codeData.getId(),codeData);
                }
                moreRentInAdapter.setCodeDataHashMap(rentals);
                moreRentInAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
        moreDirectionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                CodeData codeData = (CodeData) moreDirectionAdapter.getItem(position);
                if (orientations.containsKey(codeData.getId())){
                    orientations.remove(codeData.getId());
                }else{
                    orientations.put(codeData.getId(),codeData);
                }
                moreDirectionAdapter.setCodeDataHashMap(orientations);
                moreDirectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
        moreFloorAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                CodeData codeData = (CodeData) moreFloorAdapter.getItem(position);
                if (floors.containsKey(codeData.getId())){
                    floors.remove(codeData.getId());
                }else{
                    floors.put(codeData.getId(),codeData);
                }
                moreFloorAdapter.setCodeDataHashMap(floors);
                moreFloorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
        moreFitmentAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                CodeData codeData = (CodeData) moreFitmentAdapter.getItem(position);
                if (renovations.containsKey(codeData.getId())){
                    renovations.remove(codeData.getId());
                }else{
                    renovations.put(codeData.getId(),codeData);
                }
                moreFitmentAdapter.setCodeDataHashMap(renovations);
                moreFitmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
        moreNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: the values of each checked map are copied into a list in HashMap
                // iteration order, not click order, and then joined below.
                List<CodeData> rentalList = new ArrayList<>();
                Iterator<Map.Entry<Integer,CodeData>> rentalIt = rentals.entrySet().iterator();
                while (rentalIt.hasNext()) {
                    Map.Entry<Integer,CodeData> entity = rentalIt.next();
                    rentalList.add(entity.getValue());
                }
                List<CodeData> orientationList = new ArrayList<>();
                Iterator<Map.Entry<Integer,CodeData>> orientationIt = orientations.entrySet().iterator();
                while (orientationIt.hasNext()) {
                    Map.Entry<Integer,CodeData> entity = orientationIt.next();
                    orientationList.add(entity.getValue());
                }
                List<CodeData> renovationList = new ArrayList<>();
                Iterator<Map.Entry<Integer,CodeData>> renovationIt = renovations.entrySet().iterator();
                while (renovationIt.hasNext()) {
                    Map.Entry<Integer,CodeData> entity = renovationIt.next();
                    renovationList.add(entity.getValue());
                }
                List<CodeData> floorList = new ArrayList<>();
                Iterator<Map.Entry<Integer,CodeData>> floorIt = floors.entrySet().iterator();
                while (floorIt.hasNext()) {
                    Map.Entry<Integer,CodeData> entity = floorIt.next();
                    floorList.add(entity.getValue());
                }
                // Each field is reset to "" before joining, so an empty group sends nothing. A
                // comma goes only between items: checked renovation ids 3 and 7 give a string such
                // as "3,7", and a single id 5 gives "5".
                selRenovation = "";
                selFloor = "";
                selRentalModel = "";
                selOrientation = "";
                for (int i=0;i<renovationList.size();i++){
                    selRenovation += renovationList.get(i).getId();
                    if (i!=renovationList.size()-1){
                        selRenovation += ",";
                    }
                }
                for (int i=0;i<floorList.size();i++){
                    selFloor += floorList.get(i).getId();
                    if (i!=floorList.size()-1){
                        selFloor += ",";
                    }
                }
                for (int i=0;i<rentalList.size();i++){
                    selRentalModel += rentalList.get(i).getId();
                    if (i!=rentalList.size()-1){
                        selRentalModel += ",";
                    }
                }
                for (int i=0;i<orientationList.size();i++){
                    selOrientation += orientationList.get(i).getId();
                    if (i!=orientationList.size()-1){
                        selOrientation += ",";
                    }
                }
                // Applies all four groups together, reloads from page 1 and closes the popup.
                getHouseList(true);
                moreWindow.getPopupWindow().dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the four fields and the four checked maps and redraws the grids.
                // It sends no request and leaves the popup open; the list changes only when
                // confirm is pressed afterwards.
                selRenovation = "";
                selFloor = "";
                selOrientation = "";
                selRentalModel = "";
                rentals.clear();
                orientations.clear();
                renovations.clear();
                floors.clear();
                moreRentInAdapter.setCodeDataHashMap(rentals);
                moreRentInAdapter.notifyDataSetChanged();
                moreDirectionAdapter.setCodeDataHashMap(orientations);
                moreDirectionAdapter.notifyDataSetChanged();
                moreFloorAdapter.setCodeDataHashMap(floors);
                moreFloorAdapter.notifyDataSetChanged();
                moreFitmentAdapter.setCodeDataHashMap(renovations);
                moreFitmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化租金adapter
     */
    private void initRentalAdapter(){
        // As with room types, a "不限" entry with an empty remark comes first. Picking it sets
        // selPrice to "" and drops the price filter.
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setRemark("");
        List<CodeData> codeDatas = new ArrayList<>();
        codeDatas.addAll(CommonHelper.getRentals());
        codeDatas.add(0,codeData);
        rentalAdapter = new RentalPopupAdapter(getContext(), codeDatas);
        rentalAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                CodeData codeData = (CodeData) rentalAdapter.getItem(position);
                // Preset ranges send the item's remark as selPrice, then close the popup and
                // reload.
                selPrice = codeData.getRemark();
                rentalAdapter.setCheckPosition(position);
                rentalAdapter.notifyDataSetChanged();
                rentalWindow.getPopupWindow().dismiss();
                hideKeyboard();
                getHouseList(true);
            }

            @Override
            public void onCheckEd(int position) {

            }
        });
        rentalNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom range entered in the two boxes; both must be filled, or a toast asks for
                // a price.
                String moneyL = rentalMoneyL.getText().toString();
                String moneyH = rentalMoneyH.getText().toString();
                if (CheckUtil.isEmpty(moneyL)||CheckUtil.isEmpty(moneyH)){
                    ToastUtil.show("请输入价格");
                    return;
                }
                int numberL = NumberUtil.parse(moneyL,0);
                int numberH = NumberUtil.parse(moneyH,0);

                // Parsed with 0 as the fallback. The range is rejected when the low value is 0 or
                // is not below the high value. For example, "0-500", "800-800" and "900-600" all
                // show the error toast, while "1000-3000" passes. A high value of 0 with a
                // positive low value fails the low>high test.
                if (numberL==0||numberL==0||numberL==numberH||numberL>numberH){
                    ToastUtil.show("请输入正确价格");
                    return;
                }
                // Sent as "low-high"; 1000 and 3000 give "1000-3000". The keyboard is hidden and
                // the popup closed before the reload.
                selPrice = numberL+"-"+numberH;
                DeviceUtil.hideIme(getContext());
                rentalWindow.getPopupWindow().dismiss();
                hideKeyboard();
                getHouseList(true);
            }
        });
    }

    /**
     * 初始化window
     */
    private void initWindow(){
        // Each popup is an anonymous CommonPopupWindow. initView finds its views and builds its
        // adapter. initWindow adds a dismiss listener that restores the title's down arrow and
        // dark text and hides the dimmed background.
        houseTypeWindow = new CommonPopupWindow(getContext(), R.layout.popup_rent_house_type, DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                houseTypeList = (ListView) view.findViewById(R.id.houseTypeList);
                // The adapter is created inside initHouseTypeAdapter, so that call must come
                // before setAdapter.
                initHouseTypeAdapter();
                houseTypeList.setAdapter(houseTypeAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentHouseType != null) {
                            rentHouseType.setCompoundDrawables(null, null, drawableDown, null);
                            rentHouseType.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg!=null){
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        // The "more" and area popups are full width and 0.6 of the screen height; the rent and
        // room-type popups wrap their content.
        moreWindow = new CommonPopupWindow(getContext(), R.layout.popup_rent_more, DeviceUtil.getScreenWidth(), (int)(DeviceUtil.getScreenHight()*0.6)) {
            @Override
            protected void initView() {
                View view = getContentView();
                moreRentIn = (CustomGridView) view.findViewById(R.id.moreRentIn);
                moreDirection = (CustomGridView) view.findViewById(R.id.moreDirection);
                moreFloor = (CustomGridView) view.findViewById(R.id.moreFloor);
                moreFitment = (CustomGridView) view.findViewById(R.id.moreFitment);
                moreNone = (TextView) view.findViewById(R.id.moreNone);
                clear = (TextView) view.findViewById(R.id.clear);
                // initMoreAdapter attaches listeners to moreNone and clear, so those views must be
                // looked up before it runs.
                initMoreAdapter();
                moreRentIn.setAdapter(moreRentInAdapter);
                moreDirection.setAdapter(moreDirectionAdapter);
                moreFitment.setAdapter(moreFitmentAdapter);
                moreFloor.setAdapter(moreFloorAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentMore != null) {
                            rentMore.setCompoundDrawables(null, null, drawableDown, null);
                            rentMore.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg!=null){
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        rentalWindow = new CommonPopupWindow(getContext(), R.layout.popup_rent_zujin, DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                rentalList = (CustomListView) view.findViewById(R.id.rentalList);
                rentalMoneyL = (EditText) view.findViewById(R.id.rentalMoneyL);
                rentalMoneyH = (EditText) view.findViewById(R.id.rentalMoneyH);
                rentalNone = (TextView) view.findViewById(R.id.rentalNone);
                // initRentalAdapter attaches the custom-range listener to rentalNone, so the views
                // are looked up first.
                initRentalAdapter();
                rentalList.setAdapter(rentalAdapter);
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentMoney != null) {
                            rentMoney.setCompoundDrawables(null, null, drawableDown, null);
                            rentMoney.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg!=null){
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        // Area popup with the three cascading columns. Its dismiss listener restores the district
        // title.
        window = new CommonPopupWindow(getContext(), R.layout.popup_community, DeviceUtil.getScreenWidth(), (int)(DeviceUtil.getScreenHight()*0.6)) {
            @Override
            protected void initView() {
                View view = getContentView();
                listView1 = (ListView) view.findViewById(R.id.list1);
                listView2 = (ListView) view.findViewById(R.id.list2);
                listView3 = (ListView) view.findViewById(R.id.list3);
                popupLin = (LinearLayout) view.findViewById(R.id.popupLin);
                popupLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                initAreaAdapter();
                listView1.setAdapter(areaPopupAdapter);
                areaPopupAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (rentDistrict != null) {
                            rentDistrict.setCompoundDrawables(null, null, drawableDown, null);
                            rentDistrict.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                        }
                        if (popupWindowBg!=null){
                            popupWindowBg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
    }

    /**
     * 初始化区域地铁adapter
     */
    private void initAreaAdapter(){
        // The trade and station adapters start empty. They are filled from a district's or a
        // line's child list when that item is checked in the second column.
        areaPopupRegionTradeAdapter = new AreaPopupRegionTradeAdapter(getContext(), null);
        List<Area> areas = new ArrayList<>();
        areas.addAll(CommonHelper.getAreas());
        Metro metro = new Metro();
        metro.setName("不限");
        metro.setId(0);
        // A "不限" line with id 0 is inserted at the front of the list that CommonHelper.getMetros
        // returns. Id 0 is what the line handlers test to clear all location filters.
        List<Metro> metros = CommonHelper.getMetros();
        metros.add(0,metro);
        areaPopupRegionAdapter = new AreaPopupRegionAdapter(getContext(), areas);
        areaPopupAdapter = new AreaPopupAdapter(getContext(), areaList);
        metroAdapter = new AreaPopupMetroAdapter(getContext(),metros);
        metroStationAdapter = new AreaPopupMetroStationAdapter(getContext(), null);
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        codeData.setRemark("");
        // Nearby distances also start with "不限" and an empty remark. Picking it sets jvli to "",
        // which getHouseList omits, while a location fix is still requested.
        List<CodeData> codeDatas = CommonHelper.getNearbys();
        codeDatas.add(0,codeData);
        nearbyAdapter = new AreaPopupNearbyAdapter(getContext(), codeDatas);
        // Tab handlers. Both onClick and onCheckEd of the tab adapter branch on the position and
        // attach new handlers to the second and third columns, so the columns are wired whichever
        // of the two the adapter calls. Each time, the handlers set earlier are replaced.
        areaPopupAdapter.setOnPopupItemClick(new OnPopupItemClick() {
            @Override
            public void onClick(int position) {
                areaPopupAdapter.setCheckPosition(position);
                areaPopupAdapter.notifyDataSetChanged();
                // District tab: shows the second column with the district list.
                if (position==0){
                    listView2.setVisibility(View.VISIBLE);
                    areaPopupRegionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            // District id 0 is the "不限" entry. It clears every location filter
                            // (district, trade, line, station, coordinates and distance), reloads
                            // and closes the popup. Any other district only stores areaId and
                            // resets the trade column to its first row; the reload waits for a
                            // trade choice.
                            if(0 == areaPopupRegionAdapter.getItem(position).getId()){
                                areaId = "";
                                selTrade = 0;
                                lat = 0;
                                lng = 0;
                                jvli = "";
                                selMetro = 0;
                                selMetroStation = 0;
                                getHouseList(true);
                                window.getPopupWindow().dismiss();
                                hideKeyboard();
                            }else {
                                areaId = areaPopupRegionAdapter.getItem(position).getId().toString();
                                areaPopupRegionAdapter.setCheckPosition(position);
                                areaPopupRegionTradeAdapter.setCheckPosition(0);
                                areaPopupRegionAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCheckEd(int position) {
                            // Checking a district fills the third column with its trade areas.
                            areaPopupRegionTradeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    // A trade id of 0 ("不限") is left out by getHouseList, so only
                                    // areaId filters by district. Any trade choice clears the
                                    // metro, station and distance filters and the coordinates,
                                    // then reloads and closes the popup.
                                    selTrade = areaPopupRegionTradeAdapter.getItem(position).getId();

                                    areaPopupRegionTradeAdapter.setCheckPosition(position);
                                    lat = 0;
                                    lng = 0;
                                    jvli = "";
                                    selMetro = 0;
                                    selMetroStation = 0;
                                    getHouseList(true);
                                    hideKeyboard();
                                    window.getPopupWindow().dismiss();
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                            listView3.setAdapter(areaPopupRegionTradeAdapter);
                            // The trade list is taken from the district object, and "不限" (id 0) is
                            // inserted into that list in place; the id check stops repeat visits
                            // from adding a second one. For example, trades [A(4), B(9)] become
                            // [不限(0), A, B] the first time and stay that way. A null list becomes
                            // a list holding only "不限".
                            List<Trade> list = areaPopupRegionAdapter.getItem(position).getTrades();
                            if (list==null){
                                list = new ArrayList<>();
                            }
                            if (list!=null&&list.size()>0){
                                if (list.get(0).getId()!=0){
                                    Trade trade = new Trade();
                                    trade.setId(0);
                                    trade.setTradeName("不限");
                                    list.add(0,trade);
                                }
                            }else{
                                Trade trade = new Trade();
                                trade.setId(0);
                                trade.setTradeName("不限");
                                list.add(0,trade);
                            }
                            areaPopupRegionTradeAdapter.refresh(list);
                        }
                    });
                    listView2.setAdapter(areaPopupRegionAdapter);
                    areaPopupRegionAdapter.notifyDataSetChanged();
                }else if (1==position){
                    listView2.setVisibility(View.VISIBLE);
                    metroAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            // Line id 0 ("不限") clears every location filter and reloads at once.
                            // Any other line only stores selMetro and resets the station column,
                            // waiting for a station choice.
                            if(0 == metroAdapter.getItem(position).getId()){
                                selTrade = 0;
                                selMetroStation = 0;
                                lat = 0;
                                lng = 0;
                                jvli = "";
                                selMetro = 0;
                                areaId = "";
                                getHouseList(true);
                                hideKeyboard();
                                window.getPopupWindow().dismiss();
                            }else {
                                selMetro = metroAdapter.getItem(position).getId();
                                metroAdapter.setCheckPosition(position);
                                metroStationAdapter.setCheckPosition(0);
                                metroAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCheckEd(int position) {
                            metroAdapter.setCheckPosition(position);
                            // Checking a line fills the station column and sets the handler for a
                            // station choice.
                            metroStationAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    MetroStation metroStation = metroStationAdapter.getItem(position);
                                    // On this path only the station id is set; selMetro keeps the
                                    // line stored by the line click. Station id 0 ("不限") is left
                                    // out of the request, so the list is filtered by the line
                                    // alone. areaId is left as it was.
                                    selMetroStation = metroStation.getStationId();
                                    selTrade = 0;
                                    lat = 0;
                                    lng = 0;
                                    jvli = "";
                                    metroStationAdapter.setCheckPosition(position);
                                    window.getPopupWindow().dismiss();
                                    hideKeyboard();
                                    getHouseList(true);
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                            listView3.setAdapter(metroStationAdapter);
                            // The same in-place "不限" insertion as for trade areas, guarded by
                            // station id 0.
                            List<MetroStation> list = metroAdapter.getItem(position).getMetroStation();
                            if (list==null){
                                list = new ArrayList<>();
                            }
                            if (list!=null&&list.size()>0){
                                if (list.get(0).getStationId()!=0){
                                    MetroStation metroStation = new MetroStation();
                                    metroStation.setStationId(0);
                                    metroStation.setStationName("不限");
                                    list.add(0,metroStation);
                                }
                            }else{
                                MetroStation metroStation = new MetroStation();
                                metroStation.setStationId(0);
                                metroStation.setStationName("不限");
                                list.add(0,metroStation);
                            }
                            metroStationAdapter.refresh(list);
                        }
                    });
                    listView2.setAdapter(metroAdapter);
                    metroAdapter.notifyDataSetChanged();
                }else if (2 == position){
                    // The nearby tab has no second column; the distances go straight into the
                    // third column.
                    listView2.setVisibility(View.GONE);
                    listView3.setAdapter(nearbyAdapter);
                    nearbyAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            // Stores the distance remark, clears the district, trade, line and
                            // station filters and starts location. The reload comes from the
                            // location callback once coordinates arrive, not from here; if
                            // location fails, nothing is reloaded and jvli stays set.
                            jvli = nearbyAdapter.getItem(position).getRemark();
                            nearbyAdapter.setCheckPosition(position);
                            selMetro = 0;
                            selMetroStation = 0;
                            selTrade = 0;
                            areaId = "";
                            mLocationClient.start();
                            hideKeyboard();
                            window.getPopupWindow().dismiss();
                        }

                        @Override
                        public void onCheckEd(int position) {

                        }
                    });
                }
            }

            @Override
            public void onCheckEd(int position) {
                // The same three branches as onClick above. On this path the district and line
                // clicks update their check marks before testing for id 0.
                if (position==0){
                    listView2.setVisibility(View.VISIBLE);
                    areaPopupRegionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            areaPopupRegionAdapter.setCheckPosition(position);
                            areaPopupRegionTradeAdapter.setCheckPosition(0);
                            if(0 == areaPopupRegionAdapter.getItem(position).getId()){
                                areaId = "";
                                selTrade = 0;
                                lat = 0;
                                lng = 0;
                                jvli = "";
                                selMetro = 0;
                                selMetroStation = 0;
                                getHouseList(true);
                                hideKeyboard();
                                window.getPopupWindow().dismiss();
                            }else {
                                areaId = areaPopupRegionAdapter.getItem(position).getId().toString();
                                areaPopupRegionAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCheckEd(int position) {
                            areaPopupRegionTradeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    selTrade = areaPopupRegionTradeAdapter.getItem(position).getId();

                                    areaPopupRegionTradeAdapter.setCheckPosition(position);
                                    lat = 0;
                                    lng = 0;
                                    jvli = "";
                                    selMetro = 0;
                                    selMetroStation = 0;
                                    getHouseList(true);
                                    hideKeyboard();
                                    window.getPopupWindow().dismiss();
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                            listView3.setAdapter(areaPopupRegionTradeAdapter);
                            List<Trade> list = areaPopupRegionAdapter.getItem(position).getTrades();
                            if (list==null){
                                list = new ArrayList<>();
                            }
                            if (list!=null&&list.size()>0){
                                if (list.get(0).getId()!=0){
                                    Trade trade = new Trade();
                                    trade.setId(0);
                                    trade.setTradeName("不限");
                                    list.add(0,trade);
                                }
                            }else{
                                Trade trade = new Trade();
                                trade.setId(0);
                                trade.setTradeName("不限");
                                list.add(0,trade);
                            }
                            areaPopupRegionTradeAdapter.refresh(list);
                        }
                    });
                    listView2.setAdapter(areaPopupRegionAdapter);
                    areaPopupRegionAdapter.notifyDataSetChanged();
                }else if (1==position){
                    listView2.setVisibility(View.VISIBLE);
                    metroAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            metroAdapter.setCheckPosition(position);
                            metroStationAdapter.setCheckPosition(0);
                            if(0 == metroAdapter.getItem(position).getId()){
                                selTrade = 0;
                                selMetroStation = 0;
                                lat = 0;
                                lng = 0;
                                jvli = "";
                                selMetro = 0;
                                areaId = "";
                                getHouseList(true);
                                hideKeyboard();
                                window.getPopupWindow().dismiss();
                            }else {
                                selMetro = metroAdapter.getItem(position).getId();
                                metroAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCheckEd(int position) {
                            final int lineId = metroAdapter.getItem(position).getId();
                            metroStationAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    MetroStation metroStation = metroStationAdapter.getItem(position);
                                    metroStationAdapter.setCheckPosition(position);
                                    // This path takes the line from the station itself, so
                                    // selMetro always matches the chosen station; the added
                                    // "不限" entry has no line of its own and keeps the checked one.
                                    selMetro = metroStation.getStationId() != 0 ? metroStation.getMetroId() : lineId;
                                    selMetroStation = metroStation.getStationId();
                                    selTrade = 0;
                                    lat = 0;
                                    lng = 0;
                                    jvli = "";
                                    getHouseList(true);
                                    hideKeyboard();
                                    window.getPopupWindow().dismiss();
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                            listView3.setAdapter(metroStationAdapter);
                            List<MetroStation> list = metroAdapter.getItem(position).getMetroStation();
                            if (list==null){
                                list = new ArrayList<>();
                            }
                            if (list!=null&&list.size()>0){
                                if (list.get(0).getStationId()!=0){
                                    MetroStation metroStation = new MetroStation();
                                    metroStation.setStationId(0);
                                    metroStation.setStationName("不限");
                                    list.add(0,metroStation);
                                }
                            }else{
                                MetroStation metroStation = new MetroStation();
                                metroStation.setStationId(0);
                                metroStation.setStationName("不限");
                                list.add(0,metroStation);
                            }
                            metroStationAdapter.refresh(list);
                        }
                    });
                    listView2.setAdapter(metroAdapter);
                    metroAdapter.notifyDataSetChanged();
                }else if (2 == position){
                    // The same nearby handler as in onClick. Here it is attached before the
                    // adapter is set on listView3.
                    nearbyAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                        @Override
                        public void onClick(int position) {
                            jvli = nearbyAdapter.getItem(position).getRemark();
                            nearbyAdapter.setCheckPosition(position);
                            selMetro = 0;
                            selMetroStation = 0;
                            selTrade = 0;
                            areaId = "";
                            mLocationClient.start();
                            hideKeyboard();
                            window.getPopupWindow().dismiss();
                        }

                        @Override
                        public void onCheckEd(int position) {

                        }
                    });
                    listView2.setVisibility(View.GONE);
                    listView3.setAdapter(nearbyAdapter);
                    nearbyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client that distance sorting or nearby filtering may have started.
        mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back to the front.
        DeviceUtil.hideIme(getContext());
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 100 returns search extras in the same id/name/type form that getData
            // reads.
            if (requestCode == 100) {
                //目标列表搜索后返回
                getData(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showContent() {
        // Content state: the error and loading views are hidden, the spinner is stopped and the
        // list layout is shown.
        rentDetailErrorView.setVisibility(View.GONE);
        rentDetailLoadView.setVisibility(View.GONE);
        commLoadingProgress.stop();
        RotateLoading rotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.stop();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The error view also works as a retry button. Its listener is set again on each call and
        // reloads from page 1.
        rentDetailErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHouseList(true) also calls showLoading, so the loading view appears here
                // either way.
                showLoading();
                getHouseList(true);
            }
        });
        rentDetailLoadView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout)rentDetailErrorView.findViewById(R.id.reloadLayout);
        linearLayout.setVisibility(View.VISIBLE);
        RotateLoading rotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.stop();
        contentLayout.setVisibility(View.GONE);
        rentDetailErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Loading state: only the loading view is visible, with its spinner running. The error
        // view and the list are hidden until showContent or showError is called.
        rentDetailLoadView.setVisibility(View.VISIBLE);
        RotateLoading rotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.start();
        rentDetailErrorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }
}
