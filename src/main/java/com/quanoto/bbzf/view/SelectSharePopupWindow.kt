/*
 * Shows a full-width bottom dialog of share targets and passes the chosen platform, with the share
 * data, to ShareUtils.share. newInstance puts url, title, description and imgUrl into the
 * arguments and shows the fragment. onCreateDialog builds the window and calls initView, which
 * copies those arguments into fields and wires the click listeners. onClick maps the tapped view
 * id to a SHARE_MEDIA value. Values passed to the chained setters before the dialog is created are
 * overwritten by initView from the arguments.
 */
package com.quanoto.bbzf.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.quanoto.bbzf.R
import com.quanoto.bbzf.utils.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA

class SelectSharePopupWindow : DialogFragment(),View.OnClickListener{

    /**
     * 分享窗口界面视图
     */
    private var shareView: View? = null
    /**
     * 分享微信朋友圈
     */
    private var shareWeixin: LinearLayout? = null
    /**
     * 分享微信好友
     */
    private var shareWeixinFriend: LinearLayout? = null
    /**
     * 分享QQ好友
     */
    private var shareQq: LinearLayout? = null
    /**
     * 分享QQ空间
     */
    private var shareQzone: LinearLayout? = null
    /**
     * 分享新浪
     */
    private var shareSina: LinearLayout? = null
    private var shareCancel: TextView? = null //分享取消
    /**
     * 分享内容标题
     */
    var title: String? = null
        private set

    /**
     * 分享URL
     */
    var url: String? = null
        private set
    /**
     * 分享内容
     */
    var text: String? = null
        private set
    /**
     * Host activity, captured in onCreateDialog and used for the toast and the share call, so it
     * stays null until the dialog exists.
     */
    private var context: Activity? = null
    /**
     * Filled only from the "imgUrl" argument; it has no setter.
     */
    private var imgUrl:String? = null

   override  fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        context=activity
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog=Dialog(activity!!,R.style.bottom_in_out_alpha_stay)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With attachToRoot true, inflate returns the new LinearLayout wrapper, so shareView is
        // that wrapper; findViewById still reaches the inflated children.
        shareView=LayoutInflater.from(getContext()).inflate(R.layout.popup_share, LinearLayout(context),true)
        dialog.setContentView(shareView!!)
        dialog.setCanceledOnTouchOutside(true)
        val window=dialog.window!!
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height anchor a full-width sheet to
        // the screen bottom; the copy takes effect only once it is assigned back to
        // window.attributes.
        val lp=window.attributes
        lp.gravity=Gravity.BOTTOM
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes=lp
        // Must follow the inflate step, because initView dereferences shareView with !!.
        initView()
        return dialog
    }


    private fun initView() {
        // A key that is absent from the arguments, or a null bundle, yields null here.
        url=arguments?.getString("url")
        title=arguments?.getString("title")
        text=arguments?.getString("description")
        imgUrl=arguments?.getString("imgUrl")

        shareWeixinFriend = shareView!!.findViewById(R.id.share_weixin_friend) as LinearLayout?
        shareWeixin = shareView!!.findViewById(R.id.share_pengyouquan) as LinearLayout?
        shareQq = shareView!!.findViewById(R.id.share_qq) as LinearLayout?
        shareQzone = shareView!!.findViewById(R.id.share_qzone) as LinearLayout?
        shareSina = shareView!!.findViewById(R.id.share_sina) as LinearLayout?
        shareCancel = shareView!!.findViewById(R.id.share_cancel) as TextView?

        shareWeixinFriend!!.setOnClickListener(this)
        shareWeixin!!.setOnClickListener(this)
        shareQq!!.setOnClickListener (this)
        shareQzone!!.setOnClickListener(this)
        shareSina!!.setOnClickListener(this)
        // Cancel closes the dialog directly and never goes through onClick.
        shareCancel!!.setOnClickListener{ dismiss() }
    }

    public fun setUrl(url: String): SelectSharePopupWindow {
        this.url = url
        return this
    }

    public fun setTitle(title: String): SelectSharePopupWindow {
        this.title = title
        return this
    }

    public fun setText(text: String): SelectSharePopupWindow {
        this.text = text
        return this
    }



    override fun onClick(v: View) {
        // Without a title, a short toast is shown and nothing is shared.
        if(title==null){
            Toast.makeText(context,"网络不给力！",Toast.LENGTH_SHORT).show()
            return
        }
        var media:SHARE_MEDIA?=null
        // Only the five platform views carry this listener, so each click sets exactly one media
        // value.
        when(v.id){
            R.id.share_weixin_friend->media=SHARE_MEDIA.WEIXIN //分享微信好友
            R.id.share_pengyouquan-> media=SHARE_MEDIA.WEIXIN_CIRCLE  //分享微信朋友圈
            R.id.share_qq -> media=SHARE_MEDIA.QQ  //分享QQ好友
            R.id.share_qzone-> media=SHARE_MEDIA.QZONE //分享QQ空间
            R.id.share_sina -> media=SHARE_MEDIA.SINA  //分享新浪微博
        }
        // title, url, imgUrl and description must all be non-null here; a null one throws at its
        // !!.
        ShareUtils.share(context=context!!, mediaType = media!!, title = title!!,
                url = url!!, imgUrl = imgUrl!!, description = text!!)
    }

    companion object {
        /**
         * mContext must be an AppCompatActivity, or the cast when showing fails.
         */
        fun newInstance(mContext: Activity, title: String, url: String,imgUrl:String, description: String): SelectSharePopupWindow {
            val args=Bundle()
            args.putString("url",url)
            args.putString("title",title)
            args.putString("description",description)
            args.putString("imgUrl",imgUrl)
            val share=SelectSharePopupWindow()
            share.arguments=args
            // show only commits a fragment transaction, so onCreateDialog runs later and the
            // returned instance has no dialog yet.
            share.show((mContext as AppCompatActivity).supportFragmentManager,"manager")
            return share
        }
    }
}
