/*
 * Shows one residential community's detail page and its first few rent listings. On start it reads
 * the "id" extra, checks the network and asks the presenter for details. The presenter calls back
 * setVillageInfoData, which stores the bean in mCommunity, fills the banner, text fields and map,
 * then requests one page of rent listings that arrives in setHouseListByTradeViallage. mCommunity
 * is shared by the click handlers, the scroll-driven title bar and the collect toggle, which flips
 * its isCollect in place. Login or logout events reload the details only, and onDestroy releases
 * the map and the marker bitmap.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.CommunityDetailContract
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.CommunityDetailPresenter
import com.quanoto.bbzf.ui.adapter.RentDetailListAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.BrowseHistory
import com.quanoto.bbzf.utils.DaysConfigParser
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.GlideImageLoader
import com.quanoto.bbzf.utils.ShareUtils
import com.quanoto.bbzf.utils.largePic.PictureEnlargeActivity
import com.quanoto.bbzf.view.ObservableScrollView
import kotlinx.android.synthetic.main.activity_community_detail.*
import org.greenrobot.eventbus.EventBus

/**
 * 小区详情
 */
class CommunityDetailActivity : BaseActivity<CommunityDetailContract.View, CommunityDetailPresenter>(), CommunityDetailContract.View, View.OnClickListener {

    /**
     * Marker icon for the map. It is created in initMapView and recycled in onDestroy.
     */
    private var bdB: BitmapDescriptor? = null
    /**
     * Raw latitude and longitude strings copied from mCommunity before they are parsed to doubles
     * in initMapView.
     */
    private var lati: String? = null
    private var lngi: String? = null
    private var mBaiduMap: BaiduMap? = null
    private var mCenpt: LatLng? = null
    /**
     * Community id read from the launching intent and sent to the presenter on every (re)load.
     */
    var id: String? = null
    /**
     * Last loaded community. It is null until the first detail callback, so every reader
     * null-checks it or uses safe calls.
     */
    var mCommunity: CommunityBean? = null

    /**
     * Gates the rent-list request in setVillageInfoData. A login or logout event clears it, so a
     * reload triggered that way refreshes only the details.
     */
    var isReFreshList: Boolean = true

    override fun getPresenter(): CommunityDetailPresenter {
        return CommunityDetailPresenter()
    }

    override fun getRootView(): CommunityDetailContract.View {
        return this
    }

    /**
     * Returns the outer scroll view srl to the base activity.
     */
    override fun isNeedLec(): View? {
        return srl
    }

    /**
     * mCommunity must be assigned before setInfo runs, because setInfo and the map setup read the
     * field rather than the parameter.
     */
    override fun setVillageInfoData(data: CommunityBean) {
        mCommunity = data
        setBanner(data)
        setInfo()

        if (!TextUtils.isEmpty(mCommunity?.id.toString()) && isReFreshList) {
            val searchParams = HashMap<String, Any>()
            searchParams["villageId"] = mCommunity?.id.toString()
            // Asks for the first page of five listings. The "look at more" link in
            // setHouseListByTradeViallage is keyed to this page size.
            searchParams["pageNum"] = 1
            searchParams["pageSize"] = 5
            mPresenter?.getCommunityRentData(searchParams)
        }
        // Records the community in browse history on every successful load, including reloads
        // after login or logout.
        BrowseHistory.add(data)

    }

    /**
     * On error_code 0 the collect state is toggled from its previous value: 0 becomes 1 with a
     * "collected" toast, and anything else becomes 0. The posted UPDATE_COLLECT_COMMUNITY event
     * tells other subscribers to refresh.
     */
    override fun setUserCollect(data: BaseBean<String>) {
        if (data.error_code == 0) {

            if (mCommunity?.isCollect == 0) {
                toast("您已成功收藏此房源")
                mCommunity?.isCollect = 1
            } else {
                toast("您已取消收藏此房源")
                mCommunity?.isCollect = 0
            }

            setCollectIcon()

            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_COLLECT_COMMUNITY))

        } else {
            toast(data.message)
        }
    }

    override fun showError(ele: EmptyLayoutEnum) {
        setEmptyByType(ele)
    }

    /**
     * Chooses only between white and red. The scroll listener re-picks the icon, including the
     * black variant, on the next scroll event.
     */
    private fun setCollectIcon() {
        if (mCommunity != null) {
            if (mCommunity?.isCollect == 0) {
                collect.setImageResource(R.mipmap.icon_collect_white)
            } else {
                collect.setImageResource(R.mipmap.icon_collect_red)
            }
        }
    }

    override fun showToast(error: ErrorResponseBean) {
        toast(error.message!!)
    }

    /**
     * An empty result leaves the list and the "more" link untouched. Otherwise a new adapter
     * replaces any previous one.
     */
    override fun setHouseListByTradeViallage(data: ArrayList<RentBean>) {
        if (data.isNotEmpty()) {

            val pondialog = RentDetailListAdapter(this)
            pondialog.addList(data)
            pondialog.setOnItemClick(object : RVAdapterItemOnClick {
                override fun onItemClicked(data: Any) {

                    // Items come from the RentBean list passed in, so the cast matches what the
                    // adapter was given.
                    val bean = data as RentBean
                    RentDetailActivity.newInstance(this@CommunityDetailActivity, bean.id.toString())
                }
            })

            communityDetailRv.adapter = pondialog

            // The link appears only when the page came back full. For example, 5 items suggest
            // more exist, while 3 items keep it hidden.
            if (data.size == 5) {
                communityDetailLookRentListTv.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Each attribute is shown as a labelled HTML string with a dark value span. An empty value
     * falls back to the unknown placeholder.
     */
    private fun setInfo() {

        communityDetailTitle.text = mCommunity?.name
        communityDetailContent.text = "在租房源${mCommunity?.leaseHouseNum}套"
        communityDetailRentCount.text = "在租房源${mCommunity?.leaseHouseNum}套"

        // The link to the full rent list is shown only when the lease count is present and above
        // zero.
        if (mCommunity?.leaseHouseNum != null && mCommunity?.leaseHouseNum!!.toInt() > 0) {
            communityDetailLookRentListRl.visibility = View.VISIBLE
        } else {
            communityDetailLookRentListRl.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mCommunity?.yearBuilt)) {
            communityYearBuilt.text = Html.fromHtml("建筑年代 : <font color='#333333'>${mCommunity?.yearBuilt}</font>")
        } else {
            communityYearBuilt.text = Html.fromHtml("建筑年代 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.propertyRight)) {
            communityDetailPropertyRight.text = Html.fromHtml("产权描述 : <font color='#333333'>${mCommunity?.propertyRight}</font>")
        } else {
            communityDetailPropertyRight.text = Html.fromHtml("产权描述 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.plotRatio)) {
            communityDetailPlotRatio.text = Html.fromHtml("容积率 : <font color='#333333'>${mCommunity?.plotRatio}</font>")
        } else {
            communityDetailPlotRatio.text = Html.fromHtml("容积率 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.buildingNum)) {
            communityDetailBuildingNum.text = Html.fromHtml("楼栋总数 : <font color='#333333'>${mCommunity?.buildingNum}</font>")
        } else {
            communityDetailBuildingNum.text = Html.fromHtml("楼栋总数 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.houseNum)) {
            // The unit suffix is appended only when a house count exists.
            communityDetailHouseNum.text = Html.fromHtml("房屋总数 : <font color='#333333'>${mCommunity?.houseNum}</font>套")
        } else {
            communityDetailHouseNum.text = Html.fromHtml("房屋总数 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.propertyFee)) {
            communityDetailPropertyFee.text = Html.fromHtml("物业费 : <font color='#333333'>${mCommunity?.propertyFee}</font>")
        } else {
            communityDetailPropertyFee.text = Html.fromHtml("物业费 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.propertyName)) {
            communityDetailPropertyName.text = Html.fromHtml("物业公司 : <font color='#333333'>${mCommunity?.propertyName}</font>")
        } else {
            communityDetailPropertyName.text = Html.fromHtml("物业公司 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.developers)) {
            communityDetailDevelopers.text = Html.fromHtml("开发商 : <font color='#333333'>${mCommunity?.developers}</font>")
        } else {
            communityDetailDevelopers.text = Html.fromHtml("开发商 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mCommunity?.builtArea)) {
            // Built area goes through DaysConfigParser.Formatter.formatArea before display.
            communityDetailBuiltArea.text = Html.fromHtml("建筑面积 : <font color='#333333'>${DaysConfigParser.Formatter.formatArea(mCommunity?.builtArea)}</font>")
        } else {
            communityDetailBuiltArea.text = Html.fromHtml("建筑面积 : <font color='#333333'>未知</font>")
        }

        // The collect entry is hidden when the logged-in user's isAgent flag is set.
        if (BaseContext.instance.userInfo != null && BaseContext.instance.userInfo!!.isAgent) {
            collectLin.visibility = View.GONE
        }

        setCollectIcon()

        // Map setup runs on every detail load, after the fields it reads from mCommunity are
        // current.
        initMapView()
    }

    /**
     * Null entries in images are skipped. With no images the banner is never given a list or
     * started.
     */
    private fun setBanner(bean: CommunityBean) {


        if (bean.images != null && !bean.images!!.isEmpty()) {

            val imageUrls = ArrayList<String>()
            for (i in bean.images!!.indices) {
                if (bean.images!![i] != null) {
                    imageUrls.add(bean.images!![i].imageUrl!!)
                }
            }

            communityDetailBanner.setImages(imageUrls)

            // A single image would only loop onto itself, so autoplay is turned off.
            if (imageUrls.size == 1) {
                communityDetailBanner.isAutoPlay(false)
            }

            communityDetailBanner.setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    val intent = Intent(this@CommunityDetailActivity, PictureEnlargeActivity::class.java)
                    // The viewer receives the whole URL list and the tapped position, and opens in
                    // browse-only mode.
                    intent.putStringArrayListExtra(PictureEnlargeActivity.bundle_name_pics, imageUrls)
                    intent.putExtra(PictureEnlargeActivity.bundle_name_startPage, position)
                    intent.putExtra(PictureEnlargeActivity.bundle_name_type, PictureEnlargeActivity.only_browse)
                    startActivity(intent)

                }
            })

            communityDetailBanner.start()
        }
    }

    companion object Companion {
        /**
         * Starts the activity with the id under the "id" extra, which initViewsAndEvents reads
         * back.
         */
        fun newInstance(mContext: Context, id: String?) {
            val intent = Intent(mContext, CommunityDetailActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_detail
    }


    /**
     * The id must be read before the first getVillageInfoData call. The error-view click listener
     * re-runs the same load as a retry.
     */
    override fun initViewsAndEvents() {
        statusBarDark(R.color.white, false)


        paddingStatusBar(top_title_layout)


        id = intent.getStringExtra("id")

        setErrorClickListner(View.OnClickListener { getVillageInfoData() })
        getVillageInfoData()

        val screenWidth = DisplayUtils.getScreenWidth(this)
        // The banner is two thirds of the screen width, e.g. 1080 px wide gives 720 px high. That
        // height is also the scroll distance over which the title bar fades in.
        val bannerHeight = screenWidth * 2 / 3
        communityDetailBanner.setLayoutParams(LinearLayout.LayoutParams(screenWidth, bannerHeight))
        communityDetailBanner.setImageLoader(GlideImageLoader())
        communityDetailBanner.setBannerStyle(2)
        // Five seconds between banner slides.
        communityDetailBanner.setDelayTime(5000)

        communityDetailRv.layoutManager = LinearLayoutManager(this)
        // Turning off nested scrolling makes the list scroll with the outer scroll view instead of
        // on its own.
        communityDetailRv.isNestedScrollingEnabled = false


        back.setOnClickListener(this)
        collect.setOnClickListener(this)
        shareLin.setOnClickListener(this)
        communityDetailLookRentListTv.setOnClickListener(this)
        communityDetailLookRentListRl.setOnClickListener(this)

        // There are three title-bar states: at the top it is transparent over the image with white
        // icons and a light status bar; inside the banner height it is a white background with
        // growing alpha; past the banner it is opaque white with dark icons and a dark status bar.
        srl.setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: View, x: Int, y: Int, oldx: Int, oldy: Int) {
                if (y <= 0) {  //未滑动
                    top_title_layout.setBackgroundResource(R.mipmap.icon_detail_bg)
                    statusBarDark(R.color.white, false)
                    iv_back.setImageResource(R.mipmap.icon_back_white)
                    share.setImageResource(R.mipmap.icon_share_white)
                    if (mCommunity != null && mCommunity?.isCollect == 1) {
                        collect.setImageResource(R.mipmap.icon_collect_red)
                    } else {
                        collect.setImageResource(R.mipmap.icon_collect_white)
                    }

                } else if (y > 0 && y <= bannerHeight) { //滑动中
                    // Alpha grows linearly with scroll. For y = 360 and a banner height of 720,
                    // scale is 0.5 and alpha is 127.
                    val scale = y.toFloat() / bannerHeight
                    val alpha = (255 * scale).toInt()
                    top_title_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                } else {   //已滑动
                    top_title_layout.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    iv_back.setImageResource(R.mipmap.icon_back)
                    statusBarDark(R.color.color_030303, true)
                    share.setImageResource(R.mipmap.icon_share_black)
                    if (mCommunity != null && mCommunity?.isCollect == 1) {
                        collect.setImageResource(R.mipmap.icon_collect_red)
                    } else {
                        collect.setImageResource(R.mipmap.icon_collect_black)
                    }
                }
            }
        })
    }

    /**
     * Without a network the no-network view is shown and no request is made.
     */
    private fun getVillageInfoData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetView()
            return
        }

        // The id is turned into the request parameter by DaysConfigParser.Formatter.format with 0
        // before being handed to the presenter.
        val param = DaysConfigParser.Formatter.format(id, 0)
        mPresenter?.getCommunityDetailData(param)
    }

    /**
     * The map acts as a static preview: zoom controls, the scale bar and zoom and scroll gestures
     * are all disabled.
     */
    private fun initMapView() {
        mBaiduMap = mapView.map
        mapView.showZoomControls(false)
        mapView.showScaleControl(false)
        val map = mBaiduMap
        if (map != null) {
            val mUiSettings = map.uiSettings
            mUiSettings?.setZoomGesturesEnabled(false)
            mUiSettings?.setScrollGesturesEnabled(false)
            map.isMyLocationEnabled = true
        }

        try {
            lati = mCommunity?.lat
            lngi = mCommunity?.lng
            val bdLat = lati!!.toDouble()
            val bdLng = lngi!!.toDouble()
            mCenpt = LatLng(bdLat, bdLng)
            bdB = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark)

            showMapOverLay(mCenpt!!)
        } catch (e: Exception) {
            LogUtils.log(e.message)
        }

        // POI taps are not consumed. A tap anywhere else on the map opens PoiSearchActivity with
        // the community's raw coordinate strings.
        mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapPoiClick(poi: MapPoi?): Boolean {
                return false
            }

            override fun onMapClick(latLng: LatLng?) {
                val intent = Intent(this@CommunityDetailActivity, PoiSearchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("latitude", mCommunity?.lat)
                bundle.putString("longitude", mCommunity?.lng)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

    }

    /**
     * Centres on the point, animates to zoom level 18 and adds a fixed marker using bdB at z-index
     * 5.
     */
    private fun showMapOverLay(latLng: LatLng) {



        if (latLng != null) {

            val mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng)
            mBaiduMap?.setMapStatus(mapStatusUpdate)

            val builder = MapStatus.Builder().zoom(18f)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

            val oo = MarkerOptions().position(latLng).icon(bdB)
                    .zIndex(5).draggable(false)
            mBaiduMap?.addOverlay(oo)
        }
    }

    /**
     * v is asserted non-null, since it comes from the listeners registered in initViewsAndEvents.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.collect -> {
                // Collecting requires login: a logged-out user is sent to LoginActivity, and
                // nothing happens while mCommunity is still null.
                if (BaseContext.instance.isLoginIn()) {
                    mCommunity?.let { mPresenter?.setUserCollect(it.id.toInt()) }
                } else {

                    startActivity(Intent(this, LoginActivity::class.java))
                }

            }
            R.id.communityDetailLookRentListRl, R.id.communityDetailLookRentListTv -> {
                // Opens the full listing screen for this community's id with mode argument 1.
                RecommendListActivity.newInstance(this, mCommunity?.id.toString(), 1)
            }
            R.id.shareLin -> {
                if (mCommunity != null) {

                    // The share description is the community name followed by its lease count. The
                    // share URL and image are asserted non-null.
                    val buffer = StringBuffer(mCommunity?.name).append("  在租房源").append(mCommunity?.leaseHouseNum).append("套")
                    ShareUtils.share(this, "示例公寓-躺在床上看房", mCommunity?.shareUrl!!, mCommunity?.image!!, buffer.toString())
                }
            }

        }
    }

    /**
     * 事件总线订阅此方法
     */
    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        // Only LOGIN and LOGOUT events trigger a reload. Clearing isReFreshList first keeps the
        // reload from re-requesting the rent list.
        if (eventBusCenter.evenCode == Constants.Tag.LOGIN || eventBusCenter.evenCode == Constants.Tag.LOGOUT) {
            isReFreshList = false
            getVillageInfoData()
        }
    }

    /**
     * Overlays are cleared before the map view is destroyed and the marker bitmap is recycled,
     * with the superclass call last.
     */
    override fun onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            if (mapView.map != null) {
                mapView.map.clear()
            }
        }
        if (mapView != null) {
            mapView.onDestroy()
        }
        if (bdB != null) {
            bdB!!.recycle()
        }
        super.onDestroy()
    }

    /**
     * Opts this activity into event bus delivery, which onMessageEvent depends on.
     */
    override fun isRegistEventBus(): Boolean {
        return true
    }
}
