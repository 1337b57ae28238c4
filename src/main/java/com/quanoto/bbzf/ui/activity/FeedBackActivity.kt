/*
 * Collects written feedback and sends it to the server through FeedBackPersenter. Each text change
 * re-enables the submit button and refreshes a trimmed-length counter. On submit, the click
 * handler checks for empty input, then for network access, and only then passes the text with the
 * OS name, device model and app version to commitFeedback. The presenter reports back through
 * toast_msg for messages or commitResult, which also closes the screen.
 */
package com.quanoto.bbzf.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.quanoto.android.common.utils.SysUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.FeedBackContract
import com.quanoto.bbzf.mvp.persenter.FeedBackPersenter
import com.quanoto.bbzf.utils.FormatUtils
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedBackActivity : BaseActivity<FeedBackContract.View, FeedBackPersenter>(), FeedBackContract.View {

    /**
     * 获取Presenter实例
     */
    override fun getPresenter(): FeedBackPersenter {
        return FeedBackPersenter()
    }

    /**
     * 获取View 的child 实例
     */
    override fun getRootView(): FeedBackContract.View {
        return this
    }

    /**
     * BaseActivity通过回调此方法获取当前xml布局ID
     */

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    /**
     * 初始化控件和事件回调
     */
    override fun initViewsAndEvents() {
        statusBarDark()// 状态栏黑字,默认
        paddingStatusBar(title_view)// titleView 加上状态栏高度的PaddingTop
        et_feedback_con.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any edit enables the button, even one that clears the field, so the click
                // handler repeats the empty check.
                btn_feedback_submit.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 显示输入字数计数
                val text = et_feedback_con.text.toString()
                // Leading and trailing spaces are not counted: "  ab " shows 2/200.
                val trimStr = text.trim()
                //用于显示在edittext 下面的已经输入的字数
                tv_feedback_con_num.text = "${trimStr.length}" + "/200"
            }
        })
        //提交反馈
        btn_feedback_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Empty input stops here with a hint before the network check runs.
                if (TextUtils.isEmpty(et_feedback_con.text.toString())) {
                    toast(R.string.et_feedback_submit_hint)
                    return
                }
                // Without a network connection nothing is sent and the user only sees a toast.
                if (!FormatUtils.isNetworkAvailable(this@FeedBackActivity)) {
                    toast(R.string.network_is_not_available)
                    return
                }
                // If the presenter is null, the click does nothing.
                mPresenter?.let {
                    //多内容为了提交到服务端
                    val feedback = et_feedback_con.text.toString()
                    // 手机系统
                    val os = "Android"
                    // 手机型号
                    val model = SysUtils.getDevice()
                    // 版本号
                    val version = SysUtils.getVersionName(BaseContext.instance)
                    // The raw, untrimmed text is sent, not the trimmed value used by the counter.
                    it.commitFeedback(feedback, os, model, version)
                }
            }
        })
    }

    /**
     * 是否进行双击状态栏 listview 中内容快速回顶部
     */
    override fun isNeedLec(): View? {
        return null
    }

    // Lets the presenter show messages without closing the form.
    override fun toast_msg(msg: String) {
        toast(msg)
    }

    // Called after a submission; shows the server's text and then closes the screen.
    override fun commitResult(text: String) {
        toast_msg(text)
        finish()
    }

}
