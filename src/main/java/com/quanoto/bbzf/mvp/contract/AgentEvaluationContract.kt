package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean

/** The agent rates a customer's intent A/B/C, or reads the rating given. */
interface AgentEvaluationContract {

    interface View : IBaseView {
        /**
         * The booking, with its rating when one was given; it may be null.
         */
        fun setBookingDetail(bean: BespaekBean?)

        fun brokerPingjiUser()

        fun toast_msg(msg: String)
    }
}
