/*
 * Shows the passed balance and sends the typed amount to userPresent. On success it opens the
 * success screen with the returned code and the amount, then closes, so back does not return to
 * the form.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.extension.toast
import kotlinx.android.synthetic.main.activity_agent_my_income_tixian.*

/**
 * Withdraws income (extra incomeMoney: the balance shown); the server checks the amount against
 * the balance and gives a withdrawal code, shown on the success screen.
 */
class AgentMyIncomeTiXianActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getLayoutId(): Int = R.layout.activity_agent_my_income_tixian

    override fun isRegistEventBus(): Boolean = false

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isNeedLec(): View? = null

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        // A missing extra shows a balance of 0.
        tixianBalance.text = "可提现余额：${intent.getStringExtra("incomeMoney") ?: "0"}元"
        titleView.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {
                finish()
            }
        })
        tixianSubmit.setOnClickListener {
            val money = tixianMoney.text.toString().trim()
            // Only emptiness is checked here; the trimmed text goes to the server as typed.
            if (money.isEmpty()) {
                toast("请输入提现金额")
                return@setOnClickListener
            }
            // The error callback does nothing, so the form stays open for another try.
            APIManager.jyApi.userPresent(money).callBack({
                val intent = Intent(this, AgentMyIncomeTiXianChengGongActivity::class.java)
                // When the response has no data, a null code extra is passed.
                intent.putExtra("code", it.data?.presentCode)
                // For example, input 100 becomes "100元".
                intent.putExtra("moneyStr", "${money}元")
                startActivity(intent)
                finish()
            }, {})
        }
    }
}
