/*
 * Shows a map centred on a coordinate passed in the launching intent and marks nearby places of
 * one category around it. initMapView reads the coordinate, prepares the icons and the search
 * object, marks the centre and starts an education search. The radio group then swaps the category
 * icon and keyword for each new search. Results arrive asynchronously in onGetPoiResult, which
 * redraws the map with the centre marker and a PoiOverlay that uses the current category icon.
 */
package com.quanoto.bbzf.ui.activity

import android.view.View
import android.widget.RadioGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.utils.overlay.PoiOverlay

class PoiSearchActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), OnGetPoiSearchResultListener {
    /**
     * Null until initMapView runs; every use goes through ?., so calls made before then do
     * nothing.
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * Created only after the coordinate parses; while it is null, poiSearch and the radio buttons
     * issue no search.
     */
    private var mPoiSearch: PoiSearch? = null

    //中心点坐标
    private var mCenpt: LatLng? = null
    //房源的覆盖物
    private var bdB: BitmapDescriptor? = null
    //临近设施的覆盖物
    private var bdB0: BitmapDescriptor? = null

    private var lati: String? = null
    private var lngi: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_poi_search_layout
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        val commonTitle = findViewById<CommonTitleView>(R.id.poiTitle)
        paddingStatusBar(commonTitle)
        initMapView()
        // Checked before setNavigationEvent attaches its listener, so this default selection does
        // not fire a second education search on top of the one initMapView already started.
        findViewById<RadioGroup>(R.id.rgNavigation).check(R.id.tvEdu)
        setNavigationEvent()
    }

    /**
     * Tears down the search and the map before recycling the icons their overlays drew with, and
     * calls super last.
     */
    override fun onDestroy() {
        if (null != mPoiSearch) {
            mPoiSearch?.destroy()
        }
        (findViewById(R.id.mapView) as? MapView)?.map?.clear()
        (findViewById(R.id.mapView) as? MapView)?.onDestroy()
        bdB0?.recycle()
        bdB?.recycle()
        super.onDestroy()
    }

    override fun onGetPoiResult(poiResult: PoiResult?) {
        //获取POI检索结果
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            toast("未找到相关信息")
            return
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing also removes the centre marker, so markCenterPoint runs again before the
            // overlay. bdB0 is read when the result arrives, so the overlay uses the icon of the
            // category selected at that moment.
            mBaiduMap?.clear()
            markCenterPoint()
            val overlay = PoiOverlay(mBaiduMap, bdB0)
            overlay.setData(poiResult)
            overlay.addToMap()
            return
        }
    }

    /**
     * Left empty: this screen only issues nearby searches.
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {

    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }

    private fun markCenterPoint() {
        // Jumps to the centre at once, then animates to zoom level 14 and adds the centre marker
        // with bdB.
        val u = MapStatusUpdateFactory.newLatLng(mCenpt)
        mBaiduMap?.setMapStatus(u)
        val builder = MapStatus.Builder()
        builder.zoom(14.0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        val marker = MarkerOptions().position(mCenpt).icon(bdB)
        mBaiduMap?.addOverlay(marker)
    }

    private fun initMapView() {
        mBaiduMap = findViewById<MapView>(R.id.mapView).map
        findViewById<MapView>(R.id.mapView).showZoomControls(false)
        mBaiduMap?.isMyLocationEnabled = false

        val bundle = intent.extras
        if (bundle != null) {
            try {
                lati = bundle.getString("latitude")
                lngi = bundle.getString("longitude")
                var latitude = lati!!.toDouble()
                var longitude = lngi!!.toDouble()
                mCenpt = LatLng(latitude, longitude)
                bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_edu)
                bdB = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark)

                // The listener is attached before the first search below, so that search's result
                // reaches onGetPoiResult.
                mPoiSearch = PoiSearch.newInstance()
                mPoiSearch?.setOnGetPoiSearchResultListener(this)

                markCenterPoint()
                poiSearch(getString(R.string.edu))
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }
        }
    }

    private fun poiSearch(key: String) {
        // Requests page 0, with at most 20 places within radius 5000 of mCenpt that match the
        // keyword.
        mPoiSearch?.searchNearby(PoiNearbySearchOption()
                .location(mCenpt)
                .keyword(key)
                .radius(5000)
                .pageCapacity(20)
                .pageNum(0))
    }

    override fun isNeedLec(): View? {
        return null
    }

    /**
     * The activity itself serves as the view.
     */
    override fun getRootView(): IBaseView {
        return this
    }

    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    private fun setNavigationEvent() {
        // Each option replaces the category icon before searching, so that search's overlay draws
        // with it.
        findViewById<RadioGroup>(R.id.rgNavigation).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.tvEdu -> {//教育
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_edu)
                    poiSearch(getString(R.string.edu))
                }
                R.id.tvFun -> {//娱乐
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_havefun)
                    poiSearch(getString(R.string.have_fun))
                }
                R.id.tvBus -> {//公交
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus)
                    poiSearch(getString(R.string.bus))
                }
                R.id.tvHospital -> {//医院
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_hospital)
                    poiSearch(getString(R.string.hospital))
                }
                R.id.tvBank -> {//银行
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bank)
                    poiSearch(getString(R.string.bank))
                }
                R.id.tvSubway -> {//地铁
                    bdB0 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_subway)
                    poiSearch(getString(R.string.subway))
                }
            }
        }
    }
}
