/*
 * Lets the user pick villages to claim from a paged list, filtered by trade area, and saves the
 * choice through the presenter. The current claims and trade areas come in as serializable intent
 * extras. initViewsAndEvents copies the claims into selectedVillages, myReceiveVillages and the
 * lastSelect snapshot, then wires the list adapter, the trade-area popup and the refresh layout.
 * Refresh and load-more requests go through getVillageInfoList to the presenter, which answers
 * through onSuccess or onFailed. Toggling a row changes selectedVillages and myReceiveVillages
 * together, and onBack compares the current ids with lastSelect to decide whether to ask before
 * leaving.
 */
package com.quanoto.bbzf.ui.activity

import android.graphics.drawable.Drawable
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View

import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.CommunityClaimAddContract
import com.quanoto.bbzf.ui.main.community.bean.Community
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage
import com.quanoto.bbzf.mvp.persenter.CommunityClaimAddPresenter
import com.quanoto.bbzf.ui.adapter.CommunityClaimAddAdapter
import com.quanoto.bbzf.ui.adapter.CommunityClaimPopupAdapter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.SysConfigManager
import com.common.widget.popupwindow.CommonPopupWindow
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_community_claim_add.*
import kotlinx.android.synthetic.main.popup_community_claim_add.view.*

class CommunityClaimAddActivity : BaseActivity<CommunityClaimAddContract.CommunityClaimAddView, CommunityClaimAddPresenter>(), CommunityClaimAddContract.CommunityClaimAddView {
    private var areaId: Int = 0
    private var stationId: Int = 0
    private var selValue: String? = null
    private lateinit var drawableDown: Drawable
    private lateinit var drawableUp: Drawable
    private lateinit var claimAdapter: CommunityClaimAddAdapter
    private lateinit var claimPopupAdapter: CommunityClaimPopupAdapter
    private lateinit var window: CommonPopupWindow
    // Intent extra keys read in initViewsAndEvents; getClaimKey and getClaimTradingKey expose them
    // so callers can build the launching intent with the same names.
    private val claimKey = "claim"
    private val claimTradingKey = "claim_trading"
    private var myReceiveVillages: ArrayList<MyReceiveVillage> = ArrayList()
    private var receiveTrades: ArrayList<MyReceiveTrade> = ArrayList()
    // Used as a set of selected village ids, with each key mapped to itself; the same map is
    // handed to claimAdapter so rows can show whether they are selected.
    private val selectedVillages = HashMap<String?, String?>()
    // An empty value means no trade area is chosen; getVillageInfoList then fills it with every
    // known trade id.
    private var tradeAreaId:String? = ""
    private var lastSelect:ArrayList<String> = ArrayList()//上次最后一次没有被修改的值

    fun getClaimKey(): String{
        return claimKey
    }

    fun getClaimTradingKey(): String{
        return claimTradingKey
    }

    override fun getRootView(): CommunityClaimAddContract.CommunityClaimAddView = this

    override fun getPresenter(): CommunityClaimAddPresenter = CommunityClaimAddPresenter()

    override fun getLayoutId(): Int = R.layout.activity_community_claim_add

    override fun isRegistEventBus(): Boolean = false

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(top_title_layout)

        // A missing extra gives an empty list, so the later forEach and size reads do not need
        // null checks.
        myReceiveVillages = if (intent.getSerializableExtra(claimKey) == null) ArrayList() else {
            intent.getSerializableExtra(claimKey) as ArrayList<MyReceiveVillage>
        }
        receiveTrades = if (intent.getSerializableExtra(claimTradingKey) == null) ArrayList() else {
            (intent.getSerializableExtra(claimTradingKey) as ArrayList<MyReceiveTrade>).apply {
                // The placeholder with an empty tradeId goes at index 0 only when trades were
                // passed in; the popup callback and getVillageInfoList treat it as "all areas".
                add(0, MyReceiveTrade().apply {
                    tradeName = "不限"
                    tradeId = ""
                })
            }
        }
        myReceiveVillages.forEach {
            selectedVillages.put(it.villageId,it.villageId)
            // The `!!` throws if a passed village has no id; lastSelect keeps the starting ids for
            // the unsaved-changes check in onBack.
            lastSelect.add(it.villageId!!)
        }

        drawableDown = resources.getDrawable(R.mipmap.icon_xiala)
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds; without them the arrow icons would not appear.
        drawableDown.setBounds(0, 0, drawableDown.minimumWidth, drawableDown.minimumHeight)
        drawableUp = resources.getDrawable(R.mipmap.icon_shangla)
        drawableUp.setBounds(0, 0, drawableUp.minimumWidth, drawableUp.minimumHeight)

        claimAdapter = CommunityClaimAddAdapter(this@CommunityClaimAddActivity, ArrayList<Community>(), object : ResultCallback<Int>() {
            override fun onResult(index: Int) {
                super.onResult(index)
                val community = claimAdapter.getItem(index) as Community
                // Selected rows are unclaimed by removing the id from the map and filtering the
                // list. Unselected rows are claimed only below the configured maximum.
                if (selectedVillages.containsKey(community.id.toString())) {
                    selectedVillages.remove(community.id.toString())
                    val remaining = myReceiveVillages.filter {
                        it.villageId != community.id.toString()
                    }
                    // The list is cleared and refilled in place rather than replaced, so the same
                    // ArrayList instance stays in use.
                    myReceiveVillages.clear()
                    myReceiveVillages.addAll(remaining)
                    claimAdapter.setHashMap(selectedVillages)
                    claimAdapter.notifyItemChanged(index)
                } else {
                    // For example, with a maximum of 5 and 5 already claimed, this check fails,
                    // the toast is shown, and the label stays at 5/5.
                    if (myReceiveVillages.size < SysConfigManager.getInstance()!!.getMaxClaimCount()) {
                        MobclickAgent.onEvent(this@CommunityClaimAddActivity, AnalyticsEvents.getClaimVillageEvent())
                        selectedVillages.put(community.id.toString(), community.id.toString())
                        // New claims go to the front, so villageIds in submitClaims lists the
                        // latest picks first.
                        myReceiveVillages.add(0, MyReceiveVillage().apply {
                            villageId = community.id.toString()
                            villageName = community.name
                            leaseHouseNum = community.leaseHouseNum
                            tradeId = community.tradeAreaId
                            tradeName = community.tradeAreaName
                            areaId = community.areaId.toString()
                        })
                        claimAdapter.setHashMap(selectedVillages)
                        claimAdapter.notifyItemChanged(index)
                    } else {
                        toast("认领失败，已超过最大认领数量")
                    }
                }

                // After every tap, the save button label is rebuilt as the claimed count over the
                // configured maximum.
                rentClaimSave.text = "保存（${myReceiveVillages.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
            }
        },true)
        claimAdapter.setHashMap(selectedVillages)
        claimPopupAdapter = CommunityClaimPopupAdapter(this@CommunityClaimAddActivity, receiveTrades, object : ResultCallback<MyReceiveTrade>() {
            override fun onResult(find: MyReceiveTrade) {
                super.onResult(find)
                // Choosing the placeholder shows the default label and sets tradeAreaId to its
                // empty id, so the next request searches every area again.
                communityDistrict.text = if(("不限".equals(find.tradeName))) "我的商圈" else find.tradeName
                tradeAreaId = find.tradeId
                window.popupWindow.dismiss()
                getVillageInfoList(true)
            }
        })
        // The popup is as wide as the screen and 60% of the screen height; a 2000px-high screen
        // gives 1200px.
        window = object : CommonPopupWindow(this, R.layout.popup_community_claim_add, DisplayUtils.getScreenWidth(this), (DisplayUtils.getScreenHeight(this) * 0.6).toInt()) {
            override fun initView() {
                contentView.list.layoutManager = LinearLayoutManager(this@CommunityClaimAddActivity)
                contentView.list.adapter = claimPopupAdapter
            }

            override fun initEvent() {}

            override fun initWindow() {
                super.initWindow()
                /**
                 * 窗口关闭时候的设置
                 */
                popupWindow.setOnDismissListener {
                    // When the popup closes, the arrow is set back to pointing down and the
                    // dimming background is hidden, which undoes the changes made in showWindow.
                    if (communityDistrict != null) {
                        communityDistrict.setCompoundDrawables(null, null, drawableDown, null)
                    }
                    if (popupWindowBg != null) {
                        popupWindowBg.visibility = View.GONE
                    }
                }
            }
        }

        refreshListView.layoutManager = LinearLayoutManager(this)
        refreshListView.adapter = claimAdapter

        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                getVillageInfoList(true)
            }
        })
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getVillageInfoList(false)
            }
        })

        rentClaimSave.text = "保存（${myReceiveVillages.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
        back.setOnClickListener { onBack() }

        saveLayout.setOnClickListener { submitClaims() }
        communityWindow.setOnClickListener { showWindow() }
        search.setOnClickListener(SearchClickListener(this))
        refreshListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The jump-to-top control is shown only once the first row has scrolled out of
                // view.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                    communityStick.visibility = View.VISIBLE
                } else {
                    communityStick.visibility = View.GONE
                }
            }
        })
        communityStick.setOnClickListener { refreshListView.smoothScrollToPosition(0) }
        // The search field cannot take focus or show a cursor, so a tap only fires
        // SearchClickListener instead of opening text entry here.
        search.setCursorVisible(false)
        search.isFocusable = false
        search.isFocusableInTouchMode = false
        // autoRefresh fires the OnRefreshListener above, so the first page is loaded through
        // getVillageInfoList(true).
        refresh_layout.autoRefresh()//自动加载数据
        setErrorClickListner(object:View.OnClickListener{
            override fun onClick(v: View?) {
                refresh_layout.autoRefresh()//自动加载数据
            }
        })
    }

    // Builds the request parameters and asks the presenter for a page; isRefresh tells the
    // presenter whether to start from the first page or load the next one.
    private fun getVillageInfoList(isRefresh:Boolean){
        val map = HashMap<String, String?>()
        val userInfo = BaseContext.getInstance().userInfo
        // The `!!` throws if no user info is held.
        map.put("cityId", userInfo!!.serviceCityId)
        if (!selValue.isNullOrEmpty()) map.put("selValue", selValue)
        // 未选择商圈时，拼接全部商圈
        if (tradeAreaId.isNullOrEmpty()) {
            for (index in receiveTrades.indices) {
                if (!(receiveTrades[index].tradeId.isNullOrEmpty())) {
                    tradeAreaId += receiveTrades[index].tradeId
                    if (index < receiveTrades.size - 1) tradeAreaId += ","
                }
            }
        }
        map.put("tradeAreaId", tradeAreaId)
        mPresenter!!.loadVillages(map,isRefresh)
    }

    // Nothing is sent when no village is claimed. Otherwise, all trade ids and all claimed village
    // ids are joined with commas, in list order.
    private fun submitClaims() {
        if (myReceiveVillages.isEmpty()) {
            toast("请选择小区")
            return
        }
        var tradeIds = ""
        for (index in receiveTrades.indices) {
            tradeIds += receiveTrades[index].tradeId
            if (index != receiveTrades.size - 1) tradeIds += ","
        }
        var villageIds = ""
        for (index in myReceiveVillages.indices) {
            villageIds += myReceiveVillages[index].villageId
            if (index != myReceiveVillages.size - 1) villageIds += ","
        }
        MobclickAgent.onEvent(this@CommunityClaimAddActivity, AnalyticsEvents.getSaveClaimEvent())
        mPresenter!!.saveClaims(tradeIds, villageIds)
    }

    override fun isNeedLec(): View? = refresh_layout

    // Both refresh and load-more indicators are stopped because either one may have started the
    // request.
    override fun onSuccess(list: List<Community>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if(isRefresh) {
            // On refresh, performClick runs the communityStick listener, which scrolls back to the
            // top before the old rows are replaced.
            communityStick.performClick()
            claimAdapter.clearData()
        }
        claimAdapter.addData(list)
        // Load-more is turned off when the presenter reports there are no further pages.
        refresh_layout.setEnableLoadMore(enableLoadMore)
    }

    override fun onSaveSuccess() {
        exitPage()
    }

    // On failure, the list keeps its current rows.
    override fun onFailed(errorMsg: String?) {
        /**
         * 将刷新关闭
         */
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
    }


    override fun onBackPressed() {
        onBack()
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back key press is consumed and sent to onBack, which may show the confirm dialog
        // instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 窗口显示出
     */
    private fun showWindow() {
        if (communityDistrict != null) {
            communityDistrict.setCompoundDrawables(null, null, drawableUp, null)
        }
        if (popupWindowBg != null) {
            popupWindowBg.visibility = View.VISIBLE
        }
        // The popup opens below the trade-area control, aligned to its left edge.
        window.showBashOfAnchor(communityWindow, CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT or CommonPopupWindow.LayoutGravity.TO_BOTTOM), 0, 0)
    }

    fun onBack() {
        val lastSelected = ArrayList<String>()
        myReceiveVillages.forEach {
            lastSelected.add(it.villageId!!)
        }
        // The comparison ignores order, so unclaiming and then reclaiming the same village counts
        // as unchanged and the page closes without the dialog.
        if((lastSelect.size == lastSelected.size)&&(lastSelect.containsAll(lastSelected))){
            exitPage()
        }else {
            DialogHelper.getInstance()!!.createConfirmDialog(this, "温馨提示", "您尚未保存，确定要放弃编辑吗").apply {
                setConfirm("放弃", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        exitPage()
                    }
                })
                setCancleText("继续编辑")
            }.show()
        }
    }

    private fun exitPage() {
        // Runs the FormatUtils finish hook, then finishes the activity with any shared-element
        // exit transition.
        FormatUtils.Formatter.onActivityFinish(this)
        ActivityCompat.finishAfterTransition(this@CommunityClaimAddActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.getInstance().release()
    }
}
