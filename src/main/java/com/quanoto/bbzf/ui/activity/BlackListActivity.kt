/*
 * Shows a paged blacklist of BrokerBean entries in a refreshable list and lets the user remove an
 * entry after confirming in a dialog. initViewsAndEvents attaches the adapter and refresh
 * listener, then loads the first page. getListData picks the broker or user presenter call by
 * userInfo.isAgent, and the results return through setUserBlackList or setBrokerBlackList into
 * setData. pageNum is shared state: setData raises it after each non-empty page, while
 * pull-to-refresh and a successful removal reset it to 1.
 */
package com.quanoto.bbzf.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.BlackListContract
import com.quanoto.bbzf.mvp.model.bean.BrokerBean
import com.quanoto.bbzf.mvp.persenter.BlackListPresenter
import com.quanoto.bbzf.ui.adapter.BlackListAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.DaysConfigParser
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_black_list.*

class BlackListActivity : BaseActivity<BlackListContract.View, BlackListPresenter>(), BlackListContract.View {

    var adapter = BlackListAdapter(this)
    // Page number sent with the next list request; it starts at 1.
    var pageNum = 1
    // Read once when the activity is constructed; if it is null, initViewsAndEvents stops before
    // any list is loaded.
    var userInfo = BaseContext.getInstance().userInfo

    override fun getPresenter(): BlackListPresenter {
        return BlackListPresenter()
    }

    override fun getRootView(): BlackListContract.View {
        return this
    }

    override fun setRemoveRsult(data: BaseBean<String>) {
        toast(data.message)
        // Only a zero error_code reloads the list from page 1; any other code just shows the
        // message.
        if (data.error_code == 0) {
            pageNum = 1
            getListData()
        }
    }

    override fun setUserBlackList(data: BaseBean<ArrayList<BrokerBean>>) {
        setData(data)
    }

    private fun setData(bean: BaseBean<ArrayList<BrokerBean>>?) {
        // An empty first page shows the empty layout; an empty later page keeps the loaded rows
        // and only stops load-more below.
        if (bean == null || (bean.data.isEmpty() && pageNum == 1)) {
            showError(EmptyLayoutEnum.SHOW_EMPTY)
            return
        }
        if (pageNum == 1) {
            // Page 1 starts from an emptied list, so a refresh or post-removal reload does not
            // keep older rows.
            adapter?.lists!!.clear()
        }
        // A non-empty page advances pageNum; an empty later page switches load-more off.
        if (bean.data.size > 0) {
            // Example: a first page of 10 rows moves pageNum to 2, and the next load-more asks for
            // page 2; if that page is empty, pageNum stays 2.
            pageNum++
        } else {
            // no more pages: turn off load more
            smartRefresh.setEnableLoadMore(false)
        }
        adapter?.setList(bean.data)
    }

    override fun setBrokerBlackList(data: BaseBean<ArrayList<BrokerBean>>) {
        setData(data)
    }

    override fun showError(ele: EmptyLayoutEnum) {
        setEmptyByType(ele)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun isNeedLec(): View? {
        return smartRefresh
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        // Without user info, the error layout is shown and no adapter, click listener or refresh
        // listener is attached.
        if (userInfo == null) {
            showError(EmptyLayoutEnum.SHOW_ERROR)
            return
        }
        blackListRv.layoutManager = LinearLayoutManager(this)
        blackListRv.adapter = adapter
        adapter.setListerner(object :RVAdapterItemOnClick{
            override fun onItemClicked(data: Any) {
                val bean = data as BrokerBean
                removeBlack(bean)
            }
        })
        getListData()
        smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // pull to refresh: restart from the first page
            override fun onRefresh(h: RefreshLayout?) {
                pageNum = 1
                // Load-more is re-enabled here because setData may have switched it off after an
                // empty later page.
                smartRefresh.setEnableLoadMore(true)
                getListData()
            }

            // load the next page
            override fun onLoadMore(h: RefreshLayout?) {
                getListData()
            }
        })

    }

    private fun getListData() {
        // With no network, the no-network layout is shown, the presenter is not called and pageNum
        // is left as it was.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(EmptyLayoutEnum.SHOW_NO_NET)
            return
        }
        if (userInfo!!.isAgent) {
            mPresenter?.getBrokerBlackList(pageNum)
        } else {
            mPresenter?.getUserBlackList(pageNum)
        }
    }

    private fun removeBlack(bean: BrokerBean) {
        DialogHelper.getInstance()?.createConfirmDialog(this, "解除黑名单", "是否确认将此人从黑名单中解除?")?.setConfirmClick(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Runs only when the dialog's confirm button is clicked; the presenter's answer
                // arrives in setRemoveRsult.
                if (userInfo!!.isAgent) {
                    mPresenter?.removeBrokerBlack(DaysConfigParser.createParams(bean.id, 0))
                } else {
                    mPresenter?.removeUserBlack(DaysConfigParser.createParams(bean.id, 0))
                }
            }
        })?.show()
    }
}
