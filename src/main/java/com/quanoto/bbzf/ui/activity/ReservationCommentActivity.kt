/*
 * Shows a reservation's evaluation items in a list, either read-only when isLook is true or for
 * rating and submitting. initViewsAndEvents reads the launch extras, sets up the title bar and its
 * report action, attaches the adapter and requests the base items. setBaseData stores those items
 * and, only in read-only mode, requests the saved evaluations for the reservation. In rating mode,
 * adapter clicks deliver "id-content" strings that are kept as at most one choice per item id.
 * Submitting requires a choice for every item, and a successful commit posts an event and closes
 * the screen.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.ReservationCommentContract
import com.quanoto.bbzf.ui.main.common.bean.CodeData
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate
import com.quanoto.bbzf.mvp.persenter.ReservationCommentPresenter
import com.quanoto.bbzf.ui.adapter.ReservationCommentAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.FormatUtils
import kotlinx.android.synthetic.main.activity_reservation_comment.*
import org.greenrobot.eventbus.EventBus

/**
 * 预约评论
 */
class ReservationCommentActivity : BaseActivity<ReservationCommentContract.View2, ReservationCommentPresenter>(), ReservationCommentContract.View2 {

    private var adapter: ReservationCommentAdapter? = null
    private var codeData : ArrayList<CodeData> ? = null
    /**
     * Holds at most one entry per item id, because updateSelection removes any entry with the same
     * id before adding.
     */
    private var selectedCache = ArrayList<CodeData.CacheBean>()
    private var reservationId: String? = null
    /**
     * Defaults to true, so a launch without extras opens in read-only mode.
     */
    private var isLook: Boolean = true
    private var title: String? = null
    private var toUserId: String? = null

    override fun getPresenter(): ReservationCommentPresenter {
        return ReservationCommentPresenter()
    }

    override fun getRootView(): ReservationCommentContract.View2 {
        return this
    }
    /**
     * Only error_code 0 is handled here; any other code leaves the screen open without a message.
     */
    override fun commitResult(data : BaseBean<Any>) {
        if (data.error_code == 0 ) {
            toastMessage("评价成功")
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.COMMIT_EVALUATION_SUCCESS))
            finish()
        }
    }

    override fun setDataDetail(data: ArrayList<Evaluate>) {
        adapter?.setDetailData(data)
    }

    override fun setBaseData(data: ArrayList<CodeData>) {
        codeData = data
        adapter?.setBaseData(data)
        // The detail is requested only after base data arrives, so the adapter already has its
        // items when the saved evaluations are applied.
        if(isLook && reservationId != null){
            mPresenter?.requestDataDetail(reservationId!!)
        }
    }


    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(title_view)

        if (intent.extras != null) {
            reservationId = intent.extras.getString("id")
            isLook = intent.extras.getBoolean("isLook", true)
            title = intent.extras.getString("name")
            toUserId = intent.extras.getString("toUserID")
        }


        title_view.setTitleMsg(title)
        title_view.setRightTextRes(R.string.report)
        title_view.setTitleRightClickListener(object: CommonTitleView.RightClickListener {
            override fun clickRight() {
                InformationInputActivity.startWithReport(this@ReservationCommentActivity,0,reservationId,toUserId,"2")
            }

        })
        adapter = ReservationCommentAdapter(this)

        rv_score.layoutManager = LinearLayoutManager(this)
        rv_score.adapter = adapter
        // In read-only mode no click listeners are attached, so the selections stay empty.
        if (isLook) {
            showroom_evaluation_commit.visibility = View.GONE
            tv_notice.visibility = View.GONE
        } else {
            showroom_evaluation_commit.visibility = View.VISIBLE
            showroom_evaluation_commit.setOnClickListener {
                if(!FormatUtils.isFastDoubleClick()){
                    // Compares counts. For example, with 3 items and 2 rated, the toast is shown
                    // instead. If codeData is still null, the comparison is false and nothing is
                    // sent.
                    if(selectedCache.size == codeData?.size){
                        mPresenter?.commitComment(reservationId!!, buildSelectionString())
                    }else{
                        toastMessage("请对每项指标都进行打分")
                    }

                }
            }

            // Item clicks and child clicks are handled identically.
            adapter?.setItemClickListener(object : RVAdapterItemOnClick {
                override fun onItemClicked(data: Any) {
                    updateSelection(data as String)
                    updateCommitButtonState()
                }

            })

            adapter?.setChildClickListener(object : RVAdapterItemOnClick {
                override fun onItemClicked(data: Any) {
                    updateSelection(data as String)
                    updateCommitButtonState()
                }

            })
        }

        // Base data is requested in both modes. The rest of the flow continues in setBaseData.
        mPresenter?.requestBaseData()
    }

    companion object {
        /**
         * Starts the activity directly. The extra keys must match the ones read in
         * initViewsAndEvents.
         */
        fun newIntent(mContext: Context, id: String, name: String, toUserID: String, isLook: Boolean) {
            val intent = Intent(mContext, ReservationCommentActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("toUserID", toUserID)
            intent.putExtra("isLook", isLook)
            mContext.startActivity(intent)
        }
    }

    override fun toastMessage(msg: String) {
        toast(msg)
    }

    override fun showError(msg: EmptyLayoutEnum) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_comment
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    /**
     * 更新集合数据数据
     */
    private fun updateSelection(item: String) {
        // Empty click data is ignored.
        if (TextUtils.isEmpty(item)) {
            return
        }
        val selected = item.split("-")
        //成功获得两个字符串信息
        if (selected.size == 2) {
            val cacheBean = CodeData.CacheBean(selected[0], selected[1])
            // Replaces an earlier choice for the same item. For example, "7-4" then "7-5" leaves a
            // single entry with id 7 and content 5.
            selectedCache.removeAll { it.id == selected[0] }
            selectedCache.add(cacheBean)
        }

    }

    /**
     * 构建提交数据
     */
    private fun buildSelectionString(): String {
        // Joins the entries as id-content pairs separated by commas. For example, entries (7,5)
        // and (9,3) give "7-5,9-3," and the trailing comma is then cut, giving "7-5,9-3". An empty
        // cache returns an empty string.
        var itemID = ""
        for (bean in selectedCache) {
            itemID += bean.id
            itemID += "-"
            itemID += bean.content
            itemID += ","
        }
        if (!TextUtils.isEmpty(itemID)) {
            itemID = itemID.substring(0, itemID.length - 1)
        }
        return itemID
    }

    private fun updateCommitButtonState() {
        // Enabled only when every item has a choice. The button stays disabled while codeData is
        // null.
        showroom_evaluation_commit.isEnabled = selectedCache.size == codeData?.size

    }
}
