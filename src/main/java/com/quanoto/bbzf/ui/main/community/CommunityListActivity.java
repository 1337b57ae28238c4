/*
 * Fetches a paged list of communities from the server and shows it, filtered by the user's choice
 * of area and trade area, metro line and station, distance from the current position, or a search
 * keyword. initData builds the filter popup through initWindow, then wires the list,
 * pull-to-refresh, load-more and the location client, and finally requests the first page. The
 * filter is kept in shared fields: popup callbacks, the search result and the location result set
 * them, and every getVillageInfoList call builds its request from them. A refresh (true) restarts
 * at page 1 and replaces the list through displayData, while load-more (false) asks for the next
 * page and appends it. showLoading, showContent and showError switch between the loading, error
 * and content layouts.
 */
package com.quanoto.bbzf.ui.main.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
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
import com.common.utils.ResourceUtil;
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
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupMetroAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupMetroStationAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupNearbyAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupRegionAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.AreaPopupRegionTradeAdapter;
import com.quanoto.bbzf.ui.main.common.adapter.OnPopupItemClick;
import com.quanoto.bbzf.ui.main.common.bean.Area;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.bean.Metro;
import com.quanoto.bbzf.ui.main.common.bean.MetroStation;
import com.quanoto.bbzf.ui.main.common.bean.Trade;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityListAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;
import com.quanoto.bbzf.ui.main.location.LocationHelper;
import com.quanoto.bbzf.ui.main.location.bean.LocationModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the communities on screen; displayData replaces its data on a refresh and appends to
     * it on load-more.
     */
    private CommunityListAdapter communityListAdapter;
    /**
     * Number of the last page shown. A refresh resets it to 1, and it is only incremented after a
     * load-more page arrives non-null, so the next request always asks for listNumber + 1.
     * Example: after a refresh it is 1, load-more asks for page 2, and a successful reply makes it
     * 2.
     */
    private int listNumber = 1;
    /**
     * Tab labels for the first popup list; the tab click handlers switch on positions 0 (area), 1
     * (metro) and 2 (nearby) in this order.
     */
    private ArrayList<String> areaList;
    private AreaPopupAdapter areaPopupAdapter;
    private AreaPopupRegionAdapter areaPopupRegionAdapter;
    private AreaPopupRegionTradeAdapter areaPopupRegionTradeAdapter;
    private AreaPopupMetroStationAdapter metroStationAdapter;
    private AreaPopupNearbyAdapter nearbyAdapter;
    /**
     * Assigned inside the popup's initView, so it and the three list views stay null until the
     * popup builds its content.
     */
    private LinearLayout popupLin;
    /**
     * listView1 shows the tabs, listView2 the area or metro-line level, and listView3 the trade
     * areas, stations or distances for the current choice.
     */
    private ListView listView1;
    private ListView listView2;
    private ListView listView3;
    private CommonPopupWindow window;
    private AreaPopupMetroAdapter metroAdapter;
    /**
     * An empty string means no area filter; getVillageInfoList sends it only when it is non-empty.
     */
    private String areaId;//区域ID
    private String selValue;//搜索关键字
    /**
     * 0 means no station filter, and the same holds for metroId and tradeAreaId; 0 is also the id
     * of each prepended "不限" row.
     */
    private int stationId;//地铁站ID
    private int metroId;//地铁线路ID
    /**
     * Distance taken from the chosen nearby row's remark; only when it is non-empty does the
     * request carry it, together with lat and lng where they are non-zero.
     */
    private String jvli;//距离
    private int tradeAreaId;//商圈ID
    private int cityId;
    /**
     * Started by a nearby choice; its result callback in initData stops it and refreshes the list.
     */
    private LocationClient mLocationClient;
    /**
     * 0 means no position; the location callback sets both on a successful fix, and each filter
     * change other than nearby resets them to 0.
     */
    private double lng;
    private double lat;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.communityWindow)
    RelativeLayout communityWindow;
    @BindView(R.id.communityDistrict)
    TextView communityDistrict;
    /**
     * Arrow icons swapped on the filter label when the popup opens or closes; initData sets their
     * bounds because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
    @BindView(R.id.communitySearch)
    EditText communitySearch;
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    @BindView(R.id.popupWindowBg)
    View popupWindowBg;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.communityStick)
    ImageView communityStick;
    @BindView(R.id.community_content)
    LinearLayout communityContent;
    @BindView(R.id.rentDetailErrorView)
    RelativeLayout rentDetailErrorView;
    @BindView(R.id.rentDetailLoadView)
    RelativeLayout rentDetailLoadView;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.comm_loadingProgress)
    RotateLoading commLoadingProgress;

    /**
     * Prepares the data for each popup level and creates the popup. A "不限" (no limit) row with id
     * 0 is put first in the area, metro and nearby lists, so the first row of each level clears
     * that filter. The popup's initView then wires nested listeners: a tab fills listView2, a row
     * in listView2 fills listView3, and a final pick updates the filter fields and refreshes.
     */
    private void initWindow() {
        areaList = new ArrayList<>();
        areaList.add("区域");
        areaList.add("地铁");
        areaList.add("附近");

        Area area = new Area();
        area.setId(0L);
        area.setName("不限");
        final List<Area> areas = CommonHelper.getAreas();
        // Region click handlers test for id 0L to detect this row, so its id must stay 0L.
        areas.add(0, area);

        Metro metro = new Metro();
        metro.setName("不限");
        metro.setId(0);
        final List<Metro> metros = CommonHelper.getMetros();
        metros.add(0, metro);

        areaPopupRegionAdapter = new AreaPopupRegionAdapter(getContext(), areas);
        areaPopupAdapter = new AreaPopupAdapter(getContext(), areaList);
        metroAdapter = new AreaPopupMetroAdapter(getContext(), metros);
        // Trade and station adapters start without data; they are filled when a region or metro
        // line is checked.
        areaPopupRegionTradeAdapter = new AreaPopupRegionTradeAdapter(getContext(), null);
        metroStationAdapter = new AreaPopupMetroStationAdapter(getContext(), null);
        CodeData codeData = new CodeData();
        codeData.setName("不限");
        // An empty remark means picking this row sets jvli to "", so the request after the next
        // location fix carries no distance, lat or lng.
        codeData.setRemark("");
        List<CodeData> codeDatas = CommonHelper.getNearbys();
        codeDatas.add(0, codeData);
        nearbyAdapter = new AreaPopupNearbyAdapter(getContext(), codeDatas);
        // Popup is screen-wide and 60% of the screen high; on a 1920 px tall screen that is (int)
        // 1152.0 = 1152 px.
        window = new CommonPopupWindow(getContext(), R.layout.popup_community, DeviceUtil.getScreenWidth(), (int) (DeviceUtil.getScreenHight() * 0.6)) {
            @Override
            protected void initView() {
                View view = getContentView();
                listView1 = (ListView) view.findViewById(R.id.list1);
                listView2 = (ListView) view.findViewById(R.id.list2);
                listView3 = (ListView) view.findViewById(R.id.list3);
                popupLin = (LinearLayout) view.findViewById(R.id.popupLin);
                popupLin.setLayoutTransition(ViewUtil.getLayoutTransition());
                // Both callbacks bind the second and third lists for the given tab with the same
                // listeners. Either one therefore leaves the same adapters in place, and a tab can
                // be populated without a tap on it.
                areaPopupAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                    @Override
                    public void onClick(int position) {
                        areaPopupAdapter.setCheckPosition(position);
                        areaPopupAdapter.notifyDataSetChanged();
                        // Area tab: the second list shows regions, and the third shows the trade
                        // areas of the checked region.
                        if (position == 0) {//区域
                            listView2.setVisibility(View.VISIBLE);
                            areaPopupRegionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    areaPopupRegionAdapter.setCheckPosition(position);
                                    // Moves the trade check back to the first ("不限") row, so a
                                    // newly chosen region starts with no trade area selected.
                                    areaPopupRegionTradeAdapter.setCheckPosition(0);
                                    // The "不限" region clears every popup filter (the search
                                    // keyword in selValue is kept), refreshes and closes the
                                    // popup. Any other region only records areaId and waits for a
                                    // trade-area pick before fetching.
                                    if (0L == areaPopupRegionAdapter.getItem(position).getId()) {//不限
                                        //清理其他所有条件,刷新页面
                                        areaId = "";
                                        tradeAreaId = 0;
                                        lat = 0;
                                        lng = 0;
                                        jvli = "";
                                        metroId = 0;
                                        stationId = 0;
                                        getVillageInfoList(true);
                                        window.getPopupWindow().dismiss();
                                    } else {
                                        areaId = areaPopupRegionAdapter.getItem(position).getId().toString();
                                        areaPopupRegionAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onCheckEd(int position) {
                                    // Runs for the checked region: the trade list listener is
                                    // attached, then the region's trades are shown in the third
                                    // list.
                                    areaPopupRegionTradeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                        @Override
                                        public void onClick(int position) {
                                            areaPopupRegionTradeAdapter.setCheckPosition(position);
                                            // Keeps areaId and clears the nearby and metro
                                            // filters, so the request carries areaId plus this
                                            // trade area. Picking the "不限" trade row sets
                                            // tradeAreaId to 0, so only areaId is sent.
                                            tradeAreaId = areaPopupRegionTradeAdapter.getItem(position).getId();
                                            lat = 0;
                                            lng = 0;
                                            metroId = 0;
                                            stationId = 0;
                                            jvli = "";
                                            window.getPopupWindow().dismiss();
                                            getVillageInfoList(true);
                                        }

                                        @Override
                                        public void onCheckEd(int position) {

                                        }
                                    });
                                    listView3.setAdapter(areaPopupRegionTradeAdapter);
                                    // Trades of the checked region. A null list becomes an empty
                                    // one, and a "不限" row with id 0 is put first unless the first
                                    // entry's id already equals 0, so checking the same region
                                    // again adds no second row. Example: [A, B] becomes [不限, A,
                                    // B], and a later check leaves it unchanged.
                                    List<Trade> list = areaPopupRegionAdapter.getItem(position).getTrades();
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    // The list is non-null after the replacement above, so only
                                    // its size decides the branch; an empty list ends up as just
                                    // the "不限" row.
                                    if (list != null && list.size() > 0) {
                                        if (!list.get(0).getId().equals(0)) {
                                            Trade trade = new Trade();
                                            trade.setId(0);
                                            trade.setTradeName("不限");
                                            list.add(0, trade);
                                        }
                                    } else {
                                        Trade trade = new Trade();
                                        trade.setId(0);
                                        trade.setTradeName("不限");
                                        list.add(0, trade);
                                    }
                                    areaPopupRegionTradeAdapter.refresh(list);
                                }
                            });
                            listView2.setAdapter(areaPopupRegionAdapter);
                            areaPopupRegionAdapter.refresh(CommonHelper.getAreas());
                        } else if (1 == position) {//地铁
                            listView2.setVisibility(View.VISIBLE);
                            metroAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    metroAdapter.setCheckPosition(position);
                                    // Moves the station check back to the first ("不限") row for the
                                    // newly chosen line.
                                    metroStationAdapter.setCheckPosition(0);
                                    // Line id 0 is the "不限" row: it clears all popup filters,
                                    // refreshes and closes the popup. Any other line only records
                                    // metroId and waits for a station pick.
                                    if (metroAdapter.getItem(position).getId() == 0) {//设置不限一级地铁
                                        //清理其他所有条件,刷新页面
                                        areaId = "";
                                        tradeAreaId = 0;
                                        lat = 0;
                                        lng = 0;
                                        jvli = "";
                                        metroId = 0;
                                        stationId = 0;
                                        getVillageInfoList(true);
                                        window.getPopupWindow().dismiss();
                                    } else {
                                        metroId = metroAdapter.getItem(position).getId();
                                        metroAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onCheckEd(int position) {
                                    metroStationAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                        @Override
                                        public void onClick(int position) {
                                            MetroStation choose = metroStationAdapter.getItem(position);
                                            metroStationAdapter.setCheckPosition(position);
                                            // A station pick clears the area, trade and nearby
                                            // filters but keeps the metroId from the line click,
                                            // so both ids are sent. The "不限" station has id 0, so
                                            // picking it sends only metroId.
                                            stationId = choose.getStationId();
                                            areaId = "";
                                            tradeAreaId = 0;
                                            lat = 0;
                                            lng = 0;
                                            jvli = "";
                                            window.getPopupWindow().dismiss();
                                            getVillageInfoList(true);
                                        }

                                        @Override
                                        public void onCheckEd(int position) {

                                        }
                                    });
                                    listView3.setAdapter(metroStationAdapter);
                                    // Same handling as the trade list: null becomes empty, and a
                                    // station 0 "不限" row is put first unless the first station
                                    // already has id 0.
                                    List<MetroStation> metroStations = metroAdapter.getItem(position).getMetroStation();
                                    if (metroStations == null) {
                                        metroStations = new ArrayList<>();
                                    }
                                    if (metroStations != null && metroStations.size() > 0) {
                                        if (metroStations.get(0).getStationId() != 0) {
                                            MetroStation metroStation = new MetroStation();
                                            metroStation.setStationId(0);
                                            metroStation.setStationName("不限");
                                            metroStations.add(0, metroStation);
                                        }
                                    } else {
                                        MetroStation metroStation = new MetroStation();
                                        metroStation.setStationId(0);
                                        metroStation.setStationName("不限");
                                        metroStations.add(0, metroStation);
                                    }
                                    metroStationAdapter.refresh(metroStations);
                                }
                            });
                            listView2.setAdapter(metroAdapter);
                        } else if (2 == position) {
                            listView2.setVisibility(View.GONE);
                            listView3.setAdapter(nearbyAdapter);
                            nearbyAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    // Records the distance, clears the other filters and starts
                                    // location, then closes the popup. The list is refreshed
                                    // later, only when the location callback reports a successful
                                    // fix.
                                    jvli = nearbyAdapter.getItem(position).getRemark();
                                    nearbyAdapter.setCheckPosition(position);
                                    tradeAreaId = 0;
                                    metroId = 0;
                                    areaId = "";
                                    stationId = 0;
                                    mLocationClient.start();
                                    window.getPopupWindow().dismiss();
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                        }
                    }

                    // Mirrors onClick for the tab that the adapter reports as checked, with the
                    // same three branches and listeners.
                    @Override
                    public void onCheckEd(int position) {
                        if (position == 0) {//区域
                            listView2.setVisibility(View.VISIBLE);
                            areaPopupRegionAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    areaPopupRegionAdapter.setCheckPosition(position);
                                    areaPopupRegionTradeAdapter.setCheckPosition(0);
                                    if (0L == areaPopupRegionAdapter.getItem(position).getId()) {//不限
                                        //清理其他所有条件,刷新页面
                                        areaId = "";
                                        tradeAreaId = 0;
                                        lat = 0;
                                        lng = 0;
                                        jvli = "";
                                        metroId = 0;
                                        stationId = 0;
                                        getVillageInfoList(true);
                                        window.getPopupWindow().dismiss();
                                    } else {
                                        areaId = areaPopupRegionAdapter.getItem(position).getId().toString();
                                        areaPopupRegionAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onCheckEd(int position) {
                                    areaPopupRegionTradeAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                        @Override
                                        public void onClick(int position) {
                                            areaPopupRegionTradeAdapter.setCheckPosition(position);
                                            tradeAreaId = areaPopupRegionTradeAdapter.getItem(position).getId();
                                            lat = 0;
                                            lng = 0;
                                            metroId = 0;
                                            stationId = 0;
                                            jvli = "";
                                            getVillageInfoList(true);
                                            window.getPopupWindow().dismiss();
                                        }

                                        @Override
                                        public void onCheckEd(int position) {

                                        }
                                    });
                                    listView3.setAdapter(areaPopupRegionTradeAdapter);
                                    List<Trade> list = areaPopupRegionAdapter.getItem(position).getTrades();
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    if (list != null && list.size() > 0) {
                                        if (!list.get(0).getId().equals(0)) {
                                            Trade trade = new Trade();
                                            trade.setId(0);
                                            trade.setTradeName("不限");
                                            list.add(0, trade);
                                        }
                                    } else {
                                        Trade trade = new Trade();
                                        trade.setId(0);
                                        trade.setTradeName("不限");
                                        list.add(0, trade);
                                    }
                                    areaPopupRegionTradeAdapter.refresh(list);
                                }
                            });
                            listView2.setAdapter(areaPopupRegionAdapter);
                            areaPopupRegionAdapter.refresh(CommonHelper.getAreas());
                        } else if (1 == position) {//地铁
                            listView2.setVisibility(View.VISIBLE);
                            metroAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    metroAdapter.setCheckPosition(position);
                                    metroStationAdapter.setCheckPosition(0);
                                    if (metroAdapter.getItem(position).getId() == 0) {//设置不限一级地铁
                                        //清理其他所有条件,刷新页面
                                        areaId = "";
                                        tradeAreaId = 0;
                                        lat = 0;
                                        lng = 0;
                                        jvli = "";
                                        metroId = 0;
                                        stationId = 0;
                                        getVillageInfoList(true);
                                        window.getPopupWindow().dismiss();
                                    } else {
                                        metroId = metroAdapter.getItem(position).getId();
                                        metroAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onCheckEd(int position) {
                                    metroStationAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                        @Override
                                        public void onClick(int position) {
                                            MetroStation choose = metroStationAdapter.getItem(position);
                                            metroStationAdapter.setCheckPosition(position);
                                            stationId = choose.getStationId();
                                            areaId = "";
                                            tradeAreaId = 0;
                                            lat = 0;
                                            lng = 0;
                                            jvli = "";
                                            window.getPopupWindow().dismiss();
                                            getVillageInfoList(true);
                                        }

                                        @Override
                                        public void onCheckEd(int position) {

                                        }
                                    });
                                    listView3.setAdapter(metroStationAdapter);
                                    List<MetroStation> metroStations = metroAdapter.getItem(position).getMetroStation();
                                    if (metroStations == null) {
                                        metroStations = new ArrayList<>();
                                    }
                                    if (metroStations != null && metroStations.size() > 0) {
                                        if (metroStations.get(0).getStationId() != 0) {
                                            MetroStation metroStation = new MetroStation();
                                            metroStation.setStationId(0);
                                            metroStation.setStationName("不限");
                                            metroStations.add(0, metroStation);
                                        }
                                    } else {
                                        MetroStation metroStation = new MetroStation();
                                        metroStation.setStationId(0);
                                        metroStation.setStationName("不限");
                                        metroStations.add(0, metroStation);
                                    }
                                    metroStationAdapter.refresh(metroStations);
                                }
                            });
                            listView2.setAdapter(metroAdapter);
                        } else if (2 == position) {
                            // Nearby listener for the checked tab: it records the distance, clears
                            // the other filters and starts location, as the tap handler does.
                            nearbyAdapter.setOnPopupItemClick(new OnPopupItemClick() {
                                @Override
                                public void onClick(int position) {
                                    jvli = nearbyAdapter.getItem(position).getRemark();
                                    nearbyAdapter.setCheckPosition(position);
                                    stationId = 0;
                                    tradeAreaId = 0;
                                    metroId = 0;
                                    areaId = "";
                                    mLocationClient.start();
                                    window.getPopupWindow().dismiss();
                                }

                                @Override
                                public void onCheckEd(int position) {

                                }
                            });
                            listView2.setVisibility(View.GONE);
                            listView3.setAdapter(nearbyAdapter);
                            // Unlike the tap branch, this one also notifies the nearby adapter, so
                            // the distance rows redraw with their current check.
                            nearbyAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The tab list gets its adapter only after the adapter's listener is set, so the
                // first tab interaction already reaches the handlers above.
                listView1.setAdapter(areaPopupAdapter);
                areaPopupAdapter.notifyDataSetChanged();
            }

            @Override
            protected void initEvent() {

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow pw = getPopupWindow();
                // Undoes what showWindow changed: restores the black text and the down arrow on
                // the filter label and hides the dimming background. The null checks guard the
                // bound views.
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (communityDistrict != null) {
                            communityDistrict.setTextColor(ResourceUtil.getColor(R.color.color_black_333));
                            communityDistrict.setCompoundDrawables(null, null, drawableDown, null);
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
     * Order matters: initWindow creates the popup and its adapters before anything can open it,
     * the arrow drawables get bounds before showWindow or the dismiss listener use them, and the
     * list gets its adapter and listeners before the first getVillageInfoList call.
     */
    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        initWindow();
        frameLayout.setLayoutTransition(ViewUtil.getLayoutTransition());
        drawableDown = getResources().getDrawable(R.drawable.icon_xiala);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.icon_shangla);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        communityListAdapter = new CommunityListAdapter(getContext(), null);
        refreshListView.setAdapter(communityListAdapter);
        refreshListView.setOnItemClickListener(CommunityListActivity.this);
        // Fires when the list reaches its end; loads the next page and appends it without the
        // loading overlay.
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                getVillageInfoList(false);
            }
        });
        // Pull-to-refresh stamps the header with the current date and time, clears the list's
        // all-loaded flag so load-more works again, and reloads page 1.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                getVillageInfoList(true);
            }
        });
        // Only a successful fix stores lat and lng, stops the client and refreshes. A failed
        // result leaves the client running and fetches nothing.
        mLocationClient = LocationHelper.getLocationClient(new LocationHelper.MyLocationListener(new LocationHelper.LocationResult() {
            @Override
            public void onResult(LocationModel locationModel) {
                if (locationModel.isLocationSuccess()) {
                    lat = locationModel.getLatitude();
                    lng = locationModel.getLongitude();
                    mLocationClient.stop();
                    getVillageInfoList(true);
                }
            }
        }));
        // The search field cannot take focus or show a cursor, so a tap reaches onViewClicked and
        // opens the search screen instead of the keyboard.
        communitySearch.setCursorVisible(false);
        communitySearch.setFocusable(false);
        communitySearch.setFocusableInTouchMode(false);
        getVillageInfoList(true);
        refreshListView.getRefreshableView().setCustomOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button is shown once the first visible item index is above 1;
                // tapping it selects position 1.
                if (firstVisibleItem > 1) {
                    communityStick.setVisibility(View.VISIBLE);
                } else {
                    communityStick.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Highlights the filter label with the up arrow and orange text, shows the dimming background,
     * then shows the popup anchored to communityWindow. The popup's dismiss listener reverses
     * these changes.
     */
    public void showWindow() {
        areaPopupAdapter.notifyDataSetChanged();
        if (null != communityDistrict) {
            communityDistrict.setCompoundDrawables(null, null, drawableUp, null);
            communityDistrict.setTextColor(ResourceUtil.getColor(R.color.common_orange));
        }
        if (null != popupWindowBg) {
            popupWindowBg.setVisibility(View.VISIBLE);
        }
        window.showBashOfAnchor(communityWindow, new CommonPopupWindow.LayoutGravity(129), 0, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_list);
    }

    /**
     * Handles the four bound views. Search opens with request code 100, which onActivityResult
     * matches. The back-to-top case is also triggered from displayData through performClick.
     */
    @OnClick({R.id.back, R.id.communityWindow, R.id.communitySearch, R.id.communityStick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回
                onBack();
                break;
            case R.id.communityWindow:
                //筛选条件
                MobclickAgent.onEvent(getContext(), UMengEvent.xqlb_sx_qy);
                showWindow();
                break;
            case R.id.communitySearch:
                //搜索栏
                MobclickAgent.onEvent(getContext(), UMengEvent.xqlb_ss);
                startActivityForResult(new Intent(getContext(), CommunitySearchActivity.class), 100);
                break;
            case R.id.communityStick:
                // Posted so the selection is applied after any layout already queued, such as the
                // one caused by refreshing the adapter in displayData.
                refreshListView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.getRefreshableView().setSelection(1);
                    }
                });
                break;
        }
    }

    /**
     * Builds the request from the filter fields, adding each only when set (non-empty string or
     * non-zero id); cityId is always sent, and lat/lng only together with a distance. Example:
     * areaId "5" and tradeAreaId 12 on a refresh give cityId, areaId "5", tradeAreaId 12, pageNum
     * 1 and pageSize 10. isFlag true shows loading and restarts at page 1; false asks for
     * listNumber + 1 and leaves listNumber to displayData.
     */
    private void getVillageInfoList(final boolean isFlag) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("cityId", CommonHelper.getLocationCityId());//获取定位的城市
        if (!CheckUtil.isEmpty(selValue)) {
            requestMap.put("selValue", selValue);//搜索
        }
        if (!CheckUtil.isEmpty(areaId)) {
            requestMap.put("areaId", areaId);//区域
        }
        if (tradeAreaId != 0) {
            requestMap.put("tradeAreaId", tradeAreaId);//商圈
        }
        if (!CheckUtil.isEmpty(jvli)) {
            requestMap.put("jvli", jvli);// 附近
            if (0 != lat) {
                requestMap.put("lat", lat);
            }
            if (0 != lng) {
                requestMap.put("lng", lng);
            }
        }
        if (stationId != 0) {
            requestMap.put("stationId", stationId);//地铁二级
        }
        if (metroId != 0) {
            requestMap.put("metroId", metroId);//地铁一级参数ID
        }
        if (isFlag) {
            showLoading();
            listNumber = 1;
            requestMap.put("pageNum", 1);
            // Clears the list's all-loaded flag, so a refresh after reaching the last page can
            // load further pages again.
            refreshListView.getRefreshableView().resetAllLoadingComplete();
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        // Page size 10 matches the "fewer than 10" checks in displayData, which treat a short page
        // as the last one.
        requestMap.put("pageSize", 10);
        // A successful reply goes to displayData. A failed reply or an error shows the error
        // layout only for a refresh; a failed load-more leaves the shown list in place.
        ServiceManager.getHttpTool(CommunityManager.class).getVillageInfoList(requestMap).subscribe(new MySubscriber<BaseListResp<Community>>() {
            @Override
            public void onNext(final BaseListResp<Community> communityBaseListResp) {
                LogUtil.e(GsonUtil.objectToString(communityBaseListResp));
                if (communityBaseListResp.isSuccess()) {
                    displayData(communityBaseListResp.getData(), isFlag);
                } else {
                    if (isFlag) {
                        showError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFlag) {
                    showError();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Reads the row through the parent, so the position is resolved by the list's own adapter; a
     * null item is ignored, otherwise the community's id opens the detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Community batch = (Community) parent.getItemAtPosition(position);
        if (batch != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.xqlb_xq);
            startActivity(CommunityDetailActivity.getCommunityDetailIntent(getContext(), batch.getId().toString()));
        }
    }

    /**
     * 展示数据
     *
     * @param list   显示数据
     * @param isFlag 是否是刷新
     */
    protected void displayData(List<Community> list, boolean isFlag) {
        // Refresh path: ends the pull animation, treats null as empty, marks loading done and, for
        // fewer than 10 rows, marks the list fully loaded. It replaces the rows and scrolls to the
        // top, then shows the error layout for an empty result. Example: 7 rows are shown with no
        // further load-more, and 0 rows show the error layout.
        if (isFlag) {
            refreshListView.onRefreshComplete();
            if (list == null) {
                list = new ArrayList<>();
            }
            refreshListView.getRefreshableView().loadingCompleted();
            if (list.size() < 10) {
                refreshListView.getRefreshableView().allLoadingComplete();
            }
            communityListAdapter.refresh(list);
            // Runs the back-to-top click handler, so a refreshed list starts from position 1
            // again.
            communityStick.performClick();
            if (null == list || 0 == list.size()) {
                showError();
                return;
            }
        } else {
            // Load-more path: a null page returns without counting it, so the same page is
            // requested next time. Otherwise listNumber grows by one, a page under 10 rows stops
            // further loading, and the rows are appended.
            refreshListView.getRefreshableView().loadingCompleted();
            if (null == list) {
                return;
            }
            listNumber++;
            if (list.size() < 10) {
                refreshListView.getRefreshableView().loadingCompleted();
                refreshListView.getRefreshableView().allLoadingComplete();
            } else {
                refreshListView.getRefreshableView().loadingCompleted();
            }
            communityListAdapter.load(list);
        }
        // Reached for a non-empty refresh or any appended page; swaps the loading or error layout
        // for the list.
        showContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed search result applies. The returned text becomes the keyword shown in
        // the search field, every popup filter is cleared so the keyword is searched alone, and
        // page 1 is reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String str = data.getStringExtra("searchStr");
                    communitySearch.setText(str);
                    selValue = str;
                    stationId = 0;
                    areaId = "";
                    metroId = 0;
                    tradeAreaId = 0;
                    lat = 0;
                    lng = 0;
                    jvli = "";
                    getVillageInfoList(true);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates that a nearby choice may have started, so their callback no
        // longer refreshes after the activity is gone.
        mLocationClient.stop();
    }

    @Override
    public void showContent() {
        // Hides the error and loading layouts, stops both references to the loading spinner (the
        // bound field and the one found inside the loading layout), then shows the list.
        rentDetailErrorView.setVisibility(View.GONE);
        rentDetailLoadView.setVisibility(View.GONE);
        commLoadingProgress.stop();
        RotateLoading commLoadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        commLoadingProgress.stop();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        if (null != rentDetailErrorView) {
            // Tapping the error layout retries with a full refresh; showLoading runs here and
            // again inside getVillageInfoList.
            rentDetailErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    getVillageInfoList(true);
                }
            });
            rentDetailLoadView.setVisibility(View.GONE);
            RotateLoading commLoadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
            commLoadingProgress.stop();
            LinearLayout reloadingLayout = (LinearLayout) rentDetailErrorView.findViewById(R.id.reloadLayout);
            reloadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            rentDetailErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner layout and hides the error and list layouts, so a failed reply must
        // call showError and a successful one showContent to leave this state.
        rentDetailLoadView.setVisibility(View.VISIBLE);
        RotateLoading commLoadingProgress = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        commLoadingProgress.start();
        rentDetailErrorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }
}
