/*
 * Lets the user pick houses to claim from a paged, filterable list and submit the picks through
 * RentClaimListPresenter. initViewsAndEvents seeds the selection from the "claimRent" intent
 * extra, wires the adapter, filter tabs and refresh layout, then triggers the first load.
 * getHouseList first asks the presenter for the claimed trades and villages. setReceiveList stores
 * them, enables the filters and builds the house query, and setHouseInfoData fills the adapter.
 * claimList, hashMap and lastSelect are shared by the row callback, the event handlers and
 * onResult, which compares the current picks with the starting ones before leaving.
 */
package com.quanoto.bbzf.ui.activity

import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.RentClaimListContract
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage
import com.quanoto.bbzf.mvp.model.bean.QueryObject
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.AgentClaimManager
import com.quanoto.bbzf.mvp.persenter.RentClaimListPresenter
import com.quanoto.bbzf.ui.adapter.RentMyClaimAdapter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.SelectionManager
import com.quanoto.bbzf.utils.ShowShade
import com.quanoto.bbzf.utils.SysConfigManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_rent_claimlist.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity serves as its own MVP view: getRootView returns this, and the presenter reports
 * results back through the overridden view methods.
 */
class RentClaimListActivity : BaseActivity<RentClaimListContract.View, RentClaimListPresenter>(), RentClaimListContract.View {

    override fun getRootView(): RentClaimListContract.View {
        return this
    }

    override fun getPresenter(): RentClaimListPresenter {
        return RentClaimListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rent_claimlist
    }

    /**
     * Assigned in initViewsAndEvents before any listener that reads it can fire.
     */
    private lateinit var adapter: RentMyClaimAdapter
    private var selValue: String? = null
    /**
     * Filter values taken from the selection dialogs; null or empty means no filter, and each is
     * only put into the query when non-empty.
     */
    private var bedroomCount: String? = null
    private var selRentalModel: String? = null
    private var selPrice: String? = null

    /**
     * Selected house ids, with the id string as both key and value; the adapter receives this map
     * through setHashMap, and a key being present is what marks a row as selected.
     */
    private val hashMap = HashMap<String, String>()

    /**
     * The picked houses in submission order, newest first; brokerHouse joins their ids and
     * onResult compares them with lastSelect.
     */
    private lateinit var claimList: java.util.ArrayList<RentBean>

    /**
     * Claimed villages and trades from setReceiveList; while either list is empty, getHouseList
     * requests them again instead of loading houses.
     */
    private var myReceiveVillages: java.util.ArrayList<MyReceiveVillage> = arrayListOf()
    private var receiveTrades: java.util.ArrayList<MyReceiveTrade> = arrayListOf()
    /**
     * Comma-joined id strings sent as selVillage and selTrade; empty means the query falls back to
     * every claimed id.
     */
    private var selVillage = ""
    private var selTrade = ""

    // 初始化的时候，记录下已经选择的房源信息
    private val lastSelect: java.util.ArrayList<Long> = arrayListOf()

    private var manager: SelectionManager = SelectionManager(true)

    /**
     * Arrow icons for the filter tabs: up while a dialog is open, down after it is dismissed.
     */
    private lateinit var drawableDown: Drawable
    private lateinit var drawableUp: Drawable

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(top_title_layout)

        // A missing extra starts with no picks; otherwise the passed list becomes claimList
        // itself.
        if (intent.getSerializableExtra("claimRent") == null) {
            claimList = arrayListOf()
        } else {
            claimList = intent.getSerializableExtra("claimRent") as ArrayList<RentBean>
        }


        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
        // here to the intrinsic minimum size.
        drawableDown = resources.getDrawable(R.mipmap.icon_xiala)
        drawableDown.setBounds(0, 0, drawableDown.minimumWidth,
                drawableDown.minimumHeight)

        drawableUp = resources.getDrawable(R.mipmap.icon_shangla)
        drawableUp.setBounds(0, 0, drawableUp.minimumWidth,
                drawableUp.minimumHeight)


        // 赋值给全局变量
        for (i in claimList.indices) {
            // Seeds hashMap so rows already claimed show as selected, and lastSelect so onResult
            // can detect edits; a null houseId throws at the !!.
            hashMap[claimList[i].houseId.toString()] = claimList[i].houseId.toString()
            lastSelect.add(claimList[i].houseId!!)
        }

        // Row tap callback that toggles the tapped house between selected and unselected and then
        // updates the save label.
        adapter = RentMyClaimAdapter(this, arrayListOf(), object : ResultCallback<Int>() {
            override fun onResult(position: Int) {
                super.onResult(position)
                val bean = adapter.getItem(position) as RentBean
                // Deselect path: claimList is rebuilt without the tapped id, e.g. [A, B, C] with B
                // tapped becomes [A, C], and only that row is redrawn.
                if (hashMap.containsKey(bean.houseId.toString())) {
                    hashMap.remove(bean.houseId.toString())
                    val data = java.util.ArrayList<RentBean>()
                    for (item in claimList) {
                        if (item.houseId != bean.houseId) {
                            data.add(item)
                        }
                    }
                    claimList.clear()
                    claimList.addAll(data)
                    adapter.setHashMap(hashMap)
                    adapter.notifyItemChanged(position)
                } else {
                    // Select path is capped by the configured maximum: with a max of 10 and 10
                    // picks, the tap only shows a toast and nothing changes.
                    if (claimList.size < SysConfigManager.getInstance()!!.getMaxClaimCount())  {
                        MobclickAgent.onEvent(this@RentClaimListActivity, AnalyticsEvents.claimSelectEvent())

                        val rentBean = adapter.getItem(position) as RentBean
                        hashMap[rentBean.houseId.toString()] = rentBean.houseId.toString()
                        // Inserting at index 0 keeps the newest pick first, which is also the
                        // order of houseIds in brokerHouse.
                        claimList.add(0, rentBean)
                        adapter.setHashMap(hashMap)
                        adapter.notifyItemChanged(position)
                    } else {
                        toast("认领失败，已超过最大认领数量")
                    }
                }
                // Label reads as count over max, e.g. 3 picked with a max of 10 gives 3/10.
                rentClaimSave.text = "保存（${claimList.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
            }
        }, true)
        adapter.setHashMap(hashMap)

        refreshListView.layoutManager = LinearLayoutManager(this)
        refreshListView.adapter = adapter
        refresh_layout.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getHouseList(true)
            }
        })
        refresh_layout.setOnLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getHouseList(false)
            }
        })
        // Tapping the error view re-runs the full refresh path.
        setErrorClickListner(View.OnClickListener {
            refresh_layout.autoRefresh()
        })
        rentClaimSave.text = "保存（${claimList.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"

        back.setOnClickListener {
            onResult()
        }

        search.setOnClickListener(SearchClickListener(this))
        saveLayout.setOnClickListener {
            brokerHouse()
        }



        // Shows the back-to-top button once the first visible row is at position 1 or later;
        // tapping it smooth-scrolls to row 0.
        refreshListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstViewPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstViewPosition >= 1) {
                    communityStick.visibility = View.VISIBLE
                } else {
                    communityStick.visibility = View.GONE
                }
            }
        })

        communityStick.setOnClickListener {
            refreshListView.smoothScrollToPosition(0)
        }
        // The search box cannot take focus, so taps reach the click listener instead of opening a
        // keyboard.
        search.isCursorVisible = false
        search.isFocusable = false
        search.isFocusableInTouchMode = false



        // Filters and save stay disabled until setReceiveList confirms that both trades and
        // villages exist.
        rentDistrictLin.isEnabled = false
        rentMoneyLin.isEnabled = false
        rentHouseTypeLin.isEnabled = false
        rentMoreLin.isEnabled = false
        rentClaimSave.isEnabled = false

        // Starts the first load through the refresh listener, i.e. getHouseList(true).
        refresh_layout.autoRefresh()


        // Each tab flips its arrow up and highlights its text before opening its dialog, and the
        // shared dismiss listener resets all four tabs.
        rentDistrictLin.setOnClickListener {
            rentDistrict.setCompoundDrawables(null, null, drawableUp, null)
            rentDistrict.setTextColor(resources.getColor(R.color.color_fa641e))
            manager.showDistrictDialog(tablly, supportFragmentManager)
        }

        rentMoneyLin.setOnClickListener {
            rentMoney.setCompoundDrawables(null, null, drawableUp, null)
            rentMoney.setTextColor(resources.getColor(R.color.color_fa641e))
            manager.showPriceDialog(tablly, supportFragmentManager)
        }
        rentHouseTypeLin.setOnClickListener {
            rentHouseType.setCompoundDrawables(null, null, drawableUp, null)
            rentHouseType.setTextColor(resources.getColor(R.color.color_fa641e))
            manager.showHouseTypeDialog(tablly, supportFragmentManager)
        }
        rentMoreLin.setOnClickListener {
            rentMore.setCompoundDrawables(null, null, drawableUp, null)
            rentMore.setTextColor(resources.getColor(R.color.color_fa641e))
            manager.showMoreDialog(tablly, supportFragmentManager)
        }

        manager.setOnDismissListener {
            rentDistrict.setCompoundDrawables(null, null, drawableDown, null)
            rentDistrict.setTextColor(resources.getColor(R.color.color_black_333))
            rentMoney.setCompoundDrawables(null, null, drawableDown, null)
            rentMoney.setTextColor(resources.getColor(R.color.color_333333))
            rentHouseType.setCompoundDrawables(null, null, drawableDown, null)
            rentHouseType.setTextColor(resources.getColor(R.color.color_333333))
            rentMore.setCompoundDrawables(null, null, drawableDown, null)
            rentMore.setTextColor(resources.getColor(R.color.color_333333))
        }

        // Maps each returned QueryObject to one filter field by type; a value of "0", or uiText
        // containing the same marker uiText() skips, clears that field so no filter is sent.
        manager.setOnSelectListener { value: List<QueryObject> ->
            for (item in value) {
                // 商圈&小区
                if (item.type == SelectionManager.typeDistrict()) {
                    uiText(rentDistrict, listOf(item.uiText, "我的小区"))
                    // The district filter keeps item.value, while price and house type keep
                    // item.remark.
                    selVillage = item.value.toString()
                    if (item.value.toString() == "0" || item.uiText.contains("不限")) {
                        selVillage = ""
                    }
                }
                // 租金
                else if (item.type == SelectionManager.typePrice()) {
                    uiText(rentMoney, listOf(item.uiText, "租金"))
                    selPrice = item.remark
                    if (item.value.toString() == "0" || item.uiText.contains("不限")) {
                        selPrice = ""
                    }
                }
                // 户型
                else if (item.type == SelectionManager.typeHouseType()) {
                    uiText(rentHouseType, listOf(item.uiText, "户型"))
                    bedroomCount = item.remark
                    if (item.value.toString() == "0" || item.uiText.contains("不限")) {
                        bedroomCount = ""
                    }
                }
                // 更多
                else if (item.type == SelectionManager.typeMore()) {
                    uiText(rentMore, listOf(item.uiText, "方式"))
                    selRentalModel = item.value.toString()
                    if (item.value.toString() == "0" || item.uiText.contains("不限")) {
                        selRentalModel = ""
                    }
                }
            }

            // 触发刷新列表
            getHouseList(true)
        }
    }

    /**
     * Shows the first entry that is non-empty and lacks the marker, so the second entry acts as a
     * fallback label; e.g. ("", "户型") shows 户型. If no entry qualifies, the text is left unchanged.
     */
    fun uiText(view: TextView, texts: List<String>) {
        for (v in texts) {
            if (v.isNotEmpty() && !v.contains("不限")) {
                view.text = v
                break
            }
        }
    }

    /**
     * 获取房源列表，尚未取得认领的商圈和小区时先获取
     */
    private fun getHouseList(isRefresh: Boolean) {
        // Once both claimed lists are loaded, later refreshes and load-mores skip the receive
        // request.
        if (myReceiveVillages.isNullOrEmpty() || receiveTrades.isNullOrEmpty()) {
            (mPresenter!! as RentClaimListPresenter).getReceiveList(isRefresh)
        } else {
            getHouseListByVillageAndTrad(isRefresh)
        }
    }

    /**
     * 获取列表数据
     */
    private fun getHouseListByVillageAndTrad(isRefresh: Boolean) {
        // Builds the query map; cityId comes from the logged-in user's info, and the !! throws
        // when it is absent.
        val params = HashMap<String, Any?>()
        params["cityId"] = BaseContext.getInstance().userInfo!!.serviceCityId

        if (selValue.isNullOrEmpty().not()) {
            params["selValue"] = selValue
        }


        if (selPrice.isNullOrEmpty().not()) {
            params["selPrice"] = selPrice
        }

        // A rental model of "0" is treated the same as no filter.
        if (selRentalModel.isNullOrEmpty().not() && !selRentalModel.equals("0")) {
            params["selRentalModel"] = selRentalModel
        }

        // With no village chosen, all claimed village ids are joined, e.g. 12 and 34 give "12,34".
        // The result stays in selVillage and is reused until the district filter changes it.
        if (selVillage.isEmpty()) {
            for (i in 0 until myReceiveVillages.size) {
                val eachVillageId = myReceiveVillages[i].villageId
                if (eachVillageId.isNullOrEmpty().not()) {
                    selVillage += myReceiveVillages[i].villageId
                    if (i < myReceiveVillages.size - 1) {
                        selVillage += ","
                    }
                }
            }
        }
        params["selVillage"] = selVillage


        // No filter assigns selTrade, so after the first build it keeps the joined list of all
        // claimed trade ids.
        if (selTrade.isEmpty()) {
            for (i in 0 until receiveTrades.size) {
                val eachTradeId = receiveTrades[i].tradeId
                if (eachTradeId.isNullOrEmpty().not()) {
                    selTrade += receiveTrades[i].tradeId
                    if (i < receiveTrades.size - 1) {
                        selTrade += ","
                    }
                }
            }
        }
        params["selTrade"] = selTrade


        // 按创建时间降序排列
        params["orderByName"] = "createDate"
        // Paired with orderByName so the newest houses come first.
        params["orderByType"] = "DESC"


        if (bedroomCount.isNullOrEmpty().not()) {
            params["bedroomCount"] = bedroomCount
        }

        (mPresenter!! as RentClaimListPresenter).getHouseList(params, isRefresh)
    }

    /**
     * 认领请求
     */
    private fun brokerHouse() {
        // Submission needs at least one pick and no more than the configured maximum; either
        // failure shows a toast and sends nothing.
        if (claimList.isEmpty()) {
            toast("请选择房源")
            return
        }

        if (claimList.size > SysConfigManager.getInstance()!!.getMaxClaimCount()) {
            toast("认领失败，已超过最大认领数量")
            return
        }

        // Joins the ids in claimList order, e.g. [7, 3] gives "7,3".
        var houseIds = ""
        for (i in claimList.indices) {
            houseIds += claimList[i].houseId.toString()
            if (i != (claimList.size - 1)) {
                houseIds += ","
            }
        }
        MobclickAgent.onEvent(this, AnalyticsEvents.claimSubmitEvent())
        (mPresenter!! as RentClaimListPresenter).brokerHouse(houseIds)
    }


    protected override fun isNeedLec(): View? {
        return refresh_layout
    }


    /**
     * 设置房源列表
     *
     * @param data
     * @param isRefresh
     * @param enableLoadMore
     */
    override fun setHouseInfoData(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        // Both indicators are finished because this result may answer either a refresh or a
        // load-more.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (isRefresh) {
            // On refresh, the list jumps to the top through the back-to-top button and the old
            // rows are cleared before the new page is added.
            communityStick.performClick()
            adapter.clearData()
        }

        adapter.addData(data)
        // The presenter's flag decides whether another page may be requested.
        refresh_layout.setEnableLoadMore(enableLoadMore)


    }

    /**
     * 设置经纪人认领的商圈和小区
     *
     * @param trads
     * @param villages
     */
    override fun setReceiveList(trads: ArrayList<MyReceiveTrade>, villages: ArrayList<MyReceiveVillage>,
                                isRefresh: Boolean) {
        // The new lists replace the old ones, so the emptiness check below and in getHouseList
        // sees this response.
        myReceiveVillages = villages
        receiveTrades = trads

        // Without both trades and villages, the filters and save stay disabled and only a toast is
        // shown; the next refresh requests the lists again.
        if (myReceiveVillages.isNullOrEmpty() || receiveTrades.isNullOrEmpty()) {
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            toast("认领房源需要先认领商圈和小区")
        } else {
            rentDistrictLin.isEnabled = true
            rentMoneyLin.isEnabled = true
            rentHouseTypeLin.isEnabled = true
            rentMoreLin.isEnabled = true
            rentClaimSave.isEnabled = true
            getHouseListByVillageAndTrad(isRefresh)
        }
    }

    /**
     * Only stops the indicators; the rows already in the adapter stay.
     */
    override fun failed(errorMsg: String?) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
    }

    /**
     * Announces the saved claims on the event bus before closing this screen.
     */
    override fun saveSuccess() {
        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_CLAIM_COMMUNITY_SUCCESS))
        onBack()
    }

    override fun saveFailed(errorMsg: String?) {

    }

    /**
     * Compares the ids regardless of order: lastSelect [1, 2] with current [2, 1] closes directly,
     * while current [1, 3] asks for confirmation.
     */
    internal fun onResult() {
        val currentIds = java.util.ArrayList<Long>()
        for (p in 0 until claimList.size) {
            currentIds.add(claimList[p].houseId!!)
        }



        if (lastSelect.size == currentIds.size && lastSelect.containsAll(currentIds)) {
            onBack()
        } else {
            // Confirming closes the screen, and the cancel button keeps the user editing.
            DialogHelper.getInstance()!!.createConfirmDialog(this, "温馨提示", "您尚未保存，确定要放弃编辑吗").apply {
                setConfirm("放弃", View.OnClickListener {
                    onBack()
                })

                setCancleText("继续编辑")
                show()
            }
        }
    }

    /**
     * Calls the shared finish helper, then finishes with the transition animation if one is set.
     */
    private fun onBack() {
        FormatUtils.onActivityFinish(this)
        ActivityCompat.finishAfterTransition(this)
    }


    /**
     * A back key-down is routed to onResult and consumed, so the default back handling does not
     * run for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onResult()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        onResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.getInstance().release()
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    /**
     * Replaces claimList with AgentClaimManager's list when it is non-null, shows that manager's
     * count, and marks the ids as selected and as the new baseline for onResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NotifyClaimListEvent) {
        val resultList = AgentClaimManager.getInstance().getClaimList()
        if (resultList != null) {
            claimList.clear()
            claimList.addAll(resultList)
        }
        rentClaimSave.text = "保存（${AgentClaimManager.getInstance().getClaimCount()}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
        for (i in claimList.indices) {
            hashMap[claimList[i].houseId.toString()] = claimList[i].houseId.toString()
            lastSelect.add(claimList[i].houseId!!)
        }
        adapter.setHashMap(hashMap)
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowShade) {
        // Changes the shade's visibility 200 ms after the event arrives; it hides the shade with
        // INVISIBLE, so the shade keeps its layout space.
        Handler(mainLooper).postDelayed({
            if (event.isShow()) {
                shade.visibility = View.VISIBLE
            } else {
                shade.visibility = View.INVISIBLE
            }
        }, 200)
    }
}
