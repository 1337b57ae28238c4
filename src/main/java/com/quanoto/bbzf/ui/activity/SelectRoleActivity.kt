/*
 * Lets the user pick one of two roles and registers the phone number passed in the intent under
 * that role through LoginPresenter. setRgEvent fills mUserRole and mRoleName. onClick then asks
 * for confirmation before it calls register. The presenter reports back through the
 * LoginContract.View callbacks. directLogin routes a logged-in user onward, closes this screen and
 * posts a LOGIN event.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import com.quanoto.bbzf.MainActivity
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.LoginContract
import com.quanoto.bbzf.mvp.persenter.LoginPresenter
import com.quanoto.bbzf.utils.DialogHelper

import kotlinx.android.synthetic.main.activity_select_user_role.*

import org.greenrobot.eventbus.EventBus

class SelectRoleActivity : BaseActivity<LoginContract.View, LoginPresenter>() ,View.OnClickListener,LoginContract.View{
    /**
     * Read from the "STRING" extra in initViewsAndEvents and passed to register as the phone
     * argument.
     */
    private var mPhone: String = ""
    /**
     * Stays empty until a radio button is chosen; onClick tests this before it opens the
     * confirmation dialog.
     */
    private var mUserRole: String = ""
    private var mRoleName :String = ""
    override fun getLayoutId(): Int = R.layout.activity_select_user_role

    override fun getPresenter(): LoginPresenter = LoginPresenter()

    override fun getRootView(): LoginContract.View = this

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(selectTitle)
        // The !! throws if the activity was started without extras.
        mPhone = intent.extras!!.getString("STRING")

        setRgEvent()
        tvConfirm.setOnClickListener(this)
    }

    override fun isNeedLec(): View? = null

    override fun checkCodeSuccess() {

    }

    override fun sendCodeSuccess() {

    }

    override fun showTaost(dialogMsg: String) {
        toast(dialogMsg)
    }

    /**
     * When directLogin is true, acknowledging the dialog continues into directLogin().
     */
    override fun showErrorDialog(dialogTitle: String, dialogMsg: String, directLogin: Boolean) {
        DialogHelper.getInstance()?.createConfirmDialog(this, dialogTitle, dialogMsg)
            ?.hideCancleButton()
            ?.setConfirm(R.string.know_it, { _ ->
                if(directLogin){
                    directLogin()
                }
            })?.show()
    }

    /**
     * Does nothing unless logged in. An agent with an empty serviceCityId goes to
     * AgentAuthenticationActivity; any other user goes to MainActivity. In both cases this screen
     * then finishes and a LOGIN event is posted.
     */
    override fun directLogin() {
        if (BaseContext.getInstance().isLoginIn) {
            // Throws if userInfo or isAgent is null.
            val isAgent = BaseContext.getInstance().userInfo?.isAgent!!
            if (isAgent) {
                val isEmpty = BaseContext.getInstance().userInfo?.serviceCityId!!.isEmpty()
                if (isEmpty) {
                    AgentAuthenticationActivity.start(this, true);
                } else {
                    registerComplete()
                }
            } else {
                registerComplete()
            }
            finish()
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOGIN))
        }
    }

    override fun registerComplete() {
        val bundle = Bundle()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        if (mUserRole.isNotEmpty()) {
            val roleEnsure = getString(R.string.role_ensure)
            val format = String.format(roleEnsure, mRoleName)
            val spannableString = SpannableString(format)
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.common_orange))
            // Colours the role name on the assumption that it begins at index 7 of the formatted
            // text. For example, a five-character name is coloured over characters 7 to 12.
            spannableString.setSpan(colorSpan, 7,mRoleName.length + 7,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Confirming calls register with an empty first argument, the stored phone and the
            // role code.
            DialogHelper.getInstance()?.createConfirmDialog(this,getString(R.string.user_ensure_role),spannableString.toString())?.setContent(spannableString)
                ?.setConfirm(R.string.confirm,{ _ ->
                    mPresenter?.register("",mPhone,mUserRole)
                })?.setCancleText(getString(R.string.reselection))
                ?.show()

        } else {
            toast("请选择角色")
        }
    }

    /**
     * A back key press is swallowed, so the user can't leave this screen with the back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only posts events and does not subscribe to any.
     */
    override fun isRegistEventBus() = false


    private fun setRgEvent() {
        // Each known id stores a role code and display name and enables tvConfirm; any other id
        // leaves the state unchanged.
        rgSelect.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rbAgent -> {
                    rbAgent.isChecked = true
                    mUserRole = "10002"
                    mRoleName = "【房产经纪人】"
                    tvConfirm.isEnabled = true
                }

                R.id.rbUser -> {
                    rbUser.isChecked = true
                    mUserRole = "10003"
                    mRoleName = "【租房人】"
                    tvConfirm.isEnabled = true
                }
            }
        }
    }
}
