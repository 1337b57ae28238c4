/*
 * Shows a paged, pull-to-refresh list of rent records loaded by a presenter, and opens a detail
 * screen when a row is tapped. initViewsAndEvents sets up the list and adapter, ties pull-down and
 * pull-up to the presenter's loadData, and starts an automatic refresh. The presenter answers
 * through success or failed, and both stop the refresh and load-more spinners. On success the
 * adapter is cleared only when isRefresh is true, so later pages are appended after earlier ones.
 */
package com.quanoto.bbzf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.mvp.contract.RentReleaseContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.RentReleasePresenter
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.adapter.RentMyClaimAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RentReleaseFragment : BaseFragment<RentReleaseContract.View, RentReleasePresenter>(), RentReleaseContract.View {
    override fun getPresenter(): RentReleasePresenter {
        return RentReleasePresenter()
    }

    override fun getRootView(): RentReleaseContract.View {
        return this
    }

    /**
     * Assigned in initViewsAndEvents, and success reads it, so results must not arrive before the
     * views are set up.
     */
    private lateinit var adapter: RentMyClaimAdapter

    companion object {
        fun newInstance(): RentReleaseFragment {
            val sf = RentReleaseFragment()
            val args: Bundle = Bundle()
            sf.setArguments(args)
            return sf
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frame_agent_my_customer
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun initViewsAndEvents() {
        setEmptyRes("暂无记录", R.mipmap.icon_empty_kong)
        var activity = getActivity()!!
        adapter = RentMyClaimAdapter(activity, arrayListOf<RentBean>(), null)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(getActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        //条目监听
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // The tapped row's houseId is sent to the detail screen as a string extra under
                // "id".
                val searchResult = adapter.getItem(position) as RentBean
                val bundle = Bundle()
                bundle.putString("id", searchResult.houseId.toString())
                val context = getActivity()!!
                val intent = Intent(context, RentDetailActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

        //刷新、加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(OnRefreshListener { mPresenter!!.loadData(true) })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(OnLoadMoreListener { mPresenter!!.loadData(false) })
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // manual pull-down.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // Tapping the error view retries by starting another refresh.
        setErrorClickListner(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }

        })
    }

    /**
     * Gives the refresh layout, or null when the fragment has no view.
     */
    override fun isNeedLec(): View? {
        return view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun success(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        // Both spinners are stopped because this callback does not know which gesture started the
        // load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        if (isRefresh) {
            adapter.clearData()
        }
        adapter.addData(data)
        // When enableLoadMore is false, further pull-up loading is switched off, for example after
        // the last page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(enableLoadMore)
    }

    /**
     * errorMsg is not used, and rows already shown stay in the list.
     */
    override fun failed(errorMsg: String?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
    }

}
