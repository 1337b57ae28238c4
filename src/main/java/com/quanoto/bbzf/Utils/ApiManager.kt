package com.quanoto.bbzf.utils

import android.text.TextUtils
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.api.scheduler.CommonObserver
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.api.scheduler.RxSchedulers
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.ui.main.common.cache.UserCache
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * The logged-in user's profile on the server: updates and refreshes, each kept in UserCache.
 */
object ApiManager {

    /**
     * Sends only the non-empty fields, so an empty one keeps its value on the server. The updated
     * user is kept and announced (event 51); the callback gets it, or the server's message.
     */
    @JvmStatic
    fun updateUser(userName: String?, userHeadImageUrl: String?, companyId: String?, userSex: String?,
                   workImageUrl: String?, isMute: String?, serviceCityId: String?, resultCallback: ResultCallback<UserInfo>) {
        val map = HashMap<String, Any>()
        // TextUtils.isEmpty treats null and "" alike, so neither is sent, and the !! cannot fail
        // after that check.
        mapOf("userName" to userName, "userHeadImage" to userHeadImageUrl, "companyId" to companyId,
                "userSex" to userSex, "workImage" to workImageUrl, "isMute" to isMute,
                "serviceCityId" to serviceCityId).forEach { (key, value) ->
            if (!TextUtils.isEmpty(value)) map[key] = value!!
        }
        APIManager.jyApi.updateUserInfo(map).compose(RxSchedulers.ioMain<Response<BaseBean<UserInfo>>>())
                .subscribe(object : CommonObserver<BaseBean<UserInfo>>() {
                    override fun onSuccess(data: BaseBean<UserInfo>) {
                        // keep caches the user before event 51 goes out, so screens redrawing on
                        // it read the new profile.
                        val user = keep(data.data)
                        // every screen that shows the profile redraws
                        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_USERINFO_SUCCESS))
                        resultCallback.onResult(user)
                    }

                    override fun onFail(data: BaseBean<UserInfo>): Boolean {
                        // A missing message is passed on as "", so the callback always gets text.
                        resultCallback.onResult(data.message ?: "")
                        return false
                    }

                    override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
                        resultCallback.onResult(errorResponseBean.message ?: "")
                        return false
                    }
                })
    }

    /** Reloads the logged-in user from the server; failures leave the cached user as it is. */
    @JvmStatic
    fun refresh() {
        // Without a login there is no token to ask with, so nothing is requested.
        if (!UserCache.getUser().isLogin) return
        // The failure handlers are empty, so a failed refresh changes nothing and shows nothing.
        APIManager.jyApi.getUserInfo(UserCache.getToken()).callBack({ keep(it.data) }, {}, {})
    }

    /**
     * The flag is set before caching, so the stored user counts as logged in. The cached copy is
     * returned, which is what later getUser calls see.
     */
    private fun keep(user: UserInfo): UserInfo {
        user.isLogin = true
        UserCache.setUser(user)
        return UserCache.getUser()
    }
}
