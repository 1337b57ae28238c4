/*
 * Shows a paged list of rental listings for one id, grouped either by trade area or by village.
 * initViewsAndEvents reads the id and type from the launching intent, sets up the list and
 * requests the first page. The pull-to-refresh and load-more listener then calls getListData
 * again, which fills the shared request map with the current pageNum and pageSize and sends it to
 * the presenter. setHouseListByTradeViallage receives each reply, stops the spinners, and either
 * appends the rows and moves pageNum forward or shows the empty layout.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.mvp.contract.RecommedListContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.RecommedListPresenter
import com.quanoto.bbzf.ui.adapter.RentDetailListAdapter
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_recommed_list.*

class RecommendListActivity : BaseActivity<RecommedListContract.View, RecommedListPresenter>(), RecommedListContract.View {
    // Called by the presenter with one page of results. For example, with pageCount 3 and pageNum
    // 3, pageNum stays at 3 and load-more is turned off.
    override fun setHouseListByTradeViallage(data: BaseBean<ArrayList<RentBean>>) {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
        if (data.data.isNotEmpty()){
            // Page 1 means a first load or a refresh, so the old rows are cleared and the new ones
            // replace them.
            if (pageNum == 1) adapter.lists!!.clear()
            if (pageNum < data.page.pageCount){
                ++pageNum
            }else{
                // last page reached, stop loading more
                smartRefresh.setEnableLoadMore(false)
            }
            adapter.addList(data.data)
        }else {
            // An empty page shows the empty layout whichever page was asked for, and pageNum does
            // not change.
            showError(EmptyLayoutEnum.SHOW_EMPTY)
        }

    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        id = intent.getStringExtra("id")
        // A missing extra gives 0, which picks the "推荐房源" title and the tradeId request key.
        type = intent.getIntExtra("type",0)
        if (type == 0)
            titleView.setTitleMsg("推荐房源")
        else
            titleView.setTitleMsg("在租房源")
        recommendRv.layoutManager= LinearLayoutManager(this)
        recommendRv.adapter = adapter
        getListData()
        smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // load next page
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getListData()
            }

            // refresh from the first page
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                pageNum = 1
                // A reply for the last page may have turned load-more off, so a refresh turns it
                // back on.
                smartRefresh.setEnableLoadMore(true)
                getListData()
            }
        })
    }


    override fun getRootView(): RecommedListContract.View =this
    private fun getListData(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(EmptyLayoutEnum.SHOW_NO_NET)
            return
        }
        // type 0 lists by trade area, otherwise by village
        if (type == 0){
            // The same map is reused for every request, and put replaces the old pageNum and
            // pageSize values each time.
            map?.put("tradeId",id.toString())
        }else{
            map?.put("villageId",id.toString())
        }

        map?.put("pageNum",pageNum)
        map?.put("pageSize",pageSize)
        (getMPresenter() as RecommedListPresenter?)?.getHouseList(map!!)
    }
    override fun getPresenter(): RecommedListPresenter = RecommedListPresenter()

    override fun isRegistEventBus(): Boolean =false

    override fun getLayoutId(): Int =R.layout.activity_recommed_list


    override fun isNeedLec(): View?= recommendRv

    var id:String?=null
    var type = 0
    var map:HashMap<String,Any>?= HashMap()
    var adapter: RentDetailListAdapter = RentDetailListAdapter(this)
    var pageSize = 20
    // This is the next page to request. It only moves forward after a non-empty reply that is not
    // the last page.
    var pageNum:Int =1


    // Both spinners are stopped first so that a failed load or an empty reply does not leave a
    // loading indicator running.
    override fun showError(layoutEnum: EmptyLayoutEnum){
        smartRefresh.finishLoadMore()
        smartRefresh.finishRefresh()
        setEmptyByType(layoutEnum)
    }
    companion object{
        /**
         * The id and type go into intent extras, and initViewsAndEvents reads them back under the
         * same keys.
         */
        fun newInstance(mContext:Context,id:String?,type: Int?){
            val intent = Intent(mContext,RecommendListActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("type",type)
            mContext.startActivity(intent)
        }

    }
}
