package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView

/** Sending feedback (FeedBackActivity). */
interface FeedBackContract {
    interface View : IBaseView {
        /**
         * Errors are given as text ready to show.
         */
        fun toast_msg(msg: String)

        /** The feedback was stored: the server's message. */
        fun commitResult(text: String)
    }
}
