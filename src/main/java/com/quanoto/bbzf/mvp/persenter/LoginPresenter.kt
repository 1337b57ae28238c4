/*
 * Drives the phone login. sendCode and login check the input locally before any request, and login
 * sends the server's answer to checked, which branches on error_code. Every path that ends logged
 * in goes through loggedIn before the IM login. handle subscribes to a request and routes server
 * refusals to its fail callback. When the view is also a Context, context() uses it to open the
 * next screen or to register for push.
 */
package com.quanoto.bbzf.mvp.persenter

import android.content.Context
import com.common.callback.ResultCallback
import com.common.utils.CheckUtil
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.api.scheduler.CommonObserver
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.api.scheduler.RxSchedulers
import io.reactivex.Observable
import retrofit2.Response
import com.quanoto.bbzf.mvp.contract.LoginContract
import com.quanoto.bbzf.ui.activity.AgentAuthenticationActivity
import com.quanoto.bbzf.ui.activity.SelectCityActivity
import com.quanoto.bbzf.ui.main.common.cache.UserCache
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.ui.main.showroom.IMManager
import com.quanoto.bbzf.util.JPushHelper

/**
 * Sends the SMS code, checks it (10000 logged in, 10001 not registered yet, 10002 enters as an
 * agent) and registers a verified phone with the chosen role.
 */
class LoginPresenter : BasePresenter<LoginContract.View>() {

    fun sendCode(phone: String) {
        // A malformed phone number is toasted, and no SMS request is made.
        if (!CheckUtil.isPhoneNumber(phone)) {
            mRootView?.showTaost("亲，请正确填写11位手机号码")
            return
        }
        handle(APIManager.jyApi.sendShortMessage(phone), {
            mRootView?.sendCodeSuccess()
            mRootView?.showTaost(it.message)
        }, {
            mRootView?.showErrorDialog("验证码发送失败", it.message, false)
        })
    }

    fun login(cityId: String, phone: String, code: String) {
        if (!CheckUtil.isPhoneNumber(phone)) {
            mRootView?.showTaost("亲，请正确填写11位手机号码")
            return
        }
        // Only a minimum length of 4 is checked; a longer code is sent as typed.
        if (code.length < 4) {
            mRootView?.showTaost("亲，请输入四位验证码")
            return
        }
        // The success callback is empty: each coded answer, including 10000, arrives through fail,
        // as handle routes non-zero codes there, and checked sorts them.
        handle(APIManager.jyApi.checkShortMessage(cityId, phone, code), {}, { checked(it) })
    }

    private fun checked(entity: BaseBean<UserInfo>) {
        when (entity.error_code) {
            10000 -> {
                val user = loggedIn(entity.data)
                // A first-time agent is sent to city selection; nothing opens when the view is not
                // a Context.
                if (user.isFirst() && user.isAgent) {
                    context()?.let { SelectCityActivity.newInstance(it, true) }
                }
                // checkCodeSuccess waits for the IM login to answer, so the view moves on only
                // after onResult runs.
                IMManager.imLogin(user.userId, user.token, object : ResultCallback<Any>() {
                    override fun onResult() {
                        mRootView?.checkCodeSuccess()
                    }
                })
            }
            10001 -> {
                mRootView?.directLogin()
                mRootView?.showTaost(entity.message)
            }
            10002 -> {
                val user = loggedIn(entity.data)
                // This IM login has no callback, so the agent prompt below shows at once, without
                // waiting for it.
                IMManager.imLogin(user.userId, user.token, null)
                if (user.isFirst() && user.isAgent) {
                    // A first-time agent entering this way goes to agent authentication instead of
                    // city selection.
                    context()?.let { AgentAuthenticationActivity.start(it, true) }
                }
                mRootView?.showErrorDialog("提示", "我的房产经纪人，您在其他平台发布过房源，您将以房产经纪人的身份进入比比租房", true)
            }
            else -> mRootView?.showTaost(entity.message)
        }
    }

    fun register(cityId: String, phone: String, role: String) {
        // On success the returned user is logged in the same way as for codes 10000 and 10002,
        // then directLogin is called; a refusal only toasts.
        handle(APIManager.jyApi.register(cityId, phone, role), {
            val user = loggedIn(it.data)
            IMManager.imLogin(user.userId, user.token, null)
            mRootView?.directLogin()
        }, {
            mRootView?.showTaost(it.message)
        })
    }

    /** Marks the user logged in, keeps it and registers it for push. */
    private fun loggedIn(user: UserInfo): UserInfo {
        // isLogin is set before caching so that the stored copy counts as logged in; the cached
        // copy is the one returned.
        user.isLogin = true
        UserCache.setUser(user)
        // Push registration uses the cached user and is skipped when the view is not a Context.
        context()?.let { JPushHelper.register(it, UserCache.getUser()) }
        return UserCache.getUser()
    }

    /** Answers with another code than 0 go to fail alone (it tells the user); network errors are toasted. */
    private fun <T> handle(request: Observable<Response<T>>, success: (T) -> Unit, fail: (T) -> Unit) {
        request.compose(RxSchedulers.ioMain<Response<T>>()).subscribe(object : CommonObserver<T>() {
            override fun onSuccess(data: T) = success(data)

            override fun onFail(data: T): Boolean {
                fail(data)
                return true
            }

            // Returning false leaves network errors to CommonObserver, which toasts them as noted
            // above.
            override fun onError(errorResponseBean: ErrorResponseBean): Boolean = false
        })
    }

    /**
     * This is null when the view is not a Context, and a null here skips the screen starts and the
     * push registration.
     */
    private fun context(): Context? = mRootView as? Context
}
