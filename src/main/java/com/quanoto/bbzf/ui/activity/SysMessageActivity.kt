/*
 * Shows a paged list of system messages in a RecyclerView inside a SmartRefresh layout.
 * Pull-to-refresh calls requestData(true) and load-more calls requestData(false) on the presenter,
 * which reports back through displayData or showError. Both of those callbacks end any running
 * refresh or load-more animation. On start the screen triggers autoRefresh and also calls
 * requestDataByUserId with the logged-in user's id.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.toast as showToast
import com.quanoto.bbzf.mvp.contract.SysMessageContract
import com.quanoto.bbzf.mvp.model.bean.SysMessage
import com.quanoto.bbzf.mvp.persenter.SysMessagePresenter
import com.quanoto.bbzf.ui.adapter.SysMessageListAdapter
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import kotlinx.android.synthetic.main.activity_sys_message_list.*

class SysMessageActivity : BaseActivity<SysMessageContract.View, SysMessagePresenter>(),SysMessageContract.View {
    // A single adapter is kept for all pages. A refresh clears it and load-more appends to it.
    var adapter:SysMessageListAdapter=SysMessageListAdapter(this)

    override fun getPresenter(): SysMessagePresenter {
        return SysMessagePresenter()
    }
    override fun getRootView(): SysMessageContract.View {
        return this;
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sys_message_list
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        setEmptyRes("暂无数据",R.mipmap.fragment_house_nodata)
        sysMessageListRv.layoutManager=LinearLayoutManager(this)
        sysMessageListRv.adapter=adapter
        smartRefresh.setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            mPresenter!!.requestData(true)
        })
        smartRefresh.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            mPresenter!!.requestData(false)
        })
        smartRefresh.autoRefresh()
        // The user id is forced non-null, so this line expects a logged-in user with a userId.
        mPresenter!!.requestDataByUserId(BaseContext.getInstance().getUserInfo()?.userId!!)
    }

    override fun isNeedLec(): View? {
        return sysMessageListRv
    }

    // On a refresh the adapter is emptied first. If enableLoadMore is false, a refresh shows the
    // empty layout, while a later page is appended and the content is shown. If enableLoadMore is
    // true, the page is always appended. Afterwards, load-more is switched on or off to match the
    // flag.
    override fun displayData(list: List<SysMessage.DataListBean>?, isRefresh: Boolean, enableLoadMore: Boolean) {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
        if (isRefresh) {
            adapter?.clear()
        }
        if (!enableLoadMore) {
            if (isRefresh) {
                showError(EmptyLayoutEnum.SHOW_EMPTY)
            }else{
                adapter?.addData(list!!)
                showError(EmptyLayoutEnum.SHOW_CONTENT)
            }
        }else{
            adapter?.addData(list!!)
            showError(EmptyLayoutEnum.SHOW_CONTENT)
        }
        smartRefresh.setEnableLoadMore(enableLoadMore)
    }

    // This first stops the SmartRefresh animations and then picks the empty, error or content
    // layout through setEmptyByType.
    override fun showError(ele: EmptyLayoutEnum) {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
        setEmptyByType(ele)
    }

    override fun toast(msg: String) {
        showToast(msg)
    }
    companion object {
        /**
         * Callers start the screen with this Intent, which stores the account string under the
         * "account" key.
         */
        fun getSysMessageActivityIntent(context: Context, account: String): Intent {
            val intent = Intent()
            intent.putExtra("account", account)
            intent.setClass(context, SysMessageActivity::class.java)
            return intent
        }
    }
}
