/*
 * Sends one feedback request and hands the server's message to commitResult on success, or to
 * toast_msg on either failure.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.FeedBackContract

/** Sends the feedback text with the device's system, model and app version. */
class FeedBackPersenter : BasePresenter<FeedBackContract.View>() {

    fun commitFeedback(content: String, os: String, model: String?, version: String?) {
        APIManager.jyApi.userConsultInfo(content, os, model, version).callBack({
            // A null message becomes an empty string here and in both failure paths.
            mRootView?.commitResult(it.message ?: "")
        }, {
            mRootView?.toast_msg(it.message ?: "")
        }, {
            mRootView?.toast_msg(it.message ?: "")
        })
    }
}
