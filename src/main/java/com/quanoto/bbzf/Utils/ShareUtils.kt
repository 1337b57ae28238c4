package com.quanoto.bbzf.utils

import android.app.Activity
import com.common.utils.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web page (title, link, thumbnail, description) through the share SDK: to the given
 * platform, or, without one, from the share board with the platforms of the detail screens.
 */
object ShareUtils {

    /**
     * With no mediaType the share board opens instead of sharing directly.
     */
    fun share(context: Activity, title: String, url: String, imgUrl: String, description: String,
              mediaType: SHARE_MEDIA? = null) {
        val web = UMWeb(url)
        web.setTitle(title)
        // The thumbnail is read from imgUrl by the share SDK.
        web.setThumb(UMImage(context, imgUrl))
        web.setDescription(description)
        val action = ShareAction(context).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(media: SHARE_MEDIA) {
            }

            override fun onResult(media: SHARE_MEDIA) {
                ToastUtil.show("分享成功")
            }

            override fun onError(media: SHARE_MEDIA, throwable: Throwable) {
                // Every share error is reported as the app not being installed.
                ToastUtil.show("没有安装应用")
            }

            override fun onCancel(media: SHARE_MEDIA) {
            }
        })
        if (mediaType != null) {
            action.setPlatform(mediaType).share()
        } else {
            // The board offers only these four platforms.
            action.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }
}
