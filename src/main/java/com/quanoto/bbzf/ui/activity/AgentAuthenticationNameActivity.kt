/*
 * Shows the current nickname from the "name" extra in a 12-character field. When save is tapped on
 * the title bar, it posts the trimmed name as an EDIT_NAME event and closes; nothing is sent to
 * the server here.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import kotlinx.android.synthetic.main.activity_agent_authentication_name.*
import org.greenrobot.eventbus.EventBus

/**
 * Edits the nickname; saving hands the new name to the profile screen (event 41), which sends it.
 */
class AgentAuthenticationNameActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun getLayoutId(): Int = R.layout.activity_agent_authentication_name

    override fun isNeedLec(): View? = null

    /**
     * This screen only posts events, which needs no registration, so it does not subscribe.
     */
    override fun isRegistEventBus(): Boolean = false

    override fun initViewsAndEvents() {
        paddingStatusBar(titleView)
        statusBarDark()
        titleView.setTitleMsg("修改昵称")
        titleView.setRightText(R.string.save, true)
        et_name.hint = "请输入昵称"
        // The filter is set before setText, so a longer passed-in name is also cut to 12
        // characters.
        et_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        et_name.setText(intent.getStringExtra("name"))
        // Uses the length after filtering, which puts the cursor at the end of the shown text.
        et_name.setSelection(et_name.text.length)
        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener {
            override fun clickRight() {
                // Trimming makes a name of only spaces count as empty.
                val name = et_name.text.toString().trim()
                if (name.isEmpty()) {
                    toast("请输入昵称")
                    return
                }
                // A plain post, not a sticky one, so the receiving screen must already be
                // subscribed when this runs.
                EventBus.getDefault().post(EventBusCenter(Constants.Tag.EDIT_NAME, name))
                finish()
            }
        })
    }

    companion object {
        fun start(context: Context, name: String?) {
            val intent = Intent(context, AgentAuthenticationNameActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }
}
