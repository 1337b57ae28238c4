/*
 * Lists income or withdrawal records in one RecyclerView, swapping the adapter when a tab is
 * picked. Each tab switch, pull-to-refresh or load-more goes through load, which asks
 * getMyMoneyInout for the type, the page and a page size of 10. The shared type and pageNum fields
 * tie each response to the visible tab and to the last page loaded.
 */
package com.quanoto.bbzf.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.ui.adapter.AgentMyIncomeShouyiJiluAdapter
import com.quanoto.bbzf.ui.adapter.AgentMyIncomeTixianJiluAdapter
import kotlinx.android.synthetic.main.activity_agent_my_income_shouyi_jilu.*

/** The agent's income records (type 1) and withdrawal records (type 2), one tab each, 10 a page. */
class AgentMyIncomeShouyiJiluActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    private lateinit var incomeAdapter: AgentMyIncomeShouyiJiluAdapter
    private lateinit var withdrawAdapter: AgentMyIncomeTixianJiluAdapter
    // 1 means income and 2 means withdrawals; it is both the tab shown and the type sent.
    private var type = 1
    // The last page loaded successfully; load-more asks for the one after it.
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.activity_agent_my_income_shouyi_jilu

    override fun isRegistEventBus(): Boolean = false

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isNeedLec(): View? = null

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        titleView.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {
                finish()
            }
        })
        incomeAdapter = AgentMyIncomeShouyiJiluAdapter(this)
        withdrawAdapter = AgentMyIncomeTixianJiluAdapter(this)
        jiluList.layoutManager = LinearLayoutManager(this)
        jiluIncomeTab.setOnClickListener { showType(1) }
        jiluWithdrawTab.setOnClickListener { showType(2) }
        refresh_layout.setOnRefreshListener { load(true) }
        refresh_layout.setOnLoadMoreListener { load(false) }
        showType(1)
    }

    private fun showType(type: Int) {
        this.type = type
        jiluIncomeTab.setTextColor(resources.getColor(if (type == 1) R.color.common_orange else R.color.color_333333))
        jiluWithdrawTab.setTextColor(resources.getColor(if (type == 2) R.color.common_orange else R.color.color_333333))
        jiluList.adapter = if (type == 1) incomeAdapter else withdrawAdapter
        load(true)
    }

    private fun load(isRefresh: Boolean) {
        // Captured so a response can be checked against the tab that is shown when it arrives.
        val forType = type
        // A refresh always asks for page 1; otherwise, with pageNum 2, load-more asks for page 3.
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["type"] = forType
        params["pageNum"] = page
        params["pageSize"] = 10
        APIManager.jyApi.getMyMoneyInout(params).callBack({
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            // A response for a tab that is no longer shown is dropped, but only after the refresh
            // and load-more indicators are stopped.
            if (forType != type) return@callBack
            // Advanced only on success, so a failed load-more is retried for the same page.
            pageNum = page
            if (forType == 1) {
                if (isRefresh) incomeAdapter.clearList()
                incomeAdapter.load(it.data)
            } else {
                if (isRefresh) withdrawAdapter.clearList()
                withdrawAdapter.load(it.data)
            }
            // Load-more stays on while pages remain: with pageCount 3, page 2 enables it and page
            // 3 disables it; a missing page object counts as 0.
            refresh_layout.setEnableLoadMore(page < (it.page?.pageCount ?: 0))
        }, {
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        })
    }
}
