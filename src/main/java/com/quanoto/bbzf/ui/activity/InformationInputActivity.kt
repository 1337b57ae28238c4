/*
 * Shows a screen where the user picks one or more reasons from a server-supplied list and submits
 * them, either as a report (type 0) or as a reservation cancellation (type 1). initViewsAndEvents
 * reads the type from the launching intent, sets the labels and asks the presenter for the
 * matching dictionary. The presenter answers through setDictData, which builds one selectable view
 * per reason. The save button sends the selected reasons plus the typed text back through the
 * presenter, and onSuccess closes the screen.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.InformationInputContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.model.bean.QueryCondition
import com.quanoto.bbzf.mvp.persenter.InformationInputPresenter
import kotlinx.android.synthetic.main.activity_information_input.*
import org.greenrobot.eventbus.EventBus

class InformationInputActivity : BaseActivity<InformationInputContract.View, InformationInputPresenter>(), InformationInputContract.View {

    companion object {
        /**
         * Used for the cancellation path: the BespaekBean stored here is the extra that
         * bindSaveListener reads back for type 1.
         */
        fun start(context: Context, type: Int?, bespaek: BespaekBean?) {
            val intent = Intent(context, InformationInputActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("bespaek", bespaek)
            context.startActivity(intent)
        }

        /**
         * Supplies the three id extras that the type 0 submit path reads with !!, so each must be
         * non-null there. The new-task flag lets a non-Activity context start the screen.
         */
        fun startWithReport(context: Context, type: Int?, bespeakId: String?, userId: String?, reportSource: String?) {
            val intent = Intent(context, InformationInputActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("bespeakId", bespeakId)
            intent.putExtra("userId", userId)
            intent.putExtra("reportSource", reportSource)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Holds the currently selected reason views. Its size enables or disables the save button and
     * blocks an empty submit, and its texts form the reason string sent to the presenter.
     */
    private var selectedViews = ArrayList<TextView>()

    var bespeakList: MutableList<BespaekBean> = ArrayList()
    /**
     * Filled per type in initViewsAndEvents and shown when the user submits with nothing selected.
     * It stays empty for any other type.
     */
    var toastTitle = ""
    /**
     * Read from the intent, defaulting to 0 when the extra is absent. Any value other than 0 or 1
     * leaves the labels unchanged, queries no dictionary and makes submit do nothing.
     */
    var type = 0

    override fun getPresenter(): InformationInputPresenter {
        return createPresenter()
    }

    override fun getRootView(): InformationInputContract.View {
        return getContractView()
    }

    /**
     * Only a result of 1 posts the cancel-reservation event, but every result closes the screen.
     */
    override fun onSuccess(result: Int) {
        if (result == 1) {
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.CANCLE_RESERVATION_SUCCESS))
        }
        finish()
    }

    /**
     * A null list adds nothing. Each view's listener reads type when it is clicked, not when it is
     * built.
     */
    override fun setDictData(data: List<QueryCondition>?) {
        data?.let {
            it.forEach {
                val view = LayoutInflater.from(this).inflate(R.layout.itme_agent_evaluation, ll_select, false) as TextView
                view.text = it.name
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View) {
                        // type 0 allows several reasons, otherwise only one can be selected
                        if (type == 0) {
                            p0.isSelected = !p0.isSelected
                            if (p0.isSelected) {
                                selectedViews.add(p0 as TextView)
                            } else {
                                selectedViews.remove(p0 as TextView)
                            }
                        } else {
                            // Tapping the already-selected view does nothing, so single mode can
                            // never reach zero selections. For example, with A selected, tapping B
                            // clears A and leaves the list as [B].
                            if (!p0.isSelected) {
                                p0.isSelected = !p0.isSelected
                                for (selected in selectedViews) {
                                    selected.isSelected = false
                                }
                                selectedViews.clear()
                                selectedViews.add(p0 as TextView)
                            }
                        }
                        val saveView = tv_save
                        // Re-evaluated after every tap, so the button is enabled exactly while at
                        // least one reason is held.
                        saveView.isEnabled = selectedViews.size > 0
                    }
                })
                ll_select.addView(view)
            }
        }
    }

    fun createPresenter(): InformationInputPresenter {
        return InformationInputPresenter()
    }

    fun getContractView(): InformationInputContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_information_input
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        type = intent.getIntExtra("type", 0)
        when (type) {
            0 -> {
                titleView.setTitleMsg("举报")
                tv_title.text = "请选择举报理由："
                lev_edit.setHintText("举报详情描述")
                tv_save.text = "提交举报"
                toastTitle = "请选择举报理由"
                // A missing user is treated as a non-agent, so the second code is queried.
                if (BaseContext.getInstance().getUserInfo() != null && BaseContext.getInstance().getUserInfo()!!.isAgent()) {
                    mPresenter?.queryDictData("10275")
                } else {
                    mPresenter?.queryDictData("10271")
                }
            }
            1 -> {
                titleView.setTitleMsg("取消预约")
                tv_title.text = "请选择取消预约理由："
                lev_edit.setHintText("其他原因")
                tv_save.text = "提交"
                toastTitle = "请选择取消预约理由"
                if (BaseContext.getInstance().getUserInfo() !=  null && BaseContext.getInstance().getUserInfo()!!.isAgent()) {
                    mPresenter?.queryDictData("10241")
                } else {
                    mPresenter?.queryDictData("10242")
                }
            }
        }
        // Bound for every type, but a click only acts for type 0 or 1.
        bindSaveListener()
    }

    fun bindSaveListener() {
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                if (selectedViews.size < 1) {
                    Toast.makeText(this@InformationInputActivity, toastTitle, Toast.LENGTH_SHORT).show()
                    return
                }
                // Reason texts are joined with no separator, so picking "A" and then "B" yields
                // "AB", in tap order.
                var buffer = StringBuffer()
                var contentText = ""
                for (view in selectedViews) {
                    buffer.append(view.text.toString())
                }
                // The free text stays an empty string when the edit field is blank.
                if (!TextUtils.isEmpty(lev_edit.getContentText())) {
                    contentText = lev_edit.getContentText()!!
                }
                when (type) {
                // 举报接口
                    0 -> {
                        // The report keeps the free text and the reasons as separate arguments.
                        mPresenter!!.report(intent.getStringExtra("bespeakId")!!, intent.getStringExtra("userId")!!
                                , intent.getStringExtra("reportSource")!!, contentText, buffer.toString())
                    }
                // 取消预约
                    1 -> {
                        // The cast throws if the bespaek extra is missing. Unlike the report,
                        // cancellation appends the free text directly onto the joined reasons as
                        // one string.
                        var bean = intent.getSerializableExtra("bespaek") as BespaekBean
                        mPresenter?.cancelBespeak(bean, buffer.toString() + contentText)
                    }
                }
            }
        })
    }

    override fun toast_msg(msg: String) {
        toast(msg)
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }
}
