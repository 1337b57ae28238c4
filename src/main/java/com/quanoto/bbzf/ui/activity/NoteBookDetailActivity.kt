/*
 * Shows a saved notebook entry for a house, lets the user edit its custom name, price, area,
 * orientation, floor and remark, and saves the edits through the presenter. The id from the
 * launching intent drives the load in initViewsAndEvents. The presenter answers with loadSuccess,
 * which fills the read-only house card and the editable fields and keeps bespeakId. Tapping the
 * title's right text sends every field's text to updateNoteBook. On updateSuccess, a non-empty
 * brokerName starts a broker lookup whose result may open the comment screen before closing;
 * otherwise an update event is posted and the page closes.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.NoteBookDetailContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.model.bean.NoteBookBean
import com.quanoto.bbzf.mvp.persenter.NoteBookDetailPresenter
import com.quanoto.bbzf.utils.Formatter
import com.quanoto.bbzf.utils.picker.PickerHelper

import org.greenrobot.eventbus.EventBus

/**
 *
 * 记事本 详情编辑页
 *
 */
class NoteBookDetailActivity : BaseActivity<NoteBookDetailContract.View, NoteBookDetailPresenter>(), NoteBookDetailContract.View {
    /**
     * Holds the id extra; it is both the key for loading and the first argument of every update.
     */
    var nid: String = ""
    /**
     * A null or empty value means no broker lookup happens after saving.
     */
    var brokerName: String? = null
    companion object Launcher {
        /**
         * Starts the page with both extras; brokerName defaults to null, so callers without a
         * broker skip the comment step.
         */
        fun newInstance(context: Context, id: String?, brokerName: String? = null) {
            context.startActivity(Intent(context, NoteBookDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("brokerName", brokerName)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_note_book_detail
    override fun isRegistEventBus(): Boolean = false
    override fun isNeedLec(): View? = null

    /**
     * Labels for the orientation picker; the picked index maps straight into this list.
     */
    val orientation = arrayListOf(
            "东", "西", "南", "北", "东南", "东西", "东北", "西南", "南北", "西北"
    )

    override fun initViewsAndEvents() {
        statusBarDark()
        val view = findViewById<CommonTitleView>(R.id.titleView)
        paddingStatusBar(view)
        nid = intent.getStringExtra("id")
        brokerName = intent.getStringExtra("brokerName")
        // Only requests the load; the fields stay empty until loadSuccess arrives.
        mPresenter?.getNoteBookDetail(nid)
        findViewById<EditText>(R.id.et_remark).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against a limit of 200, so typing 15 characters shows
                // 15/200 followed by the unit.
                findViewById<TextView>(R.id.tv_remark_count).text = "${s?.length}/" + "200字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        findViewById<TextView>(R.id.tv_orientation).setOnClickListener {
            val pvOptions = PickerHelper.instance?.showOptionsPicker(this, orientation, null, null, "请选择朝向", OnOptionsSelectListener { options1, option2, options3, v ->
                findViewById<TextView>(R.id.tv_orientation).text = orientation[options1]
            })
            pvOptions?.show()

        }
        findViewById<TextView>(R.id.tv_floor).setOnClickListener {
            // Builds a first column of floors 1 to 100 for the current floor and, for each of
            // those entries, an identical column of 1 to 100 for the total floor count.
            val un = ArrayList<String>()
            val fl = ArrayList<ArrayList<String>>()
            for (i in 1..100) {
                un.add("${i}层")

            }
            for (i in 1..100) {
                val ns = ArrayList<String>()
                for (i in 1..100) {
                    ns.add("共${i}层")
                }
                fl.add(ns)
            }
            val pvOptions = PickerHelper.instance?.showOptionsPicker(this, un, fl, null, "请选择朝向", OnOptionsSelectListener { options1, option2, options3, v ->
                if (option2 < options1) {
                    toast_msg("总楼层不能小于当前楼层")
                } else {
                    findViewById<TextView>(R.id.tv_floor).text = "${options1 + 1}/${option2 + 1}"
                }

            }
            )
            pvOptions?.show()

        }
        val titleView = findViewById<CommonTitleView>(R.id.titleView)
        // Turns the right title text into the active save button.
        titleView.rightTextView?.isEnabled = true
        titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_fa641e))
        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener {
            override fun clickRight() {
                // Sends the displayed texts as they are, so orientation and floor go out exactly
                // as shown, for example 5/12.
                mPresenter?.updateNoteBook(nid, findViewById<EditText>(R.id.et_house_name).text.toString(),
                        findViewById<EditText>(R.id.et_price).text.toString(),
                        findViewById<EditText>(R.id.et_area).text.toString(),
                        findViewById<TextView>(R.id.tv_orientation).text.toString(),
                        findViewById<TextView>(R.id.tv_floor).text.toString(),
                        findViewById<EditText>(R.id.et_remark).text.toString()
                )

            }

        })


    }

    override fun getPresenter(): NoteBookDetailPresenter = NoteBookDetailPresenter()

    /**
     * Fills the house card from the bean's listing fields and the edit fields from its custom
     * values, each passed through Formatter.formatText.
     */
    override fun loadSuccess(data: NoteBookBean) {
        findViewById<ImageView>(R.id.item_house_showroom_room_iv).loadCircleImage(this, data.houseImage, 4)
        findViewById<TextView>(R.id.item_house_showroom_houseTitle_tv).text = StringBuffer(Formatter.formatText(data.houseRental)).append(" · ")
                .append(Formatter.formatText(data.houseTitle)).toString()
        findViewById<TextView>(R.id.item_house_showroom_villageName_tv).text = Formatter.formatText(data.villageName)
        findViewById<TextView>(R.id.item_house_showroom_acreage_tv).text = Formatter.formatAcreage(data.acreage)
        findViewById<TextView>(R.id.item_house_showroom_houseType_tv).text = Formatter.formatText(data.houseTypeName)
        findViewById<TextView>(R.id.item_house_showroom_housePrice_tv).text = Html.fromHtml("<b>${data.housePrice}</b><font ><small>元/月</small></font>")

        findViewById<EditText>(R.id.et_house_name).setText(Formatter.formatText(data.villageCustomize))
        findViewById<EditText>(R.id.et_price).setText(Formatter.formatText(data.priceCustomize))
        findViewById<EditText>(R.id.et_area).setText(Formatter.formatText(data.areaCustomize))
        findViewById<TextView>(R.id.tv_floor).text = Formatter.formatText(data.floorCustomize)
        findViewById<TextView>(R.id.tv_orientation).text = Formatter.formatText(data.orienTationCustomize)
        findViewById<EditText>(R.id.et_remark).setText(Formatter.formatText(data.remark))
        findViewById<TextView>(R.id.tv_remark_count).text = "${(Formatter.formatText(data.remark)).length}/" + "200字"
        // Kept for the broker lookup after saving; a missing id becomes an empty string.
        bespeakId = data.bespeakId ?: ""
    }

    /**
     * Only a non-empty brokerName continues to the broker lookup; the UPDATE_NOTEBOOK event and
     * finish happen here only in the other branch.
     */
    override fun updateSuccess(data: BaseBean<NoteBookBean>) {
        if (!TextUtils.isEmpty(brokerName)) {
            mPresenter?.getBrokerId(bespeakId)
        } else {
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_NOTEBOOK))
            finish()
        }
    }

    override fun getBrokerIdSuccess(bespaekBean: BespaekBean) {
        // The comment screen opens only when isComment equals "1", while the page finishes in
        // either case; no UPDATE_NOTEBOOK event is posted on this path.
        if (bespaekBean.isComment == "1") {
            ReservationCommentActivity.newIntent(this, nid, brokerName!!, bespaekBean.brokerId!!, false)
        }
        finish()
    }

    private var bespeakId: String = ""
    override fun toast_msg(msg: String) {
        toast(msg)
    }

    override fun getRootView(): NoteBookDetailContract.View = this

    override fun onDestroy() {
        // Releases the shared picker helper before the activity is torn down.
        PickerHelper.instance?.release()
        super.onDestroy()
    }
}
