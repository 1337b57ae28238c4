/*
 * Runs a search screen. Text typed into communitySearch goes to the presenter, and results come
 * back through afterTextChange into searchResult, which the result list displays. A choice can
 * come from the result list, a history tag or the keyboard search key. Each one hands a
 * SearchResultBean to the listener found through ActivityStackManager, rewrites the matching
 * history row through DataBaseHelper and finishes the screen. searchResultBean stays null until a
 * choice is made, and both back paths check it to decide whether to call onSearchCancel. In claim
 * mode (isClaim) both lists are hidden and typing sends no queries.
 */
package com.quanoto.bbzf.ui.activity

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.SearchContract
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean
import com.quanoto.bbzf.mvp.persenter.SearchActivityPresenter
import com.quanoto.bbzf.ui.adapter.SearchLinkedDataAdapter
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.OnSearchListener
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.dao.QueryObjectsDao
import com.quanoto.bbzf.view.ConfirmDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity<SearchContract.View, SearchActivityPresenter>(), SearchContract.View {
    // Resolved in initViewsAndEvents from the listener key extra and stays null without it, so
    // every listener?. call is then skipped.
    var listener: OnSearchListener? = null
    var flowAdapter: TagAdapter<SearchResultBean>? = null
    var adapterResult: SearchLinkedDataAdapter? = null
    // Starts from the "fromIndex" extra and is cleared by the tag and search-key paths; onPause
    // checks it to decide whether to suppress the transition.
    var anim = false
    var isClaim = false//是否是跳转到认领
    // The item the user chose; null means nothing was chosen, which makes the back button and
    // onBackPressed report a cancel.
    var searchResultBean: SearchResultBean? = null
    // Shared by reference with adapterResult, so it is changed in place and then followed by
    // notifyDataSetChanged.
    var searchResult: ArrayList<SearchResultBean> = ArrayList()
    // Holds at most 10 rows from the history query; tag positions index straight into it.
    var historyList: ArrayList<SearchResultBean> = ArrayList()
    // Last non-blank query text, passed to the adapter as its keyword.
    var searchText = ""

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(rl_content)
        val intent = intent
        val key = intent.getStringExtra(ActivityStackManager.listenerKey)
        key?.run {
            listener = ActivityStackManager.getInstance().findListener(this)
        }
        anim = intent.getBooleanExtra("fromIndex", false)
        communitySearch.setText(listener?.searchText?.trim() ?: "")
        if (communitySearch.text.isNotEmpty()) {
            communitySearch.setSelection(communitySearch.text.length)
        }
        isClaim = intent.getBooleanExtra(ActivityStackManager.communityOnlyKey, false)
        if (isClaim) {
            communitySearch.hint = "仅支持搜索我的商圈中的小区"
        }
        adapterResult = SearchLinkedDataAdapter(this.searchResult)
        back.setOnClickListener {
            if (searchResultBean == null) {
                listener?.onSearchCancel()
            }
            finish()
        }
        initEdit()
        if (isClaim) {
            result.visibility = View.GONE
            history_lly.visibility = View.GONE
            // This early return skips the result adapter, the history query and the tag and clear
            // handlers, so in claim mode only back and the keyboard search key do anything.
            return
        }
        result.adapter = adapterResult
        result.setOnItemClickListener { adapterView, view, i, l ->
            val obj = searchResult[i]
            obj?.run {
                searchResultBean = this
                listener?.searchText = this.name?.trim() ?: ""
                listener?.onSearch(this)
                // Removes any stored row with this name, then writes the bean back 100 ms later on
                // a posted Handler; that runnable runs after finish() has been called.
                DataBaseHelper.delete(this@SearchActivity, QueryObjectsDao::class.java, this.name)
                Handler().postDelayed({ DataBaseHelper.update(this@SearchActivity, QueryObjectsDao::class.java, this) }, 100)
                finish()
            }
        }
        // The callback clears historyList and copies up to the first 10 rows, so 15 stored rows
        // show 10 tags. If no rows come back, flowAdapter stays null and history_lly keeps its
        // current visibility.
        DataBaseHelper.query(this, QueryObjectsDao::class.java, { t ->
            historyList.clear()
            // 这里是 数据库查询回调
            if (t.isNotEmpty()) {
                history_lly.visibility = View.VISIBLE
                var i = 0
                while (i < t.size && historyList.size < 10) {
                    historyList.add(t[i])
                    i++
                }

                flowAdapter = object : TagAdapter<SearchResultBean>(historyList) {
                    override fun getView(parent: FlowLayout?, position: Int, t: SearchResultBean?): View {
                        val tv = layoutInflater.inflate(R.layout.tv_flow, history_flow, false) as TextView
                        tv.text = t?.name
                        return tv
                    }
                }
                history_flow.adapter = flowAdapter
            }
        })
        // Returns true to consume the click. The tapped entry's number is reset to 0 before the
        // delayed rewrite.
        history_flow.setOnTagClickListener { view, position, parent ->
            searchResultBean = historyList[position]
            listener?.searchText = historyList[position].name?.trim() ?: ""
            listener?.onSearch(historyList[position])
            // Clears the tag's selected state before the screen closes.
            flowAdapter?.setSelectedList(emptySet())
            DataBaseHelper.delete(this@SearchActivity, QueryObjectsDao::class.java, historyList[position].name)
            Handler().postDelayed({
                historyList[position].number = 0
                DataBaseHelper.update(this@SearchActivity, QueryObjectsDao::class.java, historyList[position])
            }, 100)
            anim = false
            finish()
            true
        }

        clear_his_btn.setOnClickListener {
            if (historyList.isEmpty()) {
                toast("暂无历史记录")
                return@setOnClickListener
            }
            // If no dialog is returned, the null-safe calls below do nothing.
            val dialog: ConfirmDialog? = DialogHelper.getInstance()?.showConfirm(this, "确认要删除全部历史记录吗")
            dialog?.setConfirm("确定", View.OnClickListener {
                // Deletes every stored row, then empties the in-memory list so the tags redraw
                // empty; flowAdapter is null when no history was loaded.
                DataBaseHelper.deleteAll(this@SearchActivity, QueryObjectsDao::class.java)
                historyList.clear()
                flowAdapter?.notifyDataChanged()
            })
            dialog?.show()
        }
        initEdit()
    }

    private fun initEdit() {
        communitySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Skipped entirely in claim mode. Blank text clears the results, shows the history and
            // returns before searchText is updated. Other text shows the result list, stores the
            // text and asks the presenter for matches.
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    val str = trim().toString()
                    if (!isClaim) {
                        mPresenter?.search(str)
                        if (this.toString().trim().isEmpty()) {
                            searchResult.clear()
                            adapterResult?.notifyDataSetChanged()
                            history_lly.visibility = View.VISIBLE
                            result.visibility = View.INVISIBLE
                            return
                        } else {
                            history_lly.visibility = View.INVISIBLE
                            result.visibility = View.VISIBLE
                        }
                        searchText = this.toString()
                        mPresenter?.search(this.toString())
                    }
                }
            }
        })

// 设置监听事件
        communitySearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text is compared with each history name, and the last match wins.
                // Without a match, a new text-type bean is built with id and name both set to the
                // text. Blank text still reaches onSearch, but the database write below is
                // skipped.
                var obj: SearchResultBean? = null
                (textView.text?.toString()?.trim())?.let { searchStr ->
                    for (searchResultBean in historyList) {
                        if (searchStr == searchResultBean.name) {
                            obj = searchResultBean
                        }
                    }
                    obj = obj ?: SearchResultBean().apply {
                        this.id = searchStr
                        this.name = searchStr
                        this.type = SearchResultBean.text
                    }
                    listener?.searchText = searchStr
                    searchResultBean = obj
                    listener?.onSearch(obj!!)
                    if (!textView.text?.toString()?.trim().isNullOrEmpty()) {
                        DataBaseHelper.delete(this@SearchActivity, QueryObjectsDao::class.java, obj!!.name)
                        Handler().postDelayed({ DataBaseHelper.update(this@SearchActivity, QueryObjectsDao::class.java, obj!!) }, 100)
                    }
                    anim = false
                    finish()
                }
            }
            // Returns true for every editor action, not only search, so all of them are consumed.
            true
        }
    }

    // Presenter callback: replaces the list contents in place, tags the adapter with the current
    // query for its keyword, then refreshes.
    override fun afterTextChange(list: List<SearchResultBean>) {
        searchResult.clear()
        searchResult.addAll(list)
        adapterResult?.keyword = searchText
        adapterResult?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Reaching back with no selection tells the listener the search was cancelled.
        if (searchResultBean == null) {
            listener?.onSearchCancel()
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // When anim is false, the transition animation is turned off with zero animation
        // resources.
        if (!anim) {
            overridePendingTransition(0, 0)
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getPresenter(): SearchActivityPresenter {
        return SearchActivityPresenter()
    }

    override fun getRootView(): SearchContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun isNeedLec(): View? {
        return null
    }

}
