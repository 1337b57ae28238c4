package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView

/**
 * The mine tab (MineFragment): its header comes from the cached user that ApiManager.refresh reloads.
 */
interface MineContract {
    interface View2 : IBaseView {
        /**
         * The header is redrawn from the cached user on login and on logout.
         */
        fun loginSuccess()

        fun logoutSuccess()
    }
}
