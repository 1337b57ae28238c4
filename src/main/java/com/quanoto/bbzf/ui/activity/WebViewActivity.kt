/*
 * Shows a web page in an embedded WebView, with an optional share button in the title bar. Callers
 * start it through startWebViewActivity, which puts the URL, title and share data into Intent
 * extras. initViewsAndEvents reads those extras back into nullable fields, sets up the share
 * action, and then configures and loads the WebView. Two nested clients report back to the
 * activity: the chrome client drives the progress bar through setMyProgress, sets the title text
 * and asks the user about location access, and a download listener hands files to another app.
 * Back presses step through the WebView history before the screen closes.
 */
package com.quanoto.bbzf.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.ShareUtils
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {
    // Set only from the Intent extras; stays null when the Intent carries no extras.
    private var url: String? = null
    // The caller's title. When it is null, the first page title passed to onReceivedTitle is
    // stored here and kept. This value is also the title handed to ShareUtils.share.
    private var webTitle: String? = null
    private var shareImageUrl: String? = null
    // Null when there are no extras, which the check against true treats as no share button. When
    // extras exist but lack this key, it defaults to true.
    private var isShare: Boolean? = null
    private var shareContent: String? = null

    // One instance per activity, installed on the WebView in initWebViewSettings.
    private val mWebChromeClient = WebChromeClientImpl()

    companion object {
        // A progress value at or above this counts as a finished load, and the bar is hidden.
        private val PROGRESS_MAX = 100

        // An empty title, share image or share content is left out of the Intent, so the activity
        // reads it back as null rather than as an empty string. isShare is always written. For
        // example, startWebViewActivity(ctx, url) sends only url and isShare=true, so the page's
        // own title gets shown.
        fun startWebViewActivity(context: Context, url: String, title: String = "", isShare: Boolean = true, shareImageUrl: String = "",
                                 shareContent: String = "") {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title)
            }
            intent.putExtra("isShare", isShare)
            if (!TextUtils.isEmpty(shareImageUrl)) {
                intent.putExtra("shareImageUrl", shareImageUrl)
            }
            if (!TextUtils.isEmpty(shareContent)) {
                intent.putExtra("shareContent", shareContent)
            }
            context.startActivity(intent)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(title_view)
        // Extras are read only when present; otherwise every field keeps its null default.
        if (intent.extras != null) {
            url = intent.getStringExtra("url")
            webTitle = intent.getStringExtra("title")
            shareImageUrl = intent.getStringExtra("shareImageUrl")
            isShare = intent.getBooleanExtra("isShare", true)
            shareContent = intent.getStringExtra("shareContent")
        }
        // Comparing with true also covers null. The click reads the fields when it happens, so a
        // title filled in later by onReceivedTitle is the one that gets shared.
        if (isShare == true) {
            title_view.setRightImg(R.mipmap.icon_share_black).setTitleRightClickListener {
                ShareUtils.share(this, webTitle ?: "", url ?: "", shareImageUrl ?: "", shareContent ?: "")
            }
        }
        // Runs last because it loads url, which must already have been read from the Intent.
        initWebViewSettings(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings(mWebView: WebView) {
        val webViewSettings = mWebView.getSettings()
        // CustomWebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(CustomWebViewClient())//初始化webviewclient
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        mWebView.loadUrl(url)
        mWebView.setWebChromeClient(mWebChromeClient)
        // Access to local files, and cross-origin access from file URLs, are switched off.
        // JavaScript, DOM storage, database storage and geolocation are switched on below.
        webViewSettings.setAllowFileAccess(false)
        webViewSettings.setAllowFileAccessFromFileURLs(false)
        webViewSettings.setAllowUniversalAccessFromFileURLs(false)
        //enable javascript paramters
        webViewSettings.setJavaScriptEnabled(true)
        //if the web page contains setViewPort in the <meta> tag, this setting will be consider; otherwise it defines the layout width in pixels.
        webViewSettings.setUseWideViewPort(true)
        //if the page is wider that the screen, zoom out; if not support load page by multiply
        webViewSettings.setLoadWithOverviewMode(true)
        //设置WebView可以使用localStorage
        webViewSettings.setDomStorageEnabled(true)
        webViewSettings.setDatabaseEnabled(true)
        // Location requests from the page still go through onGeolocationPermissionsShowPrompt,
        // which asks the user.
        webViewSettings.setGeolocationEnabled(true)
        //设置WebView可以使用localStorage
        webViewSettings.setDomStorageEnabled(true)
        // downloads are handed to an external app, adding a scheme when the link has none
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String,
                                         contentLength: Long) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(if (url.startsWith("http://") || url.startsWith("https://")) url else "http://" + url)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webView.context.startActivity(intent)
            }
        })
    }

    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    // Back goes to the previous page in the WebView history first; the activity closes only when
    // there is no earlier page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    // The WebView is destroyed before the superclass teardown runs.
    override fun onDestroy() {
        if (webView != null) {
            webView.destroy()
        }
        super.onDestroy()
    }

    // Called from WebChromeClientImpl.onProgressChanged. For example, 40 shows the bar at 40,
    // while 100 resets it to 0 and hides it, so the next load starts from an empty bar.
    fun setMyProgress(newProgress: Int) {
        if (webViewProgress != null) {
            if (newProgress >= PROGRESS_MAX) {
                webViewProgress.progress = 0
                webViewProgress.visibility = View.GONE
            } else {
                webViewProgress.progress = newProgress
                webViewProgress.visibility = View.VISIBLE
            }
        }
    }

    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * Loading the URL here and returning true keeps every followed link in this WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    private inner class WebChromeClientImpl : WebChromeClient() {

        /**
         * When the caller gave no title, the first reported title fills webTitle. Later pages then
         * keep showing that first title rather than their own.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (webTitle == null) {
                title_view.setTitleMsg(title)
                webTitle = title
            } else {
                title_view.setTitleMsg(webTitle)
            }
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // The user's choice reaches the page through the two listener classes below, each
            // holding this request's callback and origin.
            val confirmDialog = DialogHelper.getInstance()?.showConfirmDialog(this@WebViewActivity, "", "允许访问位置信息")
                confirmDialog?.setConfirmText("允许")
                    ?.setCancleText("拒绝")
                    ?.setCancelClick ( DenyClickListener(callback, origin))
                    ?.setConfirmClick (AllowClickListener(callback, origin))
                    ?.show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            setMyProgress(newProgress)
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Console messages from the page are dropped.
         */
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
        }

        /**
         * Refuses location access for this origin. The last false means the answer is not kept, so
         * the page can ask again.
         */
        private inner class DenyClickListener(private val callback: GeolocationPermissions.Callback, private val origin: String) : View.OnClickListener {

            override fun onClick(v: View) {
                callback.invoke(origin, false, false)
            }
        }

        /**
         * Grants location access to this origin. Passing retain as true keeps the grant, so later
         * requests from the same origin don't need the dialog.
         */
        private inner class AllowClickListener(private val callback: GeolocationPermissions.Callback, private val origin: String) : View.OnClickListener {

            override fun onClick(v: View) {
                callback.invoke(origin, true, true)
            }
        }
    }
}
