/*
 * Shows the browsed-communities list in a pull-to-refresh list backed by a presenter. Setup
 * creates the adapter over dataList, registers listeners, then either shows the no-network view or
 * starts an auto refresh. Refresh and load-more both call the presenter's refreshData. Results
 * come back through setCommunityData, and showError decides between content and the empty or error
 * state.
 */
package com.quanoto.bbzf.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.BrowseCommunityContract
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.persenter.BrowseCommunityPresenter
import com.quanoto.bbzf.ui.activity.CommunityDetailActivity
import com.quanoto.bbzf.ui.adapter.BrowseCommunityAdapter
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_browse_community.*

/**
 * 浏览过的小区
 */
class BrowseCommunityFragment : BaseFragment<BrowseCommunityContract.View2, BrowseCommunityPresenter>(), BrowseCommunityContract.View2 {

    override fun getPresenter(): BrowseCommunityPresenter = BrowseCommunityPresenter()
    override fun getRootView(): BrowseCommunityContract.View2 = this

    override fun getLayoutId(): Int = R.layout.fragment_browse_community
    override fun isRegistEventBus(): Boolean = false
    override fun lazyLoad() {}


    // Backing list handed to the adapter; setCommunityData changes it in place and item clicks
    // read it by position.
    var dataList: MutableList<CommunityBean> = ArrayList()

    lateinit var adapter: BrowseCommunityAdapter
    // The adapter must be built before initListeners, which registers its item click listener; the
    // lateinit field would throw if this order changed.
    override fun initViewsAndEvents() {
        setEmptyRes(getString(R.string.browsing_history_empty), R.mipmap.icon_empty_record)
        this.rv_data.layoutManager = LinearLayoutManager(activity)
        adapter = BrowseCommunityAdapter(activity!!, dataList)
        this.rv_data.adapter = adapter

        initListeners()

        loadData()
    }

    private fun loadData() {
        // With no network the presenter is not called; otherwise autoRefresh fires the refresh
        // listener, so the first page arrives through onRefresh.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNetView()
        } else {
            refresh_layout.autoRefresh()
        }
    }

    private fun initListeners() {
        this.refresh_layout.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPresenter?.run {
                    this.refreshData(true)
                }
            }
        })

        refresh_layout.setOnLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPresenter?.refreshData(false)
            }

        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                MobclickAgent.onEvent(context, AnalyticsEvents.browseCommunityItemClick())
                CommunityDetailActivity.newInstance(context!!, dataList[position].id.toString())
            }
        })

        // Retry from the error view repeats the same network check before refreshing again.
        this.setErrorClickListner(View.OnClickListener {
            loadData()
        })
    }

    override fun isNeedLec(): View = this.refresh_layout


    override fun toast_msg(msg: String) {
        activity!!.toast(msg)
    }

    // A refresh replaces the list and a load-more appends: 10 items on refresh then 5 on load-more
    // give 15. A null list adds nothing, but a refresh still clears.
    override fun setCommunityData(list: ArrayList<CommunityBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        if (isRefresh) {
            dataList.clear()
        }
        list?.let { dataList.addAll(list) }
        showError(EmptyLayoutEnum.SHOW_EMPTY)
        refresh_layout.setEnableLoadMore(enableLoadMore)
        adapter?.notifyDataSetChanged()
    }

    // Both spinners are stopped whichever request finished; if any items are loaded, content stays
    // visible, so a failed load-more does not hide them.
    override fun showError(ele: EmptyLayoutEnum) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (dataList.size != 0) {
            setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT)
        }else{
            setEmptyByType(ele)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
