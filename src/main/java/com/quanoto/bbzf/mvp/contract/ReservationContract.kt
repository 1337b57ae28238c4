package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * One status page of my appointments (a tenant's or an agent's bookings).
 */
interface ReservationContract {

    interface View : IBaseView {
        /**
         * One page of bookings of this status; enableLoadMore is false once no next page remains.
         */
        fun setReservationData(data: ArrayList<BespaekBean>, isRefresh: Boolean, enableLoadMore: Boolean)

        fun showError(ele: EmptyLayoutEnum)

        fun toast_message(msg: String)
    }
}
