package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView

/**
 * The profile screens (UserInfoActivity, UserHeadPicActivity); their updates go through ApiManager.
 */
interface UserInfoContract {
    interface View : IBaseView {
        /**
         * The only callback besides IBaseView: a text to show the user.
         */
        fun toast_msg(msg: String)
    }
}
