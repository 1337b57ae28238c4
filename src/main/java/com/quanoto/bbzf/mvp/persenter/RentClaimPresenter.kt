package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.RentClaimContract
import com.quanoto.bbzf.mvp.model.bean.RentBean

/**
 * The agent's claimed houses (api/getMyBrokerHouseList.do, 10 a page), kept in AgentClaimManager
 * for the claim list; removing one saves the remaining set (api/brokerReceiveHouse.do); the
 * claimed villages (api/getMyReceiveVillage.do) tell whether there is anything to claim.
 */
class RentClaimPresenter : BasePresenter<RentClaimContract.View>() {

    private var pageNum = 1
    /**
     * Every row loaded since the last refresh, in list order, so that positions from the view
     * index into it.
     */
    private val claimed = ArrayList<RentBean>()

    fun getClaimRents(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = 10
        APIManager.jyApi.getMyBrokerHouseList(params).callBack({
            pageNum = page
            if (isRefresh) {
                claimed.clear()
            }
            claimed.addAll(it.data ?: ArrayList())
            // A copy is handed over, so later changes to claimed leave the manager's list alone.
            AgentClaimManager.getInstance().setClaimList(ArrayList(claimed))
            mRootView?.setHouseInfoData(it.data, isRefresh, page < (it.page?.pageCount ?: 0))
        }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
    }

    fun getMyReceiveVillage() {
        APIManager.jyApi.getMyReceiveVillage(1).callBack({
            mRootView?.getMyReceiveVillageResponse(!it.data.isNullOrEmpty())
        }, { mRootView?.getMyReceiveVillageError() }, { mRootView?.getMyReceiveVillageError() })
    }

    /** Saves the claimed set without the house at position (houseIds: the others, by commas). */
    fun saveClaimRents(houseIds: String, position: Int) {
        APIManager.jyApi.brokerReceiveHouse(houseIds).callBack({
            // A position outside the loaded rows removes nothing; the save is still reported as a
            // success.
            if (position in claimed.indices) {
                claimed.removeAt(position)
            }
            AgentClaimManager.getInstance().setClaimList(ArrayList(claimed))
            mRootView?.saveSuccess(position)
        }, { mRootView?.saveFailed(it.message) }, { mRootView?.saveFailed(it.message) })
    }

    companion object {
        private val instance = RentClaimPresenter()

        fun getInstance() = instance
    }
}
