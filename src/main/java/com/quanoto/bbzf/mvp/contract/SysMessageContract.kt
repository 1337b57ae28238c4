/*
 * Declares what the system messages screen receives: a possibly null page of notices with refresh
 * and load-more flags, an empty-layout state, or a toast text.
 */
package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.SysMessage
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The system messages list. */
interface SysMessageContract {

    interface View : IBaseView {
        fun displayData(list: List<SysMessage.DataListBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun showError(ele: EmptyLayoutEnum)

        fun toast(msg: String)
    }
}
