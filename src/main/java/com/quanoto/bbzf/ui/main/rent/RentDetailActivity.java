/*
 * Shows one rental listing fetched by its id: an image banner, labelled attribute rows, a
 * disclaimer link, a fixed map with a geocoded marker, related listings, and buttons to collect,
 * share and book a viewing. initData sizes the views, creates the adapters and geocoder, reads the
 * intent extras and requests the listing. On success mRent is stored, related listings are
 * requested, setView fills the views and initMap starts geocoding; the geocode callback sets
 * mLatLng, which the map click and nearby link need. showLoading, showError and showContent switch
 * between three mutually exclusive containers, and the appointment dialog either creates a booking
 * or, when opened with a bespeak id, updates one.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.common.dialog.IDialogListener;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.common.widget.listview.CustomListView;
import com.common.widget.progress.RotateLoading;
import com.common.widget.scrollwidget.MScrollView;
import com.common.widget.textview.Clickable;
import com.common.widget.viewpager.AutoViewPager;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.base.EventBusCenter;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.PhotoPreViewAct;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.WebViewActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.CommunityDetailActivity;
import com.quanoto.bbzf.ui.main.location.NearbyActivity;
import com.quanoto.bbzf.ui.main.mine.LoginActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentDetailPagerAdapter;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.bean.RespRent;
import com.quanoto.bbzf.ui.main.rent.common.RentAppointmentDialog;
import com.quanoto.bbzf.ui.main.rent.common.RentHelper;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own related-list item listener, scroll listener for the toolbar fade, and geocode
 * result listener, so these callbacks all run against the same mRent, mLatLng and map fields.
 */
public class RentDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, MScrollView.OnScrollListener, OnGetGeoCoderResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    RelativeLayout toolbarContainer;
    @BindView(R.id.loadingViewLayout)
    LinearLayout loadingViewLayout;
    @BindView(R.id.rentDetailBanner)
    AutoViewPager rentDetailBanner;
    @BindView(R.id.rentDetailBannerFl)
    FrameLayout rentDetailBannerFl;
    @BindView(R.id.rentDetailBannerNumber)
    TextView rentDetailBannerNumber;
    @BindView(R.id.communityDetailTitle)
    TextView communityDetailTitle;
    @BindView(R.id.rentDetailView)
    FrameLayout rentDetailView;
    @BindView(R.id.comm_toolbar_bg)
    View commToolbarBg;
    @BindView(R.id.rentDetailAddressName)
    TextView rentDetailAddressName;
    @BindView(R.id.rentDetailAddress)
    TextView rentDetailAddress;
    @BindView(R.id.rentDetailSquare)
    TextView rentDetailSquare;
    @BindView(R.id.rentDetailHouseType)
    TextView rentDetailHouseType;
    @BindView(R.id.rentDetailCommunity)
    TextView rentDetailCommunity;
    @BindView(R.id.rentDetailMetro)
    TextView rentDetailMetro;
    @BindView(R.id.rentDetailYear)
    TextView rentDetailYear;
    @BindView(R.id.rentDetailFloor)
    TextView rentDetailFloor;
    @BindView(R.id.communityDetailDirection)
    TextView communityDetailDirection;
    @BindView(R.id.rentDetailAdorn)
    TextView rentDetailAdorn;
    @BindView(R.id.rentDetailMoney)
    TextView rentDetailMoney;
    @BindView(R.id.rentDetailContent)
    TextView rentDetailContent;
    @BindView(R.id.rentDetailTime)
    TextView rentDetailTime;
    @BindView(R.id.rentDetailLandContent)
    TextView rentDetailLandContent;
    @BindView(R.id.rentDetailRenList)
    CustomListView rentDetailRenList;
    @BindView(R.id.rentDetailRentCount)
    TextView rentDetailRentCount;
    @BindView(R.id.rentDetailScroll)
    MScrollView rentDetailScroll;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.nearbyLin)
    LinearLayout nearbyLin;
    @BindView(R.id.rentDetailLookRentListTv)
    TextView rentDetailLookRentListTv;
    @BindView(R.id.rentDetailLookRentListRl)
    RelativeLayout rentDetailLookRentListRl;
    @BindView(R.id.rentDetailListLin)
    LinearLayout rentDetailListLin;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.collectLin)
    LinearLayout collectLin;
    @BindView(R.id.shareLin)
    LinearLayout shareLin;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rentDetailErrorView)
    RelativeLayout rentDetailErrorView;
    @BindView(R.id.rentDetailLoadView)
    RelativeLayout rentDetailLoadView;
    @BindView(R.id.comm_loadingProgress)
    RotateLoading commLoadingProgress;
    @BindView(R.id.common_loadingview_iv)
    ImageView commonLoadingviewIv;
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R.id.common_errorview_reload)
    ImageView commonErrorviewReload;
    @BindView(R.id.common_errorview_fail)
    TextView commonErrorviewFail;
    @BindView(R.id.rentDetailSubmit)
    TextView rentDetailSubmit;

    /**
     * Toolbar background color from colorPrimary, set in initMeasure and blended with a
     * scroll-based alpha in onScroll.
     */
    private int baseColor;

    /**
     * Listing id from the "id" extra; reused by the retry listeners in showError to fetch the same
     * listing again.
     */
    private String id;

    /**
     * Starts as an estimate from screen width, then is overwritten with the measured banner height
     * on the first layout pass; onScroll divides by it.
     */
    private int bannerHeight;
    private RentDetailPagerAdapter rentDetailPager;
    private RentListAdapter rentListAdapter;
    /**
     * Kept as a field and reused, so each getHouseList call overwrites the same three keys rather
     * than adding new ones.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();

    /**
     * Marker bitmap handed to the my-location configuration in initMap.
     */
    private BitmapDescriptor mCurrentMarker;

    // 百度地图
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;

    // 经纬度
    private LatLng mLatLng;
    /**
     * True only when the activity was opened through the bespeakId factory; decides whether a
     * confirmed time updates an existing booking or creates a new one.
     */
    private boolean isUpdate;
    /**
     * Existing booking id sent by updateUserBespeakEdit; null unless the update factory was used.
     */
    private String bespeakId;
    /**
     * When true, setView opens the appointment dialog as soon as a listing that is still open
     * loads.
     */
    private boolean isReAppointment;

    /**
     * Plain entry point: only the listing id, so no appointment dialog opens on its own.
     */
    public static Intent getRentDetailIntent(Context context, String id) {
        Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Adds the isReAppointment flag, which makes setView open the booking dialog automatically
     * while still creating a new booking.
     */
    public static Intent getRentDetailIntent(Context context, String id, boolean isReAppointment) {
        Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isReAppointment", isReAppointment);
        return intent;
    }

    /**
     * Update mode: sets isUpdate and the booking id, so the dialog opens on load and a confirmed
     * time is sent as a change to that booking.
     */
    public static Intent getRentDetailIntent(Context context, String id, String bespeakId) {
        Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isUpdate", true);
        intent.putExtra("bespeakId", bespeakId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_detail);
    }

    /**
     * Runs the whole setup in order: loading state first, then view sizing, adapters, geocoder and
     * layout listener, and finally the network request, so every callback the request triggers
     * finds its collaborators already created.
     */
    @Override
    protected void initData() {
        rentDetailView.setLayoutTransition(ViewUtil.getLayoutTransition());
        // Hides the content until getHouseInfoData reports success or failure.
        showLoading();

        initToolbar(toolbarContainer, toolbar);
        // baseColor must exist before the scroll listener is registered in the layout callback
        // below.
        initMeasure();

        // banner
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rentDetailBanner.getLayoutParams();
        // Banner is full width with height 0.7 of the width rounded up; a 1080-pixel screen gives
        // about 756 pixels.
        params.width = DeviceUtil.getScreenWidth();
        bannerHeight = (int) Math.ceil(DeviceUtil.getScreenWidth() * 0.7);
        params.height = bannerHeight;
        rentDetailBanner.setLayoutParams(params);

        // The adapter reports the tapped image index; the click builds the list of image URLs from
        // mRent and opens the preview at that index, so it relies on mRent already being loaded
        // when images are shown.
        rentDetailPager = new RentDetailPagerAdapter(null, getContext(), new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        super.onResult(result);
                        ArrayList<String> images = new ArrayList<String>();
                        for (int i = 0; i < mRent.getImages().size(); i++) {
                            images.add(mRent.getImages().get(i).getImageUrl());
                        }
                        startActivity(PhotoPreViewAct.getPhotoPreIntent(getContext(), images, result));
                    }
                }
        );
        rentDetailBanner.setAdapter(rentDetailPager);

        rentListAdapter = new RentListAdapter(getContext(), null);
        rentDetailRenList.setAdapter(rentListAdapter);
        rentDetailRenList.setOnItemClickListener(this);

        // Pages are zero-based, so showing page 2 of 5 images sets the counter to "3/5".
        rentDetailBanner.setOnPageChangeListener(new AutoViewPager.onPageChangeListener() {
            @Override
            public void onSelectPage(int page) {
                rentDetailBannerNumber.setText((page + 1) + "/" + rentDetailBanner.getAdapter().getCount());
            }
        });

        rentDetailBanner.startCarousel();
        rentDetailBanner.setCurrentAnimTime();

        rentDetailScroll.setLayoutTransition(ViewUtil.getLayoutTransition());

        // 地址解析
        mSearch = GeoCoder.newInstance();
        // The geocoder must exist before the listing request returns, because initMap geocodes
        // immediately and results come back to onGetGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

        //监听控件大小改变
        ViewTreeObserver vto = rentDetailBanner.getViewTreeObserver();
        // The listener removes itself on its first call, so it runs once; only after the real
        // banner height is known is the scroll listener attached, so onScroll never divides by an
        // unmeasured height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rentDetailBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = rentDetailBanner.getHeight();
                rentDetailScroll.setOnScrollListener(RentDetailActivity.this);
            }
        });

        // Missing extras default to null or false, which gives the plain viewing mode of the first
        // factory.
        id = getIntent().getStringExtra("id");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        isReAppointment = getIntent().getBooleanExtra("isReAppointment", false);
        bespeakId = getIntent().getStringExtra("bespeakId");

        // 固定高度
        int width = DeviceUtil.getScreenWidth();
        // Map height keeps a 750:422 ratio to the width; the multiply and divide happen on
        // integers, so a 1080-pixel width gives 455760 / 750 = 607 after truncation.
        int height = (int) Math.ceil(DeviceUtil.getScreenWidth() * 422 / 750);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        mapView.setLayoutParams(layoutParams);

        // With an empty id no request is made and the loading view stays up.
        if (!CheckUtil.isEmpty(id)) {
            getHouseInfoData(id);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Makes the map a fixed, non-interactive preview and then starts geocoding the listing's
        // location; it reads mRent, so it is only called from setView once data is present.
        mBaiduMap = mapView.getMap();

        // Location display is turned on while the configuration is applied and switched off again
        // after it, so no my-location indicator is shown.
        mBaiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);

        mUiSettings = mBaiduMap.getUiSettings();
        // 禁用缩放手势
        mUiSettings.setZoomGesturesEnabled(false);
        // 禁用滑动手势
        mUiSettings.setScrollGesturesEnabled(false);
        // Minimum and maximum zoom are both 18, which locks the zoom level.
        mBaiduMap.setMaxAndMinZoomLevel(18, 18);

        // 禁用地图所有手势
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);

        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_appointment_tag_gz);

        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, ResourceUtil.getColor(R.color.common_orange), ResourceUtil.getColor(R.color.red));

        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setMyLocationEnabled(false);

        // Tapping anywhere on the map opens the nearby screen for the geocoded point; before
        // geocoding succeeds mLatLng is null and taps do nothing.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {

                if (mLatLng != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_zbpt);
                    String strInfo = String.format("纬度：%f 经度：%f", mLatLng.latitude, mLatLng.longitude);
                    LogUtil.e(strInfo);
                    startActivity(NearbyActivity.getNearbyIntent(getContext(), mLatLng));
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false means a tap on a map point of interest is not treated as
                // consumed by this listener.
                return false;
            }
        });

        // geocode
        searchGeo(mRent.getCityName(), mRent.getAddress(), mRent.getVillageName());
    }


    /**
     * Created in initData and destroyed in onDestroy; its results arrive through this activity's
     * OnGetGeoCoderResultListener methods.
     */
    private GeoCoder mSearch;

    /**
     * 地址查询，地址为空时按小区名查询
     *
     * @param city
     * @param address
     * @param villageName
     */
    private void searchGeo(String city, String address, String villageName) {
        // Falls back to the community name as the address text when the listing has no address,
        // still scoped by city; both paths end in onGetGeoCodeResult.
        if (!CheckUtil.isEmpty(address)) {
            mSearch.geocode(new GeoCodeOption().city(city).address(address));
        } else {
            mSearch.geocode(new GeoCodeOption().city(city).address(villageName));
        }
    }

    /**
     * The map view has to be paused and resumed with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        // Agents get neither the booking button nor the collect button; checked on every resume,
        // so a role change takes effect on return to this screen.
        if (UserCache.getUser().isAgent()) {
            rentDetailSubmit.setVisibility(View.GONE);
            collectLin.setVisibility(View.GONE);
        }
    }

    /**
     * Frees the share API, map, geocoder and banner carousel together when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mapView != null) {
            MapView.setMapCustomEnable(false);
            mapView.onDestroy();
        }

        if (mSearch != null) {
            mSearch.destroy();
        }

        if (rentDetailBanner != null) {
            rentDetailBanner.release();
        }
    }

    /**
     * On failure only a log line is written, so the map keeps whatever it showed and mLatLng stays
     * as it was.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtil.e("抱歉，未能找到结果");
            return;
        }

        // Clearing first keeps only one marker on the map when results arrive more than once.
        mBaiduMap.clear();
        // Stored for the map click and nearby link, which both pass it to NearbyActivity.
        mLatLng = result.getLocation();

        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));

        // Only the center moves; the zoom stays at the fixed level 18 set in initMap.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f",
                result.getLocation().latitude, result.getLocation().longitude);
        LogUtil.e(strInfo);
    }

    /**
     * Handles reverse geocoding the same way as forward results: clear, remember the point, add
     * one marker and center on it.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtil.e("抱歉，未能找到结果");
            return;
        }

        //获取反向地理编码结果
        mBaiduMap.clear();
        mLatLng = result.getLocation();

        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        LogUtil.e(result.getAddress() + " adcode: " + result.getAdcode());
    }

    /**
     * 根据id查询房源
     *
     * @param id
     */
    private void getHouseInfoData(String id) {
        // On a successful response the listing is cached, related listings are requested, and
        // views are filled before the content is shown; a failed flag or a network error shows the
        // retry view.
        ServiceManager.getHttpTool(RentManager.class).getHouseInfoData(id).subscribe(new MySubscriber<RespRent>() {
            @Override
            public void onNext(RespRent respRent) {
                if (respRent.isSuccess()) {
                    mRent = respRent.getData();

                    // A successful response with null data still shows the content container, but
                    // nothing is filled and the map is not set up.
                    if (mRent != null) {
                        RentHelper.setBrowseRentCache(mRent);
                        getHouseList(mRent.getTradeId());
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

    /**
     * Fills every field from mRent, each as a grey label followed by a colored value through
     * Html.fromHtml, with "未知" when the value is empty, then sets up booking state, the collect
     * icon and the map.
     */
    private void setView() {
        // Title joins the rental mode name and the listing title with a middle dot, for example
        // "整租·两居室".
        communityDetailTitle.setText(mRent.getRentalModeName() + "·" + mRent.getTitle());
        if (!CheckUtil.isEmpty(mRent.getVillageName())) {
            rentDetailAddressName.setText(Html.fromHtml("名称 : <font color='#333333'>" + mRent.getVillageName() + "</font>"));
        } else {
            rentDetailAddressName.setText(Html.fromHtml("名称 : <font color='#333333'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getAddress())) {
            rentDetailAddress.setText(Html.fromHtml("地址 : <font color='#333333'>" + mRent.getAddress() + "</font>"));
        } else {
            rentDetailAddress.setText(Html.fromHtml("地址 : <font color='#333333'>未知</font>"));
        }
        rentDetailSquare.setText(StringUtil.getSquare(mRent.getAcreage()));
        rentDetailHouseType.setText(mRent.getHouseTypeName());


        // Status is passed to the pager before the images so the adapter has it when it redraws.
        rentDetailPager.setStatus(mRent.isStatus());
        rentDetailPager.updateData(mRent.getImages());
        // Counter is reset to the first page because updateData replaces the banner content.
        rentDetailBannerNumber.setText("1/" + rentDetailBanner.getAdapter().getCount());

        if (!CheckUtil.isEmpty(mRent.getVillageName())) {
            rentDetailCommunity.setText(Html.fromHtml("小区 : <font color='#fa641e'>" + mRent.getVillageName() + "</font>"));
        } else {
            rentDetailCommunity.setText(Html.fromHtml("小区 : <font color='#fa641e'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getMetroName())) {
            rentDetailMetro.setText(Html.fromHtml("地铁 : <font color='#333333'>" + mRent.getMetroName() + "</font>"));
        } else {
            rentDetailMetro.setText(Html.fromHtml("地铁 : <font color='#333333'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getYears())) {
            rentDetailYear.setText(Html.fromHtml("年代 : <font color='#333333'>" + mRent.getYears() + "</font>"));
        } else {
            rentDetailYear.setText(Html.fromHtml("年代 : <font color='#333333'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getFloorName())) {
            rentDetailFloor.setText(Html.fromHtml("楼层 : <font color='#333333'>" + mRent.getFloorName() + "</font>"));
        } else {
            rentDetailFloor.setText(Html.fromHtml("楼层 : <font color='#333333'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getOrientationName())) {
            communityDetailDirection.setText(Html.fromHtml("朝向 : <font color='#333333'>" + mRent.getOrientationName() + "</font>"));
        } else {
            communityDetailDirection.setText(Html.fromHtml("朝向 : <font color='#333333'>未知</font>"));
        }

        if (!CheckUtil.isEmpty(mRent.getRenovationName())) {
            rentDetailAdorn.setText(Html.fromHtml("装修 : <font color='#333333'>" + mRent.getRenovationName() + "</font>"));
        } else {
            rentDetailAdorn.setText(Html.fromHtml("装修 : <font color='#333333'>未知</font>"));
        }

        // The price is followed by a smaller orange "元/月" unit; with no price the text is just
        // "未知".
        if (!CheckUtil.isEmpty(mRent.getShowPrice())) {
            rentDetailMoney.setText(Html.fromHtml(mRent.getShowPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
        } else {
            rentDetailMoney.setText("未知");
        }

        if (!CheckUtil.isEmpty(mRent.getBespeakCount())) {
            rentDetailContent.setText(Html.fromHtml("共<font color='#333333'>" + mRent.getBrokerCount() + "</font>名经纪人可带您看房"));
        } else {
            rentDetailContent.setText(Html.fromHtml("共<font color='#333333'>未知</font>名经纪人可带您看房"));
        }

        if (!CheckUtil.isEmpty(mRent.getUpdateDate())) {
            // Update date is formatted as year, month and day, for example "房源上架于 : 2018年03月05日"
            // style output.
            rentDetailTime.setText("房源上架于 : " + TimeUtil.getFormatTime(mRent.getUpdateDate(), "yyyy年MM月dd日"));
        } else {
            rentDetailTime.setText("房源上架于 : 未知");
        }

        rentDetailLandContent.setText(getClickableSpan());
        rentDetailLandContent.setLinksClickable(true);
        // Without a LinkMovementMethod the clickable span would not receive taps.
        rentDetailLandContent.setMovementMethod(new LinkMovementMethod());

        // When isStatus is true the booking button is hidden; otherwise a dialog may open
        // automatically for update or rebooking, and non-agents see the button.
        if (mRent.isStatus()) {
            rentDetailSubmit.setVisibility(View.GONE);
        } else {
            if (isUpdate || isReAppointment) {
                showDialog();
            }

            if (!UserCache.getUser().isAgent()) {
                rentDetailSubmit.setVisibility(View.VISIBLE);
            }
        }

        // initMap comes last because it needs mRent and starts the asynchronous geocode.
        setCollect();
        initMap();

        // The first requestFocus happens before the banner is made focusable, so the later
        // requestFocus and requestFocusFromTouch calls are the ones that can give it focus.
        rentDetailBanner.requestFocus();
        rentDetailBanner.setFocusable(true);
        rentDetailBanner.setFocusableInTouchMode(true);
        rentDetailBanner.requestFocus();
        rentDetailBanner.requestFocusFromTouch();
    }

    /**
     * 超链接文字更改字体和大小以及颜色
     */
    private SpannableString getClickableSpan() {
        // Builds the disclaimer text with the listing id and turns its closing title into a
        // tappable link that opens the disclaimer page in WebViewActivity.
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getWebViewIntent(getContext(), "http://m.rental.example/xieyi/10084.html", "法律与免责声明"));
            }
        };
        // The text must keep the 《法律与免责声明》 title as its last characters, since the spans are
        // placed by counting back from the end.
        String content = "本页面(房源编号:" + mRent.getId().toString() + ")所含信息、搜索结果系源于互联网公开信息,未经人工筛选、校对、核实,信息真实性、完整性请浏览着慎重查阅原始信息来源或链接。请点击查看《法律与免责声明》";
        int length = content.length();

        // 末尾9个字符为《法律与免责声明》链接
        SpannableString spanableInfo = new SpannableString(content);
        // 《, 法, 律, 与, 免, 责, 声, 明 and 》 are nine characters, so the range length - 9 to length
        // covers exactly the bracketed title; changing the ending text means changing this offset.
        spanableInfo.setSpan(new Clickable(l), length - 9, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new TypefaceSpan("serif"), length - 9, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second argument true makes the size 12 density-independent pixels rather than raw
        // pixels.
        spanableInfo.setSpan(new AbsoluteSizeSpan(12, true), length - 9, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_orange)), length - 9, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.NORMAL), length - 9, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * An isCollect of 0 shows the plain collect icon; any other value shows the alternate
     * drawable. Does nothing before the listing has loaded.
     */
    private void setCollect() {
        if (mRent != null) {
            if (mRent.getIsCollect() == 0) {
                collect.setImageResource(R.drawable.icon_collect_white);
            } else {
                collect.setImageResource(R.drawable.icon_collect_white_p);
            }
        }
    }

    /**
     * Null until the first successful fetch; most handlers check it before use, and share relies
     * on its catch block instead.
     */
    private Rent mRent;

    /**
     * 获取房源列表
     *
     * @param tradeId
     */
    private void getHouseList(String tradeId) {
        // Requests only the first page of five listings from the same trade area; an empty or
        // missing result hides the whole related section.
        requestMap.put("tradeId", tradeId);
        requestMap.put("pageNum", 1);
        requestMap.put("pageSize", 5);

        ServiceManager.getHttpTool(RentManager.class).getHouseListByTradeVillage(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {
            @Override
            public void onNext(BaseListResp<Rent> rentBaseListResp) {
                if (rentBaseListResp == null || rentBaseListResp.getData() == null || rentBaseListResp.getData().size() == 0) {
                    rentDetailListLin.setVisibility(View.GONE);
                } else {
                    rentListAdapter.refresh(rentBaseListResp.getData());
                }
            }
        });
    }

    /**
     * Opens another instance of this same screen for the tapped related listing, using the plain
     * factory.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Rent batch = (Rent) parent.getItemAtPosition(position);
        if (batch != null) {
            startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
        }
    }

    /**
     * Resolves the toolbar base color once so onScroll does not look it up on every scroll event.
     */
    private void initMeasure() {
        baseColor = ResourceUtil.getColor(R.color.colorPrimary);
    }


    /**
     * Alpha is scroll offset over banner height, capped at 1 and floored at 0.3; with a 756-pixel
     * banner, 378 gives 0.5, 100 gives 0.13 which is raised to 0.3, and 900 gives 1. Offsets of
     * zero or below leave the color unchanged.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 0) {
            float alpha = (float) Math.min(1, (float) scrollY / bannerHeight);
            if (alpha > 0.3) {
                commToolbarBg.setBackgroundColor(ViewUtil.getColorWithAlpha(alpha, baseColor));
            } else {
                commToolbarBg.setBackgroundColor(ViewUtil.getColorWithAlpha(0.3f, baseColor));
            }
        }
    }

    /**
     * 用户房源收藏
     *
     * @param houseId
     */
    private void userHouseCollect(String houseId) {
        // The same request is used for adding and removing; on success the local flag is flipped
        // from its value before the call and the icon redrawn, otherwise the server message is
        // shown.
        ServiceManager.getHttpTool(RentManager.class).userHouseCollect(houseId).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString respString) {
                if (respString.isSuccess()) {
                    if (mRent.getIsCollect() == 0) {
                        ToastUtil.show("收藏成功");
                        mRent.setIsCollect(1);
                    } else {
                        ToastUtil.show("取消收藏成功");
                        mRent.setIsCollect(0);
                    }
                    setCollect();
                } else {
                    ToastUtil.show(respString.getMessage());
                }
            }
        });
    }

    /**
     * One handler for all bound buttons; actions that need the listing check mRent, and collect
     * and booking send users who are not logged in to the login screen instead.
     */
    @OnClick({R.id.rentDetailCommunity,
            R.id.rentDetailAddressName,
            R.id.rentDetailAddress,
            R.id.rentDetailLookRentListTv,
            R.id.rentDetailLookRentListRl,
            R.id.rentDetailSubmit,
            R.id.nearbyLin,
            R.id.collectLin,
            R.id.shareLin,
            R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            // The text link and the row both open recommended listings for the trade area; only
            // the analytics event differs.
            case R.id.rentDetailLookRentListTv:
                MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_gdtjfy);
                if (mRent != null) {
                    startActivity(RentRecommendActivity.getRentRecommendIntent(getContext(), mRent.getTradeId()));
                }
                break;
            case R.id.shareLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_fx);
                share();
                break;
            case R.id.collectLin:
                MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_sc);
                if (UserCache.getUser().isLogin()) {
                    if (mRent != null) {
                        userHouseCollect(mRent.getId().toString());
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rentDetailSubmit:
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_xzyysj);
                    if (mRent != null) {
                        showDialog();
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Name, address and community rows all open the community detail screen for the
            // listing's community id.
            case R.id.rentDetailCommunity:
            case R.id.rentDetailAddressName:
            case R.id.rentDetailAddress:
                MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_xq);
                if (mRent != null) {
                    startActivity(CommunityDetailActivity.getCommunityDetailIntent(getContext(), mRent.getVillageId()));
                }
                break;
            // Same action as tapping the map; does nothing until geocoding has produced a point.
            case R.id.nearbyLin:
                if (mLatLng != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_zbpt);
                    String strInfo = String.format("纬度：%f 经度：%f", mLatLng.latitude, mLatLng.longitude);
                    LogUtil.e(strInfo);
                    startActivity(NearbyActivity.getNearbyIntent(getContext(), mLatLng));
                }
                break;
            case R.id.rentDetailLookRentListRl:
                MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_tjfy);
                if (mRent != null) {
                    startActivity(RentRecommendActivity.getRentRecommendIntent(getContext(), mRent.getTradeId()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shares a web link with title, thumbnail and a description joining trade area, community,
     * house type, area with m² and monthly price, for example "区域  小区  两室一厅  80.0m²  3000元/月".
     */
    private void share() {
        // Any exception, such as mRent still being null before the data arrives, is reported as
        // "数据加载中" instead of crashing.
        try {
            UMWeb web = new UMWeb(mRent.getShareUrl());
            web.setTitle("比比租房-躺在床上看房");//标题
            web.setThumb(new UMImage(this, mRent.getImage()));  //缩略图
            web.setDescription(mRent.getTradeName() + "  " + mRent.getVillageName() + "  " + mRent.getHouseTypeName() + "  " + mRent.getAcreage() + "m²  " + mRent.getShowPrice() + "元/月");//描述

            new ShareAction(this).withMedia(web).setDisplayList(
                    SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.show("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.show("没有安装应用");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    }).open();
        } catch (Exception e1) {
            ToastUtil.show("数据加载中");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog only opens when both the appointment day and time settings are available;
     * otherwise nothing happens.
     */
    private void showDialog() {
        if (CommonHelper.getSysConfigureByAppointmentDay() != null && CommonHelper.getSysConfigureByAppointmentTime() != null) {
            RentAppointmentDialog selectCityDialog = new RentAppointmentDialog(getContext(), new RentAppointmentDialog.ResultCallback() {
                @Override
                public void onResult(final String data, String dayStr, final String timeStr) {
                    // After a day and time are picked, a confirmation alert shows the chosen day
                    // and time joined together before anything is sent.
                    getDialogHelper().alert("确定发起预约", "您提交的时间为" + dayStr + timeStr + ",是否确认发起预约?", "取消",
                            "确定", new IDialogListener() {

                                @Override
                                public void onPositiveClick() {

                                }

                                // The booking request is sent from onNegativeClick, while
                                // onPositiveClick does nothing.
                                @Override
                                public void onNegativeClick() {
                                    // Update mode changes the existing booking by bespeakId;
                                    // otherwise a new booking is created for this listing.
                                    if (isUpdate) {
                                        updateUserBespeakEdit(data, timeStr);
                                    } else {
                                        userBespeakEdit(data, timeStr);
                                    }
                                }
                            }, getContext());
                }
            });
            selectCityDialog.show();
        }
    }

    /**
     * 添加预约时间
     *
     * @param day
     * @param time
     */
    private void userBespeakEdit(String day, String time) {
        // Sends the listing id with the picked day and time; success shows a waiting message and
        // logs an analytics event, failure shows the server message.
        if (mRent != null) {
            ServiceManager.getHttpTool(RentManager.class).userBespeakEdit(mRent.getId().toString(), day, time).subscribe(new MySubscriber<RespString>() {
                @Override
                public void onNext(RespString respString) {
                    if (respString.isSuccess()) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.zfzy_cgfqyy);
                        ToastUtil.show("成功发起预约，请等待经纪人接单");
                    } else {
                        ToastUtil.show(respString.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 修改预约时间
     *
     * @param day
     * @param time
     */
    private void updateUserBespeakEdit(String day, String time) {
        if (mRent != null) {
            // Sends the stored bespeakId rather than the listing id; on success an EventBus event
            // with code 1 is posted for other screens listening for it.
            ServiceManager.getHttpTool(RentManager.class).updateUserBespeakEdit(bespeakId, day, time).subscribe(new MySubscriber<RespString>() {
                @Override
                public void onNext(RespString respString) {
                    if (respString.isSuccess()) {
                        ToastUtil.show("修改预约时间成功");
                        EventBus.getDefault().post(new EventBusCenter<String>(1));
                    } else {
                        ToastUtil.show(respString.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides both the loading and error containers and stops the spinner before revealing the
     * content.
     */
    @Override
    public void showContent() {
        rentDetailErrorView.setVisibility(View.GONE);
        rentDetailLoadView.setVisibility(View.GONE);
        commLoadingProgress.stop();

        RotateLoading cRotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        cRotateLoading.stop();

        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both the error layout and its container retry the same request with the saved id, going back
     * to the loading state first.
     */
    @Override
    public void showError() {
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getHouseInfoData(id);
            }
        });

        rentDetailErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getHouseInfoData(id);
            }
        });

        rentDetailLoadView.setVisibility(View.GONE);
        RotateLoading cRotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        cRotateLoading.stop();

        contentLayout.setVisibility(View.GONE);
        rentDetailErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows and starts the spinner and hides both other containers, so only the loading state is
     * visible.
     */
    @Override
    public void showLoading() {
        rentDetailLoadView.setVisibility(View.VISIBLE);
        RotateLoading cRotateLoading = (RotateLoading) rentDetailLoadView.findViewById(R.id.comm_loadingProgress);
        cRotateLoading.start();

        rentDetailErrorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }
}
