/*
 * Shows a paged list of offline viewing bookings in a pull-to-refresh RecyclerView, driven by an
 * MVP presenter. initViewsAndEvents builds the adapter over the activity's mDatas list, wires the
 * listeners and then starts loading. Refresh and load-more call the presenter's loadOfflineHouses
 * with true or false, and the presenter answers through setOfflineHouse, setError or
 * deleteOfflineHouse. Because the adapter and the activity share mDatas, each change to the list
 * is followed by notifyDataSetChanged.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.OfflineLookHouseContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.OfflineLookHousePresenter
import com.quanoto.bbzf.ui.adapter.OfflineLookHouseAdapter
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_offline_look_house.*

/**
 * 线下带看列表
 */
class OfflineLookHouseActivity : BaseActivity<OfflineLookHouseContract.View, OfflineLookHousePresenter>(), OfflineLookHouseContract.View {
    lateinit var adapter: OfflineLookHouseAdapter
    // The adapter is given this same list object, so it must be changed in place and never
    // reassigned, or the adapter would keep showing the old list.
    var mDatas: MutableList<BespaekBean> = ArrayList()


    override fun initViewsAndEvents() {
        statusBarDark()

        val titleView = findViewById<CommonTitleView>(R.id.titleView)
        paddingStatusBar(titleView)

        setEmptyRes(getString(R.string.offline_look_house_empty), R.mipmap.icon_empty_sq)
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this)
        // The adapter has to exist before onListener runs, because onListener sets click listeners
        // on it.
        adapter = OfflineLookHouseAdapter(this, mDatas)
        findViewById<RecyclerView>(R.id.rv_data).adapter = adapter

        onListener()
        loadData()
    }



    private fun loadData() {

        // With no network no request is made and the no-network view is shown; the error click
        // listener calls loadData again to retry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetView()
        } else {
            // autoRefresh plays the refresh animation and fires the OnRefreshListener, which is
            // what actually requests the first page.
            refresh_layout.autoRefresh()
        }
    }

    private fun onListener() {
        // pull to refresh: reload from the first page
        refresh_layout.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPresenter?.loadOfflineHouses(true)
            }
        })
        // load more: fetch the next page
        refresh_layout.setOnLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPresenter?.loadOfflineHouses(false)
            }
        })


        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                MobclickAgent.onEvent(this@OfflineLookHouseActivity, AnalyticsEvents.offlineLookHouseEvent)
                // position indexes mDatas directly, which lines up with the adapter's rows because
                // both use the same list.
                ReservationDetailActivity.newIntent(this@OfflineLookHouseActivity, mDatas[position].id, mDatas[position]?.tradeId!!, 1)
            }
        })

        adapter.setOnItemLongClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                DialogHelper.instance?.showConfirmDialog(this@OfflineLookHouseActivity, R.string.cancel_collection,
                        R.string.confirm_delete_offline_house)
                        ?.apply {
                            setConfirmClick(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    // The delete request is sent only when the confirm button is
                                    // clicked, never on the long press itself.
                                    mPresenter?.deleteOfflineHouse(mDatas[position])
                                }
                            })
                            show()
                        }
            }
        })

        setErrorClickListner(object : View.OnClickListener {
            override fun onClick(view: View?) {
                loadData()
            }
        })

    }


    override fun getRootView(): OfflineLookHouseContract.View = this

    override fun getPresenter(): OfflineLookHousePresenter = OfflineLookHousePresenter()

    override fun getLayoutId(): Int = R.layout.activity_offline_look_house

    override fun isRegistEventBus(): Boolean = false

    override fun isNeedLec(): View = refresh_layout


    override fun setOfflineHouse(data: ArrayList<BespaekBean>?, isRefresh: Boolean?, enableLoadMore: Boolean) {
        // A refresh drops the old rows, while load-more appends to them. For example, 10 rows plus
        // a load-more page of 10 gives 20 rows.
        if (isRefresh!!) mDatas.clear()
        data?.let { mDatas.addAll(it) }
        // Passing SHOW_EMPTY stops both spinners and shows the rows, or the empty layout if mDatas
        // is still empty.
        setError(EmptyLayoutEnum.SHOW_EMPTY)
        refresh_layout.setEnableLoadMore(enableLoadMore)
        adapter.notifyDataSetChanged()
    }


    override fun toast_msg(msg: String) {
        toast(msg)
    }

    override fun setError(enum: EmptyLayoutEnum) {

        // Both finish calls run on every result, since this one method ends refresh and load-more
        // requests alike.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()

        // Rows already shown stay visible even when a later request fails. The given state appears
        // only while the list is empty.
        if (mDatas.isNotEmpty()) {
            setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT)
        } else {
            setEmptyByType(enum)
        }

    }

    override fun deleteOfflineHouse(bespaek: BespaekBean?) {
        // Removes the item locally for an immediate update, then reloads the first page to match
        // the server.
        mDatas.remove(bespaek)
        adapter.notifyDataSetChanged()
        mPresenter?.loadOfflineHouses(true)
    }

    companion object {

        /**
         * Starts the activity directly rather than returning an instance.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, OfflineLookHouseActivity::class.java)
            context.startActivity(intent)

        }

    }
}
