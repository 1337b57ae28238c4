/*
 * Shows a paged list of communities for the selected city, loaded by CommunityListPresenter and
 * shown through CommunityClaimAddAdapter. Filters reach the request in two ways: the search screen
 * sets selValue, and the area, subway and nearby tabs driven by QueryManager set areaId,
 * tradeAreaId, metroId, stationId or distance. Each path clears the fields written by the other
 * paths before it reloads, so at most one kind of filter is in effect. loadVillageInfo turns these
 * fields into request parameters, and the presenter answers through onLoadSuccess or onLoadFailed.
 * A location fix from LocationHelper fills latitude and longitude, which are only sent together
 * with a distance filter.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.baidu.location.LocationClient
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.goSearch
import com.quanoto.bbzf.mvp.contract.CommunityListContract
import com.quanoto.bbzf.ui.main.community.bean.Community
import com.quanoto.bbzf.ui.main.location.bean.LocationModel
import com.quanoto.bbzf.mvp.model.bean.QueryObject
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean
import com.quanoto.bbzf.mvp.persenter.CommunityListPresenter
import com.quanoto.bbzf.ui.adapter.CommunityClaimAddAdapter
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.FilterStateEvent
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.LocationHelper
import com.quanoto.bbzf.utils.OnSearchListener
import com.quanoto.bbzf.utils.QueryManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_community_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小区列表页面
 */
class CommunityListActivity : BaseActivity<CommunityListContract.View, CommunityListPresenter>(), CommunityListContract.View {

    /**
     * Only ever cleared in the shown code; it is sent as "villageId" only when it is non-empty.
     */
    var villageId = ""
    private var cityId: Int = 0

    private lateinit var locationClient: LocationClient
    /**
     * 0.0 means no location fix yet, and loadVillageInfo leaves out "lat" and "lng" while they
     * stay 0.0.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    /**
     * Search text taken from the search screen. Null and "" both mean no text filter.
     */
    private var selValue: String? = null
    private var areaId: String? = null
    /**
     * For tradeAreaId, stationId and metroId, 0 means no selection, and each is sent only when it
     * is non-zero.
     */
    private var tradeAreaId: Long = 0
    private var stationId: Long = 0
    /**
     * Radius taken from the nearby tab's remark and sent as "jvli". Empty or null means no radius.
     */
    private var distance: String? = null
    private var metroId: Int = 0

    /**
     * Arrow icons for the filter tabs. Down means the tab is closed and up means its window is
     * open.
     */
    private lateinit var drawableDown: Drawable
    private lateinit var drawableUp: Drawable
    private lateinit var claimAdapter: CommunityClaimAddAdapter
    private var manager = QueryManager(false)

    /**
     * The last search result. It is set by the search callback and reset to null when a tab filter
     * is chosen.
     */
    var search: SearchResultBean? = null

    override fun getPresenter(): CommunityListPresenter {
        return CommunityListPresenter()
    }

    override fun getRootView(): CommunityListContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_list
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    /**
     * The adapter and all listeners are set up before autoRefresh near the end, because that call
     * starts the first load through the refresh listener.
     */
    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(top_title_layout)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each arrow gets
        // its intrinsic size here once.
        drawableDown = resources.getDrawable(R.mipmap.icon_xiala)
        drawableDown.setBounds(0, 0, drawableDown.minimumWidth, drawableDown.minimumHeight)
        drawableUp = resources.getDrawable(R.mipmap.icon_shangla)
        drawableUp.setBounds(0, 0, drawableUp.minimumWidth, drawableUp.minimumHeight)
        claimAdapter = CommunityClaimAddAdapter(this, ArrayList<Community>(), null)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = claimAdapter
        claimAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Opens the detail screen and passes the community id as a String extra under
                // "id".
                val model = claimAdapter.getItem(position)
                MobclickAgent.onEvent(this@CommunityListActivity, AnalyticsEvents.communityItemClick())
                val bundle = Bundle()
                bundle.putString("id", model.id.toString() + "")
                val intent = Intent(this@CommunityListActivity, CommunityDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        // A pull-to-refresh reloads from the first page (true), and a load-more request fetches
        // the next page (false).
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                loadVillageInfo(true)
            }
        })

        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                loadVillageInfo(false)
            }
        })

        // The error view's retry action reloads from the first page.
        setErrorClickListner(View.OnClickListener {
            loadVillageInfo(true)
        })

        // On a successful fix the coordinates are stored and the client is stopped. On a failed
        // fix the client is started again, so it keeps trying until a fix arrives.
        locationClient = LocationHelper.start(LocationHelper.Request(object : LocationHelper.Listener {
            override fun onLocation(model: LocationModel) {
                if (model.isLocationSuccess) {
                    latitude = model.latitude
                    longitude = model.longitude
                    locationClient.stop()
                } else {
                    if (null != locationClient) {
                        locationClient.start()
                    }
                }
            }
        }))

        locationClient.start()

        // The search box cannot take focus, so a tap reaches the click listener below and opens
        // the search screen instead of the keyboard.
        communitySearch.isCursorVisible = false
        communitySearch.isFocusable = false
        communitySearch.isFocusableInTouchMode = false

        // The back-to-top button appears once the first visible item index is 1 or more, that is,
        // after the first row has scrolled out of view.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                if (lm.findFirstVisibleItemPosition() >= 1) {
                    communityStick.visibility = View.VISIBLE
                } else {
                    communityStick.visibility = View.GONE
                }
            }
        })

        communityStick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recycler_view.smoothScrollToPosition(0)
            }
        })

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishWithTransition()
            }
        })

        communitySearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@CommunityListActivity, AnalyticsEvents.searchClick())
                // A search replaces every tab filter: the fields, the tab labels and the manager's
                // selection are all reset before only selValue is applied.
                goSearch(object : OnSearchListener() {

                    override fun onSearch(searchResultBean: SearchResultBean) {
                        search = searchResultBean
                        areaId = ""
                        tradeAreaId = 0
                        selValue = ""
                        distance = ""
                        stationId = 0
                        metroId = 0
                        villageId = ""

                        communityDistrict.text = "区域"
                        communitySubWay.text = "地铁"
                        communityNearBy.text = "附近"
                        manager.clearSelection()
                        communitySearch.setText(searchResultBean.name)
                        // Every listed type sets selValue to the result's name. For example, a
                        // village result named X gives selValue X. A type not listed leaves
                        // selValue at "".
                        if (searchResultBean.type == SearchResultBean.text) {
                            selValue = searchResultBean.name
                        } else if (searchResultBean.type == SearchResultBean.trade) {
                            selValue = searchResultBean.name
                        } else if (searchResultBean.type == SearchResultBean.station) {
                            selValue = searchResultBean.name
                        } else if (searchResultBean.type == SearchResultBean.metro) {
                            selValue = searchResultBean.name
                        } else if (searchResultBean.type == SearchResultBean.village) {
                            selValue = searchResultBean.name
                        }
                        loadVillageInfo(true)
                    }
                })
            }

        })

        // Highlights the tab with the up arrow and the accent color, then opens the area window
        // anchored at tablly. The subway and nearby tabs below follow the same pattern.
        communityWindow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                communityDistrict.setCompoundDrawables(null, null, drawableUp, null)
                communityDistrict.setTextColor(resources.getColor(R.color.color_fa641e))
                MobclickAgent.onEvent(this@CommunityListActivity, AnalyticsEvents.filterClick())
                manager.showAreaWindow(tablly, supportFragmentManager)

            }
        })
        subWayWindow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                communitySubWay.setCompoundDrawables(null, null, drawableUp, null)
                communitySubWay.setTextColor(resources.getColor(R.color.color_fa641e))
                MobclickAgent.onEvent(this@CommunityListActivity, AnalyticsEvents.filterClick())
                manager.showSubwayWindow(tablly, supportFragmentManager)
            }
        })
        nearByWindow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                communityNearBy.setCompoundDrawables(null, null, drawableUp, null)
                communityNearBy.setTextColor(resources.getColor(R.color.color_fa641e))
                MobclickAgent.onEvent(this@CommunityListActivity, AnalyticsEvents.filterClick())
                manager.showNearbyWindow(tablly, supportFragmentManager)
            }
        })

        // Starts the first load. The refresh listener calls loadVillageInfo(true).
        refresh_layout.autoRefresh()

        // resets all filter tabs to their closed look
        manager.onQueriesLoaded { queries: List<QueryObject> ->
            communityDistrict.setCompoundDrawables(null, null, drawableDown, null)
            communityDistrict.setTextColor(resources.getColor(R.color.color_black_333))
            communitySubWay.setCompoundDrawables(null, null, drawableDown, null)
            communitySubWay.setTextColor(resources.getColor(R.color.color_333333))
            communityNearBy.setCompoundDrawables(null, null, drawableDown, null)
            communityNearBy.setTextColor(resources.getColor(R.color.color_333333))
        }

        // A tab selection replaces the search: the search text, selValue and villageId are
        // cleared, the chosen tab's fields are set, and the other two tabs are reset.
        manager.onQuerySelected { type: QueryObject ->
            villageId = ""
            search = null
            selValue = ""
            communitySearch.setText("请输入小区/地铁/商圈")
            ActivityStackManager.getInstance().release()
            if (type.type == QueryManager.areaType()) {
                // The label falls back from the child item to the parent item to the default "区域".
                showFirstValidText(
                        communityDistrict,
                        listOf(
                                type.checkedChildUitext,
                                type.uiText,
                                "区域"))
                areaId = type.value.toString()
                tradeAreaId = type.checkedChildValue
                metroId = 0
                stationId = 0
                distance = ""
                communitySubWay.text = "地铁"
                communityNearBy.text = "附近"
            } else if (type.type == QueryManager.subwayType()) {
                // The subway line comes from value, converted to Int, and the station comes from
                // the checked child.
                var station = type.value
                showFirstValidText(
                        communitySubWay,
                        listOf(
                                type.checkedChildUitext,
                                type.uiText,
                                "地铁"))
                metroId = station.toInt()
                stationId = type.checkedChildValue
                areaId = ""
                tradeAreaId = 0
                distance = ""
                communityDistrict.text = "区域"
                communityNearBy.text = "附近"
            } else if (type.type == QueryManager.nearbyType()) {
                var value = type.value
                showFirstValidText(communityNearBy, listOf(type.uiText, "附近"))
                // A zero value or a label containing "不限" means no radius. For example, value 0
                // gives distance "", so "jvli", "lat" and "lng" are all left out of the request.
                distance = if (value == 0L || type.uiText.contains("不限")) {
                    ""
                } else {
                    type.remark.toString() + ""
                }
                areaId = ""
                tradeAreaId = 0
                metroId = 0
                stationId = 0
                communityDistrict.text = "区域"
                communitySubWay.text = "地铁"
            }
            loadVillageInfo(true)
        }

    }

    /**
     * Sets the first candidate that is non-empty and not exactly "不限". For example, ["", "不限",
     * "区域"] sets "区域". If no candidate qualifies, the current text stays as it is.
     */
    fun showFirstValidText(textView: TextView, candidates: List<String>) {
        for (candidate in candidates) {
            if (candidate.isNotEmpty() && candidate != "不限") {
                textView.text = candidate
                break
            }
        }
    }

    /**
     * Returns early with the no-network view when offline. Otherwise it builds a map that holds
     * only the filters that are set. For example, areaId "12" with tradeAreaId 0 sends cityId and
     * areaId only.
     */
    private fun loadVillageInfo(isFristRequest: Boolean) {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetView()
            return
        }
        showCommonView()
        val params = HashMap<String, Any?>()
        // cityId is always put into the map, even when no city is selected and the value is null.
        params["cityId"] = BaseContext.instance.selectedCity?.cityId
        if (!selValue.isNullOrEmpty()) {
            params["selValue"] = selValue!!
        }
        // An areaId of "0" is treated the same as no area.
        if (!areaId.isNullOrEmpty() && areaId != "0") {
            params["areaId"] = areaId!!
        }
        if (tradeAreaId != 0L) {
            params["tradeAreaId"] = tradeAreaId
        }
        if (villageId.isNotEmpty()) {
            params["villageId"] = villageId
        }
        if (!distance.isNullOrEmpty()) {
            params["jvli"] = distance!!
            // lat and lng are sent only together with a radius, and each only when it is non-zero.
            if (0.0 != latitude) {
                params["lat"] = latitude
            }
            if (0.0 != longitude) {
                params["lng"] = longitude
            }
        }
        if (0L != stationId) {
            params["stationId"] = stationId
        }
        if (0 != metroId) {
            params["metroId"] = metroId
        }
        // The flag is passed on to the presenter, which reports it back to onLoadSuccess as
        // isRefresh.
        mPresenter!!.loadCommunityList(params, isFristRequest)
        showLoading()
    }

    override fun isNeedLec(): View? {
        return refresh_layout
    }

    /**
     * On failure only the loading and refresh indicators stop. The rows already in the list stay.
     */
    override fun onLoadFailed(errorMsg: String?) {
        dismissLoading()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
    }

    override fun onLoadSuccess(
        list: List<Community>?,
        isRefresh: Boolean,
        enableLoadMore: Boolean
    ) {
        dismissLoading()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // A first-page result first scrolls back to the top through the back-to-top button's click
        // handler, then replaces the old rows instead of appending to them.
        if (isRefresh) {
            communityStick.performClick()
            claimAdapter.clearData()
        }
        claimAdapter.addData(list)
        // The presenter decides whether another page can be loaded.
        refresh_layout.setEnableLoadMore(enableLoadMore)
    }

    /**
     * 动态共享元素返回
     */
    private fun finishWithTransition() {
        // FormatUtils.onBack runs before the finish that plays the shared-element return
        // transition.
        FormatUtils.onBack(this)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so the client does not keep running after the screen is gone.
        locationClient.stop()
        com.quanoto.bbzf.utils.ActivityStackManager.getInstance().release()
    }

    /**
     * Received because isRegistEventBus returns true. After a 200 ms delay the shade is shown or
     * hidden to match event.isShow. INVISIBLE keeps the shade's layout space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FilterStateEvent) {
        Handler(mainLooper).postDelayed({
            if (event.isShow) {
                shade.visibility = View.VISIBLE
            } else {
                shade.visibility = View.INVISIBLE
            }
        }, 200)
    }

    companion object {

        /**
         * Starts this screen and puts isRegiter into the intent under "isRegiter", false by
         * default.
         */
        fun open(context: Context, isRegiter: Boolean = false) {
            val intent = Intent(context, CommunityListActivity::class.java)
            intent.putExtra("isRegiter", isRegiter)
            context.startActivity(intent)
        }
    }

}
