/*
 * Shows the signed-in user's profile, read from the shared BaseContext.instance.userInfo, and
 * sends taps to separate edit screens. refreshViews copies that shared object into the views and
 * switches between the agent layout and the nickname/sex layout. Edit screens report back through
 * the event bus: a name edit is sent to the server here, and an update event just redraws from
 * BaseContext.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.loadRoundImage
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.UserInfoContract
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ApiManager
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseActivity<UserInfoContract.View, BasePresenter<UserInfoContract.View>>(), UserInfoContract.View {
    override fun getRootView(): UserInfoContract.View = this

    override fun toast_msg(msg: String) {
        toast(msg)
    }

    override fun getPresenter(): BasePresenter<UserInfoContract.View> = BasePresenter()
    override fun getLayoutId(): Int = R.layout.activity_user_info
    override fun isNeedLec(): View? = null
    override fun isRegistEventBus(): Boolean = true

    // Replaced from BaseContext on every refresh and then used with !!, so a null shared userInfo
    // crashes the screen.
    var userInfo: UserInfo? = null

    override fun initViewsAndEvents() {
        paddingStatusBar(loginTitle)
        statusBarDark()
        refreshViews()
        initListeners()
    }

    // Called at startup and after each edit event, so the views always show whatever BaseContext
    // holds at that moment.
    private fun refreshViews(){
        userInfo = BaseContext.instance.userInfo
        image.loadRoundImage(this, userInfo!!.userImage, R.mipmap.me_user_logo)
        nameTv.text = userInfo!!.userName
        sexTv.text = userInfo?.sex()
        if (userInfo!!.isSetSex){
            //如果用户设置了性别不能修改
            btn_user_sex.isEnabled = false
            // Removes the sex row's compound drawables as well as disabling the button, once
            // isSetSex is true.
            sexTv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
        if (userInfo!!.isAgent) {
            ll_agent.visibility=View.VISIBLE
            ll_user_nickname.visibility = View.GONE
            user_sex_line.visibility   = View.GONE
            // The status text is appended directly to the label, e.g. a stateStr of X gives
            // "实名认证X".
            renzTv.text = "实名认证${userInfo!!.stateStr}"
            cityTv.text = userInfo!!.serviceCityName
        } else {
            ll_agent.visibility=View.GONE
            ll_user_nickname.visibility = View.VISIBLE
            user_sex_line.visibility   = View.VISIBLE
        }
    }

    private fun initListeners() {

        ll_auth.setOnClickListener {
            AgentAuthenticationActivity.start(this)
        }

        btn_user_sex.setOnClickListener {
            // The sex codes "2" and "3" are checked on every tap, separately from the isSetSex
            // flag used in refreshViews.
            if (userInfo!!.sex == "2" || userInfo!!.sex == "3") {
                toast_msg("已选择性别不能修改")

            }else{
                startActivity(Intent(this, UpdateSexActivity::class.java))
            }
        }

        ll_user_nickname.setOnClickListener {
            AgentAuthenticationNameActivity.start(this,nameTv.text.toString())
        }

        btn_user_head.setOnClickListener {
            startActivity(Intent(this, UserHeadPicActivity::class.java).putExtras(Bundle()))
        }
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        // event carrying a new name to submit
        if (eventBusCenter.evenCode == Constants.Tag.EDIT_NAME){
            // The event data must be a String, or this cast throws.
            var name = eventBusCenter.data as String
            showLoading()
            // Only the name is sent; the other six fields are passed as null.
            ApiManager.updateUser(name,null,null,null,null,null,null,object : ResultCallback<UserInfo>() {
                override fun onResult(result: UserInfo) {
                    dismissLoading()
                    // Redraws from BaseContext; the returned result is not read here.
                    refreshViews()
                }
                // On failure the loader is hidden, and no message is shown.
                override fun onResult(errorResult: String) {
                    dismissLoading()
                }
            })
        }
        // event asking to redraw the user info
        if(eventBusCenter.evenCode == Constants.Tag.UPDATE_USERINFO_SUCCESS){
            refreshViews()
        }
    }
}
