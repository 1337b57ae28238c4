/*
 * Shows the result of a successful withdrawal and records it as a MobclickAgent analytics event.
 * The "code" and "moneyStr" extras from the launching intent fill the text views. The copy button
 * places the same code on the clipboard. The title's back icon calls
 * FormatUtils.DestoryAfterFormat before finishing with the exit transition. The screen loads
 * nothing itself, so it uses a plain BasePresenter.
 */
package com.quanoto.bbzf.ui.activity

import android.support.v4.app.ActivityCompat
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.FormatUtils
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_agent_my_income_tixian_chenggong.*

class AgentMyIncomeTiXianChengGongActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_my_income_tixian_chenggong
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun getPresenter(): BasePresenter<IBaseView> {
        // A generic presenter is enough because no data is requested here.
        return BasePresenter<IBaseView>()
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)

        //埋点
        MobclickAgent.onEvent(this, AnalyticsEvents.withdrawSuccessEvent())
        // getStringExtra returns null for a missing extra, and that null then reaches both the
        // text view and the clipboard call.
        val code = intent.getStringExtra("code")
        val moneyStr = intent.getStringExtra("moneyStr")
        moneyCode.text = code
        // Wrapped in full-width parentheses, so "100.00" shows as "（100.00）", and a missing extra
        // shows "（null）".
        money.text = "（$moneyStr）"
        titleView.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {

                // Runs before the finish call so it acts while the activity is still alive.
                FormatUtils.DestoryAfterFormat(this@AgentMyIncomeTiXianChengGongActivity)
                ActivityCompat.finishAfterTransition(this@AgentMyIncomeTiXianChengGongActivity)

            }
        })
        copy_code.setOnClickListener {
            // Copies the same value shown in moneyCode, then confirms with a toast.
            ClipboardUtil.clipboardCopyText(this@AgentMyIncomeTiXianChengGongActivity, code)
            toast("复制成功")
        }
    }
}
