package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The rentals whose detail was opened (BrowseRentFragment), read from the browse table. */
interface BrowseRentContract {
    interface View : IBaseView {
        /**
         * refresh replaces the shown list, and enabled turns loading of further pages on or off.
         */
        fun setRentData(datas: ArrayList<RentBean>?, refresh: Boolean, enabled: Boolean)

        fun showError(ele: EmptyLayoutEnum)

        fun toast_msg(msg: String)
    }
}
