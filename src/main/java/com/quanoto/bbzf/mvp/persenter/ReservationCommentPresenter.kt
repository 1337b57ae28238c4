/*
 * Three stateless requests run through detailRequest. Each success hands its data to the view, and
 * every failure or error only passes the message to toastMessage.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.ReservationCommentContract

/**
 * The tenant's rating of the agent: the indicators (code 10000), a given rating
 * (api/getEvaluate.do) and the commit (api/userCommentBespeak.do).
 */
class ReservationCommentPresenter : BasePresenter<ReservationCommentContract.View2>() {

    fun requestBaseData() {
        // The indicators are read by the parent code "10000"; a null list reaches the view as an
        // empty one, so it renders no rows rather than failing.
        detailRequest(APIManager.jyApi.getCodeDataByPid("10000"), { mRootView?.setBaseData(it.data ?: ArrayList()) },
                { mRootView?.toastMessage(it.message) }, { mRootView?.toastMessage(it.message) })
    }

    fun requestDataDetail(bespeakId: String) {
        // An existing rating comes as a list; null is turned into an empty list before it reaches
        // the view.
        detailRequest(APIManager.jyApi.getEvaluate(bespeakId), { mRootView?.setDataDetail(it.data ?: ArrayList()) },
                { mRootView?.toastMessage(it.message) }, { mRootView?.toastMessage(it.message) })
    }

    fun commitComment(bespeakId: String, commentContext: String) {
        // The whole response goes to commitResult, leaving the view to read its status and
        // message.
        detailRequest(APIManager.jyApi.userCommentBespeak(bespeakId, commentContext), { mRootView?.commitResult(it) },
                { mRootView?.toastMessage(it.message) }, { mRootView?.toastMessage(it.message) })
    }
}
