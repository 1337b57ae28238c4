/*
 * Shows the agent's income total and opens the withdrawal and income-record screens.
 * initViewsAndEvents wires the two buttons and the invite list. It asks the presenter for the
 * income only when the stored user info marks the user as an agent. The presenter answers through
 * showIncomeMoney, which keeps the value that the withdrawal button forwards. It also answers
 * through loadSuccess and loadFailed, which stop the refresh layout and fill or report on the
 * adapter.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.AgentMyIncomeContract
import com.quanoto.bbzf.mvp.model.bean.InviteBean
import com.quanoto.bbzf.mvp.persenter.AgentMyIncomePresenter
import com.quanoto.bbzf.ui.adapter.InviteAdapter
import kotlinx.android.synthetic.main.activity_agent_my_income.*

class AgentMyIncomeActivity : BaseActivity<AgentMyIncomeContract.View2, AgentMyIncomePresenter>(), AgentMyIncomeContract.View2 {

    //补贴收益记录
    private var incomeMoney: String = "0"
    // Built in initViewsAndEvents, so loadSuccess and item clicks must not run before it, or
    // lateinit access throws.
    private lateinit var adapter: InviteAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_my_income
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun getPresenter(): AgentMyIncomePresenter {
        return AgentMyIncomePresenter()
    }

    override fun getRootView(): AgentMyIncomeContract.View2 {
        return this
    }

    fun getInviteActivityList(isRefresh: Boolean) {
    }

    override fun isNeedLec(): View? {
        return refresh_layout
    }

    override fun initViewsAndEvents() {
        statusBarDark(R.color.white, false)
        paddingStatusBar(top_title_layout)
        back.setOnClickListener { finish() }
        //收益提现
        btn_me_money_btn1.setOnClickListener {
            val bundle = Bundle()
            // Carries the last value from showIncomeMoney, or the initial "0" if the presenter has
            // not answered or the user is not an agent.
            bundle.putString("incomeMoney", incomeMoney)
            val checkIntent = Intent(this@AgentMyIncomeActivity, AgentMyIncomeTiXianActivity::class.java)
            checkIntent.putExtras(bundle)
            startActivity(checkIntent)
        }
        //收益明细
        btn_me_money_btn2.setOnClickListener {
            val bundle = Bundle()
            val checkIntent = Intent(this@AgentMyIncomeActivity, AgentMyIncomeShouyiJiluActivity::class.java)
            checkIntent.putExtras(bundle)
            startActivity(checkIntent)
        }
        //活动Banner
        adapter = InviteAdapter(this, ArrayList())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Each item is cast to InviteBean and its url opens in WebViewActivity under a
                // fixed title.
                WebViewActivity.startWebViewActivity(this@AgentMyIncomeActivity, (adapter.getItem(position) as InviteBean).url, "活动说明", false)
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        //是不是代理人
        if (BaseContext.getInstance().getUserInfo()!!.isAgent) {
            //是代理人
            mPresenter!!.loadIncomeMoney()
        }
        // The layout is hidden once setup ends; loadSuccess and loadFailed still drive it.
        refresh_layout.setVisibility(View.GONE)
    }

    // Stored unformatted so the withdrawal screen gets exactly what is displayed.
    override fun showIncomeMoney(incomeMoney: String) {
        this.incomeMoney = incomeMoney
        btn_agent_income.text = incomeMoney
    }

    // Both finish calls run so whichever of refresh or load-more was pending is stopped.
    override fun loadSuccess(list: List<InviteBean>?, success: Boolean, enableLoadMore: Boolean) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // When success is true the adapter is cleared first, so 10 shown items plus a list of 5
        // leave 5; with false they leave 15.
        if (success) {
            adapter.clearData()
        }
        adapter.addData(list)
        // The presenter's flag decides whether another page can be pulled.
        refresh_layout.setEnableLoadMore(enableLoadMore)
    }

    override fun loadFailed(errorMsg: String?) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // A null or empty message only stops the spinners and shows no toast.
        if (!errorMsg.isNullOrEmpty()) {
            toast(errorMsg!!)
        }
    }


}
