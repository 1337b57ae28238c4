package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.QueryCondition

/**
 * Reasons picked from a dictionary plus free text: a report (type 0) or a cancellation (type 1).
 */
interface InformationInputContract {

    interface View : IBaseView {
        /** 0 after a report, 1 after a cancellation. */
        fun onSuccess(result: Int)

        /**
         * The reasons to choose from; data may be null.
         */
        fun setDictData(data: List<QueryCondition>?)

        fun toast_msg(msg: String)
    }
}
