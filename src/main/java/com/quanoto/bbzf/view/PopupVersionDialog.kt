/*
 * Shows an app-update dialog built from an AppVersion bean. The remark text is shown as HTML, and
 * the done button opens the download link in WebViewActivity. Once content is set, the dialog
 * cannot be dismissed by back press or outside touch. For a forced update, the cancel icon is
 * hidden, so the done button is the only way out. show() is skipped when the host Activity is
 * finishing. Every constructor casts the context to Activity, so a non-Activity context throws.
 */
package com.quanoto.bbzf.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StyleRes
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.ui.main.common.bean.AppVersion as AppVersionBean
import com.quanoto.bbzf.ui.activity.WebViewActivity
import com.quanoto.bbzf.utils.permission.PermissionAnnotation

class PopupVersionDialog :Dialog{
    private lateinit var mContext:Activity

    private lateinit var mAppVersionBean: AppVersionBean
    /**
     * This constructor and the protected one never set mAppVersionBean, so init() skips the
     * content setup.
     */
    constructor( context: Context) : super(context) {this.mContext=context as Activity ;init()}
    constructor( context: Context, appVersionBean: AppVersionBean):super(context,R.style.StyleDialog) {this.mContext=context as Activity; this.mAppVersionBean=appVersionBean ;init()}
    constructor( context: Context, appVersionBean: AppVersionBean,@StyleRes themeResId:Int) : super(context, themeResId) {this.mContext=context as Activity; this.mAppVersionBean=appVersionBean ;init()}
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {this.mContext=context as Activity    ;init()}



    /**
     * Inflates the layout and wires both buttons, but only if a bean was supplied; it runs once,
     * at the end of each constructor.
     */
    private fun init(){
        if (!::mAppVersionBean.isInitialized) return
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_version_update, null)
        val tvDone = contentView.findViewById<TextView>(R.id.tv_done)
        val tvInfo = contentView.findViewById<TextView>(R.id.tv_info)
        val ivCancel = contentView.findViewById<ImageView>(R.id.tv_cancel)
        tvInfo.text = Html.fromHtml(mAppVersionBean.versionRemark)
        tvDone.setOnClickListener {
            // downloadLink must be non-null when the button is tapped, or the !! operator throws.
            WebViewActivity.startWebViewActivity(mContext,mAppVersionBean.downloadLink!!,"",false)
            dismiss()
        }
        if(mAppVersionBean.isForcedUpdate()){
            ivCancel.visibility = View.GONE
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
        setContentView(contentView)
        // These two calls make the dialog's own buttons the only way to close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }

    override fun show() {
        // Showing a dialog for a finishing Activity would attach a window to a dying host, so the
        // call is dropped instead.
        if(mContext != null && !mContext.isFinishing){
            super.show()
        }
    }
    /**
     * Annotated as the handler for permission request code 114 being granted; the body is empty.
     */
    @PermissionAnnotation.PermissionGranted(value = 114)
    fun onBasicPermissionSuccess() {

    }

    /**
     * Handles both denial and never-ask-again for request code 114 by showing a failure toast.
     */
    @PermissionAnnotation.PermissionDenied(value = 114)
    @PermissionAnnotation.PermissionNeverAsk(value = 114)//不再询问
    fun onBasicPermissionFailed() {
        mContext.toast("授权失败")
    }
}
