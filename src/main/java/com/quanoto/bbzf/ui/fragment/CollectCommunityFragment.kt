/*
 * Shows the user's collected communities in a pull-to-refresh list and lets them open a community
 * or remove it from their collection. The presenter supplies the data and reports back through
 * setCommunityData, showError and cancelCollect. The adapter is built over mDatas, so each
 * callback changes that list and then notifies the adapter. Setup has a required order: the
 * adapter must exist, then the listeners are attached, then the first load runs. An event-bus
 * message sets a flag, and while it is set every later onResume reloads the list.
 */
package com.quanoto.bbzf.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.CollectCommunityContract
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.persenter.CollectCommunityFragmentPresenter
import com.quanoto.bbzf.ui.activity.CommunityDetailActivity
import com.quanoto.bbzf.ui.adapter.BrowseCommunityAdapter
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_browse_community.*

/**
 * 收藏小区
 */
class CollectCommunityFragment:BaseFragment<CollectCommunityContract.View, CollectCommunityFragmentPresenter>(), CollectCommunityContract.View {
    override fun getRootView(): CollectCommunityContract.View = this
    override fun getPresenter() = CollectCommunityFragmentPresenter()
    // Assigned in initViewsAndEvents before onListener runs, because onListener attaches click
    // listeners to it.
    lateinit  var adapter: BrowseCommunityAdapter
    // The click handlers look up items in this list by adapter position, so it must stay in step
    // with what the adapter shows.
    var mDatas = mutableListOf<CommunityBean>()
    // Set to true by the UPDATE_COLLECT_COMMUNITY event. While it is true, each onResume reloads
    // the first page.
    private var isRefresh = false

    override fun initViewsAndEvents() {
        setEmptyRes(getString(R.string.browsing_history_empty), R.mipmap.icon_empty_record)
        rv_data.layoutManager = LinearLayoutManager(activity)
        adapter = BrowseCommunityAdapter(activity!!, mDatas)
        rv_data.adapter = adapter
        onListener()
        loadData()
    }

    private fun loadData() {
        // With no network it shows the no-network view. The error click listener calls loadData
        // again to retry.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNetView()
        } else {
            // autoRefresh fires the OnRefreshListener, so onListener must have run first.
            refresh_layout.autoRefresh()
        }
    }

    private fun onListener() {
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh asks for the list with true and load-more with false.
                // setCommunityData clears mDatas only when its refresh argument is true.
                mPresenter?.getCollectCommunityList(true)
            }
        })
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter?.getCollectCommunityList(false)
            }

        })
        adapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(i: Int, view: View) {
                MobclickAgent.onEvent(context, AnalyticsEvents.collectCommunityItemClick())
                CommunityDetailActivity.newInstance(context!!, mDatas[i].id.toString())
            }

        })
        setErrorClickListner(View.OnClickListener { loadData() })

        adapter.setOnItemLongClickListener(object :OnItemClickListener{
            override fun onItemClick(position: Int, view: View) {
                // The item is removed only after the user confirms. If getInstance returns null,
                // no dialog is shown.
                var dialog = DialogHelper.getInstance()?.createConfirmDialog(activity!!, R.string.cancel_collection, R.string.confirm_delete_village)
                dialog?.setConfirmClick(View.OnClickListener {
                    mPresenter?.cancelCollect(mDatas[position])
                })
                dialog?.show()
            }

        })
    }
    override fun isNeedLec(): View = refresh_layout


    override fun toast_msg(msg: String) {
        activity!!.toast(msg)
    }

    override fun setCommunityData(data: ArrayList<CommunityBean>?, refresh: Boolean, enableLoadMore: Boolean) {
        // Example: 10 items are listed and 5 arrive. With refresh false the list grows to 15; with
        // refresh true it becomes those 5. If data is null the list is left as it is.
        if (refresh){
            mDatas.clear()
        }
        if (data != null) {
            mDatas.addAll(data)
        }
        // Passing SHOW_EMPTY ends both loading animations. The empty layout appears only if mDatas
        // is still empty.
        showError(EmptyLayoutEnum.SHOW_EMPTY)
        refresh_layout.setEnableLoadMore(enableLoadMore)
        adapter.notifyDataSetChanged()
    }
    override fun showError(emptyLayoutEnum: EmptyLayoutEnum) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // Any non-empty list keeps showing content, even when an error state is passed in. The
        // requested state is used only when there is nothing to show.
        if (mDatas.size!=0){
            setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT)
        }else{
            setEmptyByType(emptyLayoutEnum)
        }

    }

    override fun cancelCollect(mCommunityBean: CommunityBean) {
        // Removes the item locally so it disappears at once, then reloads the first page from the
        // presenter.
        mDatas.remove(mCommunityBean)
        adapter.notifyDataSetChanged()
        mPresenter?.getCollectCommunityList(true)

    }
    override fun getLayoutId() = R.layout.fragment_browse_community
    override fun isRegistEventBus() = true
    override fun lazyLoad() {}

    override fun onResume() {
        if (isRefresh){
            mPresenter?.getCollectCommunityList(true)
        }
        super.onResume()
    }

    // Only records the flag here; the reload itself waits for onResume.
    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        when(eventBusCenter.evenCode){
            Constants.Tag.UPDATE_COLLECT_COMMUNITY ->{
                isRefresh = true
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
