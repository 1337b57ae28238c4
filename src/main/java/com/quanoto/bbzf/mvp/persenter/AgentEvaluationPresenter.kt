/*
 * Loads one booking for the rating screen, or saves the agent's grade for its customer. Each
 * result goes through mRootView?, so nothing happens while the view is null.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.AgentEvaluationContract

/**
 * The rating of a viewing's customer: read from the viewing (api/getBespeakInfo.do) or given
 * (api/brokerPingjiUser.do with userType A/B/C).
 */
class AgentEvaluationPresenter : BasePresenter<AgentEvaluationContract.View>() {

    fun loadBespeakDetail(bespeakId: String) {
        APIManager.jyApi.getBespeakInfo(bespeakId).callBack({
            // The answer's data is passed on without a null check. Both failure callbacks show the
            // server's message, or an empty toast when that message is null.
            mRootView?.setBookingDetail(it.data)
        }, { mRootView?.toast_msg(it.message ?: "") }, { mRootView?.toast_msg(it.message ?: "") })
    }

    fun saveEvaluation(bespeakId: String, level: String) {
        APIManager.jyApi.brokerPingjiUser(bespeakId, level).callBack({
            // The server's message is preferred, and the fixed text shows only when it is null.
            // After the toast, brokerPingjiUser tells the view that the rating is saved.
            mRootView?.toast_msg(it.message ?: "已成功对此用户评级")
            mRootView?.brokerPingjiUser()
        }, {}, { mRootView?.toast_msg(it.message ?: "") })
    }
}
