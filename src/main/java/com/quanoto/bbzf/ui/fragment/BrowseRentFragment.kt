/*
 * Shows a paginated list of rent entries in a pull-to-refresh list driven by a presenter. Setup
 * builds the adapter over the shared mDatas list, wires refresh and load-more to the presenter
 * (true for a fresh page, false for the next one), and starts an automatic refresh if the network
 * is available. The presenter answers through setRentData or showError, which stop both loading
 * indicators and show content or an empty/error layout depending on whether mDatas has items.
 * onListener must run after the adapter is assigned, because it registers the item click on it.
 */
package com.quanoto.bbzf.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.BrowseRentContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.BrowseRentFragmentPresenter
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.adapter.BrowseRentAdapter
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_browse_rent.*

class BrowseRentFragment : BaseFragment<BrowseRentContract.View, BrowseRentFragmentPresenter>() ,BrowseRentContract.View{

    override fun getPresenter(): BrowseRentFragmentPresenter = BrowseRentFragmentPresenter()

    override fun getRootView(): BrowseRentContract.View = this

    override fun getLayoutId(): Int = R.layout.fragment_browse_rent

    override fun isRegistEventBus(): Boolean = false



    override fun lazyLoad() {
    }


    lateinit var adapter: BrowseRentAdapter
    override fun initViewsAndEvents() {
       var str= getString(R.string.browsing_history_empty)
       setEmptyRes(str,R.mipmap.icon_empty_record)
        rv_data.layoutManager = LinearLayoutManager(activity)
        // The adapter holds the same mDatas instance that setRentData mutates, so mDatas must be
        // changed in place and never reassigned.
        adapter = BrowseRentAdapter(activity!!,mDatas)
        rv_data.adapter = adapter
       onListener()
        loadData()
    }

    private fun loadData() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNetView()
            return
        }
        // autoRefresh fires the OnRefreshListener, so the first page goes through the same path as
        // a manual pull.
        refresh_layout.autoRefresh()
    }
    var mDatas: MutableList<RentBean> = mutableListOf()
    private fun onListener() {
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.requestRentData(true)
            }
        })
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter?.requestRentData(false)

            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                MobclickAgent.onEvent(context,AnalyticsEvents.getBrowseHistoryRentDetailClick())
                // The position indexes mDatas directly because the adapter shows that same list.
                var beans = mDatas.get(position)
                RentDetailActivity.newInstance(context!!, beans.id.toString())
            }
        })
        // Retry reruns the network check before refreshing again.
        setErrorClickListner(View.OnClickListener { loadData() })
    }

    override fun isNeedLec(): View {
        return refresh_layout

    }

    override fun toast_msg(msg: String) {
        activity!!.toast(msg)
    }


    override fun showError(ele: EmptyLayoutEnum) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // If items are already shown, an error keeps the content visible instead of replacing it
        // with the error layout.
        if (mDatas.size != 0) {
            setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT)
        } else {
            setEmptyByType(ele)
        }
    }




    override fun setRentData(datas: ArrayList<RentBean>?, refresh: Boolean, enabled: Boolean) {
        // With 20 items loaded, a refresh returning 10 leaves 10, while a load-more returning 10
        // leaves 30.
        if (refresh) {
            mDatas.clear()
        }
        if(datas!=null) {
            mDatas.addAll(datas!!)
        }
        // The empty layout appears only if the list is still empty after merging.
        showError(EmptyLayoutEnum.SHOW_EMPTY)
        refresh_layout.setEnableLoadMore(enabled)
        adapter.notifyDataSetChanged()

    }
}
