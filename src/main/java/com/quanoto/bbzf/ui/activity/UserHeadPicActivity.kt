/*
 * Lets the user view their current profile picture, pick a replacement with the album picker, and
 * save it. initViewsAndEvents sizes and loads the current image, disables the save action and
 * wires the click listeners. onActivityResult stores the picked path in imageUrl and enables save.
 * The save click uploads that file through UploadImageUtils.uploadBase64, passes the first
 * returned string to ApiManager.updateUser, and closes the screen on success. imageUrl is the only
 * state shared between picking and saving, so saving depends on an earlier successful pick.
 */
package com.quanoto.bbzf.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout

import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.ScreenUtils
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.loadImage
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.UserInfoContract
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.view.uploadimage.UploadImageUtils
import com.yanzhenjie.album.Album
import kotlinx.android.synthetic.main.activity_headpic.*

class UserHeadPicActivity : BaseActivity<UserInfoContract.View, BasePresenter<UserInfoContract.View>>() ,UserInfoContract.View {

    // Local path of the newly picked image; null until onActivityResult gets a successful pick,
    // and read with !! by the save click.
    var imageUrl:String? = null
    // Request code passed to Album.startAlbum and checked in onActivityResult to recognise the
    // picker's result.
    val ACTIVITY_REQUEST_SELECT_PHOTO = 10086

    override fun getRootView(): UserInfoContract.View {
        return this
    }

    override fun toast_msg(msg: String) {
        toast(msg)
    }

    // A plain BasePresenter is returned; the upload and profile update are called directly from
    // the click handler instead.
    override fun getPresenter(): BasePresenter<UserInfoContract.View> {
        return  BasePresenter()
    }

    // loadUserHead must run before any pick so that the save action starts out disabled.
    override fun initViewsAndEvents() {
        paddingStatusBar(titleView)
        statusBarDark()

        loadUserHead();

        bindClickListeners()
    }

    private fun  loadUserHead(){
        val userInfo = BaseContext.getInstance().userInfo

        // The image is a square whose side is the full screen width in pixels, with a 12dp margin
        // on every side; for example, a 1080px screen at density 3 gives 1080x1080 params with
        // 36px margins.
        val screenWidth = ScreenUtils.getWidthPixels(this)
        val defultwidth = DisplayUtils.dip2px(this, 12f)
        val fl = RelativeLayout.LayoutParams(screenWidth, screenWidth)
        fl.setMargins(defultwidth,defultwidth,defultwidth,defultwidth)
        image.layoutParams = fl

        // the save button stays disabled until a new picture is chosen
        titleView.rightTextView?.isEnabled = false

        // userInfo may be null, so the URL passed here can be null; me_user_logo is passed as both
        // of the last two arguments.
        image.loadImage(this, userInfo?.userImage, R.mipmap.me_user_logo, R.mipmap.me_user_logo)

    }

    private fun bindClickListeners(){
        // both entries open the album picker; the chosen path arrives in onActivityResult
        camera.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                Album.startAlbum(this@UserHeadPicActivity, null, ACTIVITY_REQUEST_SELECT_PHOTO
                        , ContextCompat.getColor(this@UserHeadPicActivity, R.color.color_ffffff)
                        , ContextCompat.getColor(this@UserHeadPicActivity, R.color.color_333333))

            }
        })

        local.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                Album.startAlbum(this@UserHeadPicActivity, null, ACTIVITY_REQUEST_SELECT_PHOTO
                        , ContextCompat.getColor(this@UserHeadPicActivity, R.color.color_ffffff)
                        , ContextCompat.getColor(this@UserHeadPicActivity, R.color.color_333333))
            }
        })

        titleView.setTitleRightClickListener(object : CommonTitleView.RightClickListener{
            override fun clickRight() {

                // The loading dialog opened here is closed on every path: update success, update
                // error or upload error.
                showLoading()
                UploadImageUtils.getInstance()?.uploadBase64(imageUrl!!,object : UploadImageUtils.OnUploadImagesListener{
                    override fun uploadComplete(result: MutableList<String>) {
                        // Only the second argument is set, using the first string returned by the
                        // upload; every other field is passed as null.
                        ApiManager.updateUser(null, result[0], null, null, null, null, null, object : ResultCallback<UserInfo>() {
                            override fun onResult(result: UserInfo) {
                                super.onResult(result)
                                // An upload error dismisses the loading dialog in uploadError.
                                dismissLoading()
                                // The screen closes only after the profile update succeeds; on an
                                // update error it stays open so the user can save again.
                                finish()
                            }

                            override fun onResult(errorResult: String) {
                                dismissLoading()
                            }
                        })
                    }

                    override fun uploadError(message: String?) {
                        dismissLoading()
                        message?.let { toast(it) }
                    }

                })
            }

        })
    }

    // Registration is turned on, but onMessageEvent ignores every event.
    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
    }


    override fun isNeedLec(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_headpic
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or unrelated result leaves imageUrl and the save action unchanged.
        if(requestCode == ACTIVITY_REQUEST_SELECT_PHOTO && resultCode== Activity.RESULT_OK){
            val imageList = Album.parseResult(data) as ArrayList<String>
            if (imageList != null) {
                // Only the first selected path is kept, and each later pick overwrites it.
                imageUrl = imageList[0]
                image.loadImage(this,imageUrl)

                titleView.rightTextView?.isEnabled = true
                // Recolours the save text to show that it is now enabled.
                titleView.rightTextView?.setTextColor(resources.getColor(R.color.color_fa641e))
            }
        }
    }
}
