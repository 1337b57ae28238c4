package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The bookings (order records) between the user and a chat partner. */
interface OrderListContract {

    interface View : IBaseView {
        /**
         * The full envelope, so the screen can read the page count as well.
         */
        fun setOrderList(data: BaseBean<ArrayList<BespaekBean>>)

        fun showError(enum: EmptyLayoutEnum)
    }
}
