/*
 * The about screen darkens the status bar and pads the title below it. It shows the configured
 * value from the shared system configuration as the phone number, if one is present, and shows the
 * app's version name.
 */
package com.quanoto.bbzf.ui.activity

import android.view.View

import com.quanoto.bbzf.Utils.AppUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.utils.SysConfigManager
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getLayoutId() = R.layout.activity_about

    override fun isRegistEventBus() = false

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        // Without a loaded configuration, the phone view keeps whatever text the layout gives it.
        if (SysConfigManager.getInstance()?.sysConfigure != null) {
            // getInstance() is called again here, and the !! assumes it still returns the instance
            // that passed the check above.
            val phoneString = SysConfigManager.getInstance()!!.sysConfigure?.configValue
            about_phone.text = phoneString
        }
        tv_version.text = "版本号V" + AppUtils.getVersionName(this)
    }

    // A plain BasePresenter is built, with this activity serving as its view through getRootView.
    override fun getPresenter() = BasePresenter<IBaseView>()

    override fun isNeedLec(): View? = null

    override fun getRootView() = this as IBaseView
}
