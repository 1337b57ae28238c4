package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.api.scheduler.CommonObserver
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.api.scheduler.RxSchedulers
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.RentDetailContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import io.reactivex.Observable
import retrofit2.Response

/**
 * Loads a rental's detail and the houses of its trade area; favourites it, books a viewing
 * (api/userBespeakEdit.do) and, for an agent, adds it to the claimed houses
 * (api/getMyBrokerHouseList.do, then api/brokerReceiveHouse.do with the whole set).
 */
class RentDetailPresenter : BasePresenter<RentDetailContract.View2>() {

    fun getRentDetail(id: String) {
        // A reply without a house shows the empty layout and not the content.
        detailRequest(APIManager.jyApi.getHouseInfoData(id), { data ->
            val rent = data.data
            if (rent == null) {
                mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY)
            } else {
                mRootView?.showError(EmptyLayoutEnum.SHOW_CONTENT)
                mRootView?.setInfo(rent)
            }
        }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    fun getRentList(params: HashMap<String, Any>) {
        detailRequest(APIManager.jyApi.getHouseListByTradeVillage(params), { data ->
            mRootView?.setHouseListByTradeViallage(data.data ?: ArrayList())
        }, {}, {})
    }

    fun collectRent(houseId: String) {
        // A failed answer still goes to setUserCollect with the server's body; only a transport
        // error becomes a toast.
        detailRequest(APIManager.jyApi.userHouseCollect(houseId), { mRootView?.setUserCollect(it) },
                { mRootView?.setUserCollect(it) }, { mRootView?.showToast(it) })
    }

    fun bespeakRent(houseId: Int, bespeakDate: String, bespeakTime: String) {
        detailRequest(APIManager.jyApi.userBespeakEdit(houseId.toString(), bespeakDate, bespeakTime),
                { mRootView?.setUserBespeakEdit(it) }, { mRootView?.setUserBespeakEdit(it) }, { mRootView?.showToast(it) })
    }

    /** Reads the agent's claimed houses; the view then submits them with this house added. */
    fun claimRent() {
        val params = HashMap<String, Any>()
        params["pageNum"] = 1
        // A single page of 9999 is meant to hold the whole claimed set, because submitBrokerHouses
        // replaces the set with what is sent.
        params["pageSize"] = 9999
        detailRequest(APIManager.jyApi.getMyBrokerHouseList(params), {
            // The manager gets it.data as it is, null included, before the view sees it.
            AgentClaimManager.getInstance().setClaimList(it.data)
            mRootView?.setMyBrokerHouseList(it)
        }, { mRootView?.setMyBrokerHouseList(it) }, { mRootView?.showToast(it) })
    }

    /** Saves the agent's whole set of claimed houses, ids joined by commas. */
    fun submitBrokerHouses(houseIds: String) {
        detailRequest(APIManager.jyApi.brokerReceiveHouse(houseIds), {
            // Counts the ids sent, so "3,8,12" gives 3 claimed houses.
            AgentClaimManager.getInstance().claimedCount = houseIds.split(",").size
            mRootView?.setBrokerReceiveHouse(it)
        }, { mRootView?.setBrokerReceiveHouse(it) }, { mRootView?.showToast(it) })
    }
}

/** Runs a request of the detail presenters; failures go to the view, which shows their message itself. */
internal fun <T> detailRequest(observable: Observable<Response<T>>, success: (T) -> Unit, fail: (T) -> Unit,
                              error: (ErrorResponseBean) -> Unit) {
    // The request runs on the io scheduler and the callbacks run on the main thread, so they may
    // touch the view.
    observable.compose(RxSchedulers.ioMain<Response<T>>()).subscribe(object : CommonObserver<T>() {
        override fun onSuccess(data: T) {
            success(data)
        }

        override fun onFail(data: T): Boolean {
            fail(data)
            // Both failure paths answer true whatever the callback did, leaving the message to the
            // callbacks.
            return true
        }

        override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
            error(errorResponseBean)
            return true
        }
    })
}
