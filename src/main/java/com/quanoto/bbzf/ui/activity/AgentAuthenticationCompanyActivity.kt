/*
 * Lets the user pick a company name by searching and choosing from a suggestion list, then sends
 * the chosen company back over EventBus and closes. newInstance passes an optional starting name,
 * and initViewsAndEvents sets up the list adapter, title bar and text listener. Typing non-empty
 * text asks the presenter to search, and the presenter answers through searchResult, which fills
 * the list. Tapping a suggestion sets the text with isSearch off, so that change does not start
 * another search. Save only succeeds when a tapped company exists and its name still equals the
 * field text.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.AgentAuthenticationCompanyContract
import com.quanoto.bbzf.ui.main.common.bean.CompanyData
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.mvp.persenter.AgentAuthenticationCompanyPresenter
import com.quanoto.bbzf.ui.adapter.CompanyNameAdapter
import com.quanoto.bbzf.view.CleanableEditText

import kotlinx.android.synthetic.main.activity_agent_authentication_name.*

import org.greenrobot.eventbus.EventBus

//经纪人界面公司名称修改更换页面
class AgentAuthenticationCompanyActivity : BaseActivity<AgentAuthenticationCompanyContract.View, AgentAuthenticationCompanyPresenter>(), AgentAuthenticationCompanyContract.View {
    /**
     * Read from the intent extra "name"; it is only used to prefill the field and to decide
     * whether save starts enabled.
     */
    var name: String? = null//名称 用于判断是否可以修改或者修改后保存
    /**
     * Set only by a list tap. Save compares its name with the current text, so editing the field
     * after a pick blocks saving until another pick.
     */
    var companyBean: CompanyData? = null
    var adapter: CompanyNameAdapter? = null
    val userInfo: UserInfo?=BaseContext.getInstance().userInfo
    /**
     * One-shot flag: a tap clears it, and the next non-empty text change restores it instead of
     * searching.
     */
    var isSearch = true//是否是搜索网络操作 还是点击列表导致数据改变

    override fun getPresenter(): AgentAuthenticationCompanyPresenter {
        return AgentAuthenticationCompanyPresenter()
    }

    override fun getRootView(): AgentAuthenticationCompanyContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_authentication_name
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun searchResult(data: ArrayList<CompanyData>) {
        val text = et_name.text.toString()
        // A search reply can arrive after the user has emptied the field, so results are dropped
        // rather than shown under an empty box.
        if (text.isEmpty()) {   //兼容处理网络搜索时内容变为空的情况
            adapter?.clearData()
        } else {
            adapter?.setData(data)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun toast_msg(msg: String) {
        toast(msg)
    }



    companion object {
        fun newInstance(context: Context, name: String?) {
            //设置跳转Intent 以及相应的数据
            val mIntent = Intent(context, AgentAuthenticationCompanyActivity::class.java)
            mIntent.putExtra("name", name)
            context.startActivity(mIntent)
        }

    }

    override fun initViewsAndEvents() {
        name = intent.getStringExtra("name")
        //沉浸状态栏相关处理
        paddingStatusBar((titleView as View))
        statusBarDark()
        //初始化适配器
        adapter = CompanyNameAdapter(this, ArrayList())
        //点击监听 用于将内容显示到输入框中
        adapter?.setOnCompanyClickListener(object : CompanyNameAdapter.OnCompanyClickListener {
            override fun onCompanyClick(company: CompanyData) {
                // Must be cleared before setText, so the text change it causes is not treated as
                // typing.
                isSearch = false
                et_name.setText(company.name)
                companyBean = company
                et_name.setSelection(et_name.text.length)
                // Empties the suggestion list once a company is chosen.
                adapter?.getList()?.clear()
                adapter?.notifyDataSetChanged()
            }
        })
        rv_names.adapter = adapter

        et_name.hint = "输入公司名称"
        //设置长度限制
        et_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))

        titleView.isBackVisiable = true
        titleView.setLeftTextRes(R.string.cancel)
        titleView.setRightText(R.string.save, true)

        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener {
            override fun clickRight() {
                val text = et_name.text.toString()
                // For example, a tapped "ABC" followed by typing "ABCD" makes the text differ, and
                // a prefilled name with no tap leaves companyBean null; both show the toast and
                // keep the screen open.
                if (companyBean == null || text != companyBean?.name) {
                    toast("请选择公司名称")
                    return
                }
                // The !! relies on the null check just above.
                EventBus.getDefault().post(EventBusCenter(Constants.Tag.EDIT_COMPANY_NAME, companyBean!!))
                finish()
            }

        })
        titleView.setTitleMsg("公司名称")

        // The prefill runs before the text listener is attached below, so the starting name does
        // not trigger a search.
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name)
            et_name.setSelection(et_name.text.length)
            titleView.rightTextView?.isEnabled = true
            titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_fa641e))
        } else {
            titleView.rightTextView?.isEnabled = false
            titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_666666))
        }

        et_name.setOnTextAfterChangeListener(object : CleanableEditText.OnTextAfterChangeListener {
            override fun afterTextChanged(s: Editable) {
                // Save is enabled exactly when the field is non-empty; its colour follows the same
                // rule in the branches below.
                titleView.rightTextView?.isEnabled = s.length > 0
                if (s.length == 0) {
                    titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_666666))
                    //当输入框没数据的时候直接清除适配器中的数据
                    adapter?.clearData()
                } else {
                    // Only typed changes reach the presenter; a change caused by a tap just resets
                    // the flag.
                    if (isSearch) {
                        mPresenter?.searchCompany(s.toString())
                    } else {  // 由列表点击引起的变化不搜索,恢复搜索标记
                        isSearch = true
                    }
                    titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_fa641e))
                }
            }
        })
    }
}
