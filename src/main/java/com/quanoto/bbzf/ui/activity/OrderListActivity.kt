/*
 * Shows a user's list of BespaekBean orders in a pull-to-refresh RecyclerView. Callers open it
 * through startOrderListActivity, which passes the user id as an extra. initViewsAndEvents reads
 * that id, attaches the adapter and calls autoRefresh, whose onRefresh asks the presenter for the
 * orders. The view callbacks setOrderList and showError both stop the refresh indicators and
 * switch the empty-layout state. Load-more is disabled, so each refresh replaces the whole list.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.mvp.contract.OrderListContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.OrderListPresenter
import com.quanoto.bbzf.ui.adapter.OrderListAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderListActivity : BaseActivity<OrderListContract.View, OrderListPresenter>(), OrderListContract.View {
    var userId: String? = null
    /**
     * Built while the activity object is constructed, before its views exist, so the adapter only
     * holds the activity reference at that point.
     */
    var adapter = OrderListAdapter(this)
    override fun getPresenter(): OrderListPresenter {
        return OrderListPresenter()
    }

    override fun getRootView(): OrderListContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_list
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun initViewsAndEvents() {

        statusBarDark()
        paddingStatusBar(findViewById<CommonTitleView>(R.id.titleView))
        setEmptyRes("暂无数据", R.mipmap.fragment_house_nodata)
        findViewById<RecyclerView>(R.id.orderListRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.orderListRv).adapter = adapter
        // Must be read before autoRefresh below, because onRefresh dereferences it with !! and
        // throws if the "userId" extra was missing.
        userId = intent.getStringExtra("userId")
        // With load-more off, the layout never calls onLoadMore, which is why that callback is
        // empty.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setEnableLoadMore(false)
        adapter.setListerner(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                data as BespaekBean

            }

        })
        findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout?) {
                        mPresenter?.getOrderList(userId!!)

                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout?) {

                    }

                })

        // Fires onRefresh programmatically, so the first load happens without the user pulling.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoRefresh()
    }

    override fun isNeedLec(): View? {
        return findViewById<RecyclerView>(R.id.orderListRv)
    }

    override fun setOrderList(data: BaseBean<ArrayList<BespaekBean>>) {
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
        // When the result is empty the adapter is not cleared; only the layout state changes.
        if (!data.data.isEmpty()) {
            // Clearing before setList makes a refresh replace the items instead of appending them.
            adapter?.clearList()
            adapter?.setList(data.data)
            showError(EmptyLayoutEnum.SHOW_CONTENT)
        } else {
            showError(EmptyLayoutEnum.SHOW_EMPTY)
        }

    }

    override fun showError(enum: EmptyLayoutEnum) {

        // Stopping both indicators here means a failed request never leaves the refresh animation
        // running.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
        setEmptyByType(enum)
    }

    companion object {
        /**
         * Stores userId under the same "userId" key that initViewsAndEvents reads back.
         */
        fun startOrderListActivity(context: Context, userId: String) {
            var intent: Intent = Intent()
            intent.putExtra("userId", userId)
            intent.setClass(context, OrderListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
