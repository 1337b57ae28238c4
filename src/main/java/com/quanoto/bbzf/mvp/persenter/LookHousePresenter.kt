package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.mvp.contract.LookHouseContract
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * A look-house page, as the J HouseFragment does it: the viewings waiting to happen
 * (api/getBespeakDaikan.do, a tenant's or an agent's), the agent's grab list
 * (api/brokerGetBespeakList.do), grab (api/brokerGetBespeak.do) and ignore (api/brokerNoBespeak.do).
 * A refresh asks for page 1; a load-more for the page after the last one that came back with rows.
 */
class LookHousePresenter : BasePresenter<LookHouseContract.View2>() {

    /**
     * The last page that came back with rows; a refresh resets it to 1.
     */
    private var pageNum = 1

    fun loadHouses(isRefresh: Boolean, isInit: Boolean) {
        load(isRefresh, isInit) { APIManager.jyApi.getBespeakDaikan(it) }
    }

    fun loadAgentHouses(isRefresh: Boolean, isInit: Boolean) {
        load(isRefresh, isInit) { APIManager.jyApi.brokerGetBespeakList(it) }
    }

    private fun load(isRefresh: Boolean, isInit: Boolean, request: (HashMap<String, Any>) -> Observable<Response<BaseBean<ArrayList<LookHouse>>>>) {
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        // Only an empty page ends the list, not a page shorter than this.
        params["pageSize"] = PAGE_SIZE
        detailRequest(request(params), {
            val list = it.data ?: ArrayList()
            // A refresh resets paging even when page 1 comes back empty.
            if (isRefresh) {
                pageNum = 1
            } else if (list.isNotEmpty()) {
                pageNum = page
            }
            // A page with rows may have more after it; an empty one ends the list.
            mRootView?.displayData(list, isRefresh, list.isNotEmpty(), isInit)
        }, {
            // A failed answer shows the empty layout and hands the answer to the view; a network
            // error shows the error layout.
            mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY)
            mRootView?.showBusinessError(it)
        }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    /** On success the row leaves the grab list and the pages reload (event 53, as after a grab from the detail). */
    fun grabHouse(bespeakId: String, position: Int) {
        detailRequest(APIManager.jyApi.brokerGetBespeak(bespeakId), {
            // The row leaves the list before event 53 makes the pages reload.
            mRootView?.grabOrderSuccess(position)
            mRootView?.toast(it.message + "，请准时视频看房源")
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.BROKER_BESPAEK_SUCCESS))
        }, { mRootView?.showBusinessError(it) }, { mRootView?.toast(it.message ?: "") })
    }

    fun ignoreHouse(bespeakId: String, position: Int) {
        detailRequest(APIManager.jyApi.brokerNoBespeak(bespeakId), {
            // Removes the row from the view; no event is posted, unlike a grab.
            mRootView?.ignoreOrderSuccess(position)
            mRootView?.toast(it.message)
        }, { mRootView?.showBusinessError(it) }, { mRootView?.toast(it.message ?: "") })
    }

    companion object {
        /**
         * Rows asked for per page.
         */
        const val PAGE_SIZE = 10
    }
}
