/*
 * Declares what the published-houses screen receives: a possibly null page of houses with refresh
 * and load-more flags, or a failure message.
 */
package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean

/** The houses the agent published. */
interface RentReleaseContract {

    interface View : IBaseView {
        fun success(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun failed(errorMsg: String?)
    }
}
