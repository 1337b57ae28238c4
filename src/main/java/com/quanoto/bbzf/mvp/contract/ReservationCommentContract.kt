package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.main.common.bean.CodeData
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * The tenant's rating of the agent: the indicators (code 10000), a given rating, the commit.
 */
interface ReservationCommentContract {

    interface View2 : IBaseView {
        /**
         * The rating indicators, read by code 10000.
         */
        fun setBaseData(data: ArrayList<CodeData>)

        fun setDataDetail(data: ArrayList<Evaluate>)

        /**
         * The server's answer to the commit, passed whole with its code and message.
         */
        fun commitResult(data: BaseBean<Any>)

        fun showError(msg: EmptyLayoutEnum)

        fun toastMessage(msg: String)
    }
}
