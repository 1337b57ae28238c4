package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView

/**
 * Login by SMS code and registration with a role (LoginActivity, SelectRoleActivity).
 */
interface LoginContract {
    interface View : IBaseView {
        /** The code was sent: start the resend countdown. */
        fun sendCodeSuccess()

        /** The user is logged in: close the screen. */
        fun checkCodeSuccess()

        /** The phone is verified but has no account yet (login), or the registration is done (role choice). */
        fun directLogin()

        /** The user is registered and goes on to the main screen. */
        fun registerComplete() {}

        /**
         * finishAfterConfirm closes the screen once the dialog is confirmed.
         */
        fun showErrorDialog(dialogTitle: String, dialogMsg: String, finishAfterConfirm: Boolean)

        fun showTaost(dialogMsg: String)
    }
}
