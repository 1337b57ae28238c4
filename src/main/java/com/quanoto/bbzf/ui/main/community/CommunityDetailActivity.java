/*
 * Shows the detail page of one residential community, identified by an id passed in the launching
 * intent. initData sizes the banner and map, wires adapters and listeners, shows the loading state
 * and requests the community; a successful response fills mCommunity, which setView turns into
 * text rows, banner images, a fixed map preview and a request for up to five rental listings. The
 * map position comes later from an asynchronous geocode of city and address, stored in mLatLng,
 * which gates map taps and the nearby button. Loading, content and error panels are switched by
 * showLoading, showContent and showError, and the error panel retries with the stored id.
 */
package com.quanoto.bbzf.ui.main.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.common.widget.listview.CustomListView;
import com.common.widget.progress.RotateLoading;
import com.common.widget.scrollwidget.MScrollView;
import com.common.widget.viewpager.AutoViewPager;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.common.PhotoPreViewAct;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.RespCommunity;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;
import com.quanoto.bbzf.ui.main.location.NearbyActivity;
import com.quanoto.bbzf.ui.main.mine.LoginActivity;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.RentInActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentDetailPagerAdapter;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小区详情
 */

public class CommunityDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {
    /**
     * Butter Knife injects these views by id from activity_community_detail, so they are null
     * until binding has run and every method that touches them must run after that.
     */
    @BindView(R.id.loadingViewLayout)
    LinearLayout loadingViewLayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.comm_toolbar_bg)
    View commToolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    RelativeLayout toolbarContainer;
    @BindView(R.id.communitDetailBanner)
    AutoViewPager communitDetailBanner;
    @BindView(R.id.communityDetailTitle)
    TextView communityDetailTitle;
    @BindView(R.id.communityDetailContent)
    TextView communityDetailContent;
    @BindView(R.id.communityDetailTime)
    TextView communityDetailTime;
    @BindView(R.id.communityDetailDescribe)
    TextView communityDetailDescribe;
    @BindView(R.id.communityDetailVolume)
    TextView communityDetailVolume;
    @BindView(R.id.communityDetailBuildingCount)
    TextView communityDetailBuildingCount;
    @BindView(R.id.communityDetailHouseCount)
    TextView communityDetailHouseCount;
    @BindView(R.id.communityDetailProperty)
    TextView communityDetailProperty;
    @BindView(R.id.communityDetailPropertyCompany)
    TextView communityDetailPropertyCompany;
    @BindView(R.id.communityDetailDeveloper)
    TextView communityDetailDeveloper;
    @BindView(R.id.communityDetailAcreage)
    TextView communityDetailAcreage;
    @BindView(R.id.communityDetailGreen)
    TextView communityDetailGreen;
    @BindView(R.id.communityDetailRentCount)
    TextView communityDetailRentCount;
    @BindView(R.id.rentDetailListLin)
    LinearLayout rentDetailListLin;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.communityDetailRenList)
    CustomListView communityDetailRenList;
    @BindView(R.id.rentDetailLookInRl)
    RelativeLayout rentDetailLookInRl;
    @BindView(R.id.rentDetailLookRentListTv)
    TextView rentDetailLookRentListTv;
    @BindView(R.id.nearbyRl)
    RelativeLayout nearbyRl;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.collectLin)
    LinearLayout collectLin;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.shareLin)
    LinearLayout shareLin;
    @BindView(R.id.communityDetailBannerNumber)
    TextView communityDetailBannerNumber;
    @BindView(R.id.communitDetailBannerFl)
    FrameLayout communitDetailBannerFl;
    @BindView(R.id.scrollview)
    MScrollView scrollview;
    @BindView(R.id.common_loadingview_iv)
    ImageView commonLoadingviewIv;
    @BindView(R.id.comm_loadingProgress)
    RotateLoading commLoadingProgress;
    @BindView(R.id.detailLoadView)
    RelativeLayout detailLoadView;
    @BindView(R.id.detailView)
    RelativeLayout detailView;
    @BindView(R.id.common_errorview_reload)
    ImageView commonErrorviewReload;
    @BindView(R.id.common_errorview_fail)
    TextView commonErrorviewFail;
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R.id.detailErrorView)
    RelativeLayout detailErrorView;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    /**
     * Obtained from mapView in setView, so it stays null until the first successful load; both
     * geocode callbacks use it to draw the marker.
     */
    private BaiduMap mBaiduMap;
    /**
     * A new GeoCoder is created on every searchGeo call with this activity as listener; onDestroy
     * destroys the one held here.
     */
    private GeoCoder mSearch; // 搜索模块
    private BitmapDescriptor mCurrentMarker;
    private UiSettings mUiSettings; // 地图UI设置
    /**
     * Null until the info request returns non-null data; click handlers check it before use, while
     * setView, setCollect and userHouseCollect expect it to be set already.
     */
    private Community mCommunity;
    /**
     * Created in initData with no data so the banner can be attached early; setView hands it the
     * community images.
     */
    private RentDetailPagerAdapter rentDetailPager;
    private RentListAdapter adapter;
    /**
     * Reused by getHouseList; each call overwrites the same three keys rather than adding new
     * ones.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();
    /**
     * Set only by a successful geocode result; while null, map taps and the nearby button do
     * nothing.
     */
    private LatLng mLatLng;
    /**
     * Banner height in pixels, computed once in initData and used as the scroll distance over
     * which the toolbar background fades in.
     */
    private int bannerHeight;
    /**
     * Kept from the intent so the error panel's retry can request the same community again.
     */
    private String id;


    // 初始化视图
    private void setView() {
        // The pager must receive the images before the counter reads the adapter count, so with
        // four images the counter starts as "1/4".
        rentDetailPager.updateData(mCommunity.getImages());
        communityDetailBannerNumber.setText("1/" + communitDetailBanner.getAdapter().getCount());
        communityDetailTitle.setText(mCommunity.getName());
        // Every row below follows one pattern: if CheckUtil reports the field empty, the same
        // label is shown with the "未知" placeholder; otherwise the value is wrapped in a gray font
        // tag and rendered through Html.fromHtml.
        if (!CheckUtil.isEmpty(mCommunity.getLeaseHouseNum())) {
            communityDetailContent.setText(Html.fromHtml("在租房源<font color='#666666'>" + mCommunity.getLeaseHouseNum() + "</font>套"));
        } else {
            communityDetailContent.setText(Html.fromHtml("在租房源<font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getYearBuilt())) {
            communityDetailTime.setText(Html.fromHtml("建筑年代 : " + mCommunity.getYearBuilt()));
        } else {
            communityDetailTime.setText(Html.fromHtml("建筑年代 : 未知"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getVillageType())) {
            communityDetailDescribe.setText(Html.fromHtml("产权描述 : <font color='#666666'>" + mCommunity.getVillageType() + "</font>"));
        } else {
            communityDetailDescribe.setText(Html.fromHtml("产权描述 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getPlotRatio())) {
            communityDetailVolume.setText(Html.fromHtml("容积率 : <font color='#666666'>" + mCommunity.getPlotRatio() + "</font>"));
        } else {
            communityDetailVolume.setText(Html.fromHtml("容积率 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getBuildingNum())) {
            communityDetailBuildingCount.setText(Html.fromHtml("楼栋总数 : <font color='#666666'>" + mCommunity.getBuildingNum() + "</font>"));
        } else {
            communityDetailBuildingCount.setText(Html.fromHtml("楼栋总数 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getHouseNum())) {
            communityDetailHouseCount.setText(Html.fromHtml("房屋总数 : <font color='#666666'>" + mCommunity.getHouseNum() + "</font>套"));
        } else {
            communityDetailHouseCount.setText(Html.fromHtml("房屋总数 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getPropertyFee())) {
            communityDetailProperty.setText(Html.fromHtml("物业费 : <font color='#666666'>" + mCommunity.getPropertyFee() + "</font>"));
        } else {
            communityDetailProperty.setText(Html.fromHtml("物业费 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getPropertyName())) {
            communityDetailPropertyCompany.setText(Html.fromHtml("物业公司 : <font color='#666666'>" + mCommunity.getPropertyName() + "</font>"));
        } else {
            communityDetailPropertyCompany.setText(Html.fromHtml("物业公司 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getDevelopers())) {
            communityDetailDeveloper.setText(Html.fromHtml("开发商 : <font color='#666666'>" + mCommunity.getDevelopers() + "</font>"));
        } else {
            communityDetailDeveloper.setText(Html.fromHtml("开发商 : <font color='#666666'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mCommunity.getBuiltArea())) {
            // Built area is formatted by StringUtil.getSquare before it is inserted into the
            // markup.
            communityDetailAcreage.setText(Html.fromHtml("建筑面积 : <font color='#666666'>" + StringUtil.getSquare(mCommunity.getBuiltArea()) + "</font>"));
        } else {
            communityDetailAcreage.setText(Html.fromHtml("建筑面积 : <font color='#666666'>未知</font>"));
        }

        // The lease count also appears as the header of the rental list section, in a lighter
        // gray, with the unit kept even in the placeholder text.
        if (!CheckUtil.isEmpty(mCommunity.getLeaseHouseNum())) {
            communityDetailRentCount.setText(Html.fromHtml("在租房源 <font color='#999999'>" + mCommunity.getLeaseHouseNum() + "</font>套"));
        } else {
            communityDetailRentCount.setText(Html.fromHtml("在租房源 <font color='#999999'>未知</font>套"));
        }
        // Draws the collect icon from the isCollect flag just loaded.
        setCollect();

        // Turns the map into a static preview: zoom controls hidden, every gesture disabled, and
        // zoom pinned to a single level, so the only interaction left is the tap that opens the
        // nearby page.
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        mapView.showZoomControls(false);// 隐藏地图上的缩放控件
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(false);// 禁止手势缩放地图
        mUiSettings.setScrollGesturesEnabled(false);// 禁止拖动地图
        // Giving 18 as both maximum and minimum locks the zoom at level 18.
        mBaiduMap.setMaxAndMinZoomLevel(18, 18);// 地图缩放级别
        mUiSettings.setRotateGesturesEnabled(false);// 旋转禁止手势
        // Disables all gestures at once, which also covers the three individual settings above.
        mUiSettings.setAllGesturesEnabled(false);// 地图所有手势设置
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_appointment_tag_gz);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                mCurrentMarker, ResourceUtil.getColor(R.color.common_orange), ResourceUtil.getColor(R.color.red));
        mBaiduMap.setMyLocationConfiguration(config);
        // Taps do nothing until geocoding has stored mLatLng; POI taps return false and are not
        // handled here.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {//点击地图打开周边页面
            public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
                if (mLatLng != null)
                    startActivity(NearbyActivity.getNearbyIntent(getContext(), mLatLng));
            }

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });

        // The location layer is switched off again before geocoding, so the community is marked
        // only by the overlay that onGetGeoCodeResult adds.
        mBaiduMap.setMyLocationEnabled(false);// 关闭定位图层
        // Asynchronous; the result arrives in onGetGeoCodeResult because searchGeo registers this
        // activity as the listener.
        searchGeo(mCommunity.getCityName(), mCommunity.getAddress());
        communitDetailBanner.requestFocus();
        // In touch mode a plain requestFocus fails unless the view is focusable in touch mode, so
        // both focusable flags are set before focus is requested again.
        communitDetailBanner.setFocusable(true);
        communitDetailBanner.setFocusableInTouchMode(true);
        communitDetailBanner.requestFocus();
        communitDetailBanner.requestFocusFromTouch();
    }

    /**
     * Puts the id under the "id" key that initData reads; a null or empty id means no request is
     * made and the loading panel stays up.
     */
    public static Intent getCommunityDetailIntent(Context context, String id) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initData() {

        // Order matters: the loading panel is shown and views are sized and wired before the
        // request, so the response always finds adapters and listeners in place.
        detailView.setLayoutTransition(ViewUtil.getLayoutTransition());
        showLoading();
        initToolbar(toolbarContainer, toolbar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) communitDetailBanner.getLayoutParams();
        params.width = DeviceUtil.getScreenWidth();
        // The banner fills the screen width at 70% of it as height; on a 1080-pixel-wide screen,
        // ceil(756.0) gives 756.
        bannerHeight = (int) Math.ceil(DeviceUtil.getScreenWidth() * 0.7);
        params.height = bannerHeight;
        communitDetailBanner.setLayoutParams(params);
        // Receives the index of the tapped banner image, rebuilds the URL list from mCommunity's
        // images and opens the photo preview at that index; the pager has images only after
        // setView, so mCommunity is set by then.
        rentDetailPager = new RentDetailPagerAdapter(null, getContext(), new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < mCommunity.getImages().size(); i++) {
                    images.add(mCommunity.getImages().get(i).getImageUrl());
                }
                startActivity(PhotoPreViewAct.getPhotoPreIntent(getContext(), images, result));
            }
        });
        communitDetailBanner.setAdapter(rentDetailPager);
        adapter = new RentListAdapter(getContext(), null);
        communityDetailRenList.setAdapter(adapter);
        communityDetailRenList.setOnItemClickListener(this);
        // Pages are zero-based, so page 2 of five images shows "3/5".
        communitDetailBanner.setOnPageChangeListener(new AutoViewPager.onPageChangeListener() {
            @Override
            public void onSelectPage(int page) {
                LogUtil.e("" + page);
                communityDetailBannerNumber.setText((page + 1) + "/" + communitDetailBanner.getAdapter().getCount());
            }
        });
        // The carousel starts before any images arrive; setView later fills it through the shared
        // pager.
        communitDetailBanner.startCarousel();
        communitDetailBanner.setCurrentAnimTime();
        // The toolbar background starts transparent so it lies over the banner until the user
        // scrolls.
        commToolbarBg.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        scrollview.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                LogUtil.e(TAG, scrollY + "-------------------" + bannerHeight);
                // While the scroll offset is within the banner height, the toolbar background
                // fades in. Its alpha is the share of the banner scrolled past; for example, with
                // scrollY 378 and a banner of 756, the scale is 0.5 and the alpha is 127. At
                // offset 0 the background is transparent again, and beyond the banner the plain
                // white background is used instead.
                if (scrollY > 0 && scrollY <= bannerHeight) {
                    float scale = (float) scrollY / bannerHeight;
                    int alpha = (int) (255 * scale);
                    commToolbarBg.setBackgroundColor(ViewUtil.getColorWithAlpha(alpha, ResourceUtil.getColor(R.color.colorPrimary)));
                } else if (scrollY > bannerHeight) {
                    commToolbarBg.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                } else {
                    commToolbarBg.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
                }
            }
        });
        int width = DeviceUtil.getScreenWidth();
        // The map keeps a 750:450 aspect ratio; the product is divided in int arithmetic before
        // Math.ceil, so a 1080 width gives 1080*450/750 = 648.
        int height = (int) Math.ceil(DeviceUtil.getScreenWidth() * 450 / 750);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(width, height);
        mapView.setLayoutParams(mapParams);
        // Agents do not see the collect icon.
        if (UserCache.getUser().isAgent()) {
            collect.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra("id");
        // With a null or empty id no request is sent and the page stays in its loading state.
        if (!CheckUtil.isEmpty(id)) {
            getVillageInfoData(id);
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_detail);
    }

    /**
     * 数据初始化
     */
    private void getVillageInfoData(String id) {
        // On a success flag with data, the community is stored, recorded as browsed, its rental
        // list is requested and the views are filled. A success flag shows the content panel even
        // when data is null. A failure flag or a network error shows the error panel, whose retry
        // calls this method again.
        ServiceManager.getHttpTool(CommunityManager.class).getVillageInfoData(id).subscribe(new MySubscriber<RespCommunity>() {
            @Override
            public void onNext(RespCommunity respCommunity) {
                LogUtil.e(GsonUtil.objectToString(respCommunity));
                if (respCommunity.isSuccess()) {
                    mCommunity = respCommunity.getData();
                    if (mCommunity != null) {
                        CommunityHelper.setBrowseCommunityCache(mCommunity);
                        // The rental list request runs asynchronously, so setView fills the page
                        // without waiting for it.
                        getHouseList(mCommunity.getId());
                        setView();
                    }
                    showContent();
                } else {
                    showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }
        });
    }

    private void searchGeo(String city, String address) {
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Geo搜索
        mSearch.geocode(new GeoCodeOption()
                .city(city)
                .address(address));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share API, the map, the geocoder and the banner carousel; the null
        // checks cover teardown before the views or geocoder exist.
        UMShareAPI.get(this).release();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            // A static call that switches off custom map styling before this map view is
            // destroyed.
            MapView.setMapCustomEnable(false);
            mapView.onDestroy();
        }
        //释放检索对象
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (communitDetailBanner != null) {
            communitDetailBanner.release();
        }
    }

    /**
     * 地理编码搜索结果回调
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result is only logged; mLatLng keeps its earlier value, which is null
        // on the first load, so map taps and the nearby button stay inactive.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtil.e("抱歉，未能找到结果");
            return;
        }
        // Clearing first means a repeated load replaces the marker instead of stacking a second
        // one.
        mBaiduMap.clear();
        mLatLng = result.getLocation();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
        // Centers the fixed-zoom preview on the found location.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f",
                result.getLocation().latitude, result.getLocation().longitude);
        LogUtil.e(strInfo);

    }

    /**
     * 反地理编码搜索结果回调
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Handled like a forward result: a failure is logged and ignored, a success replaces the
        // marker, stores the location and centers the map.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtil.e("抱歉，未能找到结果");
            return;
        }
        mBaiduMap.clear();
        mLatLng = result.getLocation();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        LogUtil.e(result.getAddress() + " adcode: " + result.getAdcode());
    }

    /**
     * 获取在租房源列表
     *
     * @param villageId 楼盘Id
     */
    private void getHouseList(int villageId) {
        // Requests the first page with a page size of five, so the section shows at most five
        // listings.
        requestMap.put("villageId", villageId);
        requestMap.put("pageNum", 1);
        requestMap.put("pageSize", 5);
        ServiceManager.getHttpTool(RentManager.class).getHouseListByTradeVillage(requestMap)
                .subscribe(new MySubscriber<BaseListResp<Rent>>() {
                    @Override
                    public void onNext(BaseListResp<Rent> rentBaseListResp) {
                        LogUtil.e(GsonUtil.objectToString(rentBaseListResp));
                        // A null response, null data or an empty list hides the whole rental
                        // section instead of showing an empty list.
                        if (rentBaseListResp == null || rentBaseListResp.getData() == null || rentBaseListResp.getData().size() == 0) {
                            rentDetailListLin.setVisibility(View.GONE);
                        } else {
                            adapter.refresh(rentBaseListResp.getData());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter; a null item is ignored and the listing's id is
        // passed on as a string.
        Rent batch = (Rent) parent.getItemAtPosition(position);
        if (batch != null) {
            startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
        }
    }

    /**
     * 用户小区收藏
     *
     * @param villageId 楼盘Id
     */
    private void userHouseCollect(String villageId) {
        // Collecting and uncollecting use the same request. On success the local flag is flipped
        // from its previous value, 0 becoming 1 and any other value becoming 0, and the icon is
        // redrawn; on failure the server message is shown and the flag is left alone.
        ServiceManager.getHttpTool(CommunityManager.class).userVillageCollect(villageId).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString respString) {
                if (respString.isSuccess()) {
                    if (mCommunity.getIsCollect() == 0) {
                        ToastUtil.show("收藏成功");
                        mCommunity.setIsCollect(1);
                    } else {
                        ToastUtil.show("取消收藏成功");
                        mCommunity.setIsCollect(0);
                    }

                    setCollect();
                } else {
                    ToastUtil.show(respString.getMessage());
                }
            }
        });
    }


    private void setCollect() {
        // 0 means not collected and shows the outline icon; any other value shows the filled one.
        if (mCommunity.getIsCollect() == 0) {
            collect.setImageResource(R.drawable.icon_collect_white);
        } else {
            collect.setImageResource(R.drawable.icon_collect_white_p);
        }
    }

    @OnClick({R.id.back, R.id.rentDetailLookInRl, R.id.rentDetailLookRentListTv, R.id.nearbyRl, R.id.shareLin, R.id.collectLin})
    public void onViewClicked(View view) {
        // Each branch checks that the data it needs exists; for share and collect the analytics
        // event is logged before that check, so it fires even when nothing else happens.
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.nearbyRl://周边配套
            {
                // Stays inactive until geocoding has produced a location.
                if (mLatLng != null) {
                    String strInfo = String.format("纬度：%f 经度：%f", mLatLng.latitude, mLatLng.longitude);
                    LogUtil.e(strInfo);
                    MobclickAgent.onEvent(getContext(), UMengEvent.xqzy_zbpt);//xqzy_zbpt_* 小区中心-周边配套按钮点击
                    startActivity(NearbyActivity.getNearbyIntent(getContext(), mLatLng));
                }
            }
            break;
            case R.id.rentDetailLookInRl://右上角在租房源 的点击
            {
                if (mCommunity != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.xqzy_zzfy);//xqzy_zzfy 小区中心-右上角在租房源点击
                    startActivity(RentInActivity.getRentInIntent(getContext(), mCommunity.getId().toString()));
                }
            }

            break;
            case R.id.rentDetailLookRentListTv://查看全部在租房源
            {
                if (mCommunity != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.xqzy_gdzzfy);//xqzy_gdzzfy 小区中心-更多在租房源按钮点击
                    startActivity(RentInActivity.getRentInIntent(getContext(), mCommunity.getId().toString()));
                }
            }
            break;
            case R.id.shareLin://小区分享按钮
            {
                MobclickAgent.onEvent(getContext(), UMengEvent.xqzy_fx);//xqzy_fx 小区中心-分享按钮点击
                share();
            }

            break;
            case R.id.collectLin:
            {
                MobclickAgent.onEvent(getContext(), UMengEvent.xqzy_sc);//xqzy_sc 小区详情-收藏
                // A user who is not logged in is sent to the login page and no collect request is
                // made.
                if (mCommunity != null) {
                    if (UserCache.getUser().isLogin()) {
                        userHouseCollect(mCommunity.getId().toString());
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }

            }

            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     */
    private void share() {
        // Builds a web share card from the community's share URL, image, name and lease count,
        // then opens the share panel for four platforms. Any exception while building it, such as
        // mCommunity still being null before the load finishes, is caught and shown as a
        // data-loading toast.
        try {
            UMWeb web = new UMWeb(mCommunity.getShareUrl());
            web.setTitle("比比租房-躺在床上看房");//标题
            web.setThumb(new UMImage(this, mCommunity.getImage()));  //缩略图
            web.setDescription(mCommunity.getName() + "  在租房源" + mCommunity.getLeaseHouseNum() + "套");//描述

            ShareAction shareAction = new ShareAction(this).withMedia(web)
                    //传入平台
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            // A success shows a toast, every error is reported as the app not being installed, and
            // start and cancel are ignored.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                }

                @Override
                public void onResult(SHARE_MEDIA shareMedia) {
                    ToastUtil.show("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                    ToastUtil.show("没有安装应用");
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia) {
                }
            }).open();
        } catch (Exception e) {
            ToastUtil.show("数据加载中");
        }
    }

    @Override
    public void showContent() {
        // Hides the error and loading panels, stops the spinner and shows the content.
        detailErrorView.setVisibility(View.GONE);
        detailLoadView.setVisibility(View.GONE);
        RotateLoading rotateLoading = (RotateLoading)detailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.stop();
        contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError() {
        // The retry listener goes on both the inner error layout and the whole error panel, so a
        // tap on either shows loading and requests the stored id again; the listeners are
        // installed afresh on each call.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getVillageInfoData(id);
            }
        });
        detailErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getVillageInfoData(id);
            }
        });
        detailLoadView.setVisibility(View.GONE);
        RotateLoading rotateLoading = (RotateLoading)detailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.stop();
        contentLayout.setVisibility(View.GONE);
        detailErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Called before the first request and on each retry; it starts the spinner and hides the
        // error and content panels.
        detailLoadView.setVisibility(View.VISIBLE);
        RotateLoading rotateLoading = (RotateLoading) detailLoadView.findViewById(R.id.comm_loadingProgress);
        rotateLoading.start();
        detailErrorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

}
