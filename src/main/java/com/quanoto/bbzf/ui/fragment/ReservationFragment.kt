/*
 * Shows a pull-to-refresh, paged list of reservations, filtered by four integer flags passed in
 * through the fragment arguments. initViewsAndEvents reads the flags, points the refresh layout at
 * getList and builds the adapter. The adapter's row callbacks open detail, evaluation, comment,
 * notebook or agent screens, or call ReservationActionHelper. getList sends the positive flags to
 * the presenter, which answers through setReservationData or showError. The flags also form
 * cacheKey, which is passed along with reservation-time updates and matched against
 * NEED_SHOW_LOADING_DIALOG event data, so only the matching page shows a loading view.
 */
package com.quanoto.bbzf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.ReservationContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.ReservationPresenter
import com.quanoto.bbzf.ui.activity.AgentEvaluationActivity
import com.quanoto.bbzf.ui.activity.AllAgentActivity
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.activity.ReservationCommentActivity
import com.quanoto.bbzf.ui.activity.ReservationDetailActivity
import com.quanoto.bbzf.ui.adapter.ReservationListAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.MediaHelper
import com.quanoto.bbzf.utils.ReservationActionHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_reservation.*

class ReservationFragment : BaseFragment<ReservationContract.View, ReservationPresenter>(), ReservationContract.View {

    // Set by lazyLoad and cleared in onPause and onDestroy, so loading-dialog events are honored
    // only while this page is loaded and not paused.
    private var isLazyLoaded = false
    // These four filters come from the arguments, and 0 means the filter is not applied.
    private var state: Int = 0
    private var isComment: Int = 0
    private var isRecord: Int = 0
    private var isPinji: Int = 0
    private var listAdapter: ReservationListAdapter? = null//list适配器
    override fun getLayoutId(): Int = R.layout.fragment_reservation
    private var cacheKey = "";

    companion object {

        /**
         * The bundle keys must match the ones read back in getArgumentsData; a missing key reads
         * as 0 there.
         */
        fun createInstance(state: Int,
                           isComment: Int,
                           isRecord: Int,
                           isPinji: Int): Fragment {
            val args = Bundle()
            args.putInt("state", state)
            args.putInt("isComment", isComment)
            args.putInt("isRecord", isRecord)
            args.putInt("isPinji", isPinji)
            return ReservationFragment().apply {
                arguments = args
            }
        }
    }


    override fun getPresenter(): ReservationPresenter {
        return ReservationPresenter()
    }

    override fun getRootView(): ReservationContract.View {
        return this
    }

    override fun toast_message(msg: String) {
        requireActivity().toast(msg)
    }

    // Both refresh and load-more indicators are finished first, whichever one triggered the
    // request. A refresh clears the old rows before anything is added.
    override fun setReservationData(data: ArrayList<BespaekBean>,
                                    isRefresh: Boolean, enableLoadMore: Boolean) {
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
        if (isRefresh) {
            listAdapter?.clearList()
        }
        if (!enableLoadMore) {
            // A refresh with load-more disabled counts as an empty result: the rows stay cleared,
            // data is not added, and the empty layout is shown.
            if (isRefresh) {
                showError(EmptyLayoutEnum.SHOW_EMPTY);
            } else {
                listAdapter?.addList(data)
                showError(EmptyLayoutEnum.SHOW_CONTENT);
            }
        } else {
            // With more pages available, rows are appended and the current empty/content layout is
            // left as it is.
            listAdapter?.addList(data)
        }

        // The load-more footer stays active only while the presenter reports further pages.
        smart_refresh.setEnableLoadMore(enableLoadMore)
    }

    // Every error path stops both indicators and hides the loading view before switching layouts,
    // so no spinner is left running.
    override fun showError(ele: EmptyLayoutEnum) {
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
        dismissLoading()
        setEmptyByType(ele)
    }


    private fun getArgumentsData() {
        if (arguments != null) {
            state = arguments!!.getInt("state", 0)
            isComment = arguments!!.getInt("isComment", 0)
            isRecord = arguments!!.getInt("isRecord", 0)
            isPinji = arguments!!.getInt("isPinji", 0)
        }

        // The leading "" makes this string concatenation rather than integer addition, e.g. state
        // 2 and the other flags 0 give "2000".
        cacheKey = "" + state + isComment + isRecord + isPinji
    }

    override fun initViewsAndEvents() {
        getArgumentsData();
        smart_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                getList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getList(false)
            }
        });

        rv_list.layoutManager = LinearLayoutManager(requireActivity())
        listAdapter = ReservationListAdapter(requireActivity())
        rv_list.adapter = listAdapter
        // Comment mode is turned on only for accounts whose isUser is true and only on the
        // isComment == 1 tab.
        BaseContext.getInstance().getUserInfo()?.apply {
            if (isUser) {
                if (1 == isComment) listAdapter!!.setIsComment(true)
            }
        }

        // The unfiltered tab (logged in, all four flags 0) is marked as the "all" list.
        if (BaseContext.getInstance().getUserInfo() != null && state == 0 && isComment == 0 && isPinji == 0 && isRecord == 0) {
            listAdapter!!.setIsAll(true)
        }
        handleOnClick()
        setEmptyRes("暂无预约", R.mipmap.ic_reservation_empty)

    }


    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // The flag is set before fetching so that a loading event arriving during the first
        // request is already honored.
        isLazyLoaded = true
        getList(true)
    }

    private fun getList(isRefresh: Boolean) {
        // When offline the presenter is not called; the user sees a toast and the no-network
        // layout instead.
        if (!FormatUtils.Formatter.isNetworkAvailable(requireActivity())) {
            requireActivity().toast(R.string.network_is_not_available)
            showError(EmptyLayoutEnum.SHOW_NO_NET)
            return
        }
        getMPresenter()?.
                getPresenter(getMap(), isRefresh)
    }

    // Only positive flags are sent, so the unfiltered tab sends an empty map. isPinji goes out
    // under the key "isPingji".
    private fun getMap(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (state > 0) params["state"] = state
        if (isComment > 0) params["isComment"] = isComment
        if (isPinji > 0) params["isPingji"] = isPinji
        if (isRecord > 0) params["isRecord"] = isRecord
        return params
    }

    override fun isNeedLec(): View? {
        return rv_list;
    }

    private fun handleOnClick() {
        // A row opens its detail only when both id and tradeId are present; otherwise the tap does
        // nothing.
        listAdapter?.setOnItemClicked(RVAdapterItemOnClick {
            (it as BespaekBean).apply {
                val id = this.id
                val tradeId = this.tradeId
                if (id != null && tradeId != null) {
                    ReservationDetailActivity.newIntent(requireActivity(), id, tradeId, 1)
                }
            }

        })

        listAdapter?.setCancelCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            ReservationActionHelper.getInstance()?.cancelReservation(requireActivity(), bespaekBean)
        })

        // The add and look evaluation callbacks open the same screen and differ only in the final
        // boolean (false here, true below).
        listAdapter?.setAddCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            AgentEvaluationActivity.newInstance(requireActivity(), bespaekBean.id, bespaekBean.personId, false)
        })

        listAdapter?.setLookCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            AgentEvaluationActivity.newInstance(requireActivity(), bespaekBean.id, bespaekBean.personId, true)
        })

        listAdapter?.setReCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            RentDetailActivity.newInstance(requireActivity(), bespaekBean.houseId)
        })

        listAdapter?.setUpdateCallBack(RVAdapterItemOnClick {
            (it as BespaekBean).apply {
                updateReservationTime(this.id)
            }
        })

        listAdapter?.setLookCommentCallBack(RVAdapterItemOnClick {
            (it as BespaekBean).apply {
                val id = this.id
                val brokerName = this.brokerName
                // This throws if no user info is stored. Users see the broker's id, while other
                // accounts see personId. The brokerName!! and brokerId!! below throw if those
                // fields are null.
                val isUser = BaseContext.getInstance().getUserInfo()?.isUser!!
                val brokerId = if (isUser) this.brokerId else this.personId
                ReservationCommentActivity.newIntent(requireActivity(), id, brokerName!!, brokerId!!, true)
            }
        })

        listAdapter?.setAddCommentCallBack(RVAdapterItemOnClick {
            (it as BespaekBean).apply {
                val id = this.id
                val brokerName = this.brokerName
                val isUser = BaseContext.getInstance().getUserInfo()?.isUser!!
                val brokerId = if (isUser) this.brokerId else this.personId
                // This is identical to the look-comment callback except that the final flag is
                // false.
                ReservationCommentActivity.newIntent(requireActivity(), id, brokerName!!, brokerId!!, false)
            }
        })

        listAdapter?.setLookRecordCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            // Viewing and adding a record both open the same notebook detail with the reservation
            // id.
            NoteBookDetailActivity.Launcher.newInstance(requireActivity(), bespaekBean.id)
        })


        listAdapter?.setAddRecordCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            NoteBookDetailActivity.Launcher.newInstance(requireActivity(), bespaekBean.id)
        })

        listAdapter?.setAllAgentCallBack(RVAdapterItemOnClick { any ->
            val bespaekBean = any as BespaekBean
            // The house id is passed as the "houseId" extra.
            startActivity(Intent(requireActivity(), AllAgentActivity::class.java).putExtra("houseId", bespaekBean.houseId))
        })
    }

    /**
     * 更新预约时间
     */
    private fun updateReservationTime(id: String?) {
        // A null id falls through to the elvis toast below. The value "0" is also treated as a
        // missing id. Any other value goes through Integer.parseInt, which throws on non-numeric
        // text.
        id?.apply {
            if ("0" == id) {
                toast_message("预约单id为空")
                return
            }

            // cacheKey goes with the request, matching the key that onMessageEvent compares before
            // it shows the loading view.
            ReservationActionHelper.getInstance()?.updateReservationTime(requireActivity(), Integer.parseInt(id), object : ResultCallback<BaseBean<String>>() {
                override fun onResult(result: BaseBean<String>) {
                    dismissLoading()
                    toast_message(result.message)
                    // After a successful update the list is re-fetched through the refresh
                    // listener, so the changed time is shown.
                    smart_refresh.autoRefresh()
                }

                override fun onResult(errorResult: String) {
                    toast_message(errorResult)
                    dismissLoading()
                }

            }, cacheKey)

            // This return leaves the function, so the elvis branch runs only when id is null.
            return

        } ?: toast_message("预约单id为空")


    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        var evenCode = eventBusCenter.evenCode;
        // these codes reload the list
        if (evenCode == Constants.Tag.COMMIT_EVALUATION_SUCCESS || evenCode == Constants.Tag.CANCLE_RESERVATION_SUCCESS || evenCode == Constants.Tag.UPDATE_NOTEBOOK) {
            smart_refresh.autoRefresh()
            return
        }

        if (evenCode == Constants.Tag.NEED_SHOW_LOADING_DIALOG) {
            // only the page whose key matches the event data shows the loading view
            if (isLazyLoaded && eventBusCenter.data != null && eventBusCenter.data.toString() == cacheKey) {
                showLoading()
                LogUtils.log("showLoading" + cacheKey)
            }
        }
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        // This releases the shared MediaHelper picker instance when the fragment is destroyed.
        MediaHelper.PickerHelper.getInstance()?.release()

        isLazyLoaded = false
        super.onDestroy()
    }

    override fun onPause() {
        // Clearing the flag on pause stops a background page from reacting to loading-dialog
        // events meant for the visible one.
        isLazyLoaded = false
        super.onPause()
    }
}
