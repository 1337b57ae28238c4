/*
 * Lets the user pick a gender, confirms the choice in a dialog and sends the chosen code through
 * ApiManager.updateUser, closing on success.
 */
package com.quanoto.bbzf.ui.activity

import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.utils.DialogHelper
import kotlinx.android.synthetic.main.activity_update_sex.*

/**
 * Sets the gender ("2" 男, "3" 女) after a confirmation, as it can be set only once; the profile
 * screen is told to redraw (event 51).
 */
class UpdateSexActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun getLayoutId(): Int = R.layout.activity_update_sex

    override fun isNeedLec(): View? = null

    override fun isRegistEventBus(): Boolean = false

    override fun initViewsAndEvents() {
        paddingStatusBar(titleView)
        statusBarDark()
        // The code to send and the name shown in the dialog are passed together, for example "2"
        // with 男.
        tv_male.setOnClickListener { confirm("2", "男") }
        tv_female.setOnClickListener { confirm("3", "女") }
    }

    private fun confirm(sex: String, name: String) {
        // Every call in the chain is null-safe, so no dialog appears if the helper or the dialog
        // is null; save runs only from the confirm button.
        DialogHelper.getInstance()?.createConfirmDialog(this, "确定性别", "您选择的性别是【$name】,设置后将无法修改,是否确定?")
                ?.setConfirm(R.string.confirm, View.OnClickListener { save(sex) })?.show()
    }

    private fun save(sex: String) {
        showLoading()
        // The code goes in the fourth argument and all other arguments are null; a failure only
        // closes the loading dialog, leaving the choice open.
        ApiManager.updateUser(null, null, null, sex, null, null, null, object : ResultCallback<UserInfo>() {
            override fun onResult(result: UserInfo) {
                dismissLoading()
                toast("修改成功")
                finish()
            }

            override fun onResult(errorResult: String) {
                dismissLoading()
            }
        })
    }
}
