/*
 * Shows one tab of house-viewing appointments, and the integer tab type passed to newInstance
 * decides how it behaves. initViewsAndEvents reads that type and wires each row button to the
 * presenter or to BrokerContactHelper. It also chooses which presenter load method pull-to-refresh
 * and load-more call, then starts the first refresh. The presenter answers through displayData,
 * grabOrderSuccess, ignoreOrderSuccess, showError and showBusinessError. After each list change
 * the fragment posts the tab's item count on the EventBus under LOOK_HOUSE_REFRESH_TAB.
 */
package com.quanoto.bbzf.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.LookHouseContract
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse
import com.quanoto.bbzf.mvp.model.bean.LookHouseTabData
import com.quanoto.bbzf.mvp.persenter.LookHousePresenter
import com.quanoto.bbzf.ui.activity.ReservationDetailActivity
import com.quanoto.bbzf.ui.adapter.LookHouseListAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.BrokerContactHelper
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.utils.TimeRangeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_look_house_tab.*
import org.greenrobot.eventbus.EventBus
import java.util.Date

class LookHouseTabFragment : BaseFragment<LookHouseContract.View2, LookHousePresenter>(), View.OnClickListener, LookHouseContract.View2 {

    companion object {

        /**
         * The three tab types are stored under the "from" argument key; any other value, including
         * the default 0, matches no branch in initViewsAndEvents, so no refresh listeners are
         * attached.
         */
        val TAB_TYPE_AGENT_GRAB = 1
        val TAB_TYPE_AGENT_LOOK = 2
        val TAB_TYPE_CLIENT_LOOK = 3

        /**
         * The type travels in the arguments bundle rather than a constructor parameter, so it is
         * still there when Android recreates the fragment and initViewsAndEvents reads it again.
         */
        fun newInstance(from: Int): LookHouseTabFragment {
            val fragment = LookHouseTabFragment()
            val bundle = Bundle()
            bundle.putInt("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays 0 until initViewsAndEvents copies the "from" argument in; every later branch and every
     * posted LookHouseTabData uses this value.
     */
    private var tabType: Int = 0

    private var listAdapter: LookHouseListAdapter? = null

    /**
     * Only the first call of a refresh listener passes true to the presenter; after that call it
     * is false, and every load-more passes false regardless.
     */
    private var isInit: Boolean = true

    /**
     * On either booking-success tag the list is reloaded and the count is posted; the count here
     * is read just after the refresh is requested, and displayData posts again once the reloaded
     * list arrives.
     */
    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        if (eventBusCenter.evenCode == Constants.Tag.BROKER_BESPAEK_SUCCESS ||
                eventBusCenter.evenCode == Constants.Tag.BROKER_NO_BESPAEK_SUCCESS) {
            refresh_layout.autoRefresh()
            // report the tab's item count (event 52)
            val size = listAdapter!!.itemCount
            val data = LookHouseTabData(tabType, size)
            EventBus.getDefault().post(EventBusCenter(Constants.Tag.LOOK_HOUSE_REFRESH_TAB, data))
        }
    }

    override fun getPresenter(): LookHousePresenter = LookHousePresenter()

    override fun getRootView(): LookHouseContract.View2 = this

    /**
     * Every error path ends both the refresh and the load-more animations before switching the
     * empty layout, so no spinner is left running.
     */
    override fun showError(enum: EmptyLayoutEnum) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        setEmptyByType(enum)
    }

    /**
     * Falls back to 0 when the adapter or its list is null, and counts the backing list rather
     * than the adapter's itemCount.
     */
    fun getDataSize(): Int {
        return listAdapter?.list?.size ?: 0
    }

    override fun initViewsAndEvents() {
        if (arguments != null) {
            tabType = arguments!!.getInt("from", 0)
        }

        recycler.layoutManager = LinearLayoutManager(requireActivity())
        listAdapter = LookHouseListAdapter(requireActivity(), tabType)
        recycler.adapter = listAdapter

        listAdapter?.setRootCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                // The click payload is the row position as an Int; id and tradeId are both read
                // from the row at that position, and a null field throws at the !! operator.
                ReservationDetailActivity.newIntent(requireActivity(), listAdapter?.list?.get(data as Int)?.id!!, listAdapter?.list?.get(data as Int)?.tradeId!!, 2)
            }
        })
        //抢单
        listAdapter?.setGarbCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                // The position goes to the presenter with the id, and grabOrderSuccess receives a
                // position back to remove that row.
                mPresenter?.grabHouse(listAdapter?.list?.get(data as Int)?.id!!, data as Int)
            }
        })
        //忽略
        listAdapter?.setIgnoreCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                // Works like grab: the id and position go to the presenter, and ignoreOrderSuccess
                // receives a position back to remove that row.
                mPresenter?.ignoreHouse(listAdapter?.list?.get(data as Int)?.id!!, data as Int)
            }
        })
        //中介电话
        listAdapter?.setPhoneClientCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                BrokerContactHelper.getInstance()!!.call(requireActivity(), listAdapter?.list?.get(data as Int)?.brokerPhone!!, listAdapter?.list?.get(data as Int)?.brokerId!!)
            }
        })
        //中介消息
        listAdapter?.setMessageClientCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                BrokerContactHelper.getInstance()!!.sendMessage(requireContext(), listAdapter?.list?.get(data as Int)?.brokerId!!)
            }
        })
        //    中介视频
        listAdapter?.setVideoClientCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                val bean = listAdapter?.list?.get(data as Int)

                // The setting is in minutes; below it is multiplied by 60 * 1000 to pad the
                // appointment window in milliseconds.
                val beforeTime = SysConfigManager.getInstance()?.getClientVideoMinutes()

                // Begin and end are parsed as epoch-millisecond strings; a null or non-numeric
                // value throws at !!. Example: begin 1,000,000,000 and 10 minutes gives start
                // 1,000,000,000 − 600,000 = 999,400,000.
                val bespeakStartTime = bean!!.beginDatetime?.toLongOrNull()!!.minus(beforeTime!! * 60 * 1000)
                val bespeakEndTime = bean.endDatetime?.toLongOrNull()!!.plus(beforeTime * 60 * 1000)

                val videoStart = Date(bespeakStartTime)
                val videoEnd = Date(bespeakEndTime)

                val now = Date()
                // The call may start only when the current time falls in the padded window from
                // videoStart to videoEnd.
                val isInRangeTime = TimeRangeUtils.isInRange(now, videoStart, videoEnd)
                if (isInRangeTime) {
                    val url = BrokerContactHelper.getInstance()?.buildVideoUrl(bean)

                    // The renter side calls the broker, shown as "brokerName-brokerCompany", and
                    // passes the booking number with the built URL.
                    BrokerContactHelper.getInstance()?.startVideo(requireContext(), bean.brokerId!!, bean.brokerName!! + "-" + bean.brokerCompany!!, url!!, bean.bespeakNo!!)
                } else {
                    // Outside the window a long toast names the same minute padding used to widen
                    // it.
                    Toast.makeText(context, "未到预约时间，无法开启视频，您可在预约时间段前后" + beforeTime + "分钟内开启视频", Toast.LENGTH_LONG).show()
                }
            }
        })
        //    客户信息
        listAdapter?.setMessageCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                BrokerContactHelper.getInstance()!!.sendMessage(requireContext(), listAdapter?.list?.get(data as Int)?.personId!!)
            }
        })
        //视频
        listAdapter?.setVideoCallBack(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                val bean = listAdapter?.list?.get(data as Int)

                val beforeTime = SysConfigManager.getInstance()?.getAgentVideoMinutes()

                // Same window as the renter's video button, but padded by the agent-side minutes
                // setting instead of the client one.
                val bespeakStartTime = bean!!.beginDatetime?.toLongOrNull()!!.minus(beforeTime!! * 60 * 1000)
                val bespeakEndTime = bean.endDatetime?.toLongOrNull()!!.plus(beforeTime * 60 * 1000)

                val videoStart = Date(bespeakStartTime)
                val videoEnd = Date(bespeakEndTime)

                val now = Date()
                val isInRangeTime = TimeRangeUtils.isInRange(now, videoStart, videoEnd)
                if (isInRangeTime) {
                    val url = BrokerContactHelper.getInstance()?.buildVideoUrl(bean)

                    // The agent side calls the renter by personId and shows userName instead of
                    // the broker's name.
                    BrokerContactHelper.getInstance()?.startVideo(requireContext(), bean.personId!!, bean.userName!!, url!!, bean.bespeakNo!!)
                } else {
                    Toast.makeText(context, "未到预约时间，无法开启视频，您可在预约时间段前后" + beforeTime + "分钟内开启视频", Toast.LENGTH_LONG).show()
                }
            }
        })

        // The grab tab and the client tab both load through loadHouses, while the agent tab uses
        // loadAgentHouses; the three tabs differ in empty-state text and image.
        if (tabType == TAB_TYPE_AGENT_GRAB) {
            setEmptyRes("您暂时未有预约带看", R.mipmap.fragment_house_nodata)
            refresh_layout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(h: RefreshLayout?) {
                    // isInit is passed before it is cleared, so only this first refresh tells the
                    // presenter it is the initial load.
                    mPresenter!!.loadHouses(true, isInit)
                    isInit = false
                }
            })
            refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(h: RefreshLayout?) {
                    // Load-more never clears the list and is never the initial load, so both flags
                    // are false.
                    mPresenter!!.loadHouses(false, false)
                }
            })
        } else if (tabType == TAB_TYPE_AGENT_LOOK) {
            setEmptyRes("您还没有预约单，请随时查看抢单哦！", R.mipmap.fragment_house_agent_nodata)
            refresh_layout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(h: RefreshLayout?) {
                    mPresenter!!.loadAgentHouses(true, isInit)
                    isInit = false
                }
            })
            refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(h: RefreshLayout?) {
                    mPresenter!!.loadAgentHouses(false, false)
                }
            })
        } else if (tabType == TAB_TYPE_CLIENT_LOOK) {
            setEmptyRes("您暂时未有预约带看", R.mipmap.fragment_house_agent_nodata)
            refresh_layout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(h: RefreshLayout?) {
                    mPresenter!!.loadHouses(true, isInit)
                    isInit = false
                }
            })
            refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(h: RefreshLayout?) {
                    mPresenter!!.loadHouses(false, false)
                }
            })
        }
        // Runs after the listeners are attached, so the first automatic refresh reaches the load
        // call chosen for this tab.
        refresh_layout.autoRefresh()
    }


    override fun isNeedLec(): View? {
        return recycler
    }

    override fun getLayoutId(): Int = R.layout.fragment_look_house_tab

    /**
     * isRefresh empties the list first. With load-more disabled, a refresh shows the empty layout
     * and ignores the passed list, while a page load hands the list to setList. With load-more
     * enabled the list is always handed to setList and content is shown.
     */
    override fun displayData(list: ArrayList<LookHouse>, isRefresh: Boolean, enableLoadMore: Boolean, isInit: Boolean) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (isRefresh) listAdapter?.clearList()
        if (!enableLoadMore) {
            if (isRefresh) {
                showError(EmptyLayoutEnum.SHOW_EMPTY)
            } else {
                listAdapter?.setList(list)
                showError(EmptyLayoutEnum.SHOW_CONTENT)
            }
        } else {
            listAdapter?.setList(list)
            showError(EmptyLayoutEnum.SHOW_CONTENT)
        }

        // Posted after every delivery, including the empty case, so the tab count stays in step
        // with the adapter.
        val size = listAdapter!!.itemCount
        val data = LookHouseTabData(tabType, size)
        EventBus.getDefault().post(EventBusCenter(Constants.Tag.LOOK_HOUSE_REFRESH_TAB, data))

        // Only the initial load posts a follow-up tag: QIANGDAN for the agent tab and DAIKAN for
        // the client tab; the grab tab posts none.
        if (tabType == TAB_TYPE_AGENT_LOOK && isInit) {
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOOK_HOUSE_TAB_QIANGDAN))
        }
        if (tabType == TAB_TYPE_CLIENT_LOOK && isInit) {
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOOK_HOUSE_TAB_DAIKAN))
        }

        // Set last, so the next load-more gesture follows the presenter's flag for this page.
        refresh_layout.setEnableLoadMore(enableLoadMore)
    }

    /**
     * Removes the grabbed row; when none remain the empty layout replaces the list. The new count
     * is posted either way.
     */
    override fun grabOrderSuccess(position: Int) {
        listAdapter!!.remove(position)
        if (listAdapter!!.itemCount == 0) {
            showError(EmptyLayoutEnum.SHOW_EMPTY)
        }

        val size = listAdapter!!.itemCount
        val data = LookHouseTabData(tabType, size)
        EventBus.getDefault().post(EventBusCenter(Constants.Tag.LOOK_HOUSE_REFRESH_TAB, data))
    }

    /**
     * Mirrors grabOrderSuccess for an ignored row: the row is removed, an empty list shows the
     * empty layout, and the count is posted.
     */
    override fun ignoreOrderSuccess(position: Int) {
        listAdapter!!.remove(position)
        if (listAdapter!!.itemCount == 0) {
            showError(EmptyLayoutEnum.SHOW_EMPTY)
        }

        val size = listAdapter!!.itemCount
        val data = LookHouseTabData(tabType, size)
        EventBus.getDefault().post(EventBusCenter(Constants.Tag.LOOK_HOUSE_REFRESH_TAB, data))
    }

    override fun onClick(v: View?) {

    }

    /**
     * Presenter messages are shown through the activity's toast extension, so showing one needs an
     * attached activity.
     */
    override fun toast(msg: String) {
        requireActivity().toast(msg)
    }

    override fun isRegistEventBus(): Boolean = true

    /**
     * Three error codes open a confirm dialog with the cancel button hidden and one acknowledge
     * button. 10011 shows the server's message, and 40007 and 40011 show fixed texts. Every other
     * code is only toasted.
     */
    override fun showBusinessError(data: BaseBean<*>) {
        if (data.error_code == 10011) {
            DialogHelper.getInstance()?.showConfirm(requireActivity(), "提示", data.message)
                    ?.hideCancleButton()
                    ?.setConfirmText("我知道了")
                    ?.show()
        } else if (data.error_code == 40007) {
            DialogHelper.getInstance()?.showConfirm(requireActivity(), "抢单失败", "你的预约带看房源以达到上限，请先处理完目前带看房源")
                    ?.hideCancleButton()
                    ?.setConfirmText("我知道了")
                    ?.show()
        } else if (data.error_code == 40011) {
            DialogHelper.getInstance()?.showConfirm(requireActivity(), "提示", "您还没有认领房源")
                    ?.hideCancleButton()
                    ?.setConfirmText("我知道了")
                    ?.show()
        } else {
            toast(data.message)
        }
    }

    override fun lazyLoad() {

    }
}
