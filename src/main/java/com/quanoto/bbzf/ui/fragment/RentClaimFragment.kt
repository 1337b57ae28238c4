/*
 * Shows the user's claimed rental houses in a pull-to-refresh, paged list backed by
 * RentClaimPresenter. Refresh and load-more gestures call getClaimRents, and the presenter answers
 * through setHouseInfoData or failed, which fill the adapter and switch between the list and the
 * empty view. Cancelling a claim passes through a confirm dialog; claimRent then saves the
 * remaining ids, and saveSuccess removes the row locally. The claim button does nothing until a
 * first list response has arrived, then opens RentClaimListActivity directly or after the
 * presenter confirms a village is claimed.
 */
package com.quanoto.bbzf.ui.fragment

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.bbzf.MainActivity
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.OnItemClickListener
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.RentClaimContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.RentClaimPresenter
import com.quanoto.bbzf.ui.activity.NotifyClaimListEvent
import com.quanoto.bbzf.ui.activity.RentClaimListActivity
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.adapter.RentMyClaimAdapter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DialogHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_claim_rent.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class RentClaimFragment : BaseFragment<RentClaimContract.View, RentClaimPresenter>(), RentClaimContract.View {
    private lateinit var adapter: RentMyClaimAdapter

    /**
     * Set to true by the first setHouseInfoData call and never reset, so go2RentClaim only decides
     * on an item count that came from the server.
     */
    private var isGetClaimRents = false


    override fun getPresenter(): RentClaimPresenter {
        return RentClaimPresenter.getInstance()
    }

    override fun getRootView(): RentClaimContract.View {
        return this
    }

    protected override fun isNeedLec(): View? {
        return refresh_layout
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_claim_rent
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun initViewsAndEvents() {
        setErrorClickListner(View.OnClickListener { refresh_layout.autoRefresh() })

        // The non-null assertion throws if the fragment was built without arguments; newInstance
        // always supplies them.
        if (arguments!!.getBoolean("isRegister", false)) {

            finish.setVisibility(View.VISIBLE)
        } else {

            finish.setVisibility(View.GONE)
        }

        claimRentBtn.setOnClickListener(View.OnClickListener {
            go2RentClaim()
        })

        // The callback receives the adapter position of the row whose cancel action was tapped; it
        // is kept in a val so the confirm handler can use it later.
        adapter = RentMyClaimAdapter(activity!!, ArrayList(), object : ResultCallback<Int>() {
            override fun onResult(data: Int) {
                super.onResult(data)

                val position = data

                val dialog = DialogHelper.getInstance()!!.createConfirmDialog(activity!!, "温馨提示", "确定要取消认领的房源吗?")
                dialog.setConfirm("确定", View.OnClickListener {
                    MobclickAgent.onEvent(context, AnalyticsEvents.getCancelClaimRentEvent())
                    claimRent(position)
                })
                dialog.setCancleText("放弃")
                dialog.show()

            }
        })
        refreshListView.setLayoutManager(LinearLayoutManager(activity))
        refreshListView.setAdapter(adapter)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The house id travels as a string under "id" in the extras of RentDetailActivity.
                val house = adapter.getItem(position) as RentBean
                val bundle = Bundle()
                bundle.putString("id", house.houseId.toString())
                val currentActivity = activity!!
                val intent = Intent(currentActivity, RentDetailActivity::class.java)
                intent.putExtras(bundle)
                currentActivity.startActivity(intent)
            }
        })


        // A refresh passes true so the presenter reloads from the first page, and setHouseInfoData
        // clears the adapter before adding rows.
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getClaimRents(true)
            }


        })

        // Load-more passes false, so the returned rows are appended after the existing ones.
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getClaimRents(false)
            }


        })


        // Registers the error-view click handler a second time; this one reloads the first page
        // directly instead of going through autoRefresh.
        setErrorClickListner(View.OnClickListener { getClaimRents(true) })

        finish.setOnClickListener(View.OnClickListener {
            val currentActivity = requireActivity()
            val bundle = Bundle()
            val intent = Intent(currentActivity, MainActivity::class.java)
            intent.putExtras(bundle)
            currentActivity.startActivity(intent)
        })
        // Called after the listeners are attached, so the triggered refresh reaches onRefresh and
        // loads the first page.
        refresh_layout.autoRefresh()
    }

    fun getClaimRents(isRefresh: Boolean) {
        (mPresenter!! as RentClaimPresenter).getClaimRents(isRefresh)
    }

    override fun onResume() {
        super.onResume()
    }

    // Shows either the list or the empty view, depending on the adapter's content
    private fun setView() {
        val layoutTransition = LayoutTransition()
        val changeAppearingAnimator = layoutTransition.getAnimator(LayoutTransition.CHANGE_APPEARING)
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeAppearingAnimator)
        val disappearingAnimator = layoutTransition.getAnimator(LayoutTransition.DISAPPEARING)
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator)
        val changeDisappearingAnimator = layoutTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING)
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeDisappearingAnimator)
        claimRentContentRl.setLayoutTransition(layoutTransition)
        // The finish button is enabled only while at least one claimed house is listed.
        if (adapter.getItemCount() > 0) {
            refresh_layout.setVisibility(View.VISIBLE)
            claimRentEmptyLin.setVisibility(View.GONE)

            finish.isEnabled = true
        } else {
            refresh_layout.setVisibility(View.GONE)
            claimRentEmptyLin.setVisibility(View.VISIBLE)
            finish.isEnabled = false
        }

    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        // Any other event code is ignored here after the base class has handled it.
        if (eventBusCenter.getEvenCode() == 69) {
            refresh_layout.autoRefresh()
        }
    }

    override fun setHouseInfoData(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        isGetClaimRents = true
        // Both indicators are stopped because this response may answer either a refresh or a
        // load-more.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (isRefresh) {
            adapter.clearData()
        }
        adapter.addData(data)

        // The presenter decides whether more pages exist, which turns the load-more gesture on or
        // off.
        refresh_layout.setEnableLoadMore(enableLoadMore)
        // Posted after the adapter has been updated, so receivers see the new list.
        EventBus.getDefault().post(NotifyClaimListEvent())
        setView()
    }

    /**
     * On failure the adapter and the list/empty view stay as they were; a toast appears only when
     * a non-empty message came back.
     */
    override fun failed(errorMsg: String?) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (!errorMsg.isNullOrEmpty()) {
            activity!!.toast(errorMsg as String)
        }
    }

    fun go2RentClaim() {
        if (!isGetClaimRents) {
            return
        }
        // With claims present the list screen opens at once; with none, the presenter first checks
        // for a claimed village and replies through getMyReceiveVillageResponse.
        if (adapter.getItemCount() > 0) {

            startToRentClaimList()
        } else {
            (mPresenter!! as RentClaimPresenter).getMyReceiveVillage()
        }
    }

    override fun getMyReceiveVillageResponse(isHasVillage: Boolean) {

        if (!isHasVillage) {

            // Toast asks the user to claim a business district and community first.
            activity!!.toast("请先认领商圈与小区")
            return
        }

        startToRentClaimList()
    }


    fun startToRentClaimList() {
        val bundle = Bundle()
        // The current adapter rows are handed over as a Serializable list under "claimRent".
        val data = adapter.data as ArrayList<RentBean>
        bundle.putSerializable("claimRent", data)
        val currentActivity = requireActivity()
        val intent = Intent(currentActivity, RentClaimListActivity::class.java)
        intent.putExtras(bundle)
        currentActivity.startActivity(intent)
    }

    // Sends the comma-separated ids of all claimed houses except the one at position
    private fun claimRent(position: Int) {
        // For ids 11, 12, 13 and position 1 the loop builds "11,13"; the empty-string check keeps
        // a leading comma off, and a single-item list sends an empty string.
        var selectedIds = ""
        for (i in 0 until adapter.getItemCount()) {
            if (i != position) {
                if (selectedIds.isNotEmpty()) {
                    selectedIds += ","
                }
                selectedIds += (adapter.getItem(i) as RentBean).houseId.toString()
            }
        }

        (mPresenter!! as RentClaimPresenter).saveClaimRents(selectedIds, position)
    }

    /**
     * Removes the row, refreshes the adapter and calls setView, so removing the last claim shows
     * the empty view and disables finish.
     */
    override fun saveSuccess(position: Int) {

        adapter.deleteData(position)
        adapter.notifyDataSetChanged()
        setView()
    }

    override fun saveFailed(errorMsg: String?) {
        // The server message is ignored, and a fixed "delete failed" toast is shown.
        activity!!.toast("删除失败")
    }

    override fun getMyReceiveVillageError() {
        // Stops both indicators in case a gesture was still pending when the village check failed.
        refresh_layout.finishLoadMore()
        refresh_layout.finishRefresh()
        activity!!.toast("网络繁忙，获取认领商圈与小区失败，请稍后再试")
    }

    override fun lazyLoad() {

    }

    companion object {

        /**
         * Defaults to false, which keeps the finish button hidden.
         */
        fun newInstance(isRegister: Boolean = false): RentClaimFragment {
            val rentClaimFragment = RentClaimFragment()
            val bundle = Bundle()
            bundle.putBoolean("isRegister", isRegister)
            rentClaimFragment.arguments = bundle
            return rentClaimFragment
        }
    }

}
