/*
 * Shows a broker's A/B/C intent rating for one booking, either as an editable form or as a
 * read-only view. The "from" extra picks the mode in initViewsAndEvents. In read-only mode the
 * presenter is asked for the booking detail, which comes back through setBookingDetail to check
 * the matching button. In edit mode the checked button's tag is sent to saveEvaluation, and the
 * brokerPingjiUser callback then broadcasts COMMIT_EVALUATION_SUCCESS on EventBus and closes the
 * screen. The title's right action opens InformationInputActivity with the same booking and user
 * ids.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.AgentEvaluationContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.AgentEvaluationPresenter
import kotlinx.android.synthetic.main.activity_agent_evaluation.*
import org.greenrobot.eventbus.EventBus

/**
 * 订单意向评价
 */
class AgentEvaluationActivity : BaseActivity<AgentEvaluationContract.View, AgentEvaluationPresenter>(), AgentEvaluationContract.View {
    companion object {
        /**
         * These extra keys must match the ones read in initViewsAndEvents; passing from as true
         * opens the read-only mode.
         */
        fun newInstance(context: Context, bespeakId: String?, userId: String?, from: Boolean?) {
            val intent = Intent(context, AgentEvaluationActivity::class.java)
            intent.putExtra("bespeakId", bespeakId)
            intent.putExtra("userId", userId)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    var bespeakId: String? = null
    var userId: String? = null
    var from: Boolean = false
    override fun getPresenter(): AgentEvaluationPresenter = AgentEvaluationPresenter()
    override fun getRootView(): AgentEvaluationContract.View = this

    override fun setBookingDetail(bean: BespaekBean?) {
        bean?.apply {
            // Only "A", "B" and "C" select a button; any other type, or a null bean, leaves the
            // group unchecked.
            if ("A" == bean.bespeakType) {
                rb_a.isChecked = true
            } else if ("B" == bean.bespeakType) {
                rb_b.isChecked = true
            } else if ("C" == bean.bespeakType) {
                rb_c.isChecked = true
            }
        }
    }

    override fun brokerPingjiUser() {
        // Other screens learn that the rating was saved from this event, which is posted before
        // this screen closes.
        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.COMMIT_EVALUATION_SUCCESS))
        finish()
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        this.paddingStatusBar(titleView)
        bespeakId = intent.getStringExtra("bespeakId")
        userId = intent.getStringExtra("userId")
        // A missing extra defaults to false, which means edit mode.
        from = intent.getBooleanExtra("from", false)
        if (from) {
            // Both modes unwrap bespeakId with !!, so the launcher must pass it.
            mPresenter!!.loadBespeakDetail(bespeakId!!)
            tv_save.visibility = View.GONE
            rb_a.isEnabled = false
            rb_b.isEnabled = false
            rb_c.isEnabled = false
            titleView.setTitleMsg("评论详情页")
        } else {
            titleView.setTitleMsg("订单意向度")
            // The save button is enabled as soon as any rating button is checked.
            rg_select.setOnCheckedChangeListener { _, _ ->
                tv_save.isEnabled = true
            }
            tv_save.setOnClickListener {
                if (rg_select.checkedRadioButtonId == -1) {
                    Toast.makeText(this@AgentEvaluationActivity, "请选择客户意向度", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The level that is sent is the checked RadioButton's tag as a string, so the tags
                // set in the layout define the stored values.
                val level = rg_select.findViewById<RadioButton>(rg_select.checkedRadioButtonId).tag.toString()
                mPresenter!!.saveEvaluation(bespeakId!!, level)
            }
        }
        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener {
            override fun clickRight() {
                InformationInputActivity.startWithReport(this@AgentEvaluationActivity, 0, bespeakId, userId, "2")
            }
        })
    }

    override fun isNeedLec(): View? = rg_select

    override fun getLayoutId(): Int = R.layout.activity_agent_evaluation

    override fun isRegistEventBus(): Boolean = false

    override fun toast_msg(msg: String) = toast(msg)
}
