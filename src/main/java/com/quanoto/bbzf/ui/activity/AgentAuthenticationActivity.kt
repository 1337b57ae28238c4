/*
 * Shows the agent's stored company, review state and ID photos, lets the company be changed
 * through an event from the company picker, and submits. Submission runs in two steps: the image
 * view uploads the photos, then its listener sends the company id and the joined photo URLs
 * through ApiManager.updateUser. The listener must be set before startUpload so the upload result
 * reaches it, and the loading dialog opened before the upload is closed on every outcome.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.ui.main.common.bean.CompanyData
import com.quanoto.bbzf.ui.main.common.cache.UserCache
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.view.uploadimage.uploadverifyimage.VerifyUploadImageView
import kotlinx.android.synthetic.main.activity_agent_authentication.*

/**
 * An agent's real-name authentication: the company (picked on AgentAuthenticationCompanyActivity,
 * event 49) and the ID photos, sent for review. At first registration the agent then chooses the
 * service city.
 */
class AgentAuthenticationActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    // Set from the intent extra; when true, a successful submit opens the city picker before this
    // screen closes.
    private var isFirst = false
    // The id sent on submit; it starts as the cached user's company and is replaced by a picked
    // company.
    private var companyId: String? = null

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun getLayoutId(): Int = R.layout.activity_agent_authentication

    override fun isNeedLec(): View? = null

    override fun isRegistEventBus(): Boolean = true

    override fun initViewsAndEvents() {
        paddingStatusBar(titleView)
        statusBarDark()
        isFirst = intent.getBooleanExtra("isFirst", false)
        val user = UserCache.getUser()
        companyId = user.userCompanyId
        tv_company.text = user.userCompany
        // The flags are tested in order, so the first true one decides the text; with none set,
        // the user is asked to authenticate.
        tv_state.text = when {
            user.isShenHeZhong -> "认证审核中"
            user.isShenHeWanCheng -> "已认证"
            user.isBuTongGuo -> "认证未通过，请重新提交"
            else -> "请完成实名认证"
        }
        // Stored photos are one comma-separated string; null or empty leaves the image view
        // unfilled.
        if (!user.qualifications.isNullOrEmpty()) {
            verify_images.setImages(user.qualifications.split(","))
        }
        ll_company.setOnClickListener {
            AgentAuthenticationCompanyActivity.newInstance(this, tv_company.text.toString())
        }
        tv_submit.setOnClickListener { submit() }
    }

    private fun submit() {
        if (companyId.isNullOrEmpty()) {
            toast("请选择公司名称")
            return
        }
        // Passes only if at least one image has a type other than IMAGE_TYPE_ICON; an empty image
        // list fails too.
        if (verify_images.getImages().none { it.type != VerifyUploadImageView.IMAGE_TYPE_ICON }) {
            toast("请上传身份证照片")
            return
        }
        showLoading()
        verify_images.setOnUploadImagesListener(object : VerifyUploadImageView.OnUploadImagesListener {
            override fun uploadComplete(result: List<String>) {
                // The uploaded URLs are joined with commas, e.g. [a, b] becomes "a,b", matching
                // the split(",") used when the screen opens; on failure only the loading dialog is
                // closed.
                ApiManager.updateUser(null, null, companyId, null, result.joinToString(","), null, null, object : ResultCallback<UserInfo>() {
                    override fun onResult(result: UserInfo) {
                        dismissLoading()
                        toast("提交成功，请等待审核")
                        if (isFirst) {
                            SelectCityActivity.newInstance(this@AgentAuthenticationActivity, true)
                        }
                        finish()
                    }

                    override fun onResult(errorResult: String) {
                        dismissLoading()
                    }
                })
            }

            override fun uploadError(msg: String) {
                dismissLoading()
                toast(msg)
            }
        })
        verify_images.startUpload()
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        // the company picked on AgentAuthenticationCompanyActivity
        if (eventBusCenter.evenCode == Constants.Tag.EDIT_COMPANY_NAME) {
            val company = eventBusCenter.data as CompanyData
            // A null id gives a null companyId, which submit then rejects with the company prompt.
            companyId = company.id?.toString()
            tv_company.text = company.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry data are passed to the image view.
        if (data != null) verify_images.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context, isFirst: Boolean = false) {
            val intent = Intent(context, AgentAuthenticationActivity::class.java)
            intent.putExtra("isFirst", isFirst)
            context.startActivity(intent)
        }
    }
}
