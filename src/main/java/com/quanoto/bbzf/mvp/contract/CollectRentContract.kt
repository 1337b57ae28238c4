package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The user's favourite rentals (CollectRentFragment): list by page and removal. */
interface CollectRentContract {
    interface View2 : IBaseView {
        /**
         * clearFirst empties the shown list before adding, and enableLoadMore allows fetching the
         * next page.
         */
        fun setRentData(list: ArrayList<RentBean>?, clearFirst: Boolean, enableLoadMore: Boolean)

        fun showEmptyState(ele: EmptyLayoutEnum)

        fun showToast(msg: String)

        /** The favourite was removed on the server. */
        fun cancelCollect(rent: RentBean)
    }
}
