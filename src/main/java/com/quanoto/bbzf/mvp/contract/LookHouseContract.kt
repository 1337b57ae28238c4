package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * A page of the look-house tab: viewings waiting to happen, or an agent's grab list with grab and
 * ignore.
 */
interface LookHouseContract {

    interface View2 : IBaseView {
        /**
         * isInit tells the first load apart from a later refresh.
         */
        fun displayData(list: ArrayList<LookHouse>, isRefresh: Boolean, enableLoadMore: Boolean, isInit: Boolean)

        /**
         * position is the list row that was acted on, so the screen can update that row.
         */
        fun grabOrderSuccess(position: Int)

        fun ignoreOrderSuccess(position: Int)

        /**
         * A response the server refused, with its error_code and message.
         */
        fun showBusinessError(data: BaseBean<*>)

        fun showError(enum: EmptyLayoutEnum)

        fun toast(msg: String)
    }
}
