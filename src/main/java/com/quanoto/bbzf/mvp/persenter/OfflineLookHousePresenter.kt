/*
 * Pages through bookings marked offlineSee 2 and lets one be removed from the list. pageNum
 * remembers the last page loaded and moves only when a load succeeds, so a failed load-more asks
 * for the same page again.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.OfflineLookHouseContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * The user's bookings marked offlineSee 2 (seen in person), 10 a page; deleting one sets its mark back to 1.
 */
class OfflineLookHousePresenter : BasePresenter<OfflineLookHouseContract.View>() {

    private var pageNum = 1

    fun loadOfflineHouses(refresh: Boolean) {
        // A refresh asks for page 1; otherwise it asks for the page after the last one loaded,
        // e.g. pageNum 3 gives 4.
        val page = if (refresh) 1 else pageNum + 1
        val map = HashMap<String, Any>()
        map["offlineSee"] = 2
        map["pageNum"] = page
        APIManager.jyApi.getMyBespeak(map).callBack({
            pageNum = page
            val list = it.data
            // More pages are assumed while a page holds 10 or more rows; 9 rows or a null list
            // ends loading.
            mRootView?.setOfflineHouse(list, refresh, list != null && list.size >= 10)
        }, {
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.setError(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.setError(EmptyLayoutEnum.SHOW_ERROR)
        })
    }

    fun deleteOfflineHouse(bespaek: BespaekBean) {
        // Only the third argument, "1", is set; the other values go as null.
        APIManager.jyApi.userBespeakStatus(bespaek.id, null, "1", null).callBack({
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.deleteOfflineHouse(bespaek)
        }, {
            mRootView?.toast_msg(it.message ?: "")
        }, {
            mRootView?.toast_msg(it.message ?: "")
        })
    }
}
