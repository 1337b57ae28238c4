/*
 * Three independent requests for one booking, each run through detailRequest, whose first branch
 * hands data to the view while the other two only toast the message. No state is kept between
 * calls, so they may be made in any order and the view decides how to combine the results.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.NoteBookDetailContract

/**
 * The notebook of a viewing: read (api/getMyBespeakRecord.do), save the free-text fields
 * (api/updateMyBespeakRecord.do), and read the booking (api/getBespeakInfo.do) to see whether
 * the comment is due.
 */
class NoteBookDetailPresenter : BasePresenter<NoteBookDetailContract.View>() {

    fun getNoteBookDetail(bespeakId: String) {
        detailRequest(APIManager.jyApi.getMyBespeakRecord(bespeakId), {
            // The record arrives as a list and only its first entry is shown; a null or empty list
            // leaves the view untouched and shows no message.
            val note = it.data?.firstOrNull()
            if (note != null) mRootView?.loadSuccess(note)
        }, { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }

    fun updateNoteBook(bespeakId: String, villageCustomize: String, priceCustomize: String, areaCustomize: String,
                       orienTationCustomize: String, floorCustomize: String, remark: String) {
        // Every field goes into the map even when it is empty, so the server always receives the
        // full set of seven values.
        val map = HashMap<String, Any>()
        map["bespeakId"] = bespeakId
        map["villageCustomize"] = villageCustomize
        map["priceCustomize"] = priceCustomize
        map["areaCustomize"] = areaCustomize
        map["orienTationCustomize"] = orienTationCustomize
        map["floorCustomize"] = floorCustomize
        map["remark"] = remark
        detailRequest(APIManager.jyApi.updateMyBespeakRecord(map), {
            // The server's message is toasted before updateSuccess, so a save always gives
            // feedback even if the view does nothing else.
            mRootView?.toast_msg(it.message)
            mRootView?.updateSuccess(it)
        }, { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }

    fun getBrokerId(bespeakId: String) {
        detailRequest(APIManager.jyApi.getBespeakInfo(bespeakId), {
            // A null booking is ignored without any message.
            val bean = it.data
            if (bean != null) mRootView?.getBrokerIdSuccess(bean)
        }, { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }
}
