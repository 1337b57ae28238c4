package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The bookings the user marked as seen in person (OfflineLookHouseActivity): list by page and removal. */
interface OfflineLookHouseContract {
    interface View : IBaseView {
        /**
         * isRefresh is nullable, and enableLoadMore allows the next page.
         */
        fun setOfflineHouse(data: ArrayList<BespaekBean>?, isRefresh: Boolean?, enableLoadMore: Boolean)

        /**
         * Shown in the state layer over the list.
         */
        fun setError(enum: EmptyLayoutEnum)

        fun toast_msg(msg: String)

        /** The entry left the offline list on the server. */
        fun deleteOfflineHouse(bespaek: BespaekBean?)
    }
}
