/*
 * Shows the agent's customer reservations of one type in a paged pull-to-refresh list. newInstance
 * puts the type in the fragment arguments, and each load sends it to the presenter. Pulling down
 * asks for a fresh list and pulling up asks for more. The presenter answers through success or
 * failed, which stop the indicators and then replace, extend or keep the rows. Tapping a row opens
 * its reservation details, and the adapter's callback opens the evaluation screen.
 */
package com.quanoto.bbzf.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.AgentMyCustomerContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.AgentMyCustomerPresenter
import com.quanoto.bbzf.ui.activity.AgentEvaluationActivity
import com.quanoto.bbzf.ui.activity.ReservationDetailActivity
import com.quanoto.bbzf.ui.adapter.AgentMyCustomerAdapter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.frame_agent_my_customer.*

class AgentMyCustomerFragment : BaseFragment<AgentMyCustomerContract.View, AgentMyCustomerPresenter>(), AgentMyCustomerContract.View {

    lateinit var adapter: AgentMyCustomerAdapter
    // Stays empty until initViewsAndEvents copies it from the arguments, so a fragment built
    // without newInstance loads with an empty type.
    private var bespeakType = ""


    companion object {
        fun newInstance(bespeakType: String): AgentMyCustomerFragment {
            val f = AgentMyCustomerFragment()
            val bundle = Bundle()
            bundle.putString("bespeakType", bespeakType)
            f.arguments = bundle
            return f
        }
    }

    override fun getPresenter(): AgentMyCustomerPresenter {
        return AgentMyCustomerPresenter()
    }

    override fun getRootView(): AgentMyCustomerContract.View {
        return this
    }

    override fun getLayoutId() = R.layout.frame_agent_my_customer

    override fun isRegistEventBus() = false


    override fun initViewsAndEvents() {
        if (arguments != null) {
            bespeakType = arguments!!.getString("bespeakType")
        }
        adapter = AgentMyCustomerAdapter(activity!!, ArrayList(), object : ResultCallback<BespaekBean>() {
            override fun onResult(result: BespaekBean) {
                super.onResult(result)
                // Records an analytics event, then opens the evaluation screen for this
                // reservation's id and person.
                MobclickAgent.onEvent(requireActivity(), AnalyticsEvents.agentEvaluateEventId())
                AgentEvaluationActivity.newInstance(requireActivity(), result.id, result.personId,false)
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val bean = adapter.getItem(position) as BespaekBean
                // Rows missing either id are ignored, so the forced tradeId below cannot throw.
                if(bean.id == null || bean.tradeId==null) return
                ReservationDetailActivity.newIntent(requireActivity(), bean.id,bean.tradeId!!, 1)
            }

        })
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter



        refresh_layout.setOnRefreshListener {
            getMyBespeak(true)

        }
        refresh_layout.setOnLoadMoreListener {
            getMyBespeak(false)
        }
        // Fires the refresh listener to start the first load; the error view's retry goes through
        // the same path.
        refresh_layout.autoRefresh()

        setErrorClickListner { refresh_layout.autoRefresh() }
    }


    private fun getMyBespeak(isRefresh: Boolean) {
        // true asks for a fresh list and false asks for more rows; the presenter gets the type
        // each time.
        mPresenter!!.getMyBespeak(bespeakType, isRefresh)
    }


    override fun isNeedLec(): View? {
        return refresh_layout
    }


    override fun lazyLoad() {

    }

    override fun success(list: List<BespaekBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        // Both indicators are stopped because either a refresh or a load-more may be pending.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // A refresh replaces the rows and a load-more appends them: with 10 shown, a refresh
        // returning 10 leaves 10, while a load-more returning 10 leaves 20.
        if (isRefresh) adapter.clearData()
        adapter.addData(list)
        // Pull-up paging stays on only while the presenter passes true.
        refresh_layout.setEnableLoadMore(enableLoadMore)
    }

    override fun failed(errorMsg: String?) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // Rows already shown are kept on failure, and a null or empty message shows no toast.
        if(errorMsg !=null && errorMsg.isNotEmpty()){
            activity!!.toast(errorMsg)
        }
    }

}
