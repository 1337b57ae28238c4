package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * An appointment's detail, and the houses of its trade area recommended below it.
 */
interface ReservationDetailContract {

    interface View2 : IBaseView {
        /**
         * The booking itself, shown above the recommendations.
         */
        fun showReservationDetail(data: BespaekBean)

        /**
         * One page of the trade area's houses; enableLoadMore is false after the last page.
         */
        fun showRentList(data: ArrayList<RentBean>, isRefresh: Boolean, enableLoadMore: Boolean)

        fun showError(emptyLayout: EmptyLayoutEnum)

        fun showMessage(msg: String)
    }
}
