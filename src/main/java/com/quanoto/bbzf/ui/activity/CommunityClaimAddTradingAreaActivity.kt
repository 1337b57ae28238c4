/*
 * Lets the user choose trading areas to claim, starting from the trades and villages passed in
 * through the Intent. A region list feeds a trade list. Checking a region refills the trade
 * adapter with that region's tradeList. Tapping a trade toggles it in both selectedTradeIds and
 * selectedTrades, and new picks are limited by the configured maximum claim count. The presenter
 * loads the areas for the user's service city, and saving sends the chosen trade ids, plus the
 * villages that belong to them, as comma-joined strings. Leaving compares the current selection
 * with initialTradeIds and asks for confirmation when they differ.
 */
package com.quanoto.bbzf.ui.activity

import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.TradingAreaContract
import com.quanoto.bbzf.mvp.model.bean.AreaData
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage
import com.quanoto.bbzf.mvp.persenter.TradingAreaPresenter
import com.quanoto.bbzf.ui.adapter.AreaPopupRegionAdapter
import com.quanoto.bbzf.ui.adapter.CommunityClaimAddTradingAreaAdapter
import com.quanoto.bbzf.ui.listerner.OnPopupItemClick
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.SysConfigManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_community_claim_add_trading.*

class CommunityClaimAddTradingAreaActivity : BaseActivity(), TradingAreaContract.TradingAreaView {

    // Each call builds a new TradingAreaPresenter through createPresenter.
    override fun getPresenter(): BasePresenter {
        return this.createPresenter()
    }

    override fun getRootView(): IBaseView {
        return this.createView()
    }

    // Intent extra keys; when an extra is missing, an empty list is used instead.
    private val claimTradingKey = "claim_trading"
    private val claimVillageKey = "claim"

    // Kept in step with selectedTradeIds: every add or remove below updates both.
    private var selectedTrades = ArrayList<MyReceiveTrade>() // 选择的商圈
    private var selectedVillages = ArrayList<MyReceiveVillage>() // 选择的小区
    // Used as a set of trade ids, with each key mapped to itself. It is handed to the trade
    // adapter so the adapter can mark checked rows.
    private val selectedTradeIds = HashMap<String?, String?>() // 选择的商圈ids
    // Snapshot of the ids on entry; it is filled only in initViewsAndEvents and is read by
    // confirmExit.
    private val initialTradeIds = ArrayList<String>() // 上个界面已经选了的商圈

    private lateinit var regionAdapter: AreaPopupRegionAdapter
    private lateinit var tradingAreaAdapter: CommunityClaimAddTradingAreaAdapter

    // Closes through closePage directly, so no unsaved-changes dialog appears after a successful
    // save.
    override fun onSaveSuccess() {
        toast("保存成功")
        closePage()
    }

    override fun getLayoutId() = R.layout.activity_community_claim_add_trading

    override fun isRegistEventBus() = false

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)

        // The extra is read twice, once for the null test and once for the cast.
        @Suppress("UNCHECKED_CAST")
        selectedTrades = if (intent.getSerializableExtra(claimTradingKey) == null) ArrayList()
        else intent.getSerializableExtra(claimTradingKey) as ArrayList<MyReceiveTrade>

        @Suppress("UNCHECKED_CAST")
        selectedVillages = if (intent.getSerializableExtra(claimVillageKey) == null) ArrayList()
        else intent.getSerializableExtra(claimVillageKey) as ArrayList<MyReceiveVillage>

        // 初始化已经选择的商圈信息
        selectedTrades.forEach {
            // Each passed-in trade must have a non-null tradeId, because the !! on the next line
            // throws otherwise.
            selectedTradeIds[it.tradeId] = it.tradeId
            initialTradeIds.add(it.tradeId!!)
        }


        // Starts empty; onAreaListLoaded fills it.
        regionAdapter = AreaPopupRegionAdapter(this@CommunityClaimAddTradingAreaActivity, ArrayList<AreaData>())

        regionAdapter.setOnPopupItemClick(object : OnPopupItemClick {
            override fun onClick(position: Int) {
                // A plain click only moves the highlight; the trade list changes only in
                // onCheckEd.
                regionAdapter.setSelectedPosition(position)
                regionAdapter.notifyDataSetChanged()
            }

            override fun onCheckEd(position: Int) {
                // Replaces the trade list with the checked region's trades. The refresh is posted
                // to run 100 ms later through a Handler.
                tradingAreaAdapter.clearData()
                (regionAdapter.getItem(position) as AreaData).apply {
                    tradingAreaAdapter.addData(tradeList)
                }
                Handler().postDelayed({ tradingAreaAdapter.notifyDataSetChanged() }, 100)
            }
        })
        communityAddTradingAreas.layoutManager = LinearLayoutManager(this@CommunityClaimAddTradingAreaActivity)
        communityAddTradingAreas.adapter = regionAdapter

        tradingAreaAdapter = CommunityClaimAddTradingAreaAdapter(this@CommunityClaimAddTradingAreaActivity, ArrayList()
                , object : ResultCallback {
            override fun onResult(any: Any?) {
                // The adapter reports the tapped row position as a Number.
                toggleTrade((any as Number).toInt())
            }

            fun toggleTrade(position: Int) {
                super.onResult(position)
                (tradingAreaAdapter.getItem(position) as AreaData.TradeData).apply {

                    // Ids are compared as strings, so a trade id of 12 matches the key "12".
                    if (selectedTradeIds.containsKey(id.toString())) { // 商圈包含在selectedTradeIds:移除
                        // 将该商圈id从selectedTradeIds移除，并将该商圈从selectedTrades移除
                        selectedTradeIds.remove(id.toString())
                        // Keeps every entry whose tradeId differs, so any duplicates of this id
                        // are removed as well, and the order of the rest is unchanged.
                        val filter = selectedTrades.filter { !it.tradeId.equals(id.toString()) }
                        selectedTrades.clear()
                        selectedTrades.addAll(filter)

                        tradingAreaAdapter.setSelectedTradeIds(selectedTradeIds)
                    } else { // 商圈未包含在selectedTradeIds:添加

                        // Adding is refused once the cap is reached: with a maximum of 5 and 5
                        // already chosen, only the toast appears. Removal has no such check.
                        if (selectedTrades.size < SysConfigManager.getInstance()!!.getMaxClaimCount()) {
                            MobclickAgent.onEvent(this@CommunityClaimAddTradingAreaActivity, AnalyticsEvents.claimTradeEvent)

                            // 将该商圈id添加到selectedTradeIds，并将该商圈加入到selectedTrades
                            selectedTradeIds[id.toString()] = id.toString()
                            val myReceiveTrade = MyReceiveTrade()
                            myReceiveTrade.tradeId = id.toString()
                            myReceiveTrade.cityName = cityName
                            myReceiveTrade.tradeName = tradeName
                            myReceiveTrade.villageNum = villageNum.toString()
                            // New picks go to index 0, so the newest trade comes first both in the
                            // list and in the string that is submitted.
                            selectedTrades.add(0, myReceiveTrade)
                            tradingAreaAdapter.setSelectedTradeIds(selectedTradeIds)
                        } else {
                            toast("认领失败，已超过最大认领数量")
                        }
                    }
                    // 更新保存按钮内容
                    titleView.rightTextView!!.text = "保存（${selectedTrades.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
                }
            }
        })
        // Pre-checks the trades that were passed in, before any region is loaded.
        tradingAreaAdapter.setSelectedTradeIds(selectedTradeIds)
        communityAddTradingAreaPlaces.layoutManager = LinearLayoutManager(this@CommunityClaimAddTradingAreaActivity)
        communityAddTradingAreaPlaces.adapter = tradingAreaAdapter

        titleView.rightTextView!!.text = "保存（${selectedTrades.size}/${SysConfigManager.getInstance()!!.getMaxClaimCount()})"
        titleView.rightTextView!!.setTextColor(resources.getColor(R.color.color_fa641e))

        titleView.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {
                confirmExit()
            }

        })

        // The right title text acts as the save button.
        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener {
            override fun clickRight() { // 保存
                submitSelection()
            }

        })

        // 初始化-获取所有商圈
        (mPresenter!! as TradingAreaPresenter).loadAreaList(BaseContext.instance.userInfo!!.serviceCityId)
    }

    // By default the trade list shows the first region's trades; an empty result leaves the trade
    // list empty.
    override fun onAreaListLoaded(list: List<AreaData>) {
        regionAdapter.clearData()
        regionAdapter.addData(list)

        tradingAreaAdapter.clearData()
        if (list.isNotEmpty()) {
            tradingAreaAdapter.addData(list[0].tradeList)
        }
    }

    // Example: trades [B, A] and villages [v1 in A, v2 in C, v3 in B] give strTrade "B,A" and
    // strVillage "v3,v1". Village v2 is dropped because trade C is no longer selected.
    private fun submitSelection() {
        if (selectedTrades.isEmpty()) {
            toast("请选择商圈")
            return
        }
        // Villages are ordered by the trade they belong to, not by their original order.
        val validVillages = ArrayList<MyReceiveVillage>()
        val remainingVillages = ArrayList(selectedVillages)

        var strTrade = ""
        for (i in 0 until selectedTrades.size) {
            val strSu = selectedTrades[i].tradeId
            strTrade += strSu
            if (i != selectedTrades.size - 1) {
                strTrade += ","
            }

            // 取出属于该商圈的小区
            val matchedVillages = remainingVillages.filter { selectedTrades[i].tradeId.equals(it.tradeId) }
            // Matched villages are removed from a working copy, so a village is never collected
            // twice and selectedVillages stays whole for another save.
            remainingVillages.removeAll(matchedVillages)
            validVillages.addAll(matchedVillages)
        }

        var strVillage = ""
        // Same joining as for trades: items are separated by commas, with no trailing comma.
        for (i in 0 until validVillages.size) {
            val strSu = validVillages[i].villageId
            strVillage += strSu
            if (i != validVillages.size - 1) {
                strVillage += ","
            }
        }

        // The event is logged before the request, whatever its outcome.
        MobclickAgent.onEvent(this, AnalyticsEvents.saveTradeEvent)

        (mPresenter!! as TradingAreaPresenter).submitTrades(strTrade, strVillage)
    }

    // A back-key press is consumed on key down and routed to confirmExit.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Runs confirmExit and then the default back handling.
    override fun onBackPressed() {
        confirmExit()
        super.onBackPressed()
    }

    // The check ignores order: initial [A, B] and current [B, A] close at once, while current [A,
    // C] opens the dialog.
    fun confirmExit() {
        val strings: MutableList<String> = ArrayList()
        for (i in 0 until selectedTrades.size) {
            val strSu = selectedTrades[i].tradeId!!
            strings.add(strSu)
        }
        if (initialTradeIds.size == strings.size && initialTradeIds.containsAll(strings)) {
            closePage()
        } else {
            val dialog = DialogHelper.getInstance()!!.createConfirmDialog(this@CommunityClaimAddTradingAreaActivity,
                    "温馨提示",
                    "您尚未保存，确定要放弃编辑吗")
            // Only the 放弃 button closes the page; 继续编辑 is the cancel label.
            dialog.setConfirm("放弃") { closePage() }
            dialog.setCancleText("继续编辑")
            dialog.show()
        }
    }

    // FormatUtils.beforeFinish runs before the finish call.
    private fun closePage() {
        FormatUtils.beforeFinish(this)
        ActivityCompat.finishAfterTransition(this)
    }

    fun createPresenter() = TradingAreaPresenter()

    // The activity itself serves as the contract view.
    fun createView(): TradingAreaContract.TradingAreaView = this

    // Messages are ignored here.
    override fun onMessage(message: String?) {
    }

    override fun isNeedLec(): View? = null
}
