/*
 * Shows a paged list of collected rental listings driven by a presenter. initViewsAndEvents binds
 * rentList to the adapter, and loadData either shows the no-network view or starts a refresh that
 * asks the presenter for data. The presenter replies through setRentData, which clears or appends
 * to rentList, stops both spinners and picks the content or empty layout. A long press confirms
 * and cancels a collection, then cancelCollect drops the item and requests a fresh load. An event
 * bus message can arm isRefresh so that onResume reloads.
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
import com.quanoto.bbzf.mvp.contract.CollectRentContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.CollectRentPresenter
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.adapter.BrowseRentAdapter
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.view.ConfirmDialog
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_browse_rent.*

class CollectRentFragment : BaseFragment<CollectRentContract.View2, CollectRentPresenter>(), CollectRentContract.View2 {

    override fun getPresenter(): CollectRentPresenter = CollectRentPresenter()

    override fun getRootView(): CollectRentContract.View2 = this

    lateinit var adapter: BrowseRentAdapter

    private var isRefresh: Boolean = false

    // Mutated in place by setRentData and cancelCollect; the positions the click listeners receive
    // index into this list.
    var rentList: MutableList<RentBean> = mutableListOf()

    override fun initViewsAndEvents() {
        setEmptyRes(getString(R.string.browsing_history_empty), R.mipmap.icon_empty_record)
        rv_data.layoutManager = LinearLayoutManager(activity)
        adapter =BrowseRentAdapter(activity!!, rentList)
        rv_data.adapter = adapter
        // Listeners must be bound before loadData, because autoRefresh relies on the
        // OnRefreshListener set in bindListeners to reach the presenter.
        bindListeners()
        loadData()
    }

    private fun loadData() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //没有网络
            showNoNetView()
        } else {
            refresh_layout.autoRefresh()
        }
    }

    private fun bindListeners() {
        // pull to refresh
        refresh_layout.setOnRefreshListener(OnRefreshListener { mPresenter?.requestData(true) })
        // load more
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener { mPresenter?.requestData(false) })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                MobclickAgent.onEvent(context, AnalyticsEvents.collectRentClickEvent())
                RentDetailActivity.newInstance(context!!, rentList[position].id.toString())
            }
        })
        setErrorClickListner(View.OnClickListener { loadData() })
        adapter.setOnItemLongClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val dialog: ConfirmDialog? = DialogHelper.getInstance()?.createConfirmDialog(activity!!, R.string.cancel_collection, R.string.confirm_delete_house)
                if (dialog != null) {
                    // The item is looked up only when confirm is clicked, using the position
                    // captured at the long press.
                    dialog.setConfirmClick(View.OnClickListener { mPresenter?.cancelCollect(rentList[position]) })
                    dialog.show()
                }
            }
        })
    }

    override fun isNeedLec(): View = refresh_layout

    override fun showToast(msg: String) {
        activity!!.toast(msg)
    }

    override fun showEmptyState(ele: EmptyLayoutEnum) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // Content wins whenever rentList holds any item, so with 20 items shown, a later call
        // passing an error type still keeps the list on screen.
        if (rentList.size != 0) setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT) else setEmptyByType(ele)
    }

    // clearFirst true replaces the list, while false appends to it; a null list adds nothing but
    // still stops the spinners, so a refresh with null ends on SHOW_EMPTY.
    override fun setRentData(list: ArrayList<RentBean>?, clearFirst: Boolean, enableLoadMore: Boolean) {
        if (clearFirst) {
            rentList.clear()
        }
        list?.let {
            rentList.addAll(it)
        }
        showEmptyState(EmptyLayoutEnum.SHOW_EMPTY)
        refresh_layout.setEnableLoadMore(enableLoadMore)
        adapter.notifyDataSetChanged()
    }

    /**
     * 取消收藏后更新列表
     */
    override fun cancelCollect(rent: RentBean) {
        // Removes the first element equal to rent and does nothing if none matches; the list then
        // refreshes locally before the presenter reloads.
        rentList.remove(rent)
        adapter.notifyDataSetChanged()
        //刷新取消收藏后的租房列表
        mPresenter?.requestData(true)
    }

    // Left empty because loading starts from initViewsAndEvents.
    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_browse_rent

    override fun onResume() {
        // The flag is checked before super.onResume, so the request goes out as the fragment
        // becomes visible again.
        if (isRefresh) {
            mPresenter?.requestData(true)
        }
        super.onResume()
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        // Each event overwrites the flag, so any later event with a different code turns the
        // reload off again.
        isRefresh = eventBusCenter.evenCode == Constants.Tag.UPDATE_COLLECT_RENT
    }

    // With registration on, onMessageEvent fires here and can arm isRefresh, so onResume reloads
    // when needed.
    override fun isRegistEventBus(): Boolean = true
}
