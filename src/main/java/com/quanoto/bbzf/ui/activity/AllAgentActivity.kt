/*
 * Lists the agents for the house given by the "houseId" extra. It fills the adapter's shared list
 * from getHouseBroker and shows an empty notice when the result has none.
 */
package com.quanoto.bbzf.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.persenter.detailRequest
import com.quanoto.bbzf.ui.adapter.AllAgentAdapter
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo
import kotlinx.android.synthetic.main.activity_all_agent.*

/**
 * 全部经纪人: the agents who offer the house of the extra "houseId" (api/getHouseBroker.do).
 */
class AllAgentActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    // Shared with the adapter, which reads it directly, so changes need notifyDataSetChanged.
    private val agents = ArrayList<BrokerInfo>()

    override fun getLayoutId(): Int = R.layout.activity_all_agent

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isRegistEventBus(): Boolean = false

    override fun isNeedLec(): View? = null

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(title_view)
        // The adapter is attached before the id check, so a missing id still leaves an empty list
        // on screen.
        val adapter = AllAgentAdapter(this, agents)
        rv_all_agent.layoutManager = LinearLayoutManager(this)
        rv_all_agent.adapter = adapter
        val houseId = intent.getStringExtra("houseId")
        if (houseId == null) {
            toast("房源id为空")
            return
        }
        // Both failure callbacks only toast the error message, leaving the list as it was.
        detailRequest(APIManager.jyApi.getHouseBroker(houseId), {
            agents.clear()
            // A null data is taken as no agents, which shows the empty notice.
            agents.addAll(it.data ?: ArrayList())
            adapter.notifyDataSetChanged()
            tv_all_agent_empty.visibility = if (agents.isEmpty()) View.VISIBLE else View.GONE
        }, { toast(it.message) }, { toast(it.message) })
    }
}
