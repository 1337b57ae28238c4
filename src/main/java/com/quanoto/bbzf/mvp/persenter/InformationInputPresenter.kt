/*
 * Every request reports through toast_msg. The two writes also call onSuccess, with 0 after a
 * report and 1 after a cancellation, so one view can tell which one finished.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.InformationInputContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean

/**
 * Reads the reasons of a dictionary (api/basic/getCodeDataByPid.do), then sends a report
 * (api/userReportBroker.do) or cancels a booking with the reason (api/userBespeakStatus.do, status 4).
 */
class InformationInputPresenter : BasePresenter<InformationInputContract.View>() {

    fun queryDictData(pid: String) {
        // The dictionary rows go to the view without a check; both failure callbacks only toast.
        detailRequest(APIManager.jyApi.getCodeDataByPid(pid), { mRootView?.setDictData(it.data) },
                { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }

    fun report(bespeakId: String, userId: String, reportSource: String, content: String, reportReason: String) {
        // The five values go into the map as given, with no checks here, so empty strings are sent
        // as they are.
        val map = HashMap<String, Any>()
        map["bespeakId"] = bespeakId
        map["userId"] = userId
        map["content"] = content
        map["reportReason"] = reportReason
        map["reportSource"] = reportSource
        detailRequest(APIManager.jyApi.userReportBroker(map), {
            mRootView?.toast_msg(it.message)
            mRootView?.onSuccess(0)
        }, { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }

    fun cancelBespeak(bean: BespaekBean, cancelRemark: String) {
        // On success the view first toasts the server's message and then gets onSuccess(1);
        // failures only toast.
        detailRequest(APIManager.jyApi.userBespeakStatus(bean.id, "4", null, cancelRemark), {
            mRootView?.toast_msg(it.message)
            mRootView?.onSuccess(1)
        }, { mRootView?.toast_msg(it.message) }, { mRootView?.toast_msg(it.message) })
    }
}
